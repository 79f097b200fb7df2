/*
 * Builds the main-thread dispatcher once, on first use of the object, from an asynchronous handler
 * on the main looper; if building throws, MAIN_DISPATCHER is null. createHandler picks its method
 * by API level.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory {
    val MAIN_DISPATCHER: MainCoroutineDispatcher?
    init {
        MAIN_DISPATCHER = kotlin.runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        when {
            // When async is false, or below Jelly Bean, a plain Handler is returned.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN -> return Handler(looper)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                try {
                    // From Jelly Bean up to before P, the hidden three-argument constructor taking
                    // the async flag is reached by reflection.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    return constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // No hidden async constructor: fall back to a plain handler
                    return Handler(looper)
                }

            }
            else -> return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

    }

}
