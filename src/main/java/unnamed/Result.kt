/*
 * Wraps any value inline. A Failure holding a Throwable marks an error, and every other value,
 * including null, counts as success.
 */
package unnamed

import java.io.Serializable

@JvmInline
value class Result<out T>(val value: Any?) : Serializable {

    val isSuccess: Boolean
        get() = value !is Failure

    val isFailure: Boolean
        get() = value is Failure

    fun exceptionOrNull(): Throwable? {
        return if (value is Failure) {
            value.exception
        } else {
            null
        }
    }

    companion object

    internal class Failure(@JvmField val exception: Throwable) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, so results compare by exception.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
