/*
 * Runs the dialog for recording or editing an activity event: the user either picks an entry from
 * a list or types free text. List taps arrive through onActivityPicked, and typing in the
 * free-text field goes through otherTextWatcher. Both paths update the same shared state,
 * selectedActivityType and selectedCustomActivity, plus the heading text. prepareSubmit later
 * turns that state into subType, message and value. For an existing event, renderEvent must store
 * it before bindViews runs; bindViews then calls restoreEventState to rebuild the same selection
 * from the saved subType, type and message.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

class ActivityDialog : EventDialogFragment(), ActivityPickerListener {

    private lateinit var commentEdit: EditText
    private lateinit var otherActivityEdit: EditText
    private lateinit var typeActivityView: TextView
    private lateinit var eventActivityList: RecyclerView
    private lateinit var toiletLabelCheckBox: CheckBox

    private var activityAdapter: ActivityAdapter? = null
    /**
     * Together with selectedCustomActivity, this decides which branch prepareSubmit takes. A
     * non-null custom activity wins over any category.
     */
    private var selectedActivityType = ActivityCategory.OTHER
    private var selectedCustomActivity: CustomActivity? = null

    /**
     * May be filled before the views exist; bindViews hands whatever is here to the adapter once
     * it has been created.
     */
    var userActivities: ArrayList<UserActivity> = ArrayList()

    override fun initViews() {
        eventType = EventType.ACTIVITY
    }

    override fun bindViews(view: View) {
        typeActivityView     = view.findViewById(R.id.type_activity)
        commentEdit          = view.findViewById(R.id.comment)
        otherActivityEdit    = view.findViewById(R.id.otherActivity)
        toiletLabelCheckBox  = view.findViewById(R.id.change_dialog__toilet_label)
        eventActivityList    = view.findViewById(R.id.eventActivityList)

        otherActivityEdit.addTextChangedListener(otherTextWatcher)

        // context!! means bindViews is only valid while the fragment is attached.
        activityAdapter = ActivityAdapter(context!!, this)
        eventActivityList.adapter = activityAdapter
        activityAdapter!!.setItems(userActivities)

        // Restoration happens only if renderEvent already stored an event; otherwise the dialog
        // starts empty with OTHER selected.
        if (event != null) restoreEventState()
    }

    override fun renderEvent(event: Event) {
        // Only stores the event and marks an update. The views are filled later, from bindViews.
        isUpdate = true
        this.event = event
    }

    /**
     * Replaces the full list.
     */
    fun updateUserActivities(activities: ArrayList<UserActivity>) {
        userActivities = activities
        activityAdapter?.setItems(userActivities)
    }

    /**
     * Tapping the selected entry again deselects it and falls back to OTHER; tapping a different
     * entry selects it. The category and the custom choice exclude each other.
     */
    override fun onActivityPicked(userActivity: UserActivity) {
        if (userActivity.customActivity == null) {
            eventType = EventType.ACTIVITY
            if (userActivity.subType == ActivityCategory.ADD) {
                // ADD entry selected
                eventPresenter!!.onCancelled()
                typeActivityView.setText(R.string.dialog_activity__select_or_enter_activity)
            } else {
                // Toggle predefined activity
                if (selectedActivityType == userActivity.subType) {
                    selectedActivityType = ActivityCategory.OTHER
                    typeActivityView.setText(R.string.dialog_activity__select_or_enter_activity)
                } else {
                    selectedActivityType = userActivity.subType
                    typeActivityView.setText(selectedActivityType.labelResId)
                }
                if (otherActivityEdit.text.toString().isNotEmpty()) {
                    // The watcher is detached while the field is cleared. Otherwise the empty text
                    // would run startAddingActivity, which sets ADD, clears the adapter selection
                    // and nulls selectedCustomActivity, undoing the pick just made.
                    otherActivityEdit.removeTextChangedListener(otherTextWatcher)
                    otherActivityEdit.setText("")
                    otherActivityEdit.addTextChangedListener(otherTextWatcher)
                }
            }
            selectedCustomActivity = null
        } else {
            // Toggle custom activity
            if (selectedCustomActivity != null && selectedCustomActivity!!.id == userActivity.customActivity!!.id) {
                selectedActivityType = ActivityCategory.OTHER
                selectedCustomActivity = null
                typeActivityView.setText(R.string.dialog_activity__select_or_enter_activity)
                eventType = EventType.ACTIVITY
            } else {
                selectedActivityType = ActivityCategory.OTHER
                // eventType stays ACTIVITY_CUSTOM only while a custom activity is selected; every
                // deselection or category pick sets it back to ACTIVITY.
                eventType = EventType.ACTIVITY_CUSTOM
                selectedCustomActivity = userActivity.customActivity
                typeActivityView.text = userActivity.customActivity!!.label
            }
            if (otherActivityEdit.text.toString().isNotEmpty()) {
                otherActivityEdit.removeTextChangedListener(otherTextWatcher)
                otherActivityEdit.setText("")
                otherActivityEdit.addTextChangedListener(otherTextWatcher)
            }
        }
    }

    override fun onCustomActivityPicked(customActivity: CustomActivity) {
        eventPresenter!!.onCustomActivity(customActivity)
    }

    override fun prepareSubmit() {
        val timestamp = System.currentTimeMillis()
        // One timestamp is passed to both calls so they see the same instant.
        onTimestampTick(timestamp)
        onTimestampReset(timestamp)
        comment = commentEdit.text.toString()
        // A custom activity's Long id is narrowed to Int, so a custom id of 12 gives subType 12;
        // otherwise the category's own id is used.
        subType = if (selectedCustomActivity == null) selectedActivityType.id else selectedCustomActivity!!.id.toInt()

        // Precedence is: the custom label, then the typed text for OTHER, then a fixed string for
        // ADD. For any other category only value is set, and message keeps whatever it already
        // held.
        if (selectedCustomActivity != null) {
            message = selectedCustomActivity!!.label
            value = selectedCustomActivity!!.label
        } else if (selectedActivityType === ActivityCategory.OTHER) {
            message = otherActivityEdit.text.toString()
            value = otherActivityEdit.text.toString()
        } else if (selectedActivityType === ActivityCategory.ADD) {
            message = getString(R.string.real_time_moment)
            value = getString(R.string.real_time_moment)
        } else {
            value = otherActivityEdit.text.toString()
        }

        // The appended string is the same one restoreEventState looks for with contains() to tick
        // the box again when the event is edited.
        if (toiletLabelCheckBox.isChecked) {
            message = "$message ${getString(R.string.real_time_activity)}"
        }
    }

    private val otherTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any typed character switches to OTHER and drops the list selection. Clearing the
            // field, for example typing "a" then deleting it, moves to ADD mode instead.
            if (s.isNotEmpty()) {
                typeActivityView.setText(R.string.dialog_activity__label_other)
                selectedActivityType = ActivityCategory.OTHER
                // Reset the list selection and scroll it when other text is typed
                resetAndScrollList()
            } else {
                startAddingActivity()
            }
        }
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Start "free input" mode: clear the list selection and set the default message
     */
    private fun startAddingActivity() {
        activityAdapter!!.clearSelection()
        selectedActivityType = ActivityCategory.ADD
        typeActivityView.setText(R.string.dialog_activity__select_or_enter_activity)
        message = getString(R.string.an_activity)
        selectedCustomActivity = null
    }

    /**
     * Reset the list and scroll the RecyclerView to position 5
     * (called when the user types in the "other" field)
     */
    private fun resetAndScrollList() {
        activityAdapter!!.reset()
        eventActivityList.smoothScrollToPosition(5)
        selectedCustomActivity = null
    }

    private fun restoreEventState() {
        // Uses view!!, so this must run after the fragment view exists, which calling it from
        // bindViews ensures.
        commentEdit.setText(event!!.comment)

        val timeView: TimeTextView = view!!.findViewById(ViewIdResources.eventTime)
        timeView.setTime(event!!.begin)

        // OTHER activity type
        if (event!!.subType == 0) {
            val activityType = ActivityCategory.OTHER
            for ((index, item) in userActivities.withIndex()) {
                if (item.subType != null && item.subType === activityType) {
                    activityAdapter!!.markSelected(index)
                }
            }
        } else if (event!!.subType <= 5 && event!!.type != EventType.ACTIVITY_CUSTOM.id && event!!.type != EventType.GROUPED_ACTIVITY_CUSTOM.id) {
            // Predefined activity type. A custom activity's id can be 1 to 5 as well, so custom events
            // are left to the branch below.
            val activityType = ActivityCategory.fromId(event!!.subType)
            // An unknown id gives a null activityType; the field falls back to OTHER, and the loop
            // below then marks no row because item.subType must be non-null.
            selectedActivityType = activityType ?: ActivityCategory.OTHER
            for ((index, item) in userActivities.withIndex()) {
                if (item.subType != null && item.subType === activityType) {
                    activityAdapter!!.markSelected(index)
                }
            }
        } else {
            // Custom activities
            val list: MutableList<UserActivity> = ArrayList()
            for (item in userActivities) {
                // Every entry whose custom id equals subType is collected, but only the first one
                // becomes the selection.
                if (item.customActivity != null && item.customActivity!!.id == event!!.subType.toLong()) {
                    list.add(item)
                }
            }
            val selected = list.firstOrNull()
            if (selected != null && selected.customActivity != null) {
                selectedCustomActivity = selected.customActivity
                // eventType is taken from the stored event, so a grouped custom event keeps its
                // grouped type; the !! throws if the stored type id is unknown.
                eventType = EventType.fromId(event!!.type)!!
                for ((index, item) in userActivities.withIndex()) {
                    if (item.customActivity != null && item.customActivity!!.id == event!!.subType.toLong()) {
                        activityAdapter!!.markSelected(index)
                    }
                }
            }
        }

        val message = event!!.message
        // Ticking the box here makes prepareSubmit append the same string again when the event is
        // saved.
        if (message != null && message.contains(getString(R.string.real_time_activity))) {
            toiletLabelCheckBox.isChecked = true
        }
    }
}
