package unnamed

import kotlin.coroutines.Continuation

// Debug probe hooks; they do nothing beyond returning the given continuation.
fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

/**
 * Does nothing; resume reports are discarded.
 */
fun probeCoroutineResumed(frame: Continuation<*>) {
}

/**
 * Does nothing; suspension reports are discarded.
 */
fun probeCoroutineSuspended(frame: Continuation<*>) {
}
