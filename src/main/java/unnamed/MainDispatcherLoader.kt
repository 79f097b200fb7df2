/*
 * Loads the main coroutine dispatcher once, when the object is initialized, from
 * MainDispatcherFactory providers found either by the fast loader or by the standard
 * ServiceLoader, as a system property that defaults to true decides.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.ServiceLoader

internal object MainDispatcherLoader {
    private val fastServiceLoaderEnabled = systemProp("kotlinx.coroutines.fast.service.loader", true)
    val mainDispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories = if (fastServiceLoaderEnabled) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            }
            // The factory with the highest loadPriority creates the dispatcher and is given the
            // full factory list; if there is no factory, or anything is thrown while loading, an
            // error dispatcher is returned instead.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createDispatcherError()
        } catch (e: Throwable) {
            createDispatcherError(e)
        }
    }
}
