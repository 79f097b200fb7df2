/*
 * Drives a grouped-event screen. It builds the activity choices, which are every ActivityCategory
 * plus the childminder's custom activities fetched from userRepository. It then posts one event
 * per selected child through childrenRepository. Outcomes go out through LiveData: text or picture
 * events go to textEventResult or pictureEventResult, chosen by event type, and failed
 * custom-activity edits set errorResult. Every Rx call runs on the io scheduler, delivers on the
 * main thread and is added to the inherited subscriptions container. After disposeSubscriptions,
 * renewSubscriptions must run before new requests, because a disposed CompositeDisposable disposes
 * anything added to it.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.response.GroupedEventErrorResponse
import com.dalrelio.boonounou.data.model.CustomActivity
import id.zelory.compressor.Compressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

class GroupedEventViewModel(
    private val context: Context,
    val trackingManager: TrackingManager,
    private val childrenRepository: ChildrenRepository,
    private val userRepository: UserRemoteRepository,
    val booNounouPreferences: BooNounouPreferences
) : RxViewModel() {

    /**
     * Holds the custom activities last returned by the server. It is replaced wholesale on each
     * successful load, add or delete.
     */
    private var customActivities: ArrayList<CustomActivity>? = arrayListOf()

    var selectedChildren: ArrayList<ArrivedChildItem> = arrayListOf()

    val updatedActivityItems = MutableLiveData<ArrayList<UserActivity>>()
    val activityItems = MutableLiveData<ArrayList<UserActivity>>()

    val textEventResult = MutableLiveData<Pair<Boolean, String>>()
    val pictureEventResult = MutableLiveData<Pair<Boolean, String>>()
    val errorResult = MutableLiveData<Boolean>()


    fun clearSelectedChildren() {
        selectedChildren = arrayListOf()
    }

    /**
     * Built-in categories come first, in enum declaration order. Then each custom activity
     * follows, wrapped with ActivityCategory.ADD. If customActivities is null, only the built-ins
     * are returned.
     */
    fun buildActivityItems(): ArrayList<UserActivity> = arrayListOf<UserActivity>().apply {
        ActivityCategory.values().forEach {
            add(UserActivity(it))
        }
        customActivities?.forEach {
            add(UserActivity(ActivityCategory.ADD, it))
        }
    }

    /**
     * Fans the template out into one PostEventBody per selected child, copying every field except
     * childId and possibly message. An empty selection posts an empty list.
     */
    fun postGroupedEvent(postEventBody: PostEventBody) {
        val eventMessages = arrayListOf<PostEventBody>()

        for (childItem in selectedChildren) {
            val eventBodyItem = PostEventBody()
            eventBodyItem.begin = postEventBody.begin
            // An empty or null template message is replaced per child with a generated sentence.
            // The sentence is built from subType and that child's sex, so children of different
            // sex get different pronouns.
            eventBodyItem.message = if (postEventBody.message.isNullOrEmpty()) {
                buildEventMessage(postEventBody.subType, childItem.sex)
            } else {
                postEventBody.message
            }
            eventBodyItem.childId = childItem.childIdentifier
            eventBodyItem.end = postEventBody.end
            eventBodyItem.comment = postEventBody.comment
            eventBodyItem.subType = postEventBody.subType
            eventBodyItem.type = postEventBody.type
            eventBodyItem.value = postEventBody.value

            eventMessages.add(eventBodyItem)
        }

        subscriptions.add(childrenRepository.postEventList(eventMessages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The first branch reports (true, "") only when the response succeeded with
                // errorId 0, carries a groupedEventDataResponse and has no per-child errors. A
                // successful response with errors, or with no groupedEventDataResponse, reports
                // false with the failing children's names. A failed response or a thrown error
                // reports (false, "").
                if (it.isSuccess && it.errorId == 0) {
                    if (it.groupedEventDataResponse != null && it.groupedEventDataResponse.errorList.isNullOrEmpty()) {
                        // no errors
                        trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_SUCCESS)

                        if (postEventBody.type == EventType.PICTURE.id) {
                            pictureEventResult.value = Pair(true, "")
                        } else {
                            textEventResult.value = Pair(true, "")
                        }
                    } else {
                        // SOME issues
                        trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_SUCCESS)

                        if (postEventBody.type == EventType.PICTURE.id) {
                            // selectedChildren is read when the response arrives, not when the
                            // request was built. Clearing or reassigning it in between changes
                            // which names can be matched.
                            pictureEventResult.value = Pair(false, formatErrors(selectedChildren, it.groupedEventDataResponse?.errorList.orEmpty()))
                        } else {
                            textEventResult.value = Pair(false, formatErrors(selectedChildren, it.groupedEventDataResponse?.errorList.orEmpty()))
                        }
                    }
                } else {
                    trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_ERROR)

                    if (postEventBody.type == EventType.PICTURE.id) {
                        pictureEventResult.value = Pair(false, "")
                    } else {
                        textEventResult.value = Pair(false, "")
                    }
                }
            }, {
                trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_ERROR)

                if (postEventBody.type == EventType.PICTURE.id) {
                    pictureEventResult.value = Pair(false, "")
                } else {
                    textEventResult.value = Pair(false, "")
                }
            })
        )
    }

    /**
     * Builds a comma-separated list of displayNames for the children named in errors, keeping the
     * order of the errors. For example, children with ids 1 ("A") and 2 ("B") and errors for ids
     * 2, 1 and 3 give "B,A,", which is trimmed to "B,A". Id 3 has no match and is skipped. No
     * matches give "".
     */
    private fun formatErrors(children: List<ArrivedChildItem>, errors: List<GroupedEventErrorResponse>): String {
        var names = ""
        for (error in errors) {
            val child = children.filter { it.childIdentifier == error.childId }.firstOrNull()
            child?.let {
                names += it.displayName + ","
            }
        }
        if (names.isEmpty()) return ""
        return names.dropLast(1)
    }

    /**
     * Swaps in a fresh CompositeDisposable so later subscriptions are tracked instead of being
     * disposed on add.
     */
    fun reloadChildrenIfDisposed() {
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * A success updates updatedActivityItems, not activityItems, so observers can tell a
     * background refresh from an add or delete. Any failure is dropped silently.
     */
    fun loadCustomActivities() {
        subscriptions.add(userRepository.getChildminderActivities(booNounouPreferences.connectedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.errorId == 0) {
                    customActivities = it.customActivitList
                    updatedActivityItems.value = buildActivityItems()
                }
            }, IgnoreErrorAction.instance)
        )
    }

    /**
     * The server answers with the full updated custom list. It replaces customActivities and
     * rebuilds activityItems. An unsuccessful response and a thrown error both set errorResult to
     * true.
     */
    fun addCustomActivity(label: String) {
        subscriptions.add(userRepository.addChildminderActivity(booNounouPreferences.connectedUserId, label)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.errorId == 0) {
                    customActivities = it.customActivitList
                    activityItems.value = buildActivityItems()
                } else {
                    errorResult.value = true
                }
            }, { errorResult.value = true })
        )
    }

    /**
     * Works like addCustomActivity, but deletes by activity id. It uses the same success path into
     * activityItems and the same errorResult handling.
     */
    fun deleteCustomActivity(id: Long) {
        subscriptions.add(userRepository.deleteChildminderActivity(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.errorId == 0) {
                    customActivities = it.customActivitList
                    activityItems.value = buildActivityItems()
                } else {
                    errorResult.value = true
                }
            }, { errorResult.value = true })
        )
    }

    /**
     * Suspends, so it must be called from a coroutine. It runs outside the subscriptions container
     * and is not cancelled by dispose or clear. Compressor runs with its default settings.
     */
    suspend fun compressImage(context: Context, imageFile: File): File = Compressor.compress(context, imageFile)

    /**
     * After dispose, the container rejects new work until reloadChildrenIfDisposed replaces it.
     */
    override fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    /**
     * Unlike dispose, clear cancels the current requests but keeps the container usable.
     */
    override fun clearSubscriptions() {
        subscriptions.clear()
    }

    /**
     * The container is recreated first because loadCustomActivities adds to it.
     */
    override fun renewSubscriptions() {
        reloadChildrenIfDisposed()
        loadCustomActivities()
    }

    /**
     * Only the exact string "M" picks R.string.Il; any other value, including "m" or "", picks
     * R.string.she. The result has the form "<pronoun> <activity name>. ", with a trailing space.
     */
    fun buildEventMessage(activityType: Int, sex: String): String {
        val him = context.getString(if (sex == "M") R.string.Il else R.string.she)
        val resId = ActivityCategory.fromId(activityType).nameResId
        val activityName = context.getString(resId)
        return "$him $activityName. "
    }

    /**
     * A wrapper to handle error in Rx error callback easily
     */
    internal class IgnoreErrorAction<T> : Consumer<Throwable> {
        /**
         * Discards the throwable. Passing this as onError keeps RxJava from sending the error to
         * RxJavaPlugins as an OnErrorNotImplementedException.
         */
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
        }

        /**
         * A single shared instance works for any stream because the type parameter is not used.
         */
        companion object {
            val instance = IgnoreErrorAction<Any>()
        }
    }
}
