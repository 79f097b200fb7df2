/*
 * Loads the selected child's day summary and saves notes and mood for it through
 * ChildrenRepository, reporting each outcome to the view and to the tracking manager. showMessage
 * supplies childId, which is used to reselect the child and is sent with every save, so it should
 * be called before showLoading or any save. A stored summary with a non-zero id is updated;
 * otherwise a new one is posted and its returned id kept, so later saves update it. Repository
 * calls run on the io scheduler with results on the main thread, and every subscription goes into
 * a CompositeDisposable that hideLoading disposes and renewDisposables recreates.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.dto.DaySummaryDto
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.DaySummary
import java.util.Date

class DaySummaryPresenter(private val view: PlanningCallback,
                          private val childrenRepository: ChildrenRepository, private val trackingManager: TrackingManager) : ChildProfileView {

    /**
     * A var because a disposed CompositeDisposable immediately disposes anything added to it, so
     * it has to be replaced rather than reused.
     */
    private var disposables = CompositeDisposable()

    private var child: Child? = null
    private var daySummary: DaySummary? = null
    /**
     * Set only by showMessage; while empty, showLoading skips reselecting the child by id and
     * saves send it as is.
     */
    private var childId: String = ""

    // Replaces the container once it has been disposed.
    private fun renewDisposables() {
        // Only a disposed container is replaced; one merely cleared by showError is still usable
        // and kept.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun showLoading() {
        renewDisposables()
        // The application's current selection wins; selecting by childId is only tried when
        // nothing is selected.
        child = BooNounouApplication.getSelectedChild()
        if (child == null && !childId.isEmpty()) {
            BooNounouApplication.selectChildByIdentifier(childId)
            child = BooNounouApplication.getSelectedChild()
        }
        if (child != null) {
            daySummary = child?.summary
            // A child without a summary shows nothing, and daySummary stays null, so the next save
            // posts a new summary.
            if (daySummary != null) {
                view.showDaySummary(daySummary!!)
            }
        } else {
            // With no child found at all, the view is sent back instead of showing a summary.
            view.onPrevious()
        }
    }

    // Updates the known summary, or creates a new one when none has an id yet.
    fun persistSummary(notes: String, enumMoodType: Mood, otherMood: String) {
        renewDisposables()
        // The id 0 counts as not yet saved: a summary with id 42 is updated, while id 0 or no
        // summary at all goes to postSummary.
        if (daySummary != null && daySummary?.id != 0L) {
            // Only the id is taken from the stored summary; date, mood, notes and the validated
            // flag of 0 come from this call.
            disposables.add(
                    childrenRepository.updateSummary(DaySummary(daySummary!!.id, childId, Date(), enumMoodType.code, otherMood, notes, 0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.isSuccess) {
                                    view.onNext()
                                    trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_SUCCESS)
                                } else {
                                    view.onToday()
                                    trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_ERROR)
                                }
                            }, {
                                // A thrown error is handled like a non-success response: onToday
                                // plus an error event.
                                throwable -> view.onToday()
                                trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_ERROR)
                            }))
        } else {
            disposables.add(
                    childrenRepository.postSummary(DaySummaryDto(childId, Date(), enumMoodType.code, otherMood, notes, 0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.isSuccess) {
                                    // Keeping the server's id here is what makes the next save
                                    // take the update branch instead of posting again.
                                    daySummary = DaySummary(response.id.toLong(), childId, Date(), enumMoodType.code, otherMood, notes, 0)
                                    view.onNext()
                                    trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_SUCCESS)
                                } else {
                                    view.onToday()
                                    trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_ERROR)
                                }
                            }, {
                                throwable ->
                                view.onToday()
                                trackingManager.logEvent(TrackingEvent.SAVE_SUMMARY_ERROR)
                            }))
        }
    }

    // Same as persistSummary, but marks the summary as validated (sent to the parent).
    fun persistAndSendSummary(notes: String, enumMoodType: Mood, otherMood: String) {
        renewDisposables()
        if (daySummary != null && daySummary?.id != 0L) {
            // The stored summary is marked validated before the request, so the flag stays 1 even
            // if the update then fails.
            daySummary!!.validated = 1
            // The same update as in persistSummary, but sent with validated set to 1.
            disposables.add(
                    childrenRepository.updateSummary(DaySummary(daySummary!!.id, childId, Date(), enumMoodType.code, otherMood, notes, 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.isSuccess) {
                                    view.showPlanning()
                                    trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_SUCCESS)
                                } else {
                                    view.onToday()
                                    trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_ERROR)
                                }
                            }, {
                                throwable -> view.onNavigateBack()
                                trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_ERROR)
                            }))
        } else {
            disposables.add(
                    childrenRepository.postSummary(DaySummaryDto(childId, Date(), enumMoodType.code, otherMood, notes, 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.isSuccess) {
                                    // Stores the new id together with validated 1, so a later save
                                    // updates this summary.
                                    daySummary = DaySummary(response.id.toLong(), childId, Date(), enumMoodType.code, otherMood, notes, 1)
                                    view.showPlanning()
                                    trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_SUCCESS)
                                } else {
                                    // Here a non-success response navigates back, as the error
                                    // handler does.
                                    view.onNavigateBack()
                                    trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_ERROR)
                                }
                            }, {
                                throwable ->
                                view.onNavigateBack()
                                trackingManager.logEvent(TrackingEvent.SEND_SUMMARY_TO_PARENT_ERROR)
                            }))
        }
    }

    override fun hideLoading() {
        // Cancels pending saves, and the container cannot take new ones until renewDisposables
        // replaces it on the next showLoading or save.
        disposables.dispose()
    }

    override fun showError() {
        // Cancels pending saves but leaves the container usable, so no renewal is needed
        // afterwards.
        disposables.clear()
    }

    override fun showMessage(chilfId: String) {
        // Stores the id used for reselecting the child and for every save request.
        this.childId = chilfId
    }

    override fun onParentAdded(notes: String, enumMoodType: Mood, otherMood: String) {
        // Saves without validating, through the same update-or-post choice.
        persistSummary(notes, enumMoodType, otherMood)
    }

    override fun onParentUpdated(notes: String, enumMoodType: Mood, otherMood: String) {
        // Saves and marks the summary validated.
        persistAndSendSummary(notes, enumMoodType, otherMood)
    }
}
