/*
 * Callbacks for selecting a sickness, deleting one by id, or cancelling.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Sickness

interface SicknessActions {
    fun onSicknessSelected(sickness: Sickness)
    fun onSicknessDeleted(id: Long)
    fun onCancel()

}
