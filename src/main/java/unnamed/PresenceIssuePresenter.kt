/*
 * Loads a child's monthly presence-sheet errors and lets the user correct departure times, driving
 * a PresenceIssueView. onScheduleChanged stores the child, month, year and day-or-night choice,
 * and showLoading fetches the sheet and hands the matching error list to the view. onDateChanged
 * sets a departure on one listed error, onItemRemoved sends it, and a successful correction
 * reloads the sheet. All requests share compositeDisposable, which hideLoading disposes and
 * showLoading renews.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.GetPresenceSheetBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.util.Date

class PresenceIssuePresenter(val presenceView: PresenceIssueView,
                             private val userRepository: UserRemoteRepository,
                             private val childrenRepository: ChildrenRepository,
                             val trackingManager: TrackingManager
): ChildScheduleView {
    /**
     * Month and year start at the current date and are replaced by onScheduleChanged;
     * loadPresenceSheet sends only values above -1.
     */
    private var month: Int = Date().getMonthForDate()

    private var year: Int = Date().getYearForDate()

    /**
     * Chooses which list of the response is shown: night errors when true, day errors otherwise.
     */
    var nightPresence:Boolean = false
    private var childId: String = ""
    /**
     * Positions passed by the view index into this list, so it is replaced only after a successful
     * non-empty load.
     */
    var presenceErrors: ArrayList<PresenceSheetErrorResponse> = ArrayList()
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun showLoading() {
        renewDisposables()
        loadPresenceSheet()
    }

    /**
     * A ConnectException only calls showError, without tracking; other errors and unsuccessful
     * replies track FIX_DEPARTURE_ERROR and dismiss the view.
     */
    fun fixDeparture(postPresenceBody: PostPresenceBody ,idPresence: String){
        compositeDisposable.add(childrenRepository.fixDeparture(postPresenceBody,idPresence)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.FIX_DEPARTURE_SUCCESS);
                        presenceView.showLoading()
                        loadPresenceSheet()
                    } else {
                        trackingManager.logEvent(TrackingEvent.FIX_DEPARTURE_ERROR);
                        presenceView.dismiss()
                    }
                },
                { error ->
                    if (error is ConnectException){
                        presenceView.showError();
                    }
                    else{
                        trackingManager.logEvent(TrackingEvent.FIX_DEPARTURE_ERROR);
                        presenceView.dismiss()
                    }
                }
            ))
    }

    /**
     * An in-range position gets the new departure and the whole list is shown again; a position at
     * or past the end only calls the view's hideLoading.
     */
    override fun onDateChanged(position: Int, date: Date) {

        if (position<presenceErrors.size){
            presenceErrors[position].departure = date
            presenceView.showSheetErrors(presenceErrors)
        }else{
            presenceView.hideLoading()
        }
    }

    /**
     * Precondition: onDateChanged must have set a departure for this position, or the !! throws;
     * e.g. onDateChanged(0, d) then onItemRemoved(0) sends the first error's date as arrival and d
     * as departure.
     */
    override fun onItemRemoved(position: Int) {
        val presenceError = presenceErrors[position]
        val postPresenceBody = PostPresenceBody()
        postPresenceBody.childId = this.childId
        postPresenceBody.arrivalDateTime = presenceError.date.getDateTimeAsString()
        postPresenceBody.departureDateTime = presenceError.departure!!.getDateTimeAsString()
        postPresenceBody.presenceType = AttendanceStatus.DEPARTURE.code
        fixDeparture(postPresenceBody, presenceError.idPresence.toString())
    }

    /**
     * Dispose leaves the container unusable, so later requests need showLoading's
     * renewDisposables; showError below only clears, cancelling pending requests but keeping the
     * container usable.
     */
    override fun hideLoading() {
        compositeDisposable.dispose()
    }

    override fun showError() {
        compositeDisposable.clear()
    }

    override fun onScheduleChanged(childId: String, month: Int, year: Int, night: Boolean) {

        this.year = year
        this.month = month
        this.childId = childId
        this.nightPresence = night
    }

    fun renewDisposables() {
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }

    /**
     * Without a child id, or with month or year at -1 or below, no request is made and the view
     * gets showSuccess; an unsuccessful reply or any error but ConnectException ends the same way.
     */
    fun loadPresenceSheet() {
        if (childId.isNotEmpty() && month > -1 && year > -1) {
            compositeDisposable.add(userRepository.getPresenceSheet(GetPresenceSheetBody(childId, year, month))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        val sheetErrors = if (nightPresence) response.data.nightPresenceErrors else response.data.presenceErrors
                        // An empty or missing list shows the empty state and keeps the previous
                        // presenceErrors.
                        if (sheetErrors!=null && sheetErrors.isNotEmpty()){
                            presenceErrors = ArrayList<PresenceSheetErrorResponse>()
                            if (nightPresence){
                                presenceErrors.addAll(response.data.nightPresenceErrors!!)
                            }else{
                                presenceErrors.addAll(response.data.presenceErrors!!)
                            }

                            presenceView.showSheetErrors(presenceErrors)
                        }else{
                            presenceView.showEmptyState()
                        }

                    } else {
                        presenceView.showSuccess()
                    }
                },
                    { error ->
                        if (error is ConnectException){
                            presenceView.showError()
                        }else{
                            presenceView.showSuccess()
                        }
                    }
                ))
        } else {
            presenceView.showSuccess()
        }
    }
}
