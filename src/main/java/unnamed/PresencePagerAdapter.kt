package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PresencePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    /**
     * Always two pages: position 0 is MamDialogFragment, and every other position is
     * MamFusionFragment.
     */
    override fun getItemCount(): Int = 2


    override fun createFragment(position: Int): Fragment =
            if (position == 0)
                MamDialogFragment.newInstance()
            else
                MamFusionFragment.newInstance()


}
