/*
 * Shows the presence-sheet errors of one child for one month and hands every user action and
 * lifecycle event to an injected presenter, which answers through the view callbacks here.
 * onCreate reads the child id, year, month and night flag from the launching intent and passes
 * them to presenter.onScheduleChanged. Each view callback sets the visibility of the same four
 * views: the Lottie loader, the issue list, the server-error layout and the network-error layout.
 * Several callbacks also post a snackbar through showSnackbar. Date edits and position changes
 * coming from the list rows are forwarded back to the presenter.
 */
package com.dalrelio.boonounou.ui.screen.presenceissuemanagement

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import unnamed.ClickListenerFactory
import unnamed.ChildScheduleView
import unnamed.DateSelectionListener
import unnamed.InfoDismissability
import unnamed.NotificationFactory
import unnamed.PresenceIssueAdapter
import unnamed.PresenceIssueView
import java.util.Date

class PresenceIssueManagementActivity : BaseActivity(), PresenceIssueView,
    DateSelectionListener {

    /**
     * Intent extra keys: a child id string must be present, since onCreate asserts it with !!,
     * while year and month default to -1 and the night flag to false when missing.
     */
    companion object {
        val CHILD_ID_KEY = "KEY_FOR_CHILD_ID"
        val YEAR_KEY = "KEY_FOR_YEAR"
        val MONTH_KEY = "KEY_FOR_MONTH"
        val IS_NIGHT_KEY = "KEY_IS_FOR_NIGHT"
    }

    /**
     * Accessing any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException; onCreate runs AndroidInjection.inject before touching
     * presenter.
     */
    lateinit var notificationFactory: NotificationFactory
    lateinit var clickListenerFactory: ClickListenerFactory
    lateinit var presenter: ChildScheduleView
    /**
     * Created on the first showSheetErrors call and reused afterwards, so later error lists only
     * replace the data of this one adapter.
     */
    private var issueAdapter: PresenceIssueAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presence_issue)
        // Pairs with the exit transition in onBackPressed: this screen slides up while the
        // previous one holds, and later slides down out.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        findViewById<Toolbar>(com.dalrelio.boonounou.R.id.presenceIssueManagementToolbar).let { toolbar ->
            toolbar.title = ""
            setSupportActionBar(toolbar)
        }

        setupIssueList()
        // Throws NullPointerException if the child id extra is absent; a year or month of -1 is
        // passed on unchecked.
        presenter.onScheduleChanged(
            childId = intent.getStringExtra(CHILD_ID_KEY)!!,
            year = intent.getIntExtra(YEAR_KEY, -1),
            month = intent.getIntExtra(MONTH_KEY, -1),
            night = intent.getBooleanExtra(IS_NIGHT_KEY, false)
        )
        // The retry button makes the same presenter.showLoading call as onResume.
        findViewById<Button>(com.dalrelio.boonounou.R.id.networkRefresh)
            .setOnClickListener {
                presenter.showLoading()
            }
    }

    /**
     * Only configures the RecyclerView; its adapter is attached later, in showSheetErrors.
     */
    fun setupIssueList() {
        findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).also {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed so the slide-out transition runs, and
        // the result is still taken from super.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    /**
     * Only posts the departure time error; visibility is left unchanged.
     */
    override fun onReset() {
        showSnackbar(R.string.departure_time__error)
    }

    /**
     * All messages on this screen go through here, anchored in the coordinator layout with
     * LENGTH_INDEFINITE and the listener from clickListenerFactory.
     */
    fun showSnackbar(@StringRes messageRes: Int) {
        notificationFactory.createActionSnackbar(
            parentView = findViewById<CoordinatorLayout>(com.dalrelio.boonounou.R.id.presenceIssueManagementCoordinatorLayout),
            messageResId = messageRes,
            notificationType = InfoDismissability.INFO_UNDISMISSABLE,
            duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
            onClickListener = clickListenerFactory.createSnackbarListener()
        ).show()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground asks the presenter to load again and shows the loader,
        // which stays until a view callback hides it.
        presenter.showLoading()
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }

    /**
     * The loader is shown before presenter.onItemRemoved so it covers the list until the presenter
     * answers; dismiss or showLoading hide it again.
     */
    override fun onPositionChanged(position: Int) {
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.VISIBLE
        presenter.onItemRemoved(position)
    }

    /**
     * Posts fix_departure_success and hides the loader; the list and both error layouts keep their
     * current visibility.
     */
    override fun showLoading() {
        showSnackbar(R.string.fix_departure_success)
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
    }

    /**
     * The presenter takes the position first and the date second, the reverse of this callback.
     */
    override fun onDateChanged(departureDate: Date, position: Int) {
        presenter.onDateChanged(position, departureDate)
    }

    override fun showSheetErrors(errorList: List<PresenceSheetErrorResponse>) {
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
        findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).visibility =
            View.VISIBLE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.serverErrorLayout).visibility =
            View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.networkErrorLayout).visibility =
            View.GONE
        // The !! below holds because this branch creates the adapter on the first call and
        // attaches it to the list.
        if (issueAdapter == null) {
            issueAdapter = PresenceIssueAdapter(this, this)
            findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).adapter = issueAdapter
        }

        issueAdapter!!.setPresences(errorList)
    }

    /**
     * Only posts error_occure; no visibility changes.
     */
    override fun hideLoading() {
        showSnackbar(R.string.error_occure)
    }

    /**
     * Only the network error layout stays visible, and its refresh button calls presenter.showLoading.
     */
    override fun showError() {
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
        findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).visibility = View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.serverErrorLayout).visibility = View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.networkErrorLayout).visibility =
            View.VISIBLE

    }


    /**
     * Hides all four views, so only the no_issue snackbar is left on screen.
     */
    override fun showEmptyState() {
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
        findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).visibility = View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.serverErrorLayout).visibility = View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.networkErrorLayout).visibility =
            View.GONE
        showSnackbar(R.string.no_issue)
    }

    /**
     * Leaves the server error layout as the only one of the four views that is visible.
     */
    override fun showSuccess() {
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
        findViewById<RecyclerView>(com.dalrelio.boonounou.R.id.issueList).visibility = View.GONE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.serverErrorLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(com.dalrelio.boonounou.R.id.networkErrorLayout).visibility =
            View.GONE
    }

    /**
     * Posts fix_departure_error and hides the loader that onPositionChanged showed.
     */
    override fun dismiss() {
        showSnackbar(R.string.fix_departure_error)
        findViewById<LottieAnimationView>(com.dalrelio.boonounou.R.id.issueManagementLoading).visibility =
            View.GONE
    }
}
