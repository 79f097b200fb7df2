/*
 * Three states, marked PublishedApi so public inline functions can reference this internal enum.
 */
package unnamed

@PublishedApi
internal enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
