/*
 * Helpers that build debug strings from simple class names and identity hashes in hex.
 */
package unnamed

import kotlin.coroutines.Continuation

fun Any.getSimpleClassName() = javaClass.simpleName

fun identityHashHex(obj: Any?) = Integer.toHexString(System.identityHashCode(obj))

internal fun safeToString(ha: Continuation<*>): String {
    return if (ha is DispatchedContinuation<*>) {
        ha.toString()
    }
    else {
        // If the continuation's own toString throws, its class name is used instead.
        runCatching<String> { "${ha}@${identityHashHex(ha)}" }
            .getOrElse { "${ha.javaClass.name}@${identityHashHex(ha)}" }
    }
}
