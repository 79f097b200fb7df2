/*
 * Shows one child's screen: onCreate reads the child identifier, child state and a status code
 * from the launching intent, and each onResume either builds the tabbed pager or refreshes it. The
 * pager adapter is built once from childIdentifier and childState, so these must be read in
 * onCreate before the first onResume builds it. StringCallback.onResult writes a value into the
 * custom toolbar title, and FeedbackCallback.onComplete asks the adapter to refresh its timeline
 * page. Menu items open the alert or profile screen for the same identifier. Lifecycle steps are
 * forwarded to the injected presenter.
 */
package com.dalrelio.boonounou.ui.screen.child

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import unnamed.BillingObserver
import unnamed.ChildPagerAdapter
import unnamed.ChildState
import unnamed.ClickListenerFactory
import unnamed.FeedbackCallback
import unnamed.InfoDismissability
import unnamed.NotificationFactory
import unnamed.StringCallback
import dagger.android.support.HasSupportFragmentInjector
import unnamed.ViewIdResources

class ChildActivity : BaseActivity(), HasSupportFragmentInjector, StringCallback, FeedbackCallback {
    /**
     * Stays null until the first onResume. refreshPager uses null to choose between building and
     * refreshing, and onComplete does nothing while it is null.
     */
    private var pagerAdapter: ChildPagerAdapter? = null
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var presenter: BillingObserver
    @Inject
    lateinit var notificationFactory: NotificationFactory
    @Inject
    lateinit var clickListenerFactory: ClickListenerFactory
    /**
     * Kept as ATTENDU when the intent carries no state extra.
     */
    private var childState = ChildState.ATTENDU
    /**
     * Empty when the extra is missing; it is still passed unchanged to the pager and the
     * navigator.
     */
    private var childIdentifier = ""

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the slide set in onCreate, so leaving slides out to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because restored fragments may ask
        // supportFragmentInjector for the injector during super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child)
        setSupportActionBar(findViewById(ViewIdResources.childActivityToolbar))
        // The built-in title is hidden so that the text view filled by onResult is the only
        // visible title.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        childIdentifier = intent.getStringExtra(CHILD_IDENTIFIER_EXTRA) ?: ""
        // Gives 0 (DEFAULT_EXTRA_INT) when the extra is absent.
        val httpStatus = intent.getIntExtra(HTTP_MESSAGE_EXTRA, DEFAULT_EXTRA_INT)
        if (intent.hasExtra(CHILD_STATE_EXTRA)) {
            // The cast throws if the extra holds something other than a ChildState.
            childState = intent.getSerializableExtra(CHILD_STATE_EXTRA) as ChildState
        }
        // A non-default status means the caller has just sent an event
        if (httpStatus != DEFAULT_EXTRA_INT) {
            showMessageById(R.string.event_send_ok)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.child__menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()

            R.id.action_alert -> ActivityNavigator.instance.openAlert(this, childIdentifier)

            R.id.action__profil -> ActivityNavigator.instance.openProfil(this, childIdentifier)
        }

        // Returns super's result for every item, including the ones handled above.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
        // The first resume builds the pager, and later resumes only notify the existing adapter.
        refreshPager()
    }

    override fun onComplete() {
        // Does nothing if this arrives before the first onResume has created the adapter.
        pagerAdapter?.refreshTimelineFragment()
    }

    override fun onResult(value: String) {
        // Clears the toolbar's own title so that only the custom title view shows the value.
        findViewById<Toolbar>(ViewIdResources.childActivityToolbar).title = ""
        findViewById<TextView>(ViewIdResources.childActivityToolbarTitle).text = value
    }

    private fun refreshPager(){
        if(pagerAdapter == null){
            setupViewPager()
        }else{
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setupViewPager() {
        // Gets the identifier and state as they were when it is built. Because it is built only
        // once, later changes to these fields never reach it.
        val adapter = ChildPagerAdapter(this, supportFragmentManager, childIdentifier, childState)
        pagerAdapter = adapter
        findViewById<ViewPager>(ViewIdResources.childActivityViewPager).adapter = pagerAdapter

        findViewById<TabLayout>(ViewIdResources.childActivityTabLayout).apply {
            addTab(newTab().setText(getString(R.string.event)))
            addTab(newTab().setText(getString(R.string.timeline)))
            // Ties tab selection to the pager's current page in both directions.
            setupWithViewPager(this@ChildActivity.findViewById<ViewPager>(ViewIdResources.childActivityViewPager))
        }
    }

    private fun showMessageById(@StringRes messageId: Int) {
        showInfoMessage(getString(messageId))
    }

    fun showInfoMessage(message: String) {
        // Builds the snackbar on the coordinator layout with LENGTH_LONG and INFO_UNDISMISSABLE.
        val snackbar = notificationFactory.createSnackbar(findViewById<CoordinatorLayout>(ViewIdResources.childActivityCoordinatorLayout), message,
                Snackbar.LENGTH_LONG,
                InfoDismissability.INFO_UNDISMISSABLE)
        snackbar.show()
    }

    companion object {
        val TAG: String = ChildActivity::class.java.simpleName
        /**
         * The key is prefixed with the class simple name, giving "ChildActivityKEY_HTTP_MESSAGE".
         * Callers must use these constants, not the bare literals.
         */
        val HTTP_MESSAGE_EXTRA: String =  TAG + "KEY_HTTP_MESSAGE"
        val CHILD_IDENTIFIER_EXTRA = "KEY_FOR_CHILD_IDENTIFIER"
        val CHILD_STATE_EXTRA = "KEY_CHILD_STATE"
        /**
         * Acts as a sentinel, so a caller that passes status 0 gets no confirmation message.
         */
        private val DEFAULT_EXTRA_INT =  0
    }
}
