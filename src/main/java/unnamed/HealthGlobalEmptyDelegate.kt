/*
 * Supplies the layout and binding for the empty-state row of the global health list. Binding finds
 * the add action in the row's view and routes its click to the listener's onClose.
 */
package unnamed

import android.widget.TextView
import com.dalrelio.boonounou.R

/**
 * Item to display when the global health list is empty
 */
class HealthGlobalEmptyDelegate(val listener: AllergyDiseaseCallback) : CareViewHolderFactory() {
    override fun getLayout(): Int = R.layout.item_health_global_empty

    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val viewContainer = viewHolder.containerView
        val editButton= viewContainer.findViewById<TextView>(R.id.action_add_global)
        editButton.setOnClickListener {
            listener.onClose()
        }
    }
}
