package unnamed

import android.widget.TextView
import com.dalrelio.boonounou.R

/**
 * Item to display when the global health list is empty
 */
class HealthGlobalEmptyDelegate(val listener: AllergyDiseaseCallback) : CareViewHolderFactory() {
    override val layoutId: Int
        get() = R.layout.item_health_global_empty

    /**
     * Tapping the add action notifies the listener through onClose.
     */
    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val viewContainer = viewHolder.getContainerView()
        val editButton= viewContainer.findViewById<TextView>(R.id.action_add_global)
        editButton.setOnClickListener {
            listener.onClose()
        }
    }
}
