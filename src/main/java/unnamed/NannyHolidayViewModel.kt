/*
 * Loads and edits the connected user's nanny holidays through UserRemoteRepository, taking the
 * user id from preferences. Each request runs on the io scheduler and delivers on the main thread.
 * A success (isSuccess and errorId 0) publishes true with the returned list sorted by end date,
 * latest first, to holidaysState. Otherwise it publishes false with an empty list. Create and
 * update also report through saveSucceeded. Deletion can be deferred: scheduleDelayedDeletion
 * holds one holiday as pending and posts a four-second runnable, which cancelPendingDeletion can
 * stop.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.dalrelio.boonounou.data.http.response.GetNannyHolidaysResponse
import com.dalrelio.boonounou.data.model.NannyHoliday
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date

class NannyHolidayViewModel(
    context: Context,
    private val userRepository: UserRemoteRepository,
    private val preferences: BooNounouPreferences
) : RxViewModel() {

    /**
     * Holiday waiting for its delayed deletion; null when nothing is pending.
     */
    private var pendingHoliday: NannyHoliday? = null
    /**
     * handler and runnable are lateinit and are assigned only in scheduleDelayedDeletion.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    /**
     * first is the success flag, second is the holidays to show, empty on failure.
     */
    val holidaysState = SingleLiveEvent<Pair<Boolean, List<NannyHoliday>>>()
    val saveSucceeded = SingleLiveEvent<Boolean>()

    /**
     * Can run before the timer fires; the posted runnable then finds pendingHoliday null and sends
     * nothing twice.
     */
    fun commitPendingDeletion() {
        pendingHoliday?.let { deleteHoliday(it.id) }
        pendingHoliday = null
    }

    /**
     * Needs a prior scheduleDelayedDeletion call, otherwise reading the lateinit handler throws
     * UninitializedPropertyAccessException.
     */
    fun cancelPendingDeletion() {
        pendingHoliday = null
        handler.removeCallbacks(runnable)
    }

    /**
     * Only marks the holiday; no timer is started, so deletion happens only through a later
     * commit.
     */
    fun setPendingHoliday(nannyHoliday: NannyHoliday) {
        pendingHoliday = nannyHoliday
    }

    fun scheduleDelayedDeletion(nannyHoliday: NannyHoliday) {
        // An earlier pending holiday is deleted at once and its timer removed. For example, if A
        // is scheduled and B follows one second later, A is deleted immediately and B gets a fresh
        // four-second window.
        pendingHoliday?.let {
            deleteHoliday(it.id)
            handler.removeCallbacks(runnable)
        }
        pendingHoliday = nannyHoliday
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        handler = Handler()
        runnable = object : Runnable {
            override fun run() {
                commitPendingDeletion()
            }
        }
        // The deletion is sent after a delay so it can still be cancelled
        handler.postDelayed(runnable, 4000L)
    }

    fun loadHolidays() {
        subscriptions.add(
            userRepository.getNannyHolidays(preferences.connectedUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<GetNannyHolidaysResponse> {
                override fun accept(response: GetNannyHolidaysResponse) {
                    // Both flags must agree; a successful response with a nonzero errorId counts
                    // as a failure.
                    if (response.isSuccess && response.errorId == 0) {
                        holidaysState.setValue(
                            Pair(
                                true,
                                response.data.sortedWith(
                                    object : Comparator<NannyHoliday> {
                                override fun compare(o1: NannyHoliday, o2: NannyHoliday): Int {
                                    // Arguments are swapped for descending order. For example,
                                    // ends on 10 January and 5 March sort as March first. Because
                                    // compareValues ranks null lowest, holidays with no end go
                                    // last.
                                    return compareValues(o2.end, o1.end)
                                }
                            })
                            )
                        )
                    } else {
                        holidaysState.setValue(Pair(false, emptyList()))
                    }
                }
            },
                    object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {

                    // The throwable is ignored; any error looks the same as a rejected response.
                    holidaysState.setValue(Pair(false, emptyList()))
                }
            })
        )
    }

    /**
     * The new holiday gets only dates, comment and user id; its id is left at the model's default
     * for the server to handle.
     */
    fun createHoliday(startDate: Date, endDate: Date, comment: String) {
        val holiday = NannyHoliday()
        holiday.begin = startDate
        holiday.end = endDate
        holiday.userId = preferences.connectedUserId
        holiday.comment = comment

        subscriptions.add(
            userRepository.addNannyHoliday(holiday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<GetNannyHolidaysResponse> {
                override fun accept(response: GetNannyHolidaysResponse) {
                    if (response.isSuccess && response.errorId == 0) {
                        holidaysState.setValue(
                            Pair(
                                true,
                                response.data.sortedWith(
                                    object : Comparator<NannyHoliday> {
                                override fun compare(o1: NannyHoliday, o2: NannyHoliday): Int {
                                    return compareValues(o2.end, o1.end)
                                }
                            })
                            )
                        )
                        // holidaysState is set before saveSucceeded, so a screen closing on
                        // success has already received the new list.
                        saveSucceeded.setValue(true)
                    } else {
                        // A rejected response only empties holidaysState; saveSucceeded is set
                        // false only on a thrown error.
                        holidaysState.setValue(Pair(false, emptyList()))
                    }
                }
            },
                    object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    // On a thrown error holidaysState keeps its last value, and only saveSucceeded
                    // reports the failure.
                    saveSucceeded.setValue(false)
                }
            })
        )
    }

    /**
     * The whole object is sent, and the response carries the refreshed list that replaces
     * holidaysState.
     */
    fun updateHoliday(nannyHoliday: NannyHoliday) {
        subscriptions.add(
            userRepository.updateNannyHoliday(nannyHoliday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<GetNannyHolidaysResponse> {
                override fun accept(response: GetNannyHolidaysResponse) {
                    if (response.isSuccess && response.errorId == 0) {
                        holidaysState.setValue(
                            Pair(
                                true,
                                response.data.sortedWith(
                                    object : Comparator<NannyHoliday> {
                                override fun compare(o1: NannyHoliday, o2: NannyHoliday): Int {
                                    return compareValues(o2.end, o1.end)
                                }
                            })
                            )
                        )
                        saveSucceeded.setValue(true)
                    } else {
                        holidaysState.setValue(Pair(false, emptyList()))
                    }
                }
            },
                    object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    saveSucceeded.setValue(false)
                }
            })
        )
    }

    /**
     * The numeric id is sent as a string together with the user id; a success returns the
     * remaining holidays.
     */
    fun deleteHoliday(id: Long) {
        subscriptions.add(
            userRepository.deleteNannyHoliday(preferences.connectedUserId, id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<GetNannyHolidaysResponse> {
                override fun accept(response: GetNannyHolidaysResponse) {
                    if (response.isSuccess && response.errorId == 0) {
                        holidaysState.setValue(
                            Pair(
                                true,
                                response.data.sortedWith(
                                    object : Comparator<NannyHoliday> {
                                override fun compare(o1: NannyHoliday, o2: NannyHoliday): Int {
                                    return compareValues(o2.end, o1.end)
                                }
                            })
                            )
                        )
                    } else {
                        holidaysState.setValue(Pair(false, emptyList()))
                    }
                }
            },
                    object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    // As in loadHolidays, an error leaves the screen with false and an empty list.
                    holidaysState.setValue(Pair(false, emptyList()))
                }
            }
                )
        )
    }
}
