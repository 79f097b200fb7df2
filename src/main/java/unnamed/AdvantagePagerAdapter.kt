package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter showing one [SubscriptionAdvantageFragment] per advantage.
 */
internal class AdvantagePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val advantageFragmentList = ArrayList<SubscriptionAdvantageFragment>()

    private var baseId = 0L


    override fun getItem(position: Int): Fragment {
        return advantageFragmentList[position]
    }

    override fun getCount(): Int {
        return advantageFragmentList.size
    }

    override fun getItemId(position: Int): Long {
        return baseId + position
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page after setAdvantages.
     * Without it, replaced fragments would not be shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    fun setAdvantages(advantageList: List<String>) {
        // The callers build a new adapter on the same fragment manager for each plan: the ids go on
        // from the last adapter's, so no page of an earlier list is found again by its tag.
        baseId = nextBaseId
        nextBaseId += advantageList.size
        advantageFragmentList.clear()
        for (it in advantageList) {
            advantageFragmentList.add(SubscriptionAdvantageFragment.create(it))
        }
        notifyDataSetChanged()
    }

    companion object {
        private var nextBaseId = 0L
    }
}
