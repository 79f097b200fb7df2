package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalrelio.boonounou.R

class CostsPagerAdapter(mContext: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    @JvmField
	var context: Context = mContext;
    override fun getPageTitle(position: Int): CharSequence? {

		// Titles cover positions 0 and 1 only. Any other position has no title.
		return when(position) {
			0 -> context.getString(R.string.monthly_payement)
			1 -> context.getString(R.string.actual_costs)
			else -> null
		};
	}

    /**
     * Every position other than 0 builds BillingValidationFragment. getCount must stay in step with these
     * positions.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return when(position) {
            0 -> {
                BillingSummaryFragment.create()
            }
            else -> {
                BillingValidationFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        // Show 2 total pages.
        return 2
    }
}
