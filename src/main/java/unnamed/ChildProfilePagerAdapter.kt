/*
 * Supplies the six pages of a child's profile to a ViewPager. getPageTitle and getItem use the
 * same positions from 0 to 5, so each tab title lines up with a fragment built from the
 * constructor data. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 * Pages off screen can be destroyed with their state saved, so getItem may be called again for the
 * same position.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Schedule
import com.dalrelio.boonounou.ui.screen.profil.fragment.supply.ChildProfilSupplyFragment

class ChildProfilePagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val parentEntities: List<ParentData>,
        private val schedules: List<Schedule>?,
        private val periods: List<Period>?,
        private val billingDataModel: ChildBillingData,
        private val childIdentifier: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This count must stay equal to the branches in getPageTitle and getItem, or tabs and
     * fragments stop lining up.
     */
    override fun getCount() = 6

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.supplies)
            1 -> context.getString(R.string.add_child_activity__parents)
            2 -> context.getString(R.string.schedules)
            3 -> context.getString(R.string.holidays)
            4 -> context.getString(R.string.billing)
            5 -> context.getString(R.string.care)
            else -> null
        }
    }

    /**
     * Position 5 is reached through the final else, so any position above 4 yields the medical
     * fragment.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            childIdentifier.let {
                ChildProfilSupplyFragment.newInstance(it)
            }
        } else if (position == 1) {
            ChildProfilContactFragment.newInstance(parentEntities)
        } else if (position == 2) {
            // Null lists become empty ArrayLists. For example, null schedules and two periods give
            // newInstance an empty list and a two-item list.
            val mutableSchedules = mutableListOf<Schedule>()
            val mutablePeriods = mutableListOf<Period>()
            if (schedules != null) {
                mutableSchedules.addAll(schedules)
            }
            if (periods != null) {
                mutablePeriods.addAll(periods)
            }
            ScheduleFragment.newInstance(ArrayList(mutableSchedules), ArrayList(mutablePeriods))
        } else if (position == 3) {
            ChildProfilMainFragment.newInstance()
        } else if (position == 4) {
            ChildBillingFragment.newInstance(billingDataModel)
        } else {
            ChildMedicalFragment.newInstance(childIdentifier)
        }
    }
}
