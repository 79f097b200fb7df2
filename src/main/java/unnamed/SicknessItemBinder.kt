/*
 * Binds the expandable header row of a child's sickness section: it shows either an empty state or
 * a count of declared sicknesses, and toggles its ExpandableGroup on tap while playing an expand
 * or collapse animation. The group must be supplied through setExpandableGroup before the row is
 * tapped, since animateIcon and the click handler read it.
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
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class SicknessItemBinder (private val context: Context, private val sicknessSection: ChildHealthViewModel.SicknessSection, private val sicknessItemListener: SicknessActions): Item(), ExpandableItem {
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val sicknessNumber = viewHolder.containerView.findViewById<TextView>(R.id.sickness_number)
        val emptyImage = viewHolder.containerView.findViewById<ImageView>(R.id.empty_image)
        val animatedImage = viewHolder.containerView.findViewById<ImageView>(R.id.animated_image)
        val addBtn = viewHolder.containerView.findViewById<TextView>(R.id.add_sickness)
        // Tapping the add button forwards to the listener's onCancel.
        addBtn.setOnClickListener {
            listener().onCancel()
        }
        // An empty list shows the empty image and placeholder text and hides the arrow and add
        // button.
        if (sicknessSection.sicknesses.isEmpty()) {
            emptyImage.visibility = View.VISIBLE
            animatedImage.visibility = View.INVISIBLE
            addBtn.visibility = View.GONE
            sicknessNumber.setText(R.string.no_sickness_probleme_decalared)
        } else {
            emptyImage.visibility = View.INVISIBLE
            animatedImage.visibility = View.VISIBLE
            addBtn.visibility = View.VISIBLE
            sicknessNumber.text = context.getString(R.string.x_problem_declared, sicknessSection.sicknesses.size)
        }
        // animateIcon runs before the toggle, so it reads the state the row is leaving: an
        // expanded group plays collapse_animated.
        viewHolder.containerView.setOnClickListener {
            animateIcon(animatedImage)
            expandableGroup.onToggleExpanded()
        }
    }

    private fun animateIcon(animatedImage: ImageView) {
        var image = if (expandableGroup.isExpanded) R.drawable.collapse_animated else R.drawable.expand_animated
        animatedImage.setImageResource(image)
        val drawable = animatedImage.drawable
        (drawable as Animatable).start()

    }

    override fun getLayout(): Int {
        return R.layout.item_health_sickness
    }

    fun listener() = sicknessItemListener

}
