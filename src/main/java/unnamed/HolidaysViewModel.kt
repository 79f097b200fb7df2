package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.dto.ChildHolidaysDto
import com.dalrelio.boonounou.data.http.response.HolidaysResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.ChildHolidays
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * The absence periods of the selected child: the list shown by ChildProfilMainFragment, and adding,
 * changing and deleting one. The server answers each change with the child, whose periods become
 * the new list. Each result is true when the server accepted the change and false when it refused
 * it; a request that could not be made raises the error event instead.
 */
class HolidaysViewModel(
    private val childrenRepository: ChildrenRepository,
    private val childSelector: ChildSelector
) : BaseViewModel() {

    private val holidaysList = MutableLiveData<List<ChildHolidays>>()
    private val addHolidaysResult = SingleLiveEvent<Boolean>()
    private val updateHolidaysResult = SingleLiveEvent<Boolean>()
    private val deleteHolidaysResult = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()

    fun getHolidaysList(): LiveData<List<ChildHolidays>> = holidaysList
    fun getAddHolidaysResult(): LiveData<Boolean> = addHolidaysResult
    fun getUpdateHolidaysResult(): LiveData<Boolean> = updateHolidaysResult
    fun getDeleteHolidaysResult(): LiveData<Boolean> = deleteHolidaysResult
    fun getErrorEvent(): LiveData<Boolean> = errorEvent

    private fun selectedChild(): Child? = BooNounouApplication.getSelectedChild() ?: childSelector.child

    /** Renews the subscriptions cleared in onPause and shows the selected child's periods. */
    fun onResume() {
        if (subscriptions.isDisposed) renewSubscriptions()
        holidaysList.value = selectedChild()?.childAbsencePeriod ?: emptyList()
    }

    /** Requests still running when the screen leaves no longer report to it. */
    fun onPause() {
        clearSubscriptions()
    }

    /** A stopped screen drops its subscriptions; onResume makes new ones. */
    fun onStop() {
        disposeSubscriptions()
    }

    fun addHolidays(begin: Date, end: Date) {
        val child = selectedChild()
        if (child == null) {
            errorEvent.value = true
            return
        }
        send(childrenRepository.postChildHolidays(
            ChildHolidaysDto(begin.getDateTimeAsString(), end.getDateTimeAsString(), child.childIdentifier)), addHolidaysResult)
    }

    fun updateHolidays(childHolidays: ChildHolidays) {
        send(childrenRepository.updateChildHolidays(childHolidays), updateHolidaysResult)
    }

    fun deleteHolidays(childHolidays: ChildHolidays) {
        send(childrenRepository.deleteChildHolidays(childHolidays), deleteHolidaysResult)
    }

    private fun send(request: Single<HolidaysResponse>, result: SingleLiveEvent<Boolean>) {
        subscriptions.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    val periods = response.child.childAbsencePeriod
                    // The selected child keeps the new periods, so the other screens see them too.
                    selectedChild()?.childAbsencePeriod = periods
                    holidaysList.value = periods
                }
                result.value = response.isSuccess
            }, { errorEvent.value = true }))
    }
}
