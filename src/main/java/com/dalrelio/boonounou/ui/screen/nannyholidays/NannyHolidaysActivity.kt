/*
 * Shows a nanny's holidays in a list with loading, error and retry states, and lets the user add,
 * edit or swipe-delete entries. onCreate injects dependencies, gets NannyHolidayViewModel, binds
 * the views, wires the adapter and swipe handler, starts observing holidaysState and only then
 * calls loadHolidays. Each emission of holidaysState is a Pair whose Boolean picks between showing
 * the list with the new entries and showing the error layout. Adding and editing both open
 * NannyHolidaysFragment as a bottom sheet, while removal events from the adapter are forwarded to
 * the view model. The screen slides up on entry and slides down on back or toolbar home.
 */
package com.dalrelio.boonounou.ui.screen.nannyholidays

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.NannyHoliday
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import unnamed.NannyHolidaysFragment
import unnamed.NannyHolidayListener
import unnamed.NannyHolidayViewModel
import unnamed.NannyHolidaysAdapter
import unnamed.SwipeDeleteCallback

class NannyHolidaysActivity: BaseActivity(), HasSupportFragmentInjector{

    private lateinit var errorLayout: LinearLayout
    private lateinit var refreshOnError: Button
    private lateinit var holidayList: RecyclerView
    private lateinit var loader: LottieAnimationView
    private lateinit var actionAddHolidays: LinearLayout
    private lateinit var viewModel: NannyHolidayViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var listLayout: NestedScrollView

    private lateinit var holidaysAdapter: NannyHolidaysAdapter

    /**
     * Returned by supportFragmentInjector so that fragments shown in this activity, such as the
     * bottom sheet, can get their dependencies from the Dagger graph.
     */
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory and fragmentInjector are
        // already set when the view model is built and when fragments are re-attached during
        // restore.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NannyHolidayViewModel::class.java)

        setContentView(R.layout.activity_nanny_holiday)
        toolbar = findViewById(R.id.nanny_holidays_toolbar)
        setSupportActionBar(toolbar)
        // Pairs with the transition in onBackPressed: the screen enters by sliding up while the
        // previous one holds still.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        holidayList = findViewById(R.id.nanny_holiday_list)
        loader = findViewById(R.id.nanny_holiday_loader)
        actionAddHolidays = findViewById(R.id.add_nanny_holidays)
        errorLayout = findViewById(R.id.serverErrorLayout)
        refreshOnError = findViewById(R.id.action_server_refresh)
        listLayout = findViewById(R.id.list_layout)

        // Must run before observeHolidays because the observer calls holidaysAdapter, a lateinit
        // field that throws if read before it is assigned.
        setupHolidayList()
        observeHolidays()

        // Whichever result comes back, success or failure, the observer hides the loader.
        viewModel.loadHolidays()

        actionAddHolidays.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                NannyHolidaysFragment.create().show(supportFragmentManager, "AddNannyHolidaysBottomSheetFragment")
            }
        })

        refreshOnError.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Retry puts the screen back into its loading state, and the next emission of
                // holidaysState decides which layout appears.
                errorLayout.visibility = View.GONE
                loader.visibility = View.VISIBLE
                viewModel.loadHolidays()

            }

        })
    }

    private fun setupHolidayList() {
        val layout = findViewById<CoordinatorLayout>(R.id.nanny_holidays_oordinatorlayout)
        // Bridges adapter events to the view model: removal calls scheduleDelayedDeletion,
        // deletion calls setPendingHoliday and onDismiss calls cancelPendingDeletion.
        val listener = object : NannyHolidayListener {
            override fun onDismiss() {
                viewModel.cancelPendingDeletion()
            }

            override fun onHolidayRemoved(nannyHoliday: NannyHoliday) {
                viewModel.scheduleDelayedDeletion(nannyHoliday)
            }

            override fun onHolidayDeleted(nannyHoliday: NannyHoliday) {
                viewModel.setPendingHoliday(nannyHoliday)
            }

            override fun onHolidaySelected(nannyHoliday: NannyHoliday) {
                // Uses the same tag as the add sheet; only createForUpdate, which receives the
                // chosen holiday, differs.
                NannyHolidaysFragment.createForUpdate(nannyHoliday)
                    .show(supportFragmentManager, "AddNannyHolidaysBottomSheetFragment")
            }
        }
        holidaysAdapter = NannyHolidaysAdapter(layout, this, listener)
        holidayList.adapter = holidaysAdapter

        // The callback is given the adapter so each swipe acts on the adapter's own items.
        val swipeCallback = SwipeDeleteCallback(holidaysAdapter)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(holidayList)
    }

    private fun observeHolidays() {
        viewModel.holidaysState.observe(this, object: Observer<Pair<Boolean, List<NannyHoliday>>>{
            // For example, (true, a list of three holidays) shows the list with those three
            // entries, while (false, anything) shows the error layout, hides the list and ignores
            // the second value.
            override fun onChanged(holidataData: Pair<Boolean, List<NannyHoliday>>) {
                loader.visibility = View.GONE
                if(holidataData.first)
                {
                    listLayout.visibility = View.VISIBLE
                    holidaysAdapter.setHolidays(holidataData.second)
                }else{
                    errorLayout.visibility = View.VISIBLE
                    listLayout.visibility = View.GONE
                }
            }
        })
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        // The toolbar home button goes through onBackPressed so it plays the same slide-down exit
        // as the system back button.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
