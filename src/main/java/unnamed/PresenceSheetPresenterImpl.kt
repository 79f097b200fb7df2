/*
 * Shows one child's presence sheet for a chosen month: it builds the child carousel from the
 * current user's children, requests the selected child's sheet for selectedYear and selectedMonth,
 * and turns each day of the response into display rows. The usual path is showLoading, then
 * refreshSelection, then loadChildrenFromServer, then loadChildren, which picks a child and calls
 * loadPresenceSheet, which calls buildPresenceDetails on success. setSelectedIndex and setRange
 * change the selection and reload the sheet. All requests share one CompositeDisposable, which
 * showError clears and hideLoading disposes. Results are observed on the main thread, so the
 * fields are changed only there.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.GetPresenceSheetBody
import com.dalrelio.boonounou.data.http.response.PresenceSheetDetailResponse
import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse
import com.dalrelio.boonounou.data.model.Child
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import java.net.ConnectException
import java.util.Date
import java.util.Locale

/**
 * context resolves the string resources for each row. view receives every result. userRepository
 * serves the sheet and the user data. The preferences supply the connected user id.
 */
class PresenceSheetPresenterImpl(val context: Context, private val view: PresenceSheetView, private val userRepository: UserRemoteRepository, private val booNounouPreferences: BooNounouPreferences) : ChildSelectionView {


    /**
     * Position in childViewModels. setSelectedIndex sets it, and loadChildren limits it to the
     * rebuilt list.
     */
    private var selectedChildIndex: Int = 0
    /**
     * Starts empty like selectedIdentifier, so isSelectionActive is false until a child is chosen.
     */
    private var loadedIdentifier = ""
    /**
     * Carousel entries in childFirstname order. loadChildrenFromServer clears the list and
     * loadChildren fills it, so the positions given to setSelectedIndex refer to this list.
     */
    private val childViewModels: ArrayList<CarouselChildViewModel> = arrayListOf()
    /**
     * Rows handed out by getItems. buildPresenceDetails refills this same instance in place.
     */
    private val items: ArrayList<PresenceSheetDetails> = arrayListOf()
    /**
     * Starts at the current date. setRange replaces both the year and the month.
     */
    private var selectedYear: Int = Date().getYearForDate()
    /**
     * Must stay within 1..12, because Month.of in buildPresenceDetails and getNameCount throws for
     * any other value.
     */
    private var selectedMonth: Int = Date().getMonthForDateWithServerIndex()
    /**
     * Stays empty until loadChildren or setSelectedIndex picks a child. While it is empty,
     * loadPresenceSheet and clearSelection send no request.
     */
    private var selectedIdentifier = ""
    /**
     * A var so that renewSubscriptions can replace it after hideLoading has disposed it.
     */
    private var subscriptions: CompositeDisposable = CompositeDisposable()


    /**
     * True while the chosen child differs from the one whose sheet was last loaded. clearSelection
     * makes the two equal.
     */
    override fun isSelectionActive(): Boolean = selectedIdentifier != loadedIdentifier

    /**
     * The type parameter is unchecked. Each item is cast to PresenceSheetDetailResponse, so
     * sorting any other type throws ClassCastException.
     */
    class PresenceDayComparator<T> : Comparator<T> {
        override fun compare(x: T, y: T): Int {
            return compareValues((x as PresenceSheetDetailResponse).day, (y as PresenceSheetDetailResponse).day)
        }
    }

    /**
     * Casts each item to Child the same way. Used only to order the carousel.
     */
    class ChildFirstnameComparator<T> : Comparator<T> {
        override fun compare(x: T, y: T): Int {
            return compareValues((x as Child).childFirstname, (y as Child).childFirstname)
        }
    }

    /**
     * Builds one row per response entry, in day order. For example, day 3 with selectedMonth 5 in
     * an English locale gives the label "3 May" followed by selectedYear.
     */
    fun buildPresenceDetails(presenceDetails: List<PresenceSheetDetailResponse>) {

        // Clearing first makes each call replace the list rather than append to it.
        items.clear()
        // sortedWith returns a new list and leaves the input as it was.
        val presenceDetailsResponsesSortedDay = presenceDetails.sortedWith(PresenceSheetPresenterImpl.PresenceDayComparator())
        // Month.of accepts only 1..12, so selectedMonth must stay 1-based or this throws.
        val selectedMonthStr = Month.of(selectedMonth).getDisplayName(TextStyle.FULL, Locale.getDefault())

        // Uses indices only to read the sorted entries. Rows are added in the same order.
        for (i in presenceDetailsResponsesSortedDay.indices) {
            val presenceDetailResponse = presenceDetailsResponsesSortedDay[i]
            // line1 and line3 hold the day text and the day duration, line2_1 and line3_1 hold the
            // night text and the night duration. Every flag starts false.
            var line1 = ""
            var line2_1 = ""
            var line3 = ""
            var line3_1 = ""
            var isMissing = false
            var isSleeping = false
            var isPresent = false
            // A day presence that is not marked 2 wins over any night presence. A presence marked
            // 2 with a night presence still shows the night entry, not "missing".
            if (null != presenceDetailResponse.presence && 2 != presenceDetailResponse.presence.isPresence) {
                // A day presence with neither arrival nor departure counts as present and shows no
                // time.
                if (null == presenceDetailResponse.presence.arrival && null == presenceDetailResponse.presence.departure) {
                    isPresent = true
                    line1 = ""
                } else if (null != presenceDetailResponse.presence.arrival && null != presenceDetailResponse.presence.departure) {
                    line1 = context.getString(R.string.presence_sheet_detail_arrival_departure, parseIso8601(presenceDetailResponse.presence.arrival!!).getTimeAsStringFromDate(), parseIso8601(presenceDetailResponse.presence.departure!!).getTimeAsStringFromDate())
                    isPresent = false
                } else if (null != presenceDetailResponse.presence.arrival) {
                    line1 = context.getString(R.string.presence_sheet_detail_arrival, parseIso8601(presenceDetailResponse.presence.arrival).getTimeAsStringFromDate())
                    isPresent = true
                }
                // The duration is split by 60 as splitMinutesAndSeconds does: 90 gives "1" and
                // "30". A zero or negative time shows no duration.
                if (presenceDetailResponse.presence.time > 0) {
                    val minutesAndSeconds = splitMinutesAndSeconds(presenceDetailResponse.presence.time)
                    line3 = context.getString(R.string.present_details_time, minutesAndSeconds.first, minutesAndSeconds.second)
                }
                // Day entries never set sleeping or missing.
                isSleeping = false
                isMissing = false
            } else if (null != presenceDetailResponse.nightPresence) {
                // An open night with no times counts as sleeping and shows no text.
                if (null == presenceDetailResponse.nightPresence!!.arrival && null == presenceDetailResponse.nightPresence!!.departure) {
                    line2_1 = ""
                    isSleeping = true
                } else if (null != presenceDetailResponse.nightPresence!!.arrival && null == presenceDetailResponse.nightPresence!!.departure) {
                    line2_1 = context.getString(R.string.presence_sheet_detail_arrival, parseIso8601(presenceDetailResponse.nightPresence!!.arrival!!).getTimeAsStringFromDate())
                    isSleeping = true
                } else if (null != presenceDetailResponse.nightPresence!!.arrival) {
                    line2_1 = context.getString(R.string.presence_sheet_detail_arrival_departure, parseIso8601(presenceDetailResponse.nightPresence!!.arrival!!).getTimeAsStringFromDate(), parseIso8601(presenceDetailResponse.nightPresence!!.departure!!).getTimeAsStringFromDate())
                    isSleeping = false
                }
                // The night duration is split in the same way as the day duration.
                if (presenceDetailResponse.nightPresence!!.time > 0) {
                    val minutesAndSeconds = splitMinutesAndSeconds(presenceDetailResponse.nightPresence!!.time)
                    line3_1 = context.getString(R.string.present_details_time, minutesAndSeconds.first, minutesAndSeconds.second)
                }
                // Night entries never set present or missing.
                isPresent = false
                isMissing = false
            } else if (null != presenceDetailResponse.presence && 2 == presenceDetailResponse.presence.isPresence) {
                // Marked 2 with no night presence, the row shows the missing text and only
                // isMissing is true.
                line1 = context.getString(R.string.missing)
                isMissing = true
                isSleeping = false
                isPresent = false
            }
            // The label uses the selected month and year, not a date from the response, so every
            // entry is taken to belong to the loaded month. A day with neither presence keeps
            // empty lines and all flags false.
            items.add(PresenceSheetDetails(
                    "${presenceDetailResponse.day} $selectedMonthStr $selectedYear",
                    line1,
                    line2_1,
                    isPresent,
                    isSleeping,
                    line3,
                    line3_1,
                    isMissing)
            )
        }
    }


    /**
     * Requests the sheet for the chosen child and passes only the raw data to showPresenceSheet.
     * Unlike loadPresenceSheet, it leaves items, the totals and the badge untouched.
     */
    override fun clearSelection() {
        // Marks the current choice as loaded before the request, so isSelectionActive turns false
        // at once.
        loadedIdentifier = selectedIdentifier
        // A disposed CompositeDisposable disposes anything added to it straight away, so it is
        // replaced before use.
        renewSubscriptions()
        // With no child chosen, the loading state simply ends.
        if (selectedIdentifier.isNotEmpty()) {
            subscriptions.add(userRepository.getPresenceSheet(GetPresenceSheetBody(loadedIdentifier, selectedYear, selectedMonth))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ presenceSheetResponse ->
                        if (presenceSheetResponse.isSuccess) {
                            // A response that is not successful is ignored.
                            currentView().showPresenceSheet(presenceSheetResponse.data)
                        }
                    }, { error ->
                        if (error is ConnectException) {
                            // Both error branches only end the loading state.
                            currentView().hideLoading()

                        } else {
                            currentView().hideLoading()
                        }
                    }))
        } else {
            view.hideLoading()
        }
    }

    /**
     * When an identifier is already held, this requests that child's sheet directly. loadChildren
     * can also request a sheet once the list is built.
     */
    override fun refreshSelection() {
        loadChildrenFromServer()
        if (selectedIdentifier.isNotEmpty()) {
            loadPresenceSheet()
        }
    }

    /**
     * Example: 125 gives ("2", "5"). Seconds are not zero-padded. Negative input gives negative
     * parts, since Kotlin division truncates toward zero.
     */
    fun splitMinutesAndSeconds(valueToFormat: Long): Pair<String, String> {
        // Long division and remainder by 60. For example, 3600 gives "60" and "0", because minutes
        // are not folded into hours.
        val minutes = valueToFormat / 60
        val seconds = valueToFormat % 60
        return Pair(minutes.toString(), seconds.toString())
    }

    /**
     * On success, this pushes the totals to the view, rebuilds items and sets the error badge. A
     * response that is not successful changes nothing.
     */
    fun loadPresenceSheet() {
        // Loading is shown before the identifier check, so the empty-identifier path ends in
        // showError.
        view.showLoading()
        renewSubscriptions()
        if (selectedIdentifier.isNotEmpty()) {
            subscriptions.add(userRepository.getPresenceSheet(GetPresenceSheetBody(selectedIdentifier, selectedYear, selectedMonth))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ presenceSheetResponse ->
                        if (presenceSheetResponse.isSuccess) {
                            // Each total is split by 60, so a total of 61 is shown as 1 and 1.
                            val totalPresentDuration = splitMinutesAndSeconds(presenceSheetResponse.data.totalPresenceMinutes)
                            val totalSleepDuration = splitMinutesAndSeconds(presenceSheetResponse.data.totalNightPresenceMinutes)
                            currentView().showChildDetails(presenceSheetResponse.data.totalPresenceDay.toString(), totalPresentDuration.first, totalPresentDuration.second)
                            currentView().showChildSchedule(presenceSheetResponse.data.totalNightPresence.toString(), totalSleepDuration.first, totalSleepDuration.second)
                            // The count of absence days is passed to showUnreadMessageCount as it
                            // stands.
                            currentView().showUnreadMessageCount(presenceSheetResponse.data.totalAbsenceDay)
                            // The rows are rebuilt only after the totals have been sent to the
                            // view.
                            buildPresenceDetails(presenceSheetResponse.data.presenceDetails)
                            // The badge shows the number of presence errors. A null or empty error
                            // list turns it off with a count of 0.
                            if (null != presenceSheetResponse.data.presenceErrors && !presenceSheetResponse.data.presenceErrors!!.isEmpty()) {
                                currentView().updateBadge(true, presenceSheetResponse.data.presenceErrors!!.size)

                                // Passes a new ArrayList built from the response's error list.
                                setPresenceErrors(ArrayList(presenceSheetResponse.data.presenceErrors!!))
                            } else {
                                currentView().updateBadge(false, 0)
                                setPresenceErrors(ArrayList())
                            }
                        }
                    },
                            { throwable ->
                                if (throwable is ConnectException) {
                                    // A ConnectException leaves the screen. Any other error calls
                                    // showError on the view.
                                    currentView().navigateBack()
                                } else {
                                    currentView().showError()
                                }
                            }))
        } else {
            view.showError()
        }
    }

    /**
     * Gets the children either from the cached user or, if there is none, by first fetching all
     * user data.
     */
    fun loadChildrenFromServer() {
        // Cleared here because loadChildren only appends.
        childViewModels.clear()
        // With a cached current user, the list is built at once and no request is sent.
        if (null != BooNounouApplication.getCurrentUser()) {
            loadChildren()
        } else {
            // With no cached user, all user data is fetched first and children are built only on
            // Success. Other outcomes are ignored, and only ConnectException is acted on.
            subscriptions.add(userRepository.loadAllUserData(booNounouPreferences.connectedUserId, Date().getDateTimeAsString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ outcome ->
                        when (outcome) {
                            is ApiResult.Success -> {
                                // Runs after a successful fetch, on the main thread. loadChildren
                                // then reads the refreshed current user.
                                loadChildren()
                            }
                            else -> {}
                        }
                    }, {
                        if (it is ConnectException) {
                            currentView().navigateBack()
                        }
                    }))
        }
    }

    /**
     * Shows the empty state if there is no current user, the child list is null or the list is
     * empty.
     */
    fun loadChildren() {
        if (null != BooNounouApplication.getCurrentUser() && null != BooNounouApplication.getCurrentUser()!!.childList) {
            // Sorted by childFirstname. The display name and initials below also put
            // childFirstname first, then childName.
            val childList = BooNounouApplication.getCurrentUser()!!.childList.sortedWith(PresenceSheetPresenterImpl.ChildFirstnameComparator())
            if (childList.isNotEmpty()) {
                for (child in childList) {
                    // firstname holds childName and lastName holds childFirstname. A null or empty
                    // part becomes an empty string, and so does a missing picturePath.
                    val firstname = if (child.childName.isNullOrEmpty()) {
                        ""
                    } else {
                        child.childName
                    }
                    val lastName = if (child.childFirstname.isNullOrEmpty()) {
                        ""
                    } else {
                        child.childFirstname
                    }
                    val picture = if (child.picturePath.isNullOrEmpty()) {
                        ""
                    } else {
                        child.picturePath
                    }
                    val firstLetterOfFirstName = firstCharacter(lastName).uppercase(Locale.getDefault())
                    val firstLetterOfLastName = firstCharacter(firstname).uppercase(Locale.getDefault())
                    // childIdentifier must be non-null or this throws.
                    val child = CarouselChildViewModel(child.childIdentifier!!, "$lastName $firstname", firstLetterOfFirstName + firstLetterOfLastName, picture)
                    childViewModels.add(child)
                }
                // The view gets the same list instance that later loads clear and refill.
                currentView().showChildList(childViewModels)
                // The previously selected index is kept across reloads, limited to the rebuilt list.
                selectedChildIndex = selectedChildIndex.coerceIn(0, childViewModels.lastIndex)
                // For example, a kept index of 3 with two children is limited to 1, and that
                // child's identifier is selected.
                selectedIdentifier = childViewModels[selectedChildIndex].childIdentifier
                // Loads the sheet for the child that was just selected.
                loadPresenceSheet()
            } else {
                // The current user has no children.
                currentView().showEmptyState()
            }
        } else {
            // There is no current user, or its child list is null.
            currentView().showEmptyState()
        }
    }

    fun setPresenceErrors(params: ArrayList<PresenceSheetErrorResponse>) {

    }

    /**
     * Returns the display name of the month in the default locale, with the year. For example,
     * month 1 in an English locale gives "January".
     */
    override fun getNameCount(): Pair<String, Int> =
        Pair(Month.of(selectedMonth).getDisplayName(TextStyle.FULL, Locale.getDefault()), selectedYear)

    /**
     * Changes the selected child and reloads its sheet for the current month and year.
     */
    override fun setSelectedIndex(selectedIndex: Int) {
        // selectedIndex must be a valid position in childViewModels.
        selectedIdentifier = childViewModels[selectedIndex].childIdentifier
        selectedChildIndex = selectedIndex
        loadPresenceSheet()

    }

    /**
     * Returns the live list, which the next buildPresenceDetails refills.
     */
    override fun getItems(): ArrayList<PresenceSheetDetails> = items

    override fun getRangeStart(): Int = selectedYear

    /**
     * The month here is 1-based, while setRange takes it 0-based, so feeding these values back
     * into setRange moves one month forward.
     */
    override fun getRange(): Pair<Int, Int> = Pair(selectedYear, selectedMonth)

    /**
     * Returns the selected child's identifier, which is empty before any selection.
     */
    override fun getTitle(): String = selectedIdentifier

    /**
     * Returns selectedMonth, 1-based.
     */
    override fun getSelectedIndex(): Int = selectedMonth

    override fun setRange(rangeStart: Int, rangeEnd: Int) {
        // rangeEnd is taken as 0-based and stored 1-based: 0 becomes 1.
        selectedMonth = rangeEnd + 1
        // There is no range check. A rangeEnd outside 0..11 stores a month that Month.of rejects
        // later.
        selectedYear = rangeStart
        loadPresenceSheet()
    }

    /**
     * The StateCallback hooks drive the requests: showLoading (re)starts them and loads the
     * children and the selected child's sheet, showError cancels them, hideLoading disposes all.
     */
    override fun showLoading() {
        // The container must be usable before refreshSelection adds requests to it.
        renewSubscriptions()
        refreshSelection()
    }

    override fun showError() {
        // clear keeps the container usable for a later start. dispose does not.
        subscriptions.clear()
    }

    override fun hideLoading() {
        // Until renewSubscriptions runs again, anything added is disposed at once.
        // loadChildrenFromServer adds its fetch without renewing first.
        subscriptions.dispose()
    }

    /**
     * Replaces the container only once it is disposed. After showError's clear, the same container
     * is reused.
     */
    private fun renewSubscriptions() {
        if (subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * Always returns the view given to the constructor.
     */
    fun currentView(): PresenceSheetView = view

}
