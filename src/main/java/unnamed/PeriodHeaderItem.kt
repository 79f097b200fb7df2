/*
 * A Groupie header row for a custom planning period: it shows the start and end dates and toggles
 * its ExpandableGroup when tapped.
 */
package unnamed

import android.widget.TextView
import com.dalrelio.boonounou.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.ExpandableItem
import java.util.Date

class PeriodHeaderItem(private val startinDate: Date, private val endingDate: Date) : Item<GroupieViewHolder>(), ExpandableItem {
    /**
     * Set by the owning ExpandableGroup through setExpandableGroup; it has to be set before the
     * row is clicked, since the click handler reads it.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val beginDate = viewHolder.root.findViewById<TextView>(R.id.begin_date)
        val endDate = viewHolder.root.findViewById<TextView>(R.id.end_date)
        val periodType = viewHolder.root.findViewById<TextView>(R.id.periode_type)
        viewHolder.root.setOnClickListener { expandableGroup.onToggleExpanded() }
        // Both dates use the small-format extension and are capitalized for display.
        beginDate.text = startinDate.getDateAsStringInSmallFormat().capitalize()
        endDate.text = endingDate.getDateAsStringInSmallFormat().capitalize()
        // The period label is always the CUSTOM type's label.
        periodType.setText(PlanningLabelType.CUSTOM.labelRes)
    }

    override fun getLayout(): Int {
        return R.layout.item_period_custom_header
    }

}
