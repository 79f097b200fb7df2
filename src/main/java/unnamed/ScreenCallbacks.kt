package unnamed

/**
 * Marks the dialog screens built on BaseSheet.
 */
interface ScreenCallbacks
