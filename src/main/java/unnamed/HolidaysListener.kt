/*
 * Callbacks a holidays screen answers, added to SpecialPresenceView.
 */
package unnamed

interface HolidaysListener : SpecialPresenceView {
    fun onCancel()
    fun onEdit()
    fun onAdd()
    fun onSave()
    fun onMessage(message: String)
}
