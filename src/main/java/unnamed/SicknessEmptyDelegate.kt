package unnamed

import android.widget.TextView
import com.dalrelio.boonounou.R

/**
 * Row shown under the sickness header when no sickness is recorded; its add action opens the form.
 */
class SicknessEmptyDelegate(val listener: SicknessActions) : CareViewHolderFactory() {
    override fun getLayout(): Int = R.layout.item_health_global_empty

    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        viewHolder.containerView.findViewById<TextView>(R.id.action_add_global).setOnClickListener {
            listener.onCancel()
        }
    }
}
