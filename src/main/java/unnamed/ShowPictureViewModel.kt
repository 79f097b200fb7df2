package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import com.dalrelio.boonounou.data.http.body.PostEventBody
import java.io.File
import java.util.Date

class ShowPictureViewModel(
        context: Context,
        private val childrenRepository: ChildrenRepository,
        private val trackingManager : TrackingManager,
        private val booNounouPreferences: BooNounouPreferences) : BaseViewModel() {

    val pictureResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun getUserToken() = booNounouPreferences.connectedUserId

    suspend fun compressImage(context: Context, file: File): File {
        // the remaining compression options keep their defaults
        return pw2.b(context, file)
    }

    /**
     * Begin and end are both eventDate, so the picture is posted as an instant event.
     */
    fun sendPicture(pictureUrl: String, comment: String, eventDate : Date, childIdentifier: String) {
        val postEventBody =  PostEventBody()
        postEventBody.begin = getDateTimeAsString(eventDate)
        postEventBody.end = getDateTimeAsString(eventDate)
        postEventBody.childId = childIdentifier
        postEventBody.type = EventMessageType.PICTURE.id
        postEventBody.comment = comment
        postEventBody.value = pictureUrl
        // A picture event carries no message, and its subType is 0.
        postEventBody.message = ""
        postEventBody.subType = 0

        subscriptions.c(childrenRepository.postEvent(postEventBody)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({
                    // Posts true only when the response reports success. A tracking event is
                    // logged in either case.
                    pictureResult.j(if (it.isSuccess) {
                        trackingManager.logEvent(EventType2.EVENT_SEND_PICTURE_SUCCESS)
                        true
                    } else {
                        trackingManager.logEvent(EventType2.EVENT_SEND_PICTURE_ERROR)
                        false
                    })
                }) {
                    // A failed request is tracked as an error and also posts false.
                    trackingManager.logEvent(EventType2.EVENT_SEND_PICTURE_ERROR)
                    pictureResult.j(false)
                })
    }

}
