/*
 * Single-method callback that receives a nullable list of nullable supply items.
 */
package unnamed

interface ItemsLoadedCallback {
    fun onItemsLoaded(items: List<SupplySheetFragment.SupplyItem?>?)
}
