package unnamed

/**
 * Declares no members; any implementation is simply a Presenter of T.
 */
interface TypedMarker<T> : Presenter<T>
