@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Throws the wrapped exception if this value is a failure.
 */
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}

/**
 * Boxes the exception so that throwOnFailure rethrows it later.
 */
fun failure(exception: Throwable): Any {
    return Result.Failure(exception)
}
