/*
 * Shows a paged wizard whose single button moves forward one page at a time and closes the screen
 * from the last page. setupPager connects the adapter, the circle indicator and a page listener.
 * The listener keeps currentPage in step with the pager and switches the button label between the
 * next and end strings. The first-start flag in the preferences is cleared as soon as the wizard
 * is created, not when the user reaches the end.
 */
package com.dalrelio.boonounou.ui.screen.wizard

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity__wizard.*
import dagger.android.AndroidInjection
import unnamed.BooNounouPreferences
import unnamed.WizardPagerAdapter

class WizardActivity : BaseActivity() {
    @Inject
    lateinit var booNounouPreferences: BooNounouPreferences
    private var pagerAdapter: WizardPagerAdapter? = null
    private var currentPage: Int = 0
    private val pageChangeListener = PageChangeListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so booNounouPreferences is set before onCreate
        // writes to it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__wizard)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
        setupPager()
        booNounouPreferences.isApplicationFirstStart = false
        wizardNextbutton.setOnClickListener {
            // currentPage changes only through onPageSelected. With three pages, index 2 ends the
            // wizard through onBackPressed, and indexes 0 and 1 scroll to the next page with
            // animation.
            if (currentPage == pagerAdapter!!.count -1){
                onBackPressed()
            } else {
                wizardViewPager.setCurrentItem(currentPage + 1, true)
            }
        }
    }

    private fun setupPager() {
        pagerAdapter = WizardPagerAdapter(supportFragmentManager)
        wizardViewPager.adapter = pagerAdapter
        circleIndicator.setPager(wizardViewPager)
        wizardViewPager.addOnPageChangeListener(pageChangeListener)
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {
            currentPage = position
            if (position == pagerAdapter!!.count - 1) {
                wizardNextbutton.setText(R.string.wizard_activity__end)
            } else {
                wizardNextbutton.setText(R.string.wizard_activity__next)
            }
        }
    }
}
