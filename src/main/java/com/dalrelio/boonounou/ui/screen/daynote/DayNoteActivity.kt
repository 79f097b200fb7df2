/*
 * Edits a child's day note, made of free text and a mood that comes either from a MoodAdapter list
 * or from a custom text field, but never both. On each resume the child identifier from the intent
 * goes to the presenter, and showDaySummary fills the form with the stored summary. Save and send
 * pass the same three values (note, selectedMoodType, custom mood text) to onParentAdded and
 * onParentUpdated. Both hide the action buttons behind a progress bar until a PlanningCallback
 * override reports success or failure. selectedMoodType is kept in step with the adapter's
 * selection and with the custom field.
 */
package com.dalrelio.boonounou.ui.screen.daynote

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.ui.screen.BaseActivity
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.NotificationFactory
import unnamed.ClickListenerFactory
import unnamed.ChildProfileView
import unnamed.ViewIdResources
import unnamed.Mood
import unnamed.MoodAdapter
import unnamed.MoodListener
import unnamed.PlanningCallback

class DayNoteActivity : BaseActivity(), PlanningCallback, MoodListener {


    private lateinit var saveDayNoteProgressBar: ProgressBar
    private lateinit var daySummaryActionLinearLayout: LinearLayout

    @Inject
    lateinit var presenter: ChildProfileView

    @Inject
    lateinit var navigator: ClickListenerFactory

    @Inject
    lateinit var tracker: NotificationFactory


    companion object {
        val childIdentifierKey = "KEY_FOR_CHILD_IDENTIFIER"
    }


    /**
     * NONE means no list mood is chosen; the custom text field, which may be empty, then holds the
     * mood.
     */
    private var selectedMoodType: Mood = Mood.NONE

    private lateinit var moodList: RecyclerView
    private lateinit var moodAdapterList: MoodAdapter
    private lateinit var saveNoteButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__day_note)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        //initialise the toolbar
        setSupportActionBar(findViewById(ViewIdResources.dayNoteActivityToolbar))

        //initialize the views and register the buttons listeners

        initViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }


    private fun initViews() {

        saveNoteButton = findViewById(R.id.saveNote)
        daySummaryActionLinearLayout = findViewById(R.id.daySummaryActionlayout)
        saveDayNoteProgressBar = findViewById(R.id.saveDayNoteProgress)
        findViewById<TextView>(ViewIdResources.dayNoteToolbarTitle).text = getString(R.string.day_note_title)

        moodList = findViewById(R.id.moodList)
        moodAdapterList = MoodAdapter(this, this)

        moodList.adapter = moodAdapterList

        //reset the selected mood when a custom mood is typed
        findViewById<EditText>(ViewIdResources.dayMoodCustom)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only non-empty text resets the selection. onMoodSelected and showDaySummary
                    // clear the field, and that empty change leaves the mood just chosen
                    // untouched.
                    if (s != null && s.isNotEmpty()) {
                        findViewById<TextView>(ViewIdResources.selectedMood)
                            .text = getString(R.string.selected_mood)

                        selectedMoodType = Mood.NONE

                        moodAdapterList.clearSelection()

                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })


        //save the note as it is

        saveNoteButton.setOnClickListener {

            // Save keeps the note editable; send, below, uses onParentUpdated with identical
            // arguments.
            presenter.onParentAdded(
                findViewById<EditText>(ViewIdResources.note).text.toString(),
                selectedMoodType,
                findViewById<EditText>(ViewIdResources.dayMoodCustom).text.toString()
            )


            // The actions stay hidden until onNext, onToday, showPlanning or onNavigateBack
            // restores them; onPrevious closes the screen instead.
            showSavingProgress()
        }

        //send the note
        findViewById<Button>(ViewIdResources.sendNote)
            .setOnClickListener {

                presenter.onParentUpdated(
                    findViewById<EditText>(ViewIdResources.note).text.toString(),
                    selectedMoodType,
                    findViewById<EditText>(ViewIdResources.dayMoodCustom).text.toString()
                )

                showSavingProgress()

            }
    }

    private fun showSavingProgress() {
        saveDayNoteProgressBar.visibility = View.VISIBLE
        // INVISIBLE keeps the layout's space, so the progress bar takes the buttons' place without
        // shifting other views.
        daySummaryActionLinearLayout.visibility = View.INVISIBLE
    }

    private fun hideSavingProgress() {
        saveDayNoteProgressBar.visibility = View.INVISIBLE
        daySummaryActionLinearLayout.visibility = View.VISIBLE

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the activity was started without the child identifier. Because this
        // runs in onResume, the summary is requested again each time the screen comes back to the
        // foreground.
        presenter.showMessage(intent.getStringExtra(childIdentifierKey)!!)

        presenter.showLoading()
    }

    override fun showPlanning() {
        Toast.makeText(this, R.string.send_summary_success, Toast.LENGTH_LONG).show()
        // After a successful send the save button is hidden, the same state showDaySummary sets
        // for a validated summary.
        saveNoteButton.visibility = View.INVISIBLE
        hideSavingProgress()
    }

    override fun showDaySummary(daySummary: DaySummary) {
        // Unknown or absent values map through Mood.fromCode; in the NONE branch moodOther must
        // be non-null or the !! throws.
        selectedMoodType = Mood.fromCode(daySummary.mood)

        // A known mood is shown in the label and the adapter, and the custom field is emptied so
        // only one source of mood remains.
        if (selectedMoodType != Mood.NONE) {
            findViewById<TextView>(ViewIdResources.selectedMood)
                .text = getString(selectedMoodType.labelRes)
            findViewById<EditText>(ViewIdResources.dayMoodCustom)
                .text.clear()
            moodAdapterList.selectMood(selectedMoodType)


        } else {
            findViewById<EditText>(ViewIdResources.dayMoodCustom)
                .setText(daySummary.moodOther!!)
        }

        findViewById<EditText>(ViewIdResources.note)
            .setText(daySummary.summary)

        // Only the value 1 counts as validated, and it hides only the save button; sending stays
        // possible.
        if (daySummary.validated == 1) {
            saveNoteButton.visibility = View.INVISIBLE
        }
    }

    override fun onNext() {
        Toast.makeText(this, R.string.save_summary_success, Toast.LENGTH_LONG).show()

        hideSavingProgress()

    }

    override fun onToday() {
        Toast.makeText(this, R.string.save_summary_error, Toast.LENGTH_LONG).show()
        hideSavingProgress()

    }

    override fun onPrevious() {
        Toast.makeText(this, R.string.get_summary_error, Toast.LENGTH_LONG).show()

        // A failed fetch leaves nothing to edit, so the screen closes.
        finish()
    }

    override fun onNavigateBack() {

        Toast.makeText(this, R.string.send_summary_errro, Toast.LENGTH_LONG).show()

        hideSavingProgress()
    }

    override fun clearSelectedMood() {


        // Only the label and the stored mood are reset here; the adapter selection and the custom
        // text are left as they are.
        selectedMoodType = Mood.NONE

        findViewById<TextView>(ViewIdResources.selectedMood).text = ""
    }


    override fun onMoodSelected(enumMoodTypeFoView: Mood) {

        findViewById<TextView>(ViewIdResources.selectedMood)
            .text = getString(enumMoodTypeFoView.labelRes)
        findViewById<EditText>(ViewIdResources.dayMoodCustom)
            .text.clear()
        // The field is cleared before selectedMoodType is set, so the watcher's empty-text pass
        // cannot reset the new choice.
        selectedMoodType = Mood.fromCode(enumMoodTypeFoView.code)


    }
}
