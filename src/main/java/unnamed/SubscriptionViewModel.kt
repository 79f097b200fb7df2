package unnamed

import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.dalrelio.boonounou.data.model.ChildMinderSubscription
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Records a Google Play purchase of a plan on the server for the connected childminder. The
 * subscription the server returns becomes the current one in SubscriptionManager.
 */
open class SubscriptionViewModel(
    private val userRepository: UserRemoteRepository,
    private val preferences: BooNounouPreferences
) : RxViewModel() {

    private val result = SingleLiveEvent<Boolean>()

    /** True once the server has recorded the purchase, false when it refused it or failed. */
    val purchaseResult: LiveData<Boolean> get() = result

    fun purchaseSubscription(plan: SubscriptionActivityNanny.Plan, purchase: Purchase) {
        val subscription = ChildMinderSubscription().apply {
            childminderId = preferences.connectedUserId
            sku = plan.sku
            level = plan.audience
            periodicity = plan.periodicity
            begin = Date(purchase.purchaseTime)
            purchaseTime = purchase.purchaseTime
            purchaseToken = purchase.purchaseToken
            orderID = purchase.orderId
            purchaseState = purchase.purchaseState
            isAcknowledged = if (purchase.isAcknowledged) 1 else 0
            isAutoRenewing = if (purchase.isAutoRenewing) 1 else 0
        }
        subscriptions.add(
            userRepository.createChildminderSubscription(subscription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) SubscriptionManager.subscription = response.data
                    result.value = response.isSuccess
                }, { result.value = false })
        )
    }
}
