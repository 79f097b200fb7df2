/*
 * Posts a picture event for a child and reports success through pictureResult. sendPicture builds
 * the event body and sends it through childrenRepository on the io scheduler. On the main thread
 * it logs a success or error tracking event, then posts true or false. compressImage shrinks an
 * image file with Compressor.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import id.zelory.compressor.Compressor
import com.dalrelio.boonounou.data.http.body.PostEventBody
import java.io.File
import java.util.Date

class PictureViewModel(
        context: Context,
        private val childrenRepository: ChildrenRepository,
        private val trackingManager : TrackingManager,
        private val booNounouPreferences: BooNounouPreferences) : BaseViewModel() {

    val pictureResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun getUserToken() = booNounouPreferences.connectedUserId

    suspend fun compressImage(context: Context, file: File): File {
        // the remaining compression options keep their defaults
        return Compressor.compress(context, file)
    }

    fun sendPicture(pictureUrl: String, comment: String, eventDate : Date, childIdentifier: String) {
        // The picture is a point event: begin and end are both the given date, the URL travels in
        // value, and message and subType are fixed to empty and 0.
        val postEventBody =  PostEventBody()
        postEventBody.begin = eventDate.getDateTimeAsString()
        postEventBody.end = eventDate.getDateTimeAsString()
        postEventBody.childId = childIdentifier
        postEventBody.type = EventType.PICTURE.id
        postEventBody.comment = comment
        postEventBody.value = pictureUrl
        postEventBody.message = ""
        postEventBody.subType = 0

        subscriptions.add(childrenRepository.postEvent(postEventBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pictureResult.postValue(if (it.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_PICTURE_SUCCESS)
                        true
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_PICTURE_ERROR)
                        false
                    })
                }) {
                    // A thrown error is tracked as the same error event as an unsuccessful reply,
                    // so observers see false either way.
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_PICTURE_ERROR)
                    pictureResult.postValue(false)
                })
    }

}
