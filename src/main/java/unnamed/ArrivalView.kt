package unnamed

/**
 * The screen that an ArrivalContract presenter works for (the type that tags its StateCallback).
 */
interface ArrivalView
