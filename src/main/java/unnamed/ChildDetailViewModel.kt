package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.common.BooException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import java.util.Locale

/** The archive list and child screens' name for ChildDetailViewModel. */
typealias ArchiveViewModel = ChildDetailViewModel

/** The archive history screen's name for ChildDetailViewModel. */
typealias ArchiveSearchViewModel = ChildDetailViewModel

/**
 * The view model of the archive screens (list, child, history, bill, PDF), registered in
 * DaggerAppComponent's view-model map as ChildDetailViewModel: the archived children of the
 * connected childminder, searched by name; one day of the chosen child's history as timeline rows;
 * and, from ArchiveBillViewModel, the chosen child's monthly bill and its PDF. The chosen child and
 * the last downloaded bill are kept for the whole archive flow, whose screens each get their own
 * view model.
 */
class ChildDetailViewModel(
    private val userRepository: UserRemoteRepository,
    private val childrenRepository: ChildrenRepository,
    private val preferences: BooNounouPreferences,
    private val context: Context
) : ArchiveBillViewModel(context, childrenRepository) {

    private val allChildren = arrayListOf<Child>()
    private val childList = MutableLiveData<List<Child>>()
    private val error = SingleLiveEvent<Throwable>()
    private val deleteResult = SingleLiveEvent<Boolean>()
    private var query = ""

    fun getChildList(): LiveData<List<Child>> = childList

    fun getError(): LiveData<Throwable> = error

    fun getDeleteResult(): LiveData<Boolean> = deleteResult

    fun getSelectedChild(): Child? = selectedChild

    fun getPdfFile(): File? = pdfFile

    fun selectChild(child: Child) {
        selectedChild = child
    }

    fun search(text: String) {
        query = text.trim().lowercase(Locale.getDefault())
        childList.value = allChildren.filter {
            query.isEmpty() || "${it.childFirstname} ${it.childName}".lowercase(Locale.getDefault()).contains(query)
        }
    }

    private fun loadChildren() {
        subscriptions.add(
            userRepository.getArchivedChildList(preferences.connectedUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        allChildren.clear()
                        allChildren.addAll(response.data)
                        search(query)
                    } else {
                        error.value = BooException()
                    }
                }, { error.value = it })
        )
    }

    fun deleteSelectedChild() {
        val child = selectedChild ?: return
        subscriptions.add(
            userRepository.deleteChild(child.childIdentifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) selectedChild = null
                    deleteResult.value = response.isSuccess
                }, { deleteResult.value = false })
        )
    }

    /** Reloads the list each time the screen shows, so a child deleted meanwhile is gone. */
    fun resume() {
        renewSubscriptions()
        loadChildren()
    }

    fun pause() {
        clearSubscriptions()
    }

    fun dispose() {
        disposeSubscriptions()
    }

    private val networkError = SingleLiveEvent<Throwable>()
    private val events = SingleLiveEvent<Pair<String, List<TimeLineEventViewModel>>>()

    fun networkErrorState(): LiveData<Throwable> = networkError

    /** First: the day as a long date label; second: that day's rows, empty when none. */
    fun eventsForDate(): LiveData<Pair<String, List<TimeLineEventViewModel>>> = events

    /** The month is zero-based, as DatePickerDialog gives it. */
    fun loadEventsForDate(year: Int, month: Int, dayOfMonth: Int) {
        val child: Child = selectedChild ?: return
        val date = Date().getDateForField(year, month, dayOfMonth)
        val label = date.getDateAsString()
        subscriptions.add(
            childrenRepository.getArchivedChildInfos(child.childIdentifier, date.getDateTimeAsString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val data = response.getEventByDayForChildDataResponse
                    if (response.isSuccess && data != null) {
                        events.value = Pair(label, PresenceTimelineBuilder.buildItemsWithEvents(
                            context, data.events ?: emptyList(), data.presence, data.lastNightPresence, data.nightPresence))
                    } else {
                        events.value = Pair(label, emptyList())
                    }
                }, { networkError.value = it })
        )
    }

    companion object {
        @Volatile
        var selectedChild: Child? = null

        @Volatile
        var pdfFile: File? = null
    }
}
