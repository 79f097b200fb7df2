package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A [ViewModelProvider.Factory] which creates [ViewModel] with a [Map] of [Provider]s.
 */
class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match is tried first.
        var creator = creators[modelClass]
        if (creator == null) {
            // If the assignability of the previous check fails and we can assign the current class as a super class
            // of the key class, then we are going to use the provider which matches the most.
            for ((key, value) in creators.entries) {
                // The fallback takes the first registered key that is a subclass of the requested
                // class. If several match, the map's iteration order decides.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")
        // Any failure in the provider is rethrown wrapped in a RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
