/*
 * Supplies a two-page pager for one child: page 0 is an event or other-presence screen chosen from
 * the child's state, and page 1 is a timeline. Each fragment the pager instantiates is recorded by
 * position in a sparse array and dropped again when destroyed, so refreshTimelineFragment can
 * reach the live timeline page.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment

class ChildPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val childIdentifier: String,
        private val enumChildState: ChildState
): FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Entries are recorded in instantiateItem rather than getItem, because the state adapter can
     * hand back a restored fragment without calling getItem.
     */
    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context.getString(R.string.event)
        } else {
            context.getString(R.string.timeline)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Only ATTENDU_OTHER_DAY shows the other-presence page; any other state shows the
                // event page, flagged true only for ARRIVE_NIGHT.
                if (enumChildState == ChildState.ATTENDU_OTHER_DAY) {
                    OtherPresenceFragment.newInstance(childIdentifier, enumChildState)
                } else {
                    ChildEventFragment.newInstance(childIdentifier, enumChildState == ChildState.ARRIVE_NIGHT)
                }
            }
            1 -> {
                TimelineFragment.newInstance(childIdentifier)
            }
            else -> {
                ChildEventFragment.newInstance(childIdentifier, enumChildState == ChildState.ARRIVE_NIGHT)
            }
        }
    }

    fun refreshTimelineFragment() {
        // Page 1 must be currently instantiated, otherwise the lookup gives null and this cast
        // throws.
        val timelineFragment = fragments[1] as TimelineFragment

        timelineFragment.refreshTimeline()
    }
}
