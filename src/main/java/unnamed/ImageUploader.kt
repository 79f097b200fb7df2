/*
 * Starts unsigned Cloudinary uploads through MediaManager, giving each picture a folder, public_id
 * and tags option and routing its events to a WizardActionListener through PictureUploadCallback.
 * The File overload turns the file into a file Uri and delegates.
 */
package unnamed

import android.net.Uri
import android.os.Environment
import com.cloudinary.android.MediaManager
import java.io.File

object ImageUploader {

    init {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    }

    fun uploadPicture(pictureUri: Uri, folder : String, tag: String, pictureName: String, pictureManagerUploadCallBack : WizardActionListener){
        // dispatch() queues the request and returns; results arrive later through the callback.
        MediaManager.get().upload(pictureUri)
            .unsigned("YOUR_UPLOAD_PRESET")
            .option("folder",folder)
            .option("public_id",pictureName)
            .option("tags",tag)
            .callback(PictureUploadCallback(pictureManagerUploadCallBack)).dispatch()
    }

    fun uploadPicture(file: File, folder: String , tag: String, pictureName: String, pictureManagerUploadCallBack: WizardActionListener){
        val uri = Uri.fromFile(file)
        uploadPicture(uri, folder, tag, pictureName, pictureManagerUploadCallBack)
    }

}
