/*
 * Logs the stack trace of an uncaught coroutine failure and shows a short error toast using the
 * fragment's context; requireContext throws if the fragment is no longer attached.
 */
package unnamed

import android.widget.Toast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ImageExceptionHandler(private val fragment: ChildEventFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
        Toast.makeText(fragment.requireContext(), "Une erreur s'est produite", Toast.LENGTH_SHORT)
            .show()
    }
}
