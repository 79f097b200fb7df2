/*
 * Runs a form screen that creates, edits or deletes a personal note made of a date, a text, an
 * optional child and an optional MAM assistant. onCreate binds the views and fills the child and
 * assistant spinners. If the intent carries a note, it switches to edit mode and prefills the form
 * from that note. The spinner and date picker listeners keep selectedChild, selectedMamAssmat and
 * selectedDate current, and the validate button reads them when it calls addNote or updateNote on
 * the view model. Results come back through three LiveData streams observed in observeViewModel:
 * success shows a dialog whose OK closes the screen, and failure shows an error dialog and leaves
 * the form open.
 */
package com.dalrelio.boonounou.ui.screen.personnalbook

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.ui.custom.LoaderButton
import com.dalrelio.boonounou.ui.screen.BaseActivity

import dagger.android.AndroidInjection

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import unnamed.ChildSelector
import unnamed.ChildSpinnerAdapter
import unnamed.MamAssmatAdapter
import unnamed.NannyNoteViewModel
import unnamed.getDateAsString
import unnamed.getDateForField

class AddPersonnalBookActivity : BaseActivity() {

    /**
     * Session holder whose user's childList, sorted by first name, feeds the child spinner.
     */
    @Inject
    lateinit var currentSessionCacheRepository: ChildSelector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NannyNoteViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var childSpinner: Spinner
    private lateinit var noteDate: TextView
    private lateinit var noteDateLayout: RelativeLayout
    private lateinit var note: EditText
    private lateinit var mamLayout: LinearLayout
    private lateinit var mamSpinner: Spinner
    private lateinit var actionValidatePersonnalNote: LoaderButton
    private lateinit var actiondelete: TextView
    /**
     * Backs the assistant spinner; after setup, index 0 is a placeholder, so real assistants start
     * at index 1.
     */
    private var mamAssistants = ArrayList<MamAssmat>()
    /**
     * Null means no assistant, either because the placeholder is picked or because the picker is
     * not shown.
     */
    private var selectedMamAssmat: MamAssmat? = null
    /**
     * Backs the child spinner, with a placeholder child inserted at index 0.
     */
    private var children = ArrayList<Child>()
    private var selectedChild: Child? = null
    /**
     * Defaults to the moment the screen opens until the picker or an edited note replaces it.
     */
    private var selectedDate = Date()
    /**
     * Set only in edit mode, from the intent extra.
     */
    private var editedNote: NannyConfidentialNote? = null
    /**
     * Switches the validate button between updateNote and addNote.
     */
    private var isEditMode = false

    companion object {
        /**
         * Key that callers put on the intent to open this screen in edit mode with a parcelable
         * note.
         */
        val noteToUpdateKey: String get() = NOTE_TO_UPDATE_KEY
        private const val NOTE_TO_UPDATE_KEY = "KEY_FOR_PERSONNAL_NOTE_TO_UPDATE"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the injected fields are already set when
        // the view model is built two lines below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NannyNoteViewModel::class.java)
        setContentView(R.layout.activity_add_personnal_book)
        toolbar = findViewById(R.id.add_personnal_book_toolbar)
        setSupportActionBar(toolbar)
        // The slide-up enter animation is paired with the slide-down exit in onBackPressed.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        childSpinner = findViewById(R.id.child_spinner)
        noteDateLayout = findViewById(R.id.note_date_layout)
        noteDate = findViewById(R.id.note_date)
        actiondelete = findViewById(R.id.action_delete)
        note = findViewById(R.id.note)

        mamLayout = findViewById(R.id.mam_layout)
        mamSpinner = findViewById(R.id.mam_spinner)

        actionValidatePersonnalNote = findViewById(R.id.action_validate_personnal_note)
        actionValidatePersonnalNote.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                // Rejects only empty text, because toString() never returns null here; a note made
                // only of spaces still passes.
                if (!note.text.toString().isNullOrEmpty()) {
                    // The loader keeps spinning until a LiveData observer calls stopLoading.
                    actionValidatePersonnalNote.startLoading()
                    if (isEditMode) {
                        // In edit mode editedNote was set by the prefill block, so its id
                        // identifies the note to overwrite.
                        viewModel.updateNote(
                            editedNote!!.id, selectedDate,
                            selectedChild, note.text.toString(), selectedMamAssmat
                        )
                    } else {
                        viewModel.addNote(
                            selectedDate,
                            selectedChild, note.text.toString(), selectedMamAssmat
                        )
                    }

                } else {
                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setTitle(R.string.error_title)
                        .setMessage(getString(R.string.no_personnal_note_error))
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show()
                }
            }

        })
        // When there is no user or no children, children stays empty and the spinner lists only
        // the placeholder.
        if (currentSessionCacheRepository.user != null && !currentSessionCacheRepository.user!!.childList.isNullOrEmpty()) {
            children = ArrayList(
                currentSessionCacheRepository.user!!.childList.sortedWith(
                    ChildFirstnameComparator()
                )
            )
        }
        // First entry stands for "no child selected"
        val noNamedchild = Child()
        // Placeholder child that lets the user choose no child; an empty childName keeps the label
        // to the first name only.
        noNamedchild.childName = ""
        noNamedchild.childFirstname = getString(R.string.note_no_child_selected)
        children.add(0, noNamedchild)
        childSpinner.adapter =
            ChildSpinnerAdapter(
                this, R.layout.item_parent_spinner,
                children
            )
        childSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Position 0 is the placeholder and maps to null. For example, with [placeholder,
                // Alice, Bob], position 2 selects Bob.
                if (position > 0) {
                    selectedChild =
                        children[position]
                } else {
                    selectedChild = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        noteDateLayout.setOnClickListener {
            // Seeds the picker with the currently selected day, so it opens on the date shown in
            // the form.
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate

            // Launch Date Picker Dialog
            val dpd =
                DatePickerDialog(
                    this@AddPersonnalBookActivity,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        selectedDate = Date().getDateForField(year, monthOfYear, dayOfMonth)
                        showNoteDate(selectedDate)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            dpd.show()
        }
        // Shows the default date (today) before any edit-mode prefill overwrites it.
        showNoteDate(selectedDate)

        actiondelete.setOnClickListener {
            AlertDialog.Builder(this@AddPersonnalBookActivity)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.delete_note_message))
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.deleteNote(editedNote!!.id)

                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
        }

        if (BooNounouApplication.getCurrentUser() != null) {
            // The assistant picker is shown only for a MAM user (isMam == 1) who has at least one
            // assistant; otherwise mamAssistants stays empty and no assistant is ever sent.
            if (BooNounouApplication.getCurrentUser()!!.isMam == 1 && !BooNounouApplication.getCurrentUser()!!.mamAssistants.isNullOrEmpty()) {
                mamLayout.visibility = View.VISIBLE
                mamAssistants = ArrayList(BooNounouApplication.getCurrentUser()!!.mamAssistants!!)
                // First entry stands for "no assistant selected"
                val noNamedAssmat = MamAssmat()
                noNamedAssmat.firstname = getString(R.string.note_no_mam_assmat_selected)
                // Same placeholder scheme as the children list: index 0 means no assistant.
                mamAssistants.add(0, noNamedAssmat)
                mamSpinner.adapter =
                    MamAssmatAdapter(
                        this, R.layout.item_parent_spinner,
                        mamAssistants
                    )
                mamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        // Same mapping as the child spinner: position 0 gives null and any other
                        // position indexes mamAssistants directly.
                        if (position > 0) {
                            selectedMamAssmat =
                                mamAssistants[position]
                        } else {
                            selectedMamAssmat = null
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
            }

        }

        // Edit mode: prefill the form with the note passed in the intent
        if (intent.hasExtra(NOTE_TO_UPDATE_KEY)) {
            // The edit setup runs after both spinners have adapters, so setSelection below has
            // lists to index into.
            isEditMode = true
            actionValidatePersonnalNote.setLabel(R.string.modify)
            actiondelete.visibility = View.VISIBLE
            editedNote = intent.getParcelableExtra(NOTE_TO_UPDATE_KEY)
            // The note's stored date replaces today's default.
            selectedDate = editedNote!!.date!!
            showNoteDate(selectedDate)
            if (!editedNote!!.childId.isNullOrEmpty()) {
                // The child is matched by identifier in the sorted list. If the child is no longer
                // among the user's children, the spinner stays on the placeholder and no child is
                // attached.
                val child = children.firstOrNull { it.childIdentifier == editedNote!!.childId }
                if (child != null) {
                    selectedChild = child
                    val spinnerPosition =
                        children.indexOfFirst { it.childIdentifier == editedNote!!.childId }
                    // Since the same predicate just found a child, the index is at least 1,
                    // because the placeholder sits at 0.
                    if (spinnerPosition > -1) {
                        childSpinner.setSelection(spinnerPosition)
                    }

                }
            }
            // The isMam check ensures mamAssistants was filled above; otherwise the search would
            // run on an empty list.
            if (!editedNote!!.mamAssistantId.isNullOrEmpty() && BooNounouApplication.getCurrentUser() != null && BooNounouApplication.getCurrentUser()!!.isMam == 1) {
                val assmat = mamAssistants.firstOrNull { it.id == editedNote!!.mamAssistantId }
                if (assmat != null) {
                    selectedMamAssmat = assmat

                    val spinnerPosition =
                        mamAssistants.indexOfFirst { it.id == editedNote!!.mamAssistantId }
                    if (spinnerPosition > -1) {
                        mamSpinner.setSelection(spinnerPosition)
                    }


                }
            }
            // The note text is filled in last, once the date, child and assistant are set.
            note.setText(editedNote!!.comment)
        }

        // Observers are registered after the form setup, so results are delivered only once the
        // screen is fully built.
        observeViewModel()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so the same exit animation plays.
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Formatting is delegated to the getDateAsString extension; the method is called at startup,
     * after picking a date and in edit mode.
     */
    fun showNoteDate(newEndDate: Date) {
        noteDate.text = newEndDate.getDateAsString()
    }

    fun observeViewModel() {

        // Each observer stops the loader first. Success shows a non-cancelable dialog whose OK
        // finishes the activity, and failure shows an error dialog and keeps the form for another
        // try.
        viewModel.noteAddedLiveData.observe(
            this,
            Observer { result ->
                actionValidatePersonnalNote.stopLoading()
                if (result) {
                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setMessage(
                            getString(
                                R.string.add_personnal_note_sucess
                            )
                        )
                        .setPositiveButton(
                            android.R.string.ok
                        ) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                } else {

                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setTitle(R.string.error_title)
                        .setMessage(getString(R.string.add_note_error))
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show()
                }
            }
        )
        // Answers updateNote calls made from the validate button in edit mode.
        viewModel.noteUpdatedLiveData.observe(
            this,
            Observer { result ->
                actionValidatePersonnalNote.stopLoading()
                if (result) {
                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setMessage(getString(R.string.update_personnal_note_sucess))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                } else {

                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setTitle(R.string.error_title)
                        .setMessage(getString(R.string.update_note_error))
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show()
                }
            }
        )
        // Answers deleteNote calls made from the delete confirmation dialog.
        viewModel.deleteResultLiveData.observe(
            this,
            Observer { result ->
                actionValidatePersonnalNote.stopLoading()
                if (result) {
                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setMessage(
                            getString(
                                R.string.delete_personnal_note_sucess
                            )
                        )
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                } else {

                    AlertDialog.Builder(this@AddPersonnalBookActivity)
                        .setTitle(R.string.error_title)
                        .setMessage(getString(R.string.delete_note_error))
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show()
                }
            }
        )
    }

    /**
     * The exit animation is set after super.onBackPressed, which starts finishing the activity, so
     * it overrides the default close transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }
}
