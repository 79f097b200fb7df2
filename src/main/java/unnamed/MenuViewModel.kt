/*
 * Drives a month-calendar screen of menus. It loads the connected user's menus for the displayed
 * month, builds calendar markers and the list for one selected day, and reports outcomes through
 * one-shot LiveData events. Data flows from displayedMonth through fetchMenusForMonth into
 * monthMenus, then through refreshMenuLists out to menus, emptyState and calendarEvents, with
 * currentDate choosing which day is listed. Create, update and delete run on the IO scheduler and
 * are observed on the main thread; after a successful create, update or delete the month is
 * fetched again. Each request first calls ensureCompositeDisposable, so requests still work after
 * disposeSubscriptions.
 */
package unnamed

import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateMenuBody
import com.dalrelio.boonounou.data.model.Menu
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class MenuViewModel(
    private val menuRepository: MenuRepository,
    private val booNounouPreferences: BooNounouPreferences,
    private val trackingManager: TrackingManager
) : BaseViewModel() {
    /**
     * Gets a list from refreshMenuLists only when it is non-empty; filterMenusByDate may publish
     * an empty list.
     */
    val menus = SingleLiveEvent<List<Menu>>()
    /**
     * Only ever set to true in this class.
     */
    val emptyState = SingleLiveEvent<Boolean>()
    /**
     * Holds a string resource id, not text.
     */
    val errorMessage = SingleLiveEvent<Int>()
    val deleteSuccess = SingleLiveEvent<Boolean>()
    val calendarEvents = SingleLiveEvent<List<CalendarEvent>>()
    val createSuccess = SingleLiveEvent<Boolean>()
    val updateSuccess = SingleLiveEvent<Boolean>()

    /**
     * Kept at midnight so it compares equal to the time-stripped menu dates in
     * addMenuIfOnCurrentDate.
     */
    var currentDate: Date = Date().getCurrentDateWithoutTime()
    var menusForDay: ArrayList<Menu> = arrayListOf()
    /**
     * Last month list loaded successfully; a failed fetch leaves it unchanged.
     */
    private var monthMenus: List<Menu> = arrayListOf()
    /**
     * Any date inside the month works, because fetchMenusForMonth sends only its month number.
     */
    var displayedMonth: Date = Date()

    fun resetToToday() {
        currentDate = Date().getCurrentDateWithoutTime()
        fetchMenusForMonth()
    }

    fun changeMonth(firstDayOfNewMonth: Date) {
        displayedMonth = firstDayOfNewMonth
        // Used as given, without removing the time part, so menus match this day only when the
        // caller passes a midnight date.
        currentDate = firstDayOfNewMonth
        fetchMenusForMonth()
    }

    fun jumpToDate(now: Date) {
        displayedMonth = now
        // Only currentDate is reduced to midnight; displayedMonth keeps the time, which does not
        // matter because only its month is read.
        currentDate = now.getDateWithoutTimeFromDate()
        fetchMenusForMonth()
    }

    /**
     * Sends the menu for currentDate together with its week number. A response counts as a success
     * only when isSuccess is true and errorId is 0; any other response emits emptyState and
     * updateSuccess false.
     */
    fun updateMenu(id: Long, title: String, starter: String, main: String, dessert: String, snack: String) {
        ensureCompositeDisposable()
        subscriptions.add(menuRepository.updateMenu(UpdateMenuBody(
            id,
            currentDate,
            currentDate.getWeekNumber(),
            title,
            starter,
            main,
            dessert,
            snack,
            booNounouPreferences.connectedUserId
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess && response.errorId == 0) {
                        trackingManager.logEvent(TrackingEvent.EVENT_UPDAT_MENU_SUCCESS)
                        fetchMenusForMonth()
                        updateSuccess.value = true
                    } else {
                        emptyState.value = true
                        updateSuccess.value = false
                        trackingManager.logEvent(TrackingEvent.EVENT_UPDATE_MENU_ERROR)
                    }
                },
                {
                    // Resets the day list without publishing it, so observers keep the last list
                    // they received.
                    menusForDay = arrayListOf()
                    trackingManager.logEvent(TrackingEvent.EVENT_UPDATE_MENU_ERROR)
                    updateSuccess.value = false
                }))
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, which is why every
     * request calls ensureCompositeDisposable first.
     */
    override fun disposeSubscriptions() {subscriptions.dispose()}

    /**
     * Cancels the running requests but keeps the container usable.
     */
    override fun clearSubscriptions() {subscriptions.clear()}

    override fun renewSubscriptions() {ensureCompositeDisposable()}

    private fun ensureCompositeDisposable() {
        // Replaces the container only when there is none or the current one is disposed, so
        // subscriptions that are still live are not dropped.
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * Throws if the menu has no date; the menu's time part is removed so that it matches the
     * midnight currentDate.
     */
    private fun addMenuIfOnCurrentDate(menu: Menu) {
        // compare date with date
        if (menu.date!!.getDateWithoutTimeFromDate().compareTo(currentDate) == 0) {
            menusForDay.add(menu)
        }
    }

    /**
     * A rejected response only emits createSuccess false, while a transport error also sets
     * errorMessage to the create-error resource.
     */
    fun createMenu(title: String, starter: String, main: String, dessert: String, snack: String) {
        ensureCompositeDisposable()
        subscriptions.add(menuRepository.postMenu(PostMenuBody(
            currentDate,
            currentDate.getWeekNumber(),
            title,
            starter,
            main,
            dessert,
            snack,
            booNounouPreferences.connectedUserId
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess && response.errorId == 0) {
                        trackingManager.logEvent(TrackingEvent.EVENT_CREATE_MENU_SUCCESS)
                        fetchMenusForMonth()
                        createSuccess.value = true
                    } else {
                        createSuccess.value = false
                    }
                },
                {
                    menusForDay = arrayListOf()
                    trackingManager.logEvent(TrackingEvent.EVENT_CREATE_MENU_ERROR)
                    errorMessage.value = R.string.menu_management__error_create_menu
                    createSuccess.value = false
                }))
    }

    /**
     * On success it emits emptyState before the refetch, so the screen shows empty until the
     * reload publishes any remaining menus for the day.
     */
    fun deleteMenu(menuId: String) {
        ensureCompositeDisposable()
        subscriptions.add(menuRepository.deleteMenu(menuId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess && response.errorId == 0) {
                        trackingManager.logEvent(TrackingEvent.EVENT_DELETE_MENU_SUCCESS)
                        deleteSuccess.value = true
                        emptyState.value = true
                        fetchMenusForMonth()
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_DELETE_MENU_ERROR)
                        deleteSuccess.value = false
                    }
                },
                {
                    trackingManager.logEvent(TrackingEvent.EVENT_DELETE_MENU_ERROR)
                    deleteSuccess.value = false
                }))
    }

    /**
     *   Set empty state if there are no menu on the current date
     *   Otherwise publish the menus of that date; calendar events are built from monthMenus
     */
    private fun refreshMenuLists() {
        // Clearing first stops menus from piling up when the month is refreshed more than once.
        menusForDay.clear()
        // Gets one marker per month menu, timestamped at midnight of the menu's day and carrying
        // the menu as data.
        val tempEvents = arrayListOf<CalendarEvent>()

        // Build a calendar event per menu and collect the menus of the current date
        monthMenus.forEach {menu ->
            tempEvents.add(CalendarEvent(R.color.primary_dark_color, menu.date!!.getDateWithoutTimeFromDate().time, menu))
            addMenuIfOnCurrentDate(menu)
        }

        // With no menu on currentDate only emptyState fires; menus is not emitted and keeps its
        // previous value.
        if (menusForDay.isEmpty()) {
            emptyState.value = true
        } else {
            menus.value = menusForDay
        }

        // Calendar markers are published in both cases, so days of the month stay marked even when
        // the selected day is empty.
        calendarEvents.value = tempEvents
    }

    /**
     * Loads the menus of the displayed month for the connected user
     */
    fun fetchMenusForMonth() {
        ensureCompositeDisposable()
        // Turns the month index into a 1 to 12 number, e.g. index 2 is sent as "3".
        val month = displayedMonth.getMonthForDate().toMonthNumber()
        subscriptions.add(menuRepository.getMenuForMonth(booNounouPreferences.connectedUserId, month.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess) {
                        // errorId 0 with a list replaces monthMenus; errorId 19 shows the empty
                        // state without a message; any other errorId also sets the get-error
                        // message.
                        if (response.errorId == 0 && null != response.menuList) {
                            monthMenus = response.menuList!!
                            refreshMenuLists()
                        } else if (response.errorId == 19) {
                            emptyState.value = true
                        } else {
                            emptyState.value = true
                            errorMessage.value = R.string.menu_management__error_get_menu
                        }
                    } else if (response.status == 404 && response.errorId == 10) {
                        // A 404 with errorId 10 is treated as a month with no menus, so no error
                        // message is set.
                        emptyState.value = true
                    } else {
                        emptyState.value = true
                        errorMessage.value = R.string.menu_management__error_get_menu
                    }
                },
                {
                    // Transport failures leave monthMenus and the calendar markers as they were.
                    emptyState.value = true
                    errorMessage.value = R.string.menu_management__error_get_menu
                }))
    }

    /**
     * Filters the cached month without a network call. It does not change currentDate, so a later
     * refreshMenuLists lists currentDate again, not the clicked day.
     */
    fun filterMenusByDate(dateClicked: Date) {
        val tmpDate = dateClicked.getDateWithoutTimeFromDate()
        // Date equality compares milliseconds, so both sides are reduced to midnight before the
        // comparison.
        menusForDay = ArrayList(monthMenus.filter { it.date!!.getDateWithoutTimeFromDate() == tmpDate  })
        menus.value = menusForDay
    }

    /**
     * Convert a zero-based month index to a month number from 1 to 12, 0 if out of range
     */
    private fun Int.toMonthNumber(): Int {
        // For example, 11 becomes 12, while -1 or 12 fall to the else branch and become 0.
        when (this) {
            0 -> return 1
            1 -> return 2
            2 -> return 3
            3 -> return 4
            4 -> return 5
            5 -> return 6
            6 -> return 7
            7 -> return 8
            8 -> return 9
            9 -> return 10
            10 -> return 11
            11 -> return 12
            else -> return 0
        }
    }

}
