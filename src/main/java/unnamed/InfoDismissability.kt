/*
 * Lists two info states, each built with an integer code and a dismissable flag.
 */
package unnamed

enum class InfoDismissability(
    code: Int,
    dismissable: Boolean
) {
    INFO_DISMISSABLE(0, true),
    INFO_UNDISMISSABLE(1, false)
}
