/*
 * Lets event editors report a chosen subtype, entered details and a picked activity.
 */
package unnamed

interface EventEditListener {
    fun onSubType(type: Int)
    fun onEventDetails(
        subType: String,
        details: String,
        timestamp: Int,
        alertComment: String,
        value: String,
        activity: String
    )

    fun onActivitySelected(activity: ParentData)
}
