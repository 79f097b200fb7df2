/*
 * Gives the wizard's pager one WizardFragment for each EnumWizardTypeMessage value, in declaration
 * order, and resumes only the page being shown.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One WizardFragment per page of EnumWizardTypeMessage.
 */
class WizardPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = EnumWizardTypeMessage.values().size

    override fun getItem(position: Int): Fragment = WizardFragment.newInstance(EnumWizardTypeMessage.values()[position])
}
