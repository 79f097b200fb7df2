/*
 * Builds the header row of an allergy section inside a Groupie expandable group and toggles that
 * group when the row is tapped. bind() fills the row from the section's allergy list: an empty
 * list shows a static image and a fixed message, while a non-empty one shows the count, an
 * animated toggle icon and an add link. A click first swaps and starts the toggle animation and
 * then tells the group to flip its expanded state. Because of that, setExpandableGroup must have
 * run before the first click.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem

/**
 * Adapter manager for a section
 */
class HealthGlobalCareItemAdapter(private val context: Context, private val healthGlobalCareViewModel: ChildHealthViewModel.AllergySection, val healthGlobalItemListener: AllergyDiseaseCallback) :
    CareViewHolderFactory(), ExpandableItem {

    /**
     * Assigned only through setExpandableGroup; a click that arrives before that throws, because
     * this lateinit field is still unset.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun getLayout(): Int {
        return R.layout.item_health_global
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    /**
     * Bind view with data sources
     * @param viewHolder current view ViewHolder
     * @param position current section position
     */
    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val allergiesNumber = viewHolder.containerView.findViewById<TextView>(R.id.allergie_number)
        val emptyImage = viewHolder.containerView.findViewById<ImageView>(R.id.empty_image)
        val animatedImage = viewHolder.containerView.findViewById<ImageView>(R.id.animated_image)
        val addAllergie = viewHolder.containerView.findViewById<TextView>(R.id.add_allergie)

        // When the list is empty, the images use INVISIBLE so they keep their space in the layout,
        // while the add link uses GONE and is removed from it.
        if (healthGlobalCareViewModel.allergies.isEmpty()) {
            emptyImage.visibility = View.VISIBLE
            animatedImage.visibility = View.INVISIBLE
            allergiesNumber.setText(R.string.no_allergie_declare)
            addAllergie.visibility = View.GONE
        } else {
            emptyImage.visibility = View.INVISIBLE
            animatedImage.visibility = View.VISIBLE
            // The list size is the format argument, so three allergies put 3 into the
            // allergie_declare string.
            allergiesNumber.text = context.getString(R.string.allergie_declare, healthGlobalCareViewModel.allergies.size)
            addAllergie.visibility = View.VISIBLE
        }

        // The icon is chosen from isExpanded before onToggleExpanded runs, so the pick reflects the state before the
        // toggle.
        viewHolder.containerView.setOnClickListener {
            animateToggleIcon(animatedImage)
            expandableGroup.onToggleExpanded()
        }

        // The link is GONE when the list is empty, so it can only fire onClose while at least one
        // allergy is shown.
        addAllergie.setOnClickListener { healthGlobalItemListener.onClose() }
    }

    /**
     * If the group is expanded, the icon gets the collapse animation; otherwise it gets the expand
     * animation. The cast needs the drawable to be Animatable, or it throws ClassCastException.
     */
    private fun animateToggleIcon(view: ImageView) {
        view.setImageResource(
            if (expandableGroup.isExpanded) R.drawable.collapse_animated
            else R.drawable.expand_animated
        )
        (view.drawable as Animatable).start()
    }
}
