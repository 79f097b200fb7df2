/*
 * Pairs three subscription states with fixed integer codes: 0, 1 and 3.
 */
package unnamed

enum class SubscriptionType(val code: Int) {

    NONE(0),

    ABONNE(1),

    PROBLEME(3)
}
