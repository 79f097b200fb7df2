/*
 * Attaches suppressed exceptions through reflection. Throwable's addSuppressed and getSuppressed
 * methods are looked up once, and the call is skipped when the method is absent.
 */
package unnamed

import java.lang.reflect.Method

private object ReflectionCache {
    val addSuppressedMethod: Method?

    val getSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        addSuppressedMethod = throwableMethods.firstOrNull {
            it.name == "addSuppressed" && h93.h(it.parameterTypes) == Throwable::class.java
        }
        getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}

open class SuppressStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, nothing happens and the exception is not recorded.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }
    open fun createStrategy(): bd3 = ad3()
}
