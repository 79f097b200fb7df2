package unnamed

import com.dalrelio.boonounou.data.model.Alert

/**
 * What a tap on an alert row asks of the screen: answer the alert, mark it read, or delete /
 * archive it (by its id).
 */
interface AlertListener {
    fun onAlertDismissed(alert: Alert)
    fun onAlertUpdated(alert: Alert)
    fun onChildSelected(childIdentifier: Long)
}
