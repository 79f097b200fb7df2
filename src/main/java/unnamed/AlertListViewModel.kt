package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.PostAlertBody
import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.screen.alert.AlertActivity
import java.util.Date

/**
 * Holds the alert list for one child; every successful load replaces alerts and reapplies the
 * current filter.
 */
class AlertListViewModel(private val alertRepository: AlertRepository) : RxViewModel() {

    var child: Child? = null
    /**
     * Empty means not yet set; sendAlert and loadAlerts then take it from child, which must be
     * non-null with an identifier or !! throws.
     */
    var childIdentifier: String = ""
    private var filterType = AlertActivity.FilterType.ALL
    /**
     * Unfiltered list; under ALL, applyFilter sends this same list instead of a filtered copy.
     */
    var alerts: ArrayList<Alert> = ArrayList()
    val byIdResult = LiveEvent<Boolean>()
    val missingChildError = LiveEvent<Boolean>()
    val byDateResult = LiveEvent<Boolean>()
    val byChildResult = LiveEvent<Boolean>()
    val alertDetailResult = LiveEvent<Boolean>()
    val alertDetailError = LiveEvent<Boolean>()
    val alertsLive = LiveEvent<List<Alert>>()
    val loadError = LiveEvent<Boolean>()
    val filterTypeLive = LiveEvent<AlertActivity.FilterType>()
    val headerText = LiveEvent<String>()

    fun sendAlert(alertMessage: String) {
        if (childIdentifier.isEmpty()) {
            childIdentifier = child!!.childIdentifier!!
        }
        val body = PostAlertBody()
        body.childId = childIdentifier
        body.comment = ""
        body.value = alertMessage
        body.check = ""
        body.date = Date()

        // Unlike the load methods, this does not call ensureSubscription, so subscriptions must
        // already exist.
        subscriptions!!.c(alertRepository
                .postAlertResult(body, childIdentifier)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ ob ->
                    if (ob is ApiResult.Success) {
                        // Unchecked cast: the success data is assumed to be a list of alerts.
                        alerts =
                                ArrayList(ob.data as List<Alert>)
                        // With true, a non-empty filtered list also sets alertDetailError to true.
                        applyFilter(true)
                    } else if (ob is ApiResult.Failure) {
                        alertDetailError.j(false)
                    }
                }, { throwable -> loadError.j(true) }))
    }

    fun refresh() {
        loadAlerts()
    }

    fun loadAlertDetail(alert: Alert) {
        ensureSubscription()
        subscriptions!!.c(alertRepository.postAlertResponses(alert)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ response ->
                    if (response.isSuccess) {
                        alertDetailResult.j(true)
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else {
                        alertDetailError.j(false)
                    }
                }) { throwable -> alertDetailError.j(false) })
    }

    /**
     * RECEIVE keeps way 1 and SEND keeps way 0; other way values show only under ALL. An empty
     * result sends the filter type instead, so alertsLive gets nothing.
     */
    fun applyFilter(self: Boolean = false) {
        var filteredAlerts = alerts
        if (filterType === AlertActivity.FilterType.RECEIVE) {
            filteredAlerts = ArrayList(filteredAlerts.filter {
                it.way == 1
            })
        } else if (filterType === AlertActivity.FilterType.SEND) {
            filteredAlerts = ArrayList(filteredAlerts.filter { it.way == 0 })
        }
        when {
            filteredAlerts.isNotEmpty() -> {
                alertsLive.j(filteredAlerts)
                if (self) {
                    alertDetailError.j(true)
                }
            }
            filteredAlerts.isEmpty() -> {
                filterTypeLive.j(filterType)
            }
        }
    }

    fun setIdentifier(identifier: String) {
        childIdentifier = identifier
    }

    override fun disposeSubscriptions() {
        subscriptions!!.dispose()
    }

    override fun clearSubscriptions() {
        subscriptions!!.d()
    }

    /**
     * Rereads the current user each time; the header is set only when one exists. loadAlerts then
     * needs child or childIdentifier.
     */
    override fun renewSubscriptions() {
        ensureSubscription()
        child = BooNounouApplication.currentUser
        if (child != null) {
            headerText.l(
                    "${child!!.childFirstname} ${child!!.childName}")
        }
        loadAlerts()
    }

    fun loadAlertsById(id: Long) {
        ensureSubscription()
        subscriptions!!.c(alertRepository.archiveAlert(id)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ response ->
                    if (response.isSuccess) {
                        byIdResult.j(true)
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else if (response.errorId == 59) {
                        missingChildError.j(true)
                    } else {
                        byIdResult.j(false)
                    }
                }) { byIdResult.j(false) })


    }

    fun loadAlertsByDate(id: Long) {
        ensureSubscription()
        // Sends the current time as a string along with the id.
        subscriptions!!.c(alertRepository.checkAlert(id, Date().getDateTimeAsString())
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ response ->
                    if (response.isSuccess) {
                        byDateResult.j(true)
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else
                        byDateResult.j(false)
                }) { byDateResult.j(false) })
    }

    /**
     * Creates a new container when subscriptions is null or f() returns true.
     */
    private fun ensureSubscription() {
        if (subscriptions == null || subscriptions!!.f()) {
            subscriptions = CompositeDisposable()
        }
    }

    fun loadAlertsByChildId(id: Long) {
        ensureSubscription()
        subscriptions!!.c(alertRepository.deleteAlert(id)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ response ->
                    if (response.isSuccess) {
                        byChildResult.j(true)

                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else if (response.errorId == 59) {
                        missingChildError.j(true)
                    } else {
                        byChildResult.j(false)
                    }
                }) { byChildResult.j(false) })


    }

    /**
     * Refilters the last loaded list without a new request.
     */
    fun setFilterType(alertFilterType: AlertActivity.FilterType) {
        filterType = alertFilterType
        applyFilter()
    }

    /**
     * Does not call ensureSubscription; renewSubscriptions calls it before this.
     */
    fun loadAlerts() {
        if (childIdentifier.isEmpty()) {
            childIdentifier = child!!.childIdentifier!!
        }
        subscriptions!!.c(alertRepository.getAlerts(childIdentifier)
                .j(Schedulers.b())
                .g(AndroidSchedulers.a())
                .h({ response ->
                    if (response.isSuccess) {
                        alerts = ArrayList(response.alertList!!)
                        applyFilter()
                    } else {
                        loadError.j(true)
                    }
                }) { throwable -> loadError.j(true) })
    }
}
