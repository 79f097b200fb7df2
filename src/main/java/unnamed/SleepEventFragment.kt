/*
 * Shows a dialog where the user picks a nap's start and wake-up times and a comment, then posts
 * one wake-up event through the inherited eventPresenter. onViewCreated wires both buttons, fills
 * the start time with the current time and sets the title. The confirm listener reads both
 * TimeTextViews, checks their order and builds a PostEventBody whose value comes from
 * buildSleepValue and whose message depends on doubleEvent. saveComment must run before
 * getComment, which only returns the cached text.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.R.id.sleepinWakeUpTime
import com.dalrelio.boonounou.R.id.sleepingActionCancel
import com.dalrelio.boonounou.R.id.sleepingActionValider
import com.dalrelio.boonounou.R.id.sleepingComment
import com.dalrelio.boonounou.R.id.sleepingProgressBar
import com.dalrelio.boonounou.R.id.sleepingStartingTime
import com.dalrelio.boonounou.R.id.slippingEventTitle
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView
import java.util.Calendar
import java.util.Date

class SleepEventFragment: AbstractEventDialogFragment() {
    override fun setupViews() {

    }

    override fun bindEvent(event: Event) {
        TODO("not implemented")
    }

    /**
     * onViewCreated replaces this with WAKE_UP before its title resource is shown, so the SLEEP
     * default only holds until the view exists.
     */
    var eventType : EventType = EventType.SLEEP
    private var comment : String = ""
    /**
     * When true, the posted message also gives the start time on its own line before the nap
     * length.
     */
    var doubleEvent : Boolean = true

    fun saveComment(){
        comment = requireView().findViewById<EditText>(sleepingComment).text.toString()
    }
    fun getComment():String{
        return comment
    }

    /**
     * Splits the minute difference between the two times into hours and remaining minutes for the
     * formatted label; for 95 minutes, h is 1 and m is 35.
     */
    fun buildSleepValue(): String {
        val start = requireView().findViewById<TimeTextView>(sleepingStartingTime).timeAsDate
        val end = requireView().findViewById<TimeTextView>(sleepinWakeUpTime).timeAsDate
        val diff_minutes = start.getDifferenceWithDateInMinutes(end)
        val h = diff_minutes / 60
        val m = diff_minutes % 60

        val outString = this.getString(R.string.sleeping_event_label_value, h ,m)
        return outString
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_sleeping_for_add_event,container)
        // Removes the dialog title bar so only the inflated layout shows.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(sleepingActionValider).setOnClickListener(validerClickListener)
        requireView().findViewById<TextView>(sleepingActionCancel).setOnClickListener {
            this@SleepEventFragment.dismiss()
        }
        eventType = EventType.WAKE_UP
        // set current time

        val now_calendat = Calendar.getInstance()
        now_calendat.time = Date()

        requireView().findViewById<TimeTextView>(sleepingStartingTime).setTime(now_calendat.get(Calendar.HOUR_OF_DAY),now_calendat.get(Calendar.MINUTE),5)
        requireView().findViewById<TextView>(slippingEventTitle).text = getString(eventType.titleRes)
        // Back presses and outside taps no longer close the dialog, so only the cancel button or
        // the no-presenter path dismisses it.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides both buttons and shows the progress bar while posting, so a second tap cannot submit
     * twice; the buttons come back only when the time check fails.
     */
    private val validerClickListener = View.OnClickListener {
        if(eventPresenter != null){
            saveComment()
            requireView().findViewById<TextView>(sleepingActionCancel).visibility = View.GONE
            requireView().findViewById<TextView>(sleepingActionValider).visibility = View.GONE
            requireView().findViewById<ProgressBar>(sleepingProgressBar).visibility = View.VISIBLE

            val body = PostEventBody()
            body.message =""
            val start_time = requireView().findViewById<TimeTextView>(sleepingStartingTime).timeAsDate
            val end_time = requireView().findViewById<TimeTextView>(sleepinWakeUpTime).timeAsDate
            // Equal or reversed times are rejected. Begin and end both take the wake-up time, and
            // the nap length goes in value.
            if(start_time.before(end_time)) {
                body.type = EventType.WAKE_UP.id
                body.comment = this.getComment()
                body.begin = end_time.getDateTimeAsString()
                body.end = end_time.getDateTimeAsString()
                body.value = this.buildSleepValue()

                if (this.doubleEvent) {
                    body.message = this.getString(R.string.nap_start_time_for_doubel_event) + " ${
                        requireView().findViewById<TimeTextView>(sleepingStartingTime).timeAsDate.getTimeAsStringFromDate()
                    }\n" +
                            "${getString(R.string.nap_of)} ${body.value}"
                } else {
                    body.message = "${getString(R.string.nap_of)} ${body.value}"
                }
                eventPresenter!!.onPostEvent(body)
            } else{
                Toast.makeText(context,R.string.nap_time_warning,Toast.LENGTH_LONG).show()
                requireView().findViewById<TextView>(sleepingActionCancel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(sleepingActionValider).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(sleepingProgressBar).visibility = View.GONE
            }
        } else{
            // Without a presenter there is nowhere to post, so the dialog closes and a generic
            // error is shown.
            this@SleepEventFragment.dismiss()
            Toast.makeText(context,R.string.error_message__unknow,Toast.LENGTH_LONG).show()
        }
    }

}
