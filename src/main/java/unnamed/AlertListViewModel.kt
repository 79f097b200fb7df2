/*
 * Keeps a child's alerts in memory and pushes a filtered view of them to observers. Each
 * repository call runs on the io scheduler and returns on the Android main thread. On success the
 * call replaces the alerts list and runs applyFilter, which keeps alerts by way (1 for RECEIVE, 0
 * for SEND) and posts either the list or the current filter type when nothing matches. Each
 * operation reports its outcome on its own one-shot event. All work is tracked in the inherited
 * subscriptions container, which renewSubscriptions recreates before its first load.
 */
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

class AlertListViewModel(private val alertRepository: AlertRepository) : RxViewModel() {

    var child: Child? = null
    /**
     * An empty string means unset; sendAlert and loadAlerts then fill it from child, which must be
     * non-null at that point.
     */
    var childIdentifier: String = ""
    /**
     * Starts at ALL, which lets applyFilter post the alerts list itself rather than a filtered
     * copy.
     */
    private var filterType = AlertActivity.FilterType.ALL
    /**
     * The last full list from a successful response; filtering copies from it and never changes
     * it.
     */
    var alerts: ArrayList<Alert> = ArrayList()
    val byIdResult = SingleLiveEvent<Boolean>()
    val missingChildError = SingleLiveEvent<Boolean>()
    val byDateResult = SingleLiveEvent<Boolean>()
    val byChildResult = SingleLiveEvent<Boolean>()
    val alertDetailResult = SingleLiveEvent<Boolean>()
    val alertDetailError = SingleLiveEvent<Boolean>()
    val alertsLive = SingleLiveEvent<List<Alert>>()
    val loadError = SingleLiveEvent<Boolean>()
    val filterTypeLive = SingleLiveEvent<AlertActivity.FilterType>()
    val headerText = SingleLiveEvent<String>()

    fun sendAlert(alertMessage: String) {
        // Throws NullPointerException if no identifier was set and child or its childIdentifier is
        // null.
        if (childIdentifier.isEmpty()) {
            childIdentifier = child!!.childIdentifier!!
        }
        val body = PostAlertBody()
        body.childId = childIdentifier
        body.comment = ""
        body.value = alertMessage
        body.isCheck = ""
        body.date = Date()

        subscriptions!!.add(alertRepository
                .postAlertResult(body, childIdentifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ob ->
                    if (ob is ApiResult.Success) {
                        // The response data is cast to List<Alert>, and passing true makes
                        // applyFilter also post true on alertDetailError when any alert passes the
                        // filter.
                        alerts =
                                ArrayList(ob.data as List<Alert>)
                        applyFilter(true)
                    } else if (ob is ApiResult.Failure) {
                        alertDetailError.postValue(false)
                    }
                }, { throwable -> loadError.postValue(true) }))
    }

    fun refresh() {
        loadAlerts()
    }

    fun loadAlertDetail(alert: Alert) {
        // Adding to a disposed CompositeDisposable disposes the new subscription at once, so the
        // container is replaced first if needed.
        ensureSubscription()
        subscriptions!!.add(alertRepository.postAlertResponses(alert)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        alertDetailResult.postValue(true)
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else {
                        alertDetailError.postValue(false)
                    }
                }) { throwable -> alertDetailError.postValue(false) })
    }

    /**
     * Example: with ways [1, 0, 1], RECEIVE posts two alerts, SEND posts one and ALL posts all
     * three; if none pass, alertsLive keeps its previous value and only filterTypeLive is posted.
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
                alertsLive.postValue(filteredAlerts)
                if (self) {
                    alertDetailError.postValue(true)
                }
            }
            filteredAlerts.isEmpty() -> {
                filterTypeLive.postValue(filterType)
            }
        }
    }

    fun setIdentifier(identifier: String) {
        childIdentifier = identifier
    }

    override fun disposeSubscriptions() {
        // After dispose, later adds are cancelled at once until ensureSubscription installs a new
        // container.
        subscriptions!!.dispose()
    }

    override fun clearSubscriptions() {
        // Cancels current work but leaves the container usable for later adds.
        subscriptions!!.clear()
    }

    /**
     * Rereads the selected child each time; the header is set only when one exists. loadAlerts then
     * needs child or childIdentifier.
     */
    override fun renewSubscriptions() {
        ensureSubscription()
        child = BooNounouApplication.getSelectedChild()
        if (child != null) {
            headerText.setValue(
                    "${child!!.childFirstname} ${child!!.childName}")
        }
        loadAlerts()
    }

    fun loadAlertsById(id: Long) {
        ensureSubscription()
        subscriptions!!.add(alertRepository.archiveAlert(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        byIdResult.postValue(true)
                        // On success, byIdResult is posted before the list is replaced and
                        // filtered.
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else if (response.errorId == 59) {
                        missingChildError.postValue(true)
                    } else {
                        byIdResult.postValue(false)
                    }
                }) { byIdResult.postValue(false) })


    }

    fun loadAlertsByDate(id: Long) {
        ensureSubscription()
        // Sends the id together with the current time as a string to the repository's checkAlert
        // call.
        subscriptions!!.add(alertRepository.checkAlert(id, Date().getDateTimeAsString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        byDateResult.postValue(true)
                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else
                        byDateResult.postValue(false)
                }) { byDateResult.postValue(false) })
    }

    /**
     * Creates a new container when subscriptions is null or disposed.
     */
    private fun ensureSubscription() {
        if (subscriptions == null || subscriptions!!.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    fun loadAlertsByChildId(id: Long) {
        ensureSubscription()
        // Uses the repository's deleteAlert call; results are reported on byChildResult.
        subscriptions!!.add(alertRepository.deleteAlert(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        byChildResult.postValue(true)

                        alerts = ArrayList(response.alertList!!)
                        applyFilter(false)
                    } else if (response.errorId == 59) {
                        missingChildError.postValue(true)
                    } else {
                        byChildResult.postValue(false)
                    }
                }) { byChildResult.postValue(false) })


    }

    /**
     * Refilters the cached list at once, with no network call.
     */
    fun setFilterType(alertFilterType: AlertActivity.FilterType) {
        filterType = alertFilterType
        applyFilter()
    }

    /**
     * Does not call ensureSubscription, so subscriptions must already be non-null, as
     * renewSubscriptions ensures before calling it.
     */
    fun loadAlerts() {
        if (childIdentifier.isEmpty()) {
            childIdentifier = child!!.childIdentifier!!
        }
        subscriptions!!.add(alertRepository.getAlerts(childIdentifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        alerts = ArrayList(response.alertList!!)
                        // Uses the default false, so alertDetailError is not posted for a plain
                        // reload.
                        applyFilter()
                    } else {
                        loadError.postValue(true)
                    }
                }) { throwable -> loadError.postValue(true) })
    }
}
