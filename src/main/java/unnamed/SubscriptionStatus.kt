/*
 * Subscription states, each carrying a label string equal to its constant name.
 */
package unnamed

enum class SubscriptionStatus ( val label :String){
    SUBSCRIPTION_OK("SUBSCRIPTION_OK"),
    SUBSCRIPTION_FREE("SUBSCRIPTION_FREE"),
    SUBSCRIPTION_ENDED("SUBSCRIPTION_ENDED"),
    SUBSCRIPTION_EXPIRED("SUBSCRIPTION_EXPIRED"),
    SUBSCRIPTION_ERROR("SUBSCRIPTION_ERROR"),
    SUBSCRIPTION_CHECK_OFF("SUBSCRIPTION_CHECK_OFF")
}
