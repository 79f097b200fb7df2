/*
 * Lets a childminder turn a shared mode on or off with a switch and, while the mode is on, browse
 * two tabs in a ViewPager2. A tap on the switch passes a subscription check and then goes to the
 * view model's setMamMode. The result comes back on updateModeResult, which reloads the state, and
 * mamEnabled then drives the switch, the status text and the visibility of the tabs. The switch
 * position, the isMamActive flag and the pager visibility are shared by the click listener and
 * both observers. The screen slides up on entry and down on exit, and subscriptions are renewed on
 * every resume.
 */
package com.dalrelio.boonounou.ui.screen.multiuser

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dagger.android.AndroidInjection
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import dagger.android.AndroidInjector
import unnamed.MamAssistantViewModel
import androidx.lifecycle.Observer
import unnamed.PresencePagerAdapter
import unnamed.SubscriptionManager
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.HasSupportFragmentInjector
import androidx.lifecycle.ViewModelProvider

/**
 * A view that let assistant able to pit in
 * Mam mode
 */
class MamActivity : BaseActivity(), HasSupportFragmentInjector {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    private lateinit var viewModel: MamAssistantViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var mamSwitch: SwitchCompat
    private lateinit var mamStatusView: TextView


    /**
     * Used to observe and react to change coming from view model
     */
    private fun observeViewModel() {

        // Observe call status coming from view model
        viewModel.updateModeResult.observe(this,  object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // A null or non-Boolean result makes this cast throw.
                val status: Boolean? = t as Boolean
                // The reload runs after success and failure alike, so mamEnabled refreshes the
                // screen after every attempt.
                viewModel.loadMamState()
                when {
                    (status!! && mamSwitch.isChecked) -> {
                        Toast.makeText(
                            this@MamActivity,
                            R.string.multi_user_activate,
                            Toast.LENGTH_LONG
                        ).show()
                        viewPager.visibility = View.VISIBLE
                        tabLayout.visibility = View.VISIBLE
                    }
                    (status && !mamSwitch.isChecked) -> {
                        viewPager.visibility = View.INVISIBLE
                        tabLayout.visibility = View.INVISIBLE
                        Toast.makeText(this@MamActivity, R.string.multi_user_desactivate, Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        // On failure the switch is flipped back to undo the user's tap; for
                        // example, a failed attempt to turn the mode on leaves the switch
                        // unchecked again.
                        mamSwitch.isChecked = mamSwitch.isChecked.not()
                        Toast.makeText(
                            this@MamActivity,
                            R.string.multi_user_change_mode_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })


        viewModel.mamEnabled.observe(this,  object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val isEnabled = t as Boolean
                if (isEnabled) {
                    // Only this branch writes isMamActive, and it always sets it to true; once it
                    // is true, the switch listener skips the subscription check.
                    isMamActive = true
                    mamSwitch.isChecked = true
                    mamStatusView.text = getString(R.string.activate)
                    viewPager.visibility = View.VISIBLE
                    tabLayout.visibility = View.VISIBLE
                    mamStatusView.setTextColor(Color.WHITE)
                } else {
                    // The off branch hides the tabs and restyles the status text but leaves the
                    // switch position unchanged.
                    viewPager.visibility = View.INVISIBLE
                    tabLayout.visibility = View.INVISIBLE
                    mamStatusView.text = getString(R.string.desactivate)
                    mamStatusView.setTextColor(ContextCompat.getColor(this@MamActivity, R.color.boo_pink))
                }
            }
        })

    }


    private fun setupViewPager() {
        viewPager.adapter = PresencePagerAdapter(this)

        // Configure tab titles
        val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy = object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                when (position) {

                    // Mam information
                    0 -> {
                        tab.text = getString(R.string.ass_mat)
                    }

                    // Mam Fusion information
                    1 -> {
                        tab.text = getString(R.string.ass_mat_fusion)
                    }
                }
            }
        }
        // attach needs the adapter set above, because TabLayoutMediator throws when the ViewPager2
        // has no adapter. Positions other than 0 and 1 get no title.
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the ViewModelProvider call, which needs
        // viewModelFactory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MamAssistantViewModel::class.java)

        setContentView(R.layout.activity_multi_user)

        toolbar = findViewById(R.id.nanny_holidays_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The entry animation pairs with the exit animation in onBackPressed.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        this.mamSwitch = findViewById(R.id.mam_switch)
        tabLayout = findViewById(R.id.mam_tabs)
        mamStatusView = findViewById(R.id.mode_mam_status)
        this.viewPager = findViewById(R.id.mam_section_viewpager)


        // Retrieve the coordinator layout
        val coordinator: CoordinatorLayout = findViewById(R.id.mam_mode_coordinator_layout)

        // The views are bound above because both observers and the click listener use them.
        observeViewModel()
        setupViewPager()


        mamSwitch.setOnClickListener {
            // Check if the user can activate the mam mode according to his subscription status
            if (!isMamActive) {
                val subscriptionManager = SubscriptionManager
                // The change is blocked with a dialog when the status is valid, the plan is not
                // legacy and the plan is not free; any other combination goes on to setMamMode.
                if (subscriptionManager.hasValidStatus() && (subscriptionManager.isLegacyPlan()
                        .not()) && subscriptionManager.isFree().not()
                ) {
                    val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(this@MamActivity)
                    alertBuilder.setTitle(R.string.swith_mam_subs_issue_title)
                        .setMessage(R.string.swith_mam_subs_issue_message)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelable(false)
                        .show()

                    // The switch has already toggled itself before this listener runs, so it is
                    // reset here to undo the tap.
                    mamSwitch.isChecked = false
                    return@setOnClickListener
                }
            }

            // Sends the switch's new position, and the outcome arrives on updateModeResult.
            viewModel.setMamMode(mamSwitch.isChecked)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation matches the slide-up entry animation.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()

        }
        return super.onOptionsItemSelected(menuItem)
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate.
        viewModel.renewSubscriptions()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * A flag that indicate if the mam mode is enabled
     */
    var isMamActive: Boolean = false
}
