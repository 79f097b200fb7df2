package unnamed

import android.content.Context
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.AppAllergiesDisease

/**
 * One allergy under the allergy header: its name, description and treatment; tapping the row edits
 * it and the delete action removes it.
 */
class AllergieHealthItem(
    private val context: Context?,
    private val allergy: AppAllergiesDisease,
    private val listener: AllergyDiseaseCallback
) : CareViewHolderFactory() {
    override fun getLayout(): Int = R.layout.item_health_detail

    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.health_name).text = allergy.name
        view.findViewById<TextView>(R.id.health_description).text = allergy.description
        view.findViewById<TextView>(R.id.health_treatment).text = allergy.treatment
        view.setOnClickListener { listener.onDiseaseSelected(allergy) }
        view.setOnLongClickListener { listener.onDateSelected(allergy.id); true }
    }
}
