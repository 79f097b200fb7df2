/*
 * Drives the nanny's availability, profile picture and message exchanges, running each repository
 * call on the IO scheduler and delivering the outcome on the main thread through one-shot
 * SingleLiveEvent outputs. Most outputs are Pair(success, payload), and thrown errors report false
 * instead of propagating. A successful exchange load groups the alerts by parent id into
 * exchangeAlertsByParent, which getMessagesForParent later reads, so per-parent messages are empty
 * until a load has succeeded. Each request is added to the shared subscriptions container, and
 * prepareRequest replaces that container once it has been disposed.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityBody
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityDataBody
import com.dalrelio.boonounou.data.http.body.UpdateNanyPictureBody
import com.dalrelio.boonounou.data.model.BooMessageExchange
import com.dalrelio.boonounou.data.model.ExchangeAlert
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Date

class NannyAvailabilityViewModel(context: Context, private val userRepository: UserRemoteRepository, private val alertRepository: AlertRepository, val preferences: BooNounouPreferences) : RxViewModel() {
    /**
     * Changed only through setLoading; none of the request methods here read or set it.
     */
    private var loading = false

    /**
     * Read from the application on every access rather than cached, so the updates below change
     * whatever user object the application returns.
     */
    val currentUser: User?
        get() = BooNounouApplication.getCurrentUser()

    // Outputs
    val userLiveData: SingleLiveEvent<User> = SingleLiveEvent()
    val availabilityUpdated: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val userResult: SingleLiveEvent<Pair<Boolean, User>> = SingleLiveEvent()
    val messageResult: SingleLiveEvent<Pair<Boolean, BooMessageExchange?>> = SingleLiveEvent()
    val nannyExchangeResult: SingleLiveEvent<Pair<Boolean, List<Parent>>> = SingleLiveEvent()
    /**
     * Emitted only by reloadNannyExchanges, after the grouped result has already been published.
     */
    val nannyExchangeLoaded : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pictureResult: SingleLiveEvent<Pair<Boolean, String>> = SingleLiveEvent()

    /**
     * Keyed by parent idUnique and replaced wholesale on each successful load; it stays empty
     * until then.
     */
    private var exchangeAlertsByParent = HashMap<String, List<ExchangeAlert>>()

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun loadNannyExchanges() {
        subscriptions.add(userRepository.getUserExchange(preferences.connectedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // An unsuccessful response emits nothing; only a thrown error reports false
                    // with an empty list.
                    groupExchangeAlertsByParent(response.nannyExchangeList)
                }
            }) { t -> nannyExchangeResult.value = Pair(false, Collections.emptyList()) })
    }

    fun reloadNannyExchanges() {
        subscriptions.add(userRepository.getUserExchange(preferences.connectedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    groupExchangeAlertsByParent(response.nannyExchangeList)
                    nannyExchangeLoaded.value = true
                }
            }) { t -> nannyExchangeResult.value = Pair(false, Collections.emptyList()) })
    }

    fun updatePicture(pictureUrl: String) {
        // Ensures the container is live before the new subscription is added to it.
        prepareRequest()
        subscriptions.add(userRepository.updateNannyPicture(UpdateNanyPictureBody(preferences.connectedUserId, pictureUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // The local user is updated only on success and must be non-null at this
                    // point.
                    currentUser!!.picturePath = pictureUrl
                    pictureResult.value = Pair(true, pictureUrl)
                } else {
                    // The URL is still carried so the observer knows which picture failed.
                    pictureResult.value = Pair(false, pictureUrl)
                }
            }) { t -> pictureResult.value = Pair(false, pictureUrl) })
    }

    fun sendMessage(message: String, parentId: String) {
        val exchange = BooMessageExchange().apply {
            this.childminderId = preferences.connectedUserId
            this.parentId = parentId
            this.date = Date()
            this.value = message
            // way is set to the NOUNOU role code for a message sent from this side.
            this.way= FamilyRole.NOUNOU.code
        }
        subscriptions.add(alertRepository.postMessage(exchange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // Setting originalDate only after success lets the sent message be ordered by
                    // MessageOriginalDateComparator, just like loaded messages.
                    exchange.originalDate = exchange.date

                    messageResult.value = Pair(true, exchange)
                } else {
                    messageResult.value = Pair(false, exchange)
                }
            }) { t -> messageResult.value = Pair(false, exchange) })
    }

    fun setAvailable(isAvailable: Boolean) {
        prepareRequest()
        // Availability is encoded as 1 or 0, the same values stored in currentUser.isAvailable.
        subscriptions.add(userRepository.updateUserAvailability(ChangeAvailabilityBody(preferences.connectedUserId,if (isAvailable) 1 else 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (currentUser != null) {
                    if (response.isSuccess) {
                        currentUser!!.isAvailable = if (isAvailable) 1 else 0
                    }
                    userResult.value = Pair(response.isSuccess, currentUser!!)
                }
            }) { t -> currentUser?.let { userResult.value = Pair(false, it) } })
    }

    /**
     * On success, the five values are copied onto the current user; on any completed response,
     * availabilityUpdated fires.
     */
    fun updateAvailability(nbPlace: Int, zipCode: String, city: String, date: Date, description: String) {
        prepareRequest()
        subscriptions.add(userRepository.updateUserAvailabilityData(ChangeAvailabilityDataBody(preferences.connectedUserId, nbPlace, zipCode, city, date, description))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    currentUser!!.nbPlace = nbPlace
                    currentUser!!.city = city
                    currentUser!!.zipCode = zipCode
                    currentUser!!.description = description
                    currentUser!!.availabilityDate = date
                }
                // True here means the request completed rather than succeeded: a response with
                // isSuccess false still sets true, followed by userResult (false, user).
                availabilityUpdated.value = true
                userResult.value = Pair(response.isSuccess, currentUser!!)
            }) { t ->
                availabilityUpdated.value = false
                currentUser?.let { userResult.value = Pair(false, it) }
            })
    }

    /**
     * Recreates the container if needed and republishes the current user with postValue, which may
     * be called off the main thread.
     */
    override fun renewSubscriptions() {
        prepareRequest()
        if (currentUser != null) {
            userLiveData.postValue(currentUser)
        }
    }

    fun prepareRequest() {
        // A disposed CompositeDisposable immediately disposes anything added to it, so without a
        // fresh one new requests would be cancelled at once.
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    private fun groupExchangeAlertsByParent(alerts: List<ExchangeAlert>) {
        // Every alert must have a non-null parent; groupBy keeps each parent's alerts in their
        // original order.
        val alertsByParentId = alerts.groupBy { it.parent!!.idUnique }
        exchangeAlertsByParent = HashMap(alertsByParentId)

        val parentItems = HashMap<Parent, List<ExchangeAlert>>()

        for (key in exchangeAlertsByParent.keys) {
            val parentAlerts = exchangeAlertsByParent[key]!!
            // Sorting newest first makes first() the latest alert; groupBy never yields an empty
            // list, so first() cannot fail. For example, dates 1, 3 and 2 give the alert dated 3.
            val lastMessage = parentAlerts.sortedWith(ExchangeAlertDateComparator()).first()

            // The latest alert is attached to the parent instance of the first alert in the group,
            // which is the instance that becomes the key.
            val parent = parentAlerts[0].parent!!
            parent.lastMessage = lastMessage

            parentItems[parent] = parentAlerts
        }

        // List order follows HashMap iteration, not message dates.
        nannyExchangeResult.value = Pair(true, parentItems.keys.toList())
    }

    fun getMessagesForParent(parentId: String): List<BooMessageExchange> {
        val alerts = exchangeAlertsByParent[parentId]

        // Covers an unknown parent id and the state before any load has succeeded.
        if (alerts.isNullOrEmpty()) {
            return Collections.emptyList()
        }

        // Only content, dates, way and id are copied; the parent and childminder ids are left
        // unset.
        val messages = alerts.map { alert ->
            BooMessageExchange().apply {
                value = alert.value
                originalDate = alert.originalDate
                date = alert.date
                way = alert.way
                id = alert.id
            }
        }

        return messages.sortedWith(MessageOriginalDateComparator())
    }


    // Orders alerts newest first
    internal class ExchangeAlertDateComparator<T>() : Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            // compareValues ranks null below any date, so with the arguments swapped, alerts
            // without a date sort last; non-ExchangeAlert elements throw ClassCastException.
            return compareValues((o2 as ExchangeAlert).date, (o1 as ExchangeAlert).date)
        }
    }

    // Orders messages newest first
    internal class MessageOriginalDateComparator<T>() : Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            // As above, messages lacking originalDate sort after all dated ones.
            return compareValues((o2 as BooMessageExchange).originalDate, (o1 as BooMessageExchange).originalDate)
        }
    }
}
