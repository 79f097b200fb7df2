package unnamed

import android.widget.TextView
import com.dalrelio.boonounou.R
import unnamed.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import java.util.Date

class PeriodHeaderItem(private val startinDate: Date, private val endingDate: Date) : yv2(), ExpandableItem {
    /**
     * Must be set through setExpandableGroup before the row is clicked, or the click throws.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    override fun e(viewHolder: xv2, position: Int) {
        val beginDate = viewHolder.U().findViewById<TextView>(R.id.begin_date)
        val endDate = viewHolder.U().findViewById<TextView>(R.id.end_date)
        val periodType = viewHolder.U().findViewById<TextView>(R.id.periode_type)
        // A click anywhere on the row toggles the group open or closed.
        viewHolder.U().setOnClickListener { expandableGroup.onToggleExpanded() }
        beginDate.text = getDateAsStringInSmallFormat(startinDate).capitalize()
        endDate.text = getDateAsStringInSmallFormat(endingDate).capitalize()
        // The label is always CUSTOM, whatever the dates.
        periodType.setText(PlanningLabelType.CUSTOM.getLabelRes())
    }

    /**
     * Header layout with begin date, end date and period type views.
     */
    override fun j(): Int {
        return R.layout.item_period_custom_header
    }

}
