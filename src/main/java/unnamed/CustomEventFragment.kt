/*
 * Dialog for a custom event. It sets the event type at init and reads only the comment field on
 * submit; when renderEvent supplies an event before bindViews, that event's time and comment are
 * filled into the form.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

class CustomEventFragment: EventDialogFragment() {

    companion object{

    fun create(): CustomEventFragment{
        return CustomEventFragment()
    }
    }

    override fun prepareSubmit() {
        subType = SeatChangeType.PIPI.code

        // view!! throws if submit runs while the fragment has no view.
        val comment = view!!.findViewById<EditText>(R.id.commentField)
        this.comment = comment.text.toString()

    }



    override fun initViews() {
        eventType = EventType.CUSTOM_EVENT
    }

    override fun bindViews (v: View) {
        // Fields are filled only when renderEvent stored an event earlier, which also marks the
        // dialog as an update.
        if (event != null) fillEventFields()
    }

    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    fun fillEventFields(){
        isUpdate = true


        val date = view!!.findViewById<TimeTextView>(R.id.eventTime)
        date.setTime(event!!.begin)

        ActivityIcon.fromKey(event!!.subType)

        val comment = view!!.findViewById<EditText>(R.id.commentField)
        comment.setText(event!!.comment)
    }

}
