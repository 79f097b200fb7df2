package unnamed

import android.content.Context
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Sickness

/**
 * One sickness under the sickness header: name, description and treatment; tapping the row
 * edits it and a long press removes it.
 */
class SicknessHealthItem(
    private val context: Context?,
    private val sickness: Sickness,
    private val listener: SicknessActions
) : CareViewHolderFactory() {
    override fun getLayout(): Int = R.layout.item_health_detail

    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.health_name).text = sickness.name
        view.findViewById<TextView>(R.id.health_description).text = sickness.description
        view.findViewById<TextView>(R.id.health_treatment).text = sickness.treatment
        view.setOnClickListener { listener.onSicknessSelected(sickness) }
        view.setOnLongClickListener { listener.onSicknessDeleted(sickness.id); true }
    }
}
