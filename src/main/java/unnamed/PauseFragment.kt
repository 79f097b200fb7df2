/*
 * Records a pause for the selected child, where the child is handed to a parent, dropped at school
 * or dropped at an activity. onViewCreated loads the child's parents and wires three tab texts
 * that switch currentMode. When an existing event is being edited, it also restores the time,
 * mode, parent and comment. Only after that does setupParentSpinner fill the spinner, and it
 * dismisses the dialog when there are no parents. currentMode and selectedParent are shared by the
 * tabs, the spinner and prepareSubmit, which turns them into subType, value, message and comment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.ui.custom.TimeTextView

class PauseFragment : EventDialogFragment() {

    lateinit var parentLayout: LinearLayout
    lateinit var parentText: TextView
    lateinit var schoolText: TextView

    lateinit var activitiesText: TextView

    lateinit var pauseInfoText: TextView


    lateinit var commentText: EditText

    /**
     * The selected child's parents, loaded in onViewCreated; when this is null or empty,
     * setupParentSpinner closes the dialog.
     */
    private var parents: ArrayList<Parent>? = null

    /**
     * Starts as the first parent, is replaced by the parent matched from an edited event's value
     * and by spinner picks, and prepareSubmit writes its id into value.
     */
    private var selectedParent: Parent? = null

    /**
     * Starts as PARENT to match parentText being selected by default; only the three
     * show*StateView methods change it.
     */
    private var currentMode = PauseMode.PARENT

    override fun initViews() {
        eventType = EventType.PAUSE
    }


    /**
     * These codes are what prepareSubmit stores as subType and what onViewCreated compares with
     * event.subType when reopening a saved pause, so changing a code changes how earlier events
     * reopen.
     */
    enum class PauseMode(val code: Int) {
        PARENT(0), SCHOOL(1), ACTIVITY(2);
    }

    override fun bindViews(view: View) {
        message = "Pause"
    }

    /**
     * onViewCreated checks isUpdate and event, so the saved form is restored only when this runs
     * before the view is created.
     */
    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (BooNounouApplication.getSelectedChild() != null) {
            parents = BooNounouApplication.getSelectedChild()!!.childParent
            if (!parents.isNullOrEmpty()) {
                selectedParent = parents!![0]
            }
        }
        parentLayout = view.findViewById(R.id.parent_layout)
        parentText = view.findViewById(R.id.pause_parent)
        schoolText = view.findViewById(R.id.pause_school)
        activitiesText = view.findViewById(R.id.pause_activity)
        pauseInfoText = view.findViewById(R.id.pause_info)
        commentText = view.findViewById(R.id.pauseComment)
        parentText.isSelected = true
        parentText.setOnClickListener {
            showParentStateView()
        }
        schoolText.setOnClickListener { showSchoolStateView() }
        activitiesText.setOnClickListener { showActivityStateView() }
        val event = event
        if (isUpdate && event != null) {
            val textView = view.findViewById<TimeTextView>(R.id.eventTime)
            textView.setTime(event.begin)
            if (event.subType == PauseMode.PARENT.code) {
                showParentStateView()
                // The event's value holds the id of the parent chosen when it was saved
                val parentIdForGotUPdate = event.value
                if (!parentIdForGotUPdate.isNullOrEmpty()) {
                    parents?.let {
                        if (it.isNotEmpty()) {
                            // Linear search for the index of the parent whose id equals the saved
                            // value; for example, a match on the third parent gives 2. With no
                            // match it stays -1 and the first parent remains selected.
                            var parentPos = -1
                            var i = 0
                            for (p in it) {
                                if (p.id.equals(parentIdForGotUPdate)) {
                                    parentPos = i
                                    break
                                }
                                i++
                            }
                            if (parentPos > -1) {
                                selectedParent = it[parentPos]
                                val spinner = view.findViewById<Spinner>(R.id.departureParentSpinner)
                                spinner.setSelection(parentPos)
                            }
                        }
                    }

                }
            } else if (event.subType == PauseMode.SCHOOL.code) {
                showSchoolStateView()
            } else if (event.subType == PauseMode.ACTIVITY.code) {
                showActivityStateView()
                val comment = this.comment
            }

            // The saved comment is restored whatever the subtype.
            commentText.setText(this.event!!.comment)
        }
        // Runs after the restore, so indexOf(selectedParent) in setupParentSpinner finds the
        // restored parent and selects it.
        setupParentSpinner()
    }

    private fun setupParentSpinner() {
        // With no parents the dialog shows an error toast and dismisses itself instead of building
        // an empty spinner.
        if (parents.isNullOrEmpty()) {
            Toast.makeText(
                activity!!,
                R.string.launch_sleeping_dialog_error,
                Toast.LENGTH_LONG
            ).show()
            dismiss()
            return
        }
        // indexOf gives -1 when selectedParent is null or not in the list, and coerceAtLeast(0)
        // turns that into the first parent. With three parents and the second restored,
        // restoredPos is 1.
        val restoredPos = parents!!.indexOf(selectedParent).coerceAtLeast(0)
        selectedParent = parents!![restoredPos]
        val adapter = ParentSpinnerAdapter(
            context!!,
            R.layout.item_parent_spinner,
            parents!!
        )
        val spinner = requireView().findViewById<Spinner>(R.id.departureParentSpinner)
        spinner.adapter = adapter
        spinner.setSelection(restoredPos)
        // Keeps selectedParent in step with the spinner; onNothingSelected leaves the last choice
        // in place.
        requireView().findViewById<Spinner>(R.id.departureParentSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {

                selectedParent = parents!![position]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    override fun prepareSubmit() {
        // The picked time in long is passed to both timestamp hooks before the other fields are
        // filled.
        val time =
            requireView().findViewById<TimeTextView>(R.id.eventTime).timeInLong.also {
                onTimestampTick(it)
                onTimestampReset(it)
            }
        subType = currentMode.code

        // Parent mode needs a selected parent with a non-empty id. Without one, control reaches
        // the last branch, which clears value and uses the plain "Pause" message.
        if (selectedParent != null && !selectedParent!!.id.isNullOrEmpty() && (currentMode == PauseMode.PARENT)) {
            value = selectedParent!!.id
            message = getString(
                R.string.pause_message, getString(
                    ParentType.fromCode(
                        selectedParent!!.parentType
                    ).informalNameRes
                )
            )
        } else if (currentMode == PauseMode.SCHOOL) {
            // School and activity pauses reuse the same text shown in pauseInfoText, and these
            // branches leave value unassigned.
            message = getString(R.string.drop_off_at_school_by_the_nanny)
        } else if (currentMode == PauseMode.ACTIVITY) {
            message = getString(R.string.drop_off_at_activity_by_the_nanny)
        } else {
            value = ""
            message = "Pause"
        }

        comment = commentText.text.toString()
    }

    /**
     * Each show method selects exactly one tab, shows parentLayout only in parent mode and shows
     * the info text in the other two.
     */
    private fun showActivityStateView() {
        parentLayout.visibility = View.GONE
        pauseInfoText.visibility = View.VISIBLE
        pauseInfoText.setText(R.string.drop_off_at_activity_by_the_nanny)
        currentMode = PauseMode.ACTIVITY
        parentText.isSelected = false
        schoolText.isSelected = false
        activitiesText.isSelected = true
    }

    private fun showSchoolStateView() {
        parentLayout.visibility = View.GONE
        pauseInfoText.visibility = View.VISIBLE
        pauseInfoText.setText(R.string.drop_off_at_school_by_the_nanny)
        currentMode = PauseMode.SCHOOL
        parentText.isSelected = false
        schoolText.isSelected = true
        activitiesText.isSelected = false
    }

    private fun showParentStateView() {
        parentLayout.visibility = View.VISIBLE
        pauseInfoText.visibility = View.GONE
        currentMode = PauseMode.PARENT
        parentText.isSelected = true
        schoolText.isSelected = false
        activitiesText.isSelected = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
