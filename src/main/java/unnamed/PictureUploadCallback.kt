/*
 * Turns Cloudinary upload events into WizardActionListener calls: success passes the result's
 * secure_url to showMessage, error and reschedule both call dismiss, and start does nothing.
 */
package unnamed

import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback

class PictureUploadCallback(private val listener: WizardActionListener) : UploadCallback {
    override fun onSuccess(requestId: String, resultData: MutableMap<Any?, Any?>) {
        listener.showMessage(resultData.get("secure_url") as String)
    }

    override fun onReschedule(requestId: String, error: ErrorInfo) {
        listener.dismiss()
    }

    override fun onError(requestId: String, error: ErrorInfo) {
        listener.dismiss()
    }

    override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) {
        // Integer percent, e.g. 512 of 2048 bytes gives 25.
        listener.showError(((bytes * 100)/totalBytes).toInt())
    }

    override fun onStart(requestId: String) {

    }

}
