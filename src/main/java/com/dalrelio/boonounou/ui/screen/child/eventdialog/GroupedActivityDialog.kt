package com.dalrelio.boonounou.ui.screen.child.eventdialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import unnamed.ActivityCategory
import unnamed.EventDialogFragment
import unnamed.EventType

/**
 * Event dialog of the grouped event screen for one of the fixed activity categories. The message
 * is left empty, so the view model writes one for each child from the category and the child's sex.
 */
class GroupedActivityDialog : EventDialogFragment() {

    private var activityType: ActivityCategory = ActivityCategory.OTHER

    /**
     * May be called before or after the dialog is shown; the title follows once the view exists.
     */
    fun setActivityType(type: ActivityCategory) {
        activityType = type
        view?.findViewById<TextView>(R.id.type_activity)?.setText(type.labelResId)
    }

    override fun initViews() {
        eventType = EventType.GROUPED_ACTIVITY
    }

    override fun bindViews(view: View) {
        view.findViewById<TextView>(R.id.type_activity).setText(activityType.labelResId)
    }

    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    override fun prepareSubmit() {
        subType = activityType.id
        value = getString(activityType.labelResId)
        comment = requireView().findViewById<EditText>(R.id.comment).text.toString()
    }
}
