/*
 * Wraps a call's outcome as either typed data or an AuthStatus error.
 */
package unnamed

sealed class ApiResult<out T : Any> {
    class Success<T : Any>(val data: T) : ApiResult<T>()
    class Failure(val error: AuthStatus) : ApiResult<Nothing>()
}
