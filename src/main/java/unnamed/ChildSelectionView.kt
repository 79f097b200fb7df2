/*
 * Declares a selectable list of PresenceSheetDetails with a title, one selected index, a
 * start-to-end range and a name-with-count pair, combining presence sheet state and presenter
 * roles.
 */
package unnamed

interface ChildSelectionView: StateCallback<PresenceSheetView>, PresenceSheetPresenter {

    fun getTitle(): String

    fun getItems(): ArrayList<PresenceSheetDetails>

    fun getSelectedIndex(): Int

    fun setSelectedIndex(index: Int)

    fun getRangeStart(): Int

    fun getRange(): Pair<Int, Int>

    fun setRange(start: Int, end: Int)

    fun isSelectionActive(): Boolean

    fun clearSelection()

    fun refreshSelection()

    fun getNameCount(): Pair<String, Int>
}
