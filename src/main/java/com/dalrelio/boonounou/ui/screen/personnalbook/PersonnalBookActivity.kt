/*
 * Shows NannyConfidentialNote records as a list grouped by day, newest day first, with an optional
 * filter by child and a jump to a chosen month. Each onResume calls viewModel.loadNotes. The
 * notesLiveData observer stores the result in allNotes and filteredNotes, then filterByChildId or
 * regroupNotes builds the NoteDay groups and passes them to NannyNoteAdapter. The child spinner
 * sets selectedChildId, so each later reload applies the same filter again. The month picker sends
 * its choice to the view model, and the month observers scroll the list by looking up positions in
 * groupedNotes.
 */
package com.dalrelio.boonounou.ui.screen.personnalbook

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.ui.custom.NannyNoteCustomView
import com.dalrelio.boonounou.ui.screen.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import unnamed.ChildSelector
import unnamed.ChildSpinnerAdapter
import com.whiteelephant.monthpicker.MonthPickerDialog
import unnamed.NannyNoteAdapter
import unnamed.NannyNoteAdapter.NoteDay
import unnamed.NannyNoteViewModel
import unnamed.getDateWithoutTime
import unnamed.getMonthForDate
import unnamed.getYearForDate
import unnamed.scrollToBottom

/**
 * Implements HasSupportFragmentInjector so that fragments hosted here get their injector from
 * fragmentDispatchingAndroidInjector.
 */
class PersonnalBookActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Read only once, in onCreate, to build the child spinner from the current user's child list.
     */
    @Inject
    lateinit var currentSessionCacheRepository: ChildSelector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created in onCreate right after injection, before observeViewModel registers observers on
     * its LiveData.
     */
    private lateinit var viewModel: NannyNoteViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var personnalBookList: RecyclerView
    private lateinit var personnalBookAdapter: NannyNoteAdapter
    private lateinit var addNoteButton: LinearLayout
    private lateinit var searchButton: TextView
    private lateinit var nannyConfidentialNoteLoader: LottieAnimationView
    private lateinit var noPersonnalNote : TextView
    private lateinit var childSpinner: Spinner

    /**
     * The list the adapter is showing. The month observers use indexOf on it as a scroll position,
     * which only works because regroupNotes passes this same list to the adapter.
     */
    private var groupedNotes = ArrayList<NoteDay>()
    /**
     * The full result of the latest successful load. filteredNotes is the subset that is currently
     * grouped and shown.
     */
    private var allNotes = ArrayList<NannyConfidentialNote>()
    private var filteredNotes = ArrayList<NannyConfidentialNote>()
    /**
     * Null means no child filter. It is kept across reloads so the spinner choice still applies
     * after onResume.
     */
    private var selectedChildId: String? = null

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    fun filterByChildId(childId: String) {
        // Keeps only notes whose childId equals the given id exactly. Notes with a null childId
        // are always dropped.
        filteredNotes = ArrayList(allNotes.filter { it.childId != null && it.childId.equals(childId) })
        regroupNotes()
    }

    // Groups the filtered notes by day, newest day first.
    fun regroupNotes() {
        // Makes copies whose date has no time part, so notes from the same day share one groupBy
        // key. The originals in allNotes keep their full timestamps. Every filtered note must have
        // a date here.
        val notes = filteredNotes.map {
            NannyConfidentialNote().apply {
                date = it.date!!.getDateWithoutTime()
                comment = it.comment
                childminderId = it.childminderId
                id = it.id
                childId = it.childId
                mamAssistantId = it.mamAssistantId
                mamAssistantFirstName = it.mamAssistantFirstName
                mamAssistantName = it.mamAssistantName
                childName = it.childName
                childFirstname = it.childFirstname
            }
        }
        val sortedNotes = notes.groupBy {
            it.date!!
        }
        groupedNotes = ArrayList(sortedNotes.map { NoteDay(it.key, it.value) })
        // Sorts in descending date order, so groups for Jan 3 and Jan 5 end up as Jan 5, then Jan
        // 3.
        if (groupedNotes.size > 1) {
            groupedNotes.sortWith(Comparator { item1, item2 ->
                compareValues(item2.date, item1.date)
            })
        }
        personnalBookAdapter.updateNotes(groupedNotes)
    }

    fun observeViewModel() {
        // result.first is the success flag and result.second is the list of notes. The loader
        // started in onResume stops on every emission.
        viewModel.notesLiveData.observe(this, Observer { result ->
            nannyConfidentialNoteLoader.visibility = View.GONE
            nannyConfidentialNoteLoader.cancelAnimation()
            if (result.first && !result.second.isNullOrEmpty()) {
                // Every successful load replaces both lists with the full result, then the
                // selected child filter, if any, is applied again.
                allNotes = ArrayList(result.second)
                filteredNotes = ArrayList(result.second)
                personnalBookList.visibility = View.VISIBLE
                noPersonnalNote.visibility = View.GONE
                val childId = selectedChildId
                if (childId != null) filterByChildId(childId) else regroupNotes()
            } else if (result.first && result.second.isNullOrEmpty()) {
                allNotes = ArrayList()
                filteredNotes = ArrayList()
                regroupNotes()
                noPersonnalNote.visibility = View.VISIBLE
                personnalBookList.visibility = View.INVISIBLE
            } else {
                allNotes = ArrayList()
                filteredNotes = ArrayList()
                regroupNotes()
                noPersonnalNote.visibility = View.VISIBLE
                personnalBookList.visibility = View.INVISIBLE
                AlertDialog.Builder(this)
                    .setTitle(R.string.error_title)
                    .setMessage(getString(R.string.get_confidential_note_error))
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show()
            }

        })
        // monthYear is a (month, year) pair. Because groupedNotes is sorted newest first,
        // firstOrNull finds the latest day in that month. If no day matches, a message is shown
        // and the list scrolls to its end.
        viewModel.displayedMonthYear.observe(this, Observer { monthYear ->
            val noteDay = groupedNotes.firstOrNull { it.date.getMonthForDate() == monthYear.first && it.date.getYearForDate() == monthYear.second }
            if (noteDay == null) {
                AlertDialog.Builder(this)
                    .setMessage(this.getString(R.string.no_note_for_search))
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show()
                personnalBookList.scrollToBottom()
            } else {
                personnalBookList.scrollToPosition(groupedNotes.indexOf(noteDay))
            }
        })
        // Same lookup as for displayedMonthYear, but when nothing matches the list is not
        // scrolled.
        viewModel.searchMonthYear.observe(this, Observer { monthYear ->
            val noteDay = groupedNotes.firstOrNull { it.date.getMonthForDate() == monthYear.first && it.date.getYearForDate() == monthYear.second }
            if (noteDay == null) {
                AlertDialog.Builder(this)
                    .setMessage(this.getString(R.string.no_note_for_search))
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show()
            } else {
                personnalBookList.scrollToPosition(groupedNotes.indexOf(noteDay))
            }
        })
    }

    fun showAllNotes() {
        // allNotes and filteredNotes then refer to the same list until the next filter or load
        // replaces filteredNotes.
        filteredNotes = allNotes
        regroupNotes()
    }

    fun showMonthYearPicker() {
        // The picker opens on the current month and year, and the current year is the latest it
        // allows. The chosen value only goes to viewModel.selectMonth. Scrolling happens later in
        // the month observers.
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val yy = calendar.get(Calendar.YEAR)
        val mm = calendar.get(Calendar.MONTH)
        val builder = MonthPickerDialog.Builder(this, object : MonthPickerDialog.OnDateSetListener {
            override fun onDateSet(month: Int, year: Int) {
                viewModel.selectMonth(month, year)
            }

        }, yy, mm)
            .setActivatedMonth(mm).setMinYear(2018).setMaxYear(yy)
            .setActivatedYear(yy).setTitle(getString(R.string.selet_month_year_title))

        builder.build().show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-down exit animation matches the slide_up_in entry set in onCreate.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and the other injected fields
        // are set before they are used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NannyNoteViewModel::class.java)
        setContentView(R.layout.activity_personnal_book)
        toolbar = findViewById(R.id.nanny_holidays_toolbar)
        addNoteButton = findViewById(R.id.add_personnal_note)
        searchButton = findViewById(R.id.search)
        childSpinner = findViewById(R.id.child_spinner)
        setSupportActionBar(toolbar)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        personnalBookList = findViewById(R.id.peresonnal_book_list)

        // Tapping a note opens the editor with that note as an extra under noteToUpdateKey. The
        // add button below starts the editor without this extra.
        personnalBookAdapter = NannyNoteAdapter(this, object : NannyNoteCustomView.OnNoteClickListener {
            override fun onNoteClick(nannyConfidentialNote: NannyConfidentialNote) {
                val intent = Intent(this@PersonnalBookActivity, AddPersonnalBookActivity::class.java)
                intent.putExtra(AddPersonnalBookActivity.noteToUpdateKey, nannyConfidentialNote)
                startActivity(intent)
            }
        })
        personnalBookList.adapter = personnalBookAdapter
        nannyConfidentialNoteLoader = findViewById(R.id.nanny_confidential_note_loader)
        noPersonnalNote = findViewById(R.id.no_personnal_note)

        addNoteButton.setOnClickListener {
            startActivity(Intent(this, AddPersonnalBookActivity::class.java))
        }
        searchButton.setOnClickListener {
            showMonthYearPicker()
        }
        // The spinner appears only when a user with a non-empty child list exists. Otherwise it is
        // hidden and selectedChildId stays null.
        if (currentSessionCacheRepository.user != null && !currentSessionCacheRepository.user!!.childList.isNullOrEmpty()) {
            var children = ArrayList<Child>()
            // Children are sorted by first name. The empty list created just above is replaced at
            // once.
            children = ArrayList(currentSessionCacheRepository.user!!.childList.sortedWith(Comparator { o1, o2 -> compareValues(o1.childFirstname, o2.childFirstname) }))
            // A placeholder child at position 0 stands for "no filter", so positions above 0 map
            // to real children.
            val child = Child()
            child.childName = ""
            child.childFirstname = getString(R.string.no_filter)
            children.add(0, child)
            childSpinner.adapter = ChildSpinnerAdapter(this, R.layout.item_parent_spinner, children)
            childSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Any position above 0 filters by that child. Position 0 clears the filter and
                    // shows every loaded note.
                    if (position > 0) {
                        selectedChildId = children[position].childIdentifier
                        filterByChildId(children[position].childIdentifier)
                    } else {
                        selectedChildId = null
                        showAllNotes()
                    }
                }
            }
        } else {
            childSpinner.visibility = View.GONE
        }

        // Registered last, because the observers use the adapter, list and loader views set up
        // above.
        observeViewModel()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar home button goes through onBackPressed, so the exit animation also
            // plays.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Notes are reloaded on every resume, so changes made in AddPersonnalBookActivity appear when
     * the user returns. The loader stays visible until notesLiveData emits.
     */
    override fun onResume() {
        super.onResume()
        nannyConfidentialNoteLoader.playAnimation()
        nannyConfidentialNoteLoader.visibility = View.VISIBLE
        viewModel.loadNotes()
    }
}
