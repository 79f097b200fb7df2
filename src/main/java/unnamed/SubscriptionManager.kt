/*
 * Keeps subscription state in a singleton: one main subscription, plus a map of per-child
 * subscriptions keyed by child identifier. Callers assign these fields and then query them. The
 * status checks compare the status string with SubscriptionStatus labels, and OK, FREE and
 * CHECK_OFF count as active. Most queries dereference the main subscription with !!, so they throw
 * if it is unset; call isUnset first to check.
 */
package unnamed

import com.dalrelio.boonounou.data.model.DalrelioSubscription
import java.util.Date

object SubscriptionManager {


    //DalrelioSubscription data
    var subscription: DalrelioSubscription? = null

    //Subscription list
    var subscriptions = HashMap<String, DalrelioSubscription?>()


    /**
     * A child is active only if its map entry holds a non-null value with an active status. A null
     * value falls through to false.
     */
    fun hasActiveSubscription(childIdentifier : String): Boolean = subscriptions.containsKey(childIdentifier) && subscriptions[childIdentifier]?.let {
        (it.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_OK.label)) || (it.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_FREE.label)) || (it.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_CHECK_OFF.label))
    } ?: false

    /**
     * Runs the same three-status test on the main subscription. A null subscription or a null
     * status gives false.
     */
    fun hasValidStatus(): Boolean =
        subscription?.subscriptionKreoStatus?.let {  (it.equals(SubscriptionStatus.SUBSCRIPTION_OK.label)) || (it.equals(SubscriptionStatus.SUBSCRIPTION_FREE.label)) || (it.equals(SubscriptionStatus.SUBSCRIPTION_CHECK_OFF.label)) } ?: false

    // True only when the main subscription is not valid but the child's own subscription is
    fun hasAccess(childIdntifier: String) = !hasValidStatus() && hasActiveSubscription(childIdntifier)

    /**
     * Unlike the active set, this check pairs ERROR with CHECK_OFF and FREE. It throws if no main
     * subscription is set.
     */
    fun needsAttention(): Boolean {
        return subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_CHECK_OFF.label) ||
                subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_FREE.label) ||
                subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_ERROR.label)
    }

    /**
     * Returns null when the subscription or its anniversary date is missing; otherwise it returns
     * the day number as text.
     */
    val anniversaryDateString: String?
        get() = subscription?.anniversaryDate?.getDayNumber()?.toString()

    /**
     * An entry counts only when the run result equals true, so null values and null statuses are
     * skipped. For example, {a: OK, b: null, c: EXPIRED} gives 1.
     */
    fun countActive() = subscriptions.filter {
        it.value?.subscriptionKreoStatus?.run {
            (this.equals(SubscriptionStatus.SUBSCRIPTION_OK.label)) || (this.equals(SubscriptionStatus.SUBSCRIPTION_FREE.label)) || (this.equals(SubscriptionStatus.SUBSCRIPTION_CHECK_OFF.label))
        } == true }.count()

    /**
     * Returns true when the sku contains "mam" in any case, or matches one of the fixed
     * identifiers ignoring case. A null sku gives false.
     */
    fun isLegacyPlan(): Boolean {
        return subscription!!.sku != null && subscription!!.sku!!.let {
            it.contains("mam", ignoreCase = true) || it.equals("price_1IkZEdEvBaP6POj1yObZKSxv", ignoreCase = true) || it.equals("price_1IkZCsEvBaP6POj1zP95ANhH", ignoreCase = true) || it.equals("price_1HfWdrEvBaP6POj1N2S4DFsw", ignoreCase = true) || it.equals("price_1HfWdrEvBaP6POj1NhtjYG9q", ignoreCase = true)
        }
    }

    fun isUnset(): Boolean  = subscription == null

    fun isCheckOff(): Boolean = subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_CHECK_OFF.label)

    fun isFree(): Boolean = subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_FREE.label)

    fun isExpired(): Boolean = subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_EXPIRED.label)

    fun hasError(): Boolean = subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_ERROR.label)

    fun isEnded(): Boolean = subscription!!.subscriptionKreoStatus.equals(SubscriptionStatus.SUBSCRIPTION_ENDED.label)

    /**
     * Throws if the subscription or its sku is null. Otherwise it matches "month" anywhere in the
     * sku, ignoring case.
     */
    fun isMonthly(): Boolean = subscription!!.sku!!.contains("month", ignoreCase = true)

    val playStoreUrl: String
        get() {
            return "https://play.google.com/store/account/subscriptions"
        }

    /**
     * Falls back to the "DALRELIO" label when no platform is recorded.
     */
    fun getPlatform(): String? = if (subscription!!.platform == null) {
            "DALRELIO"
        } else {
            subscription!!.platform
        }

    val websiteUrl: String
        get() {
            return "https://www.parent-portal.example"
        }

    /**
     * Returns null when there is no subscription or no end date; the takeIf only repeats the null
     * check.
     */
    fun getEndDate(): Date? = subscription?.endDate?.takeIf { subscription?.endDate != null }

}
