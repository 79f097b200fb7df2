/*
 * Hosts the signed-in home screen: a toolbar, a navigation drawer whose items swap fragments in
 * one container, and a drawer header that shows a count of monitored children and a logout action.
 * onCreate injects dependencies, builds the toolbar and then the drawer, and restores the saved
 * title and shortcut. Lifecycle callbacks are passed on to the injected presenter. A drawer pick
 * sets the title at once and swaps the fragment after a short delay, but skips the swap when the
 * same shortcut is picked again. The presenter reports back through onProgress, which fills the
 * header, and onComplete, which leaves for the connect screen.
 */
package com.dalrelio.boonounou.ui.screen.home

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityManagementFragment
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import unnamed.AccountManagementFragment
import unnamed.BasePresenter
import unnamed.CachedFragment
import unnamed.ChildMessageFragment
import unnamed.ChildListFragment
import unnamed.ClickListenerFactory
import dagger.android.AndroidInjector
import unnamed.MenuManagementFragment
import unnamed.PlanningFragment
import unnamed.PresenceSheetFragment
import unnamed.ProgressCallback
import dagger.android.support.HasSupportFragmentInjector
import unnamed.ViewIdResources

class MainActivity : BaseActivity(),
    ProgressCallback,
    HasSupportFragmentInjector,
    NavigationView.OnNavigationItemSelectedListener {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var presenter: BasePresenter

    var navigationHelper: ClickListenerFactory? = null
    /**
     * Holds the character code of the numeric shortcut of the last drawer item that swapped the
     * fragment, for example 51 for '3'. It starts at 0, which no digit's code equals, so the first
     * pick always swaps the fragment. It is saved and restored when the activity is recreated.
     */
    private var currentMenuShortcut: Int = 0

    /**
     * Retrieve menu header
     */
    private lateinit var headerLayout: View


    /**
     * Wires the toggle and the item listener to the drawer, keeps the header view for onProgress,
     * and picks the first fragment. It runs after setupToolbar, so the title set for the extra
     * path overrides the default title.
     */
    private fun setupDrawer() {

        val drawerLayout: DrawerLayout = findViewById(ViewIdResources.drawerLayout)

        val drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            findViewById<Toolbar>(ViewIdResources.mainActivityToolbar),
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(drawerToggle)
        // Matches the toggle icon to the drawer's current open or closed state.
        drawerToggle.syncState()

        val navigationView: NavigationView = findViewById(ViewIdResources.navigationView)
        // onProgress looks up its views in this header, so a call to onProgress before this line
        // would throw on the uninitialized field.
        headerLayout = navigationView.getHeaderView(0)

        navigationView.setNavigationItemSelectedListener(this)

        // A fragment already in the container means the activity was recreated and the fragment
        // manager restored it; showing another here would replace it.
        if (supportFragmentManager.findFragmentById(R.id.app_container) != null) {
            // The fragment restored with the activity stays in place.
        } else if (intent.hasExtra(EXTRA_SHOW_EXCHANGE_MESSAGE_LIST)) {
            // Callers that pass the extra named by extraKey land on the availability screen
            // instead of the child list.
            showFragment(NannyDisponibilityManagementFragment.newInstance())
            findViewById<TextView>(ViewIdResources.toolbarTitle).setText(R.string.mes_disponibilit_s)
        } else {
            showFragment(ChildListFragment.newInstance())
        }

        val version: TextView = findViewById(ViewIdResources.appVersion)
        version.setText("V5.2.7")


    }

    private fun setupToolbar() {

        val toolbar: Toolbar = findViewById(ViewIdResources.mainActivityToolbar)
        // The built-in title is blanked so that only the custom title TextView shows text.
        toolbar.setTitle("")

        val toobarTitle: TextView = findViewById(ViewIdResources.toolbarTitle)
        // The title at index 0 of fragment_title stays until a drawer item is picked or the extra
        // path or a restored state overrides it.
        toobarTitle.setText(resources.getStringArray(R.array.fragment_title)[FIRST_TITLE_INDEX])

        setSupportActionBar(toolbar)
    }

    /**
     * Used to display a fragment in the app container
     *
     * @param fragment
     */
    private fun showFragment(fragment: Fragment) {
        // replace keeps at most one fragment in app_container, and no back stack entry is added,
        // so the previous fragment is not kept to return to.
        val transaction = supportFragmentManager.beginTransaction()
        transaction
            .replace(R.id.app_container, fragment)
            .commit()
    }


    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onProgress(total: Int) {
        // Both header views are looked up on every call, which relies on setupDrawer having stored
        // headerLayout.
        val logoutLayout: LinearLayout = headerLayout.findViewById(R.id.deconnexionLayout)
        val nbChildMonitoredTextView: TextView = headerLayout.findViewById(R.id.childMonitored)
        // total both picks the plural form and is the number substituted into it.
        val text: String =
            nbChildMonitoredTextView.resources.getQuantityString(
                R.plurals.monitoring_child_number,
                total,
                total
            )

        nbChildMonitoredTextView.setText(text)

        // Each call replaces the previous listener, so the logout row responds only after
        // onProgress has run at least once.
        logoutLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onLogout()
            }
        })
    }

    override fun onComplete() {
        // Opens the connect screen and then finishes, removing this activity from the back stack.
        ActivityNavigator.instance.openConnect(this@MainActivity)
        finish()
    }


    companion object {

        /**
         * Delay in milliseconds between closing the drawer and swapping the fragment.
         */
        private const val POST_DELAY_MS: Int = 200

        private const val FIRST_TITLE_INDEX: Int = 0

        private const val EXTRA_SHOW_EXCHANGE_MESSAGE_LIST: String = "SHOW_EXCHANGE_MESSAGE_LIST"

        private const val STATE_TOOLBAR_TITLE: String = "STATE_TOOLBAR_TITLE"

        private const val STATE_MENU_SHORTCUT: String = "STATE_MENU_SHORTCUT"

        /**
         * Exposes the intent extra name so that callers can request the availability screen.
         */
        val extraKey: String
            get() = EXTRA_SHOW_EXCHANGE_MESSAGE_LIST
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val menuID: Int = item.itemId

        // The item's numeric shortcut must be a digit, whose value indexes fragment_title; for
        // example '3' gives index 3, and a non-digit makes toInt throw.
        val shortcutIndex: Int = item.numericShortcut.toString().toInt()

        val drawerLayout: DrawerLayout = findViewById(ViewIdResources.drawerLayout)
        drawerLayout.closeDrawer(Gravity.START)


        // The swap is posted after POST_DELAY_MS, while the title below is set at once, so the
        // title changes before the fragment does.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Character codes are compared, so picking the item already shown leaves the
                // fragment alone, although the title is still set again.
                if (currentMenuShortcut != item.numericShortcut.code) {
                    currentMenuShortcut = item.numericShortcut.code

                    // An id outside these branches still records the shortcut but shows no new
                    // fragment.
                    when (menuID) {
                        R.id.child__fragment -> showFragment(ChildListFragment.newInstance())
                        R.id.menu__fragment -> showFragment(MenuManagementFragment.newInstance())
                        R.id.account__fragment -> showFragment(AccountManagementFragment.newInstance())
                        R.id.cgu_cgv__fragment -> showFragment(ChildMessageFragment.newInstance())
                        R.id.presence__fragment -> showFragment(PresenceSheetFragment.newInstance())
                        R.id.billing__fragment -> showFragment(CachedFragment.newInstance())
                        R.id.child__planning -> showFragment(PlanningFragment.newInstance())
                        R.id.menu__disponibility -> showFragment(NannyDisponibilityManagementFragment.newInstance())

                    }
                }
            }
        }, POST_DELAY_MS.toLong())

        val toobarTitle: TextView = findViewById(ViewIdResources.toolbarTitle)
        toobarTitle.setText(resources.getStringArray(R.array.fragment_title)[shortcutIndex])

        // Returning true shows the picked item as selected in the drawer.
        return true
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        // Injection comes before super.onCreate, so the presenter and the fragment injector are
        // set before any restored fragment asks for them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        setupToolbar()
        setupDrawer()

        // Restoring after setupDrawer lets the saved title override the default or extra title;
        // getInt keeps the current value when the key is absent.
        if (savedInstanceState != null) {
            savedInstanceState.getCharSequence(STATE_TOOLBAR_TITLE)?.let {
                findViewById<TextView>(ViewIdResources.toolbarTitle).setText(it)
            }
            currentMenuShortcut = savedInstanceState.getInt(STATE_MENU_SHORTCUT, currentMenuShortcut)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the visible title text and the last shortcut are saved here, because the fragment
        // manager restores the fragment itself.
        outState.putCharSequence(STATE_TOOLBAR_TITLE, findViewById<TextView>(ViewIdResources.toolbarTitle).text)
        outState.putInt(STATE_MENU_SHORTCUT, currentMenuShortcut)
    }

    /**
     * Dispatch onDestroy() to the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Dispatch onPause() to the presenter.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * Dispatch onPostCreate() to the presenter.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The presenter is told the view is ready only after onCreate and onStart have run and the
        // drawer exists.
        presenter.onViewReady()
    }

    /**
     * Dispatch onResume() to the presenter.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

}
