/*
 * Shows one child's billing for a given year and month, reading the period, the child identifier
 * and day and night time totals from the launching intent. onCreate resets the view model and
 * passes it those totals before selecting the child. Three LiveData observers then drive the UI:
 * the child's stored billing mode picks either an empty layout or a two-tab pager, and later mode
 * changes move the pager and report their result. View model subscriptions follow the lifecycle:
 * they are renewed with a child reload on resume, cleared on pause and disposed on destroy.
 */
package com.dalrelio.boonounou.ui.screen.billing

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import unnamed.BillingType
import unnamed.ChildBillingViewModel
import unnamed.CostsPagerAdapter

class ChildBillingActivity: BaseActivity(), HasSupportFragmentInjector {
    /**
     * Intent extra keys the launching screen must use. Every integer extra defaults to 0 when
     * absent, and a year or month of 0 sends onCreate down its error path.
     */
    companion object{
        val yearKey = "KEY_FOR_YEAR"
        val monthKey = "KEY_FOR_MONTH"
        val daysCountKey = "KEY_FOR_DAYS_COUNT"
        val daysHoursKey = "KEY_FOR_DAYS_HOURS"
        val daysMinutesKey = "KEY_FOR_DAYS_MINUTES"
        val nightCountKey = "KEY_FOR_NIGHT_COUNT"
        val nightHoursKey = "KEY_FOR_NIGHT_HOURS"
        val nightMinutesKey = "KEY_FOR_NIGHT_MINUTES"
        val childIdentifierKey = "KEY_FOR_CHILD_IDENTIFIER"
    }

    /**
     * Returned by supportFragmentInjector so that fragments hosted by this activity can be
     * injected by Dagger.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildBillingViewModel

    private lateinit var pagerAdapter: CostsPagerAdapter

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * The hold and slide-out pair mirrors the slide-up entry set in onCreate, so the screen leaves
     * by sliding down. The toolbar home button is routed here as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChildBillingViewModel::class.java)
        // The reset comes first, and the totals and child selection that follow are written after
        // it.
        viewModel.resetState()

        // Missing extras count as 0. For example, a caller passing only a day count of 3 produces
        // totals of 3 days, 0 h 0 min and no nights.
        viewModel.setTimeTotals(
            intent.getIntExtra(daysCountKey, 0),
            intent.getIntExtra(daysHoursKey, 0),
            intent.getIntExtra(daysMinutesKey, 0),
            intent.getIntExtra(nightCountKey, 0),
            intent.getIntExtra(nightHoursKey, 0),
            intent.getIntExtra(nightMinutesKey, 0)
        )

        setContentView(R.layout.activity__billing)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        setSupportActionBar(findViewById(R.id.billing_activityToolbar))

        val year = intent.getIntExtra(yearKey,0)
        val month = intent.getIntExtra(monthKey,0)

        // Year and month must both be positive, and the identifier must be present and non-null.
        // For example, month 0 fails with any year and shows the error toast.
        if(year>0&&month>0&&intent.hasExtra(childIdentifierKey) && intent.getStringExtra(childIdentifierKey) != null)
        {
            val childName = viewModel.selectChildAndGetName(intent.getStringExtra(childIdentifierKey)!!, year, month)
            supportActionBar!!.title = childName
        }
        else
        {
            // finish() only schedules closing, so the setup and observer calls below still run on
            // this pass.
            Toast.makeText(this,R.string.error_occure,Toast.LENGTH_LONG).show()
            finish()
        }
        setupComplete()
        observeViewModel()
    }
    /**
     * The observers are bound to this activity's lifecycle, so they deliver only while it is
     * started and are removed when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.childFoundLiveData.observe(this, Observer { isSuccess ->
            if(isSuccess) {
                // The !! relies on the view model having set child before it reports success.
                val child = viewModel.child!!
                // Show the pager tab matching the child's billing mode, or the empty layout if none is set
                when (child.childMonthBill) {
                    BillingType.NONE.code -> {
                        findViewById<LinearLayout>(R.id.no_billing_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.child_billing_viewpager).visibility =
                            View.INVISIBLE
                    }
                    // Page 0 is the monthly tab and page 1 is the actual-cost tab. The
                    // billingTypeLiveData observer below uses the same index mapping.
                    BillingType.MONTHLY.code -> {
                        findViewById<View>(R.id.child_billing_viewpager).visibility = View.VISIBLE
                        setupViewPager()
                        findViewById<ViewPager>(R.id.child_billing_viewpager).currentItem = 0
                        viewModel.updateBillingType(BillingType.MONTHLY)
                        findViewById<LinearLayout>(R.id.no_billing_layout).visibility =
                            View.INVISIBLE
                    }
                    BillingType.ACTUAL_COST.code -> {
                        setupViewPager()
                        findViewById<ViewPager>(R.id.child_billing_viewpager).currentItem = 1
                        viewModel.updateBillingType(BillingType.ACTUAL_COST)
                        findViewById<LinearLayout>(R.id.no_billing_layout).visibility =
                            View.INVISIBLE
                        findViewById<View>(R.id.child_billing_viewpager).visibility = View.VISIBLE
                    }
                }
            }
            else
            {
                Toast.makeText(this, R.string.error_occure, Toast.LENGTH_LONG).show()
            }
        })
        // The first flag of the pair decides whether any toast appears, and the second picks the
        // message. For example, (true, false) shows the error toast and (false, anything) shows
        // nothing.
        viewModel.billingTypeChangeLiveData.observe(this, Observer { isSuccess ->
            if(isSuccess.first){
                if(isSuccess.second)
                {
                    Toast.makeText(this, getString(R.string.switch_mode_success), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, R.string.error_occure, Toast.LENGTH_LONG).show()
                }
            }
        })
        // Switches the page with animation when the mode changes after the initial setup. NONE and
        // any other value leave the pager untouched.
        viewModel.billingTypeLiveData.observe(this, Observer { newEnumChildBillingMode ->
            when(newEnumChildBillingMode)
            {
                BillingType.MONTHLY -> {
                    findViewById<ViewPager>(R.id.child_billing_viewpager).setCurrentItem(0, true)
                }

                BillingType.ACTUAL_COST -> {
                    findViewById<ViewPager>(R.id.child_billing_viewpager).setCurrentItem(1, true)
                }
                else -> {}
            }
        })
    }
    /**
     * A new adapter is built on each call, so a repeated childFound emission re-attaches the pager
     * and tabs.
     */
    private fun setupViewPager(){
        pagerAdapter = CostsPagerAdapter(this, supportFragmentManager)
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while swiping.
        findViewById<ViewPager>(R.id.child_billing_viewpager).offscreenPageLimit = 4
        findViewById<ViewPager>(R.id.child_billing_viewpager).adapter = pagerAdapter
        val costsTabs = findViewById<TabLayout>(R.id.child_billing_section_tabs)
        // Links the tabs to the pager, so selecting a tab changes the page and swiping updates the
        // selected tab, with titles taken from the adapter.
        costsTabs.setupWithViewPager(findViewById(R.id.child_billing_viewpager))
    }

    private fun setupComplete() {

    }

    /**
     * Reselects the child by the intent identifier every time the activity resumes. The !! assumes
     * the extra is present.
     */
    private fun loadChild()
    {
        viewModel.selectChild(intent.getStringExtra(childIdentifierKey)!!)
    }


    /**
     * Renews subscriptions and then reloads the child, so returning to this screen refreshes its
     * data. onPause and onDestroy undo this in two steps.
     */
    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
        loadChild()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposeSubscriptions()
    }

    /**
     * Home goes through onBackPressed to get the slide-down exit, and the super result is still
     * returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId==android.R.id.home)
        {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }



}
