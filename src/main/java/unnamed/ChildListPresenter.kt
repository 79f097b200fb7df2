/*
 * Declares what a presenter of the children list supplies: every child, the selected children and
 * index, a row's transmission paired with a string, and an event dialog.
 */
package unnamed

import kotlin.Pair

import com.dalrelio.boonounou.data.model.Transmission

/**
 * Implementers also receive the StateCallback methods typed on TimelineListCallback.
 */
interface ChildListPresenter : StateCallback<TimelineListCallback> {

    fun getChildren(): List<ArrivedChildItem>;
    fun getSelectedChildren(): List<ArrivedChildItem>
    /**
     * The Transmission half of the pair may be null.
     */
    fun getTransmission(position: Int): Pair<String, Transmission?>
    fun getSelectedIndex(): Int
    fun showEventDialog(parentMode : String, summary : String, userName : String, date : String)

}
