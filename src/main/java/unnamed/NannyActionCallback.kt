/*
 * Adds refresh, edit, cancel, save and id-based delete actions to PresenceView.
 */
package unnamed

interface NannyActionCallback : PresenceView {
    fun onRefresh()

    fun onEdit()

    fun onCancel()

    fun onSave()

    fun onDelete(nannyId: String)
}
