/*
 * Renders a tappable header for an alternating care period and expands or collapses its group on
 * tap. bind fills in the start and end dates, a fixed alternate label and a count text. The click
 * listener relies on setExpandableGroup having run first.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import java.util.Date

class AlternateMonthHeaderItem (
    private val context: Context?,
    private val startDate: Date,
    private val endDate: Date,
    private val alternateType: AlternateMode,
    private val alternateCount: Int
) : CareViewHolderFactory(), ExpandableItem {

    /**
     * Set through setExpandableGroup. A tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    override fun getLayout() = R.layout.item_period_alternate_header

    override fun bind(viewHolder: ContainerViewHolder, i: Int) {
        val beginDate = viewHolder.containerView.findViewById<TextView>(R.id.begin_date)
        val endDate = viewHolder.containerView.findViewById<TextView>(R.id.end_date)
        val periodType = viewHolder.containerView.findViewById<TextView>(R.id.periode_type)
        val alternate = viewHolder.containerView.findViewById<TextView>(R.id.alternate)

        // Each bind replaces this listener.
        viewHolder.containerView.setOnClickListener {
            expandableGroup.onToggleExpanded()
        }

        beginDate.text = StringUtils.toDisplayText(startDate.getDateAsStringInSmallFormat())
        endDate.text = StringUtils.toDisplayText(this.endDate.getDateAsStringInSmallFormat())
        periodType.setText(PlanningLabelType.ALTERNATE.labelRes)
        // MONTH selects the month string and every other mode selects the week string, so a count
        // of 2 is formatted in as "2". With a null context the safe call yields null, and the text
        // is set to null.
        if(alternateType == AlternateMode.MONTH) {
            alternate.text = context?.getString(R.string.alternate_mode_month, alternateCount.toString())
        } else {
            alternate.text = context?.getString(R.string.alternate_mode_week, alternateCount.toString())
        }

    }
}
