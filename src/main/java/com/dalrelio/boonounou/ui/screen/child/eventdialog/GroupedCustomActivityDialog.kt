package com.dalrelio.boonounou.ui.screen.child.eventdialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import unnamed.EventDialogFragment
import unnamed.EventType

/**
 * Event dialog of the grouped event screen for one of the childminder's own activities: its label
 * is the message and the value, its id the sub type (as in ActivityDialog).
 */
class GroupedCustomActivityDialog : EventDialogFragment() {

    private var customActivity: CustomActivity? = null

    fun setCustomActivity(activity: CustomActivity) {
        customActivity = activity
        view?.findViewById<TextView>(R.id.type_activity)?.text = activity.label
    }

    override fun initViews() {
        eventType = EventType.GROUPED_ACTIVITY_CUSTOM
    }

    override fun bindViews(view: View) {
        view.findViewById<TextView>(R.id.type_activity).text = customActivity?.label
    }

    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    override fun prepareSubmit() {
        val activity = customActivity!!
        subType = activity.id.toInt()
        message = activity.label
        value = activity.label
        comment = requireView().findViewById<EditText>(R.id.comment).text.toString()
    }
}
