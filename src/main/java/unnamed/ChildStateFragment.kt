/*
 * An event dialog that records a child's return. initViews sets the type to RESUME, bindViews sets
 * the message, and renderEvent marks the dialog as editing an existing event. prepareSubmit reads
 * the chosen time and stores the period's value as the subtype.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

class ChildStateFragment : EventDialogFragment() {

    private var period: ScheduleType = ScheduleType.DAY

    companion object {
        val STATE_KEY = "KEY_CHILD_STATE"
    }

    override fun prepareSubmit() {
        // view!! means this may only run while the fragment's view exists.
        val timeInLong = view!!.findViewById<TimeTextView>(R.id.eventTime).getTimeInLong()
        onTimestampTick(timeInLong)
        onTimestampReset(timeInLong)
        subType = period.value
    }

    override fun initViews() {
        eventType = EventType.RESUME
    }

    override fun bindViews(v: View) {
        message = "Est de retour"
    }

    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
