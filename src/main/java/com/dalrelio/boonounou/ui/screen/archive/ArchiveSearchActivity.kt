/*
 * Lets the user pick a calendar date and shows that day's archived timeline events. A date can be
 * chosen from the toolbar search item or the calendar button, and either way it reaches onDateSet.
 * That method starts the loading animation, hides the start view and asks the view model to load
 * events. Results come back through two LiveData streams watched in observeViewModel. Both
 * observers stop the loading animation, then either fill the list, show a no-event message in the
 * start view, or show a network snackbar.
 */
package com.dalrelio.boonounou.ui.screen.archive

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import unnamed.ArchiveSearchViewModel
import unnamed.InfoDismissability
import androidx.lifecycle.Observer
import unnamed.ArchiveTimelineAdapter
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import javax.inject.Inject

class ArchiveSearchActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Set by AndroidInjection.inject in onCreate, and must be set before the view model is built
     * from it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ArchiveSearchViewModel

    private lateinit var actionShowCalendar: Button
    private lateinit var eventList: RecyclerView
    private lateinit var searchToolbar: Toolbar
    private lateinit var timelineHeader: TextView
    private lateinit var searchLoading: LottieAnimationView
    private lateinit var searchInformation: TextView
    private lateinit var startView: LinearLayout
    private lateinit var searchCoordinatorLayout: CoordinatorLayout
    private lateinit var eventContainer: NestedScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is ready before anything below
        // uses it.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Going through ViewModelProvider returns the same view model to this activity across
        // configuration changes, and the injected factory builds it the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[ArchiveSearchViewModel::class.java]

        // The layout must be set before the findViewById calls, or the lookups find nothing and
        // the non-null fields fail.
        setContentView(R.layout.activity_search_archive)

        searchToolbar = findViewById(R.id.search_toolbar)
        timelineHeader = findViewById(R.id.timeline_header)
        searchLoading = findViewById(R.id.searchLoading)
        searchInformation = findViewById(R.id.searchInformation)
        searchToolbar.title = getString(R.string.event_search)
        setSupportActionBar(searchToolbar)

        searchCoordinatorLayout = findViewById(R.id.searchCoordinatorLayout)
        actionShowCalendar = findViewById(R.id.action_show_calendar)
        eventContainer = findViewById(R.id.event_layout)

        // Slides this screen up on entry, and onBackPressed plays the matching slide down on exit.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        startView = findViewById(R.id.startView)
        eventList = findViewById(R.id.event_list)
        // the list scrolls together with its enclosing NestedScrollView
        eventList.isNestedScrollingEnabled = false

        actionShowCalendar.setOnClickListener { showDatePicker() }

        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_activty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun observeViewModel() {
        // On a network error the list area is made invisible and an info snackbar is shown inside
        // the coordinator layout.
        viewModel.networkErrorState().observe(this, Observer {
            hideLoading()
            eventContainer.visibility = View.INVISIBLE
            createSnackbar(searchCoordinatorLayout, getString(R.string.check_network), 0, InfoDismissability.INFO_UNDISMISSABLE).show()
        })
        // Each result is a pair: first is the date label used in the header or message, second is
        // the event list. A non-empty list gets a fresh adapter each time.
        viewModel.eventsForDate().observe(this, Observer { eventForDate ->
            hideLoading()
            if (eventForDate.second.isNotEmpty()) {
                val adapter = ArchiveTimelineAdapter(this, TimelineEventListener())
                eventContainer.visibility = View.VISIBLE
                eventList.adapter = adapter
                adapter.submitList(eventForDate.second)
                timelineHeader.text = eventForDate.first
            } else {
                startView.visibility = View.VISIBLE
                searchInformation.text = getString(R.string.no_event_this_day, eventForDate.first)
            }
        })
    }

    /**
     * Called only from onDateSet, so earlier results are hidden while the new date loads.
     */
    private fun showLoading() {
        searchLoading.playAnimation()
        searchLoading.visibility = View.VISIBLE
        eventContainer.visibility = View.GONE
    }

    /**
     * Both observers call this, so the animation stops whether the load succeeded or failed.
     */
    private fun hideLoading() {
        searchLoading.cancelAnimation()
        searchLoading.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.search -> showDatePicker()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The picker opens preset to today, and the chosen date comes back through onDateSet because
     * this activity is the listener.
     */
    private fun showDatePicker() {
        val currentDate = Calendar.getInstance()
        val year = currentDate.get(Calendar.YEAR)
        val month = currentDate.get(Calendar.MONTH)
        val day = currentDate.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, this, year, month, day)
        datePickerDialog.show()
    }

    /**
     * month is zero-based, as in Calendar, and is passed to the view model unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        showLoading()
        startView.visibility = View.INVISIBLE
        viewModel.loadEventsForDate(year, month, dayOfMonth)
    }
}
