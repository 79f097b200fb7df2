/*
 * Callback that receives a tapped supply item and its position.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity

interface SupplyItemClickListener {
    fun onSupplyItemClick(supplyItem: SupplyActivity.SupplyItem, position: Int)
}
