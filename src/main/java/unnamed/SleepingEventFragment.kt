/*
 * A dialog for recording a sleep or wake-up event: it builds a PostEventBody or UpdateEventBody
 * from the form and passes it to eventPresenter. newInstance may store a SleepingEventViewModel in
 * the arguments. onViewCreated reads that model back and preselects the event type: it locks the
 * form to WAKE_UP with a fixed start time unless the model's type is already WAKE_UP. An Event
 * passed to bindEvent before the view is built fills the form and makes the validate button update
 * that event instead of creating one. On submit the dialog reads the comment and shows the
 * progress bar; a wake-up whose start is not before its wake-up time gets a warning and the
 * buttons back instead, and setupViews restores the buttons after a submission.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView
import java.util.Calendar
import java.util.Date

class SleepingEventFragment : AbstractEventDialogFragment() {

    /**
     * Set only by bindEvent, together with eventSet, so eventSet being true means this is
     * non-null; updateEvent depends on that for event!!.
     */
    private var event: Event? = null
    private var eventSet: Boolean = false
    /**
     * Restored from the arguments in onViewCreated; it stays null when newInstance was given null,
     * and then the form starts on SLEEP with both type buttons usable.
     */
    private var viewModel: SleepingEventViewModel? = null
    /**
     * Becomes true in createEvent or updateEvent when the model's type and the selected type are
     * both WAKE_UP; when true, the wake-up message also carries the start time.
     */
    private var doubleEvent = false
    /**
     * The selected type decides the dialog title, which body fields are filled on submit and which
     * branch createEvent and updateEvent take.
     */
    var sleepType: EventType = EventType.SLEEP

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sleeping, container)

        // Asks for window feature 1 on the dialog's window while the view is still being inflated;
        // if there is no dialog or window, nothing happens.
        dialog?.window?.let { window -> window.requestFeature(1) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The key is checked first because newInstance leaves it out for a null model, and casting
        // a missing value with as would throw.
        if (requireArguments().containsKey(SLEEPING_EVENT_KEY)) {
            viewModel = requireArguments().getSerializable(SLEEPING_EVENT_KEY) as SleepingEventViewModel
        }

        // validateClickListener is a property initialised at construction, so it is already set
        // here even though it is declared further down.
        requireView().findViewById<TextView>(R.id.sleepingActionValider).setOnClickListener(validateClickListener)


        // Because isCancelable is set to false below, this button and the dismiss calls on error
        // are the only ways to close the dialog.
        requireView().findViewById<TextView>(R.id.sleepingActionCancel).setOnClickListener { dismiss() }

        //---------------------------------------------------------- Selection type d'event
        //---------------------------------------------------------- Selection Sleeping event
        requireView().findViewById<TextView>(R.id.sleepButton).apply { isSelected = true }
        // Choosing sleep hides the wake-up time row and the no-sleep switch row, and retitles the
        // dialog.
        requireView().findViewById<TextView>(R.id.sleepButton).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sleepButton).isSelected = true
            requireView().findViewById<TextView>(R.id.wakeUpButton).isSelected = false
            sleepType = EventType.SLEEP
            requireView().findViewById<TextView>(R.id.slippingEventTitle).setText(getString(sleepType.titleRes))
            requireView().findViewById<RelativeLayout>(R.id.no_sleeping_layout).visibility = View.GONE
        }

        //---------------------------------------------------------- Selection wake up event
        requireView().findViewById<TextView>(R.id.wakeUpButton).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.sleepButton).isSelected = false
            requireView().findViewById<TextView>(R.id.wakeUpButton).isSelected = true
            sleepType = EventType.WAKE_UP
            requireView().findViewById<TextView>(R.id.slippingEventTitle).setText(getString(sleepType.titleRes))
            requireView().findViewById<RelativeLayout>(R.id.no_sleeping_layout).visibility = View.VISIBLE
        }

        //---------------------------------------------------------- Selection automatique du type d'event
        viewModel?.let {

            // Any model type other than WAKE_UP forces the form to WAKE_UP. The sleep button is
            // disabled, and the start time is copied from it.begin and locked, so the user only
            // picks the wake-up time.
            if (it.enumEventTypeMessage != EventType.WAKE_UP) {

                requireView().findViewById<RelativeLayout>(R.id.no_sleeping_layout).visibility = View.VISIBLE
                sleepType = EventType.WAKE_UP
                requireView().findViewById<TextView>(R.id.sleepButton).isSelected = false
                requireView().findViewById<TextView>(R.id.wakeUpButton).isSelected = true
                requireView().findViewById<TextView>(R.id.sleepButton).isEnabled = false

                // A Calendar splits it.begin into year, month, day, hour and minute fields in the
                // default time zone for the TimeTextView setters.
                val calendar = Calendar.getInstance()
                calendar.time = it.begin

                requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).setDateToWakeUpEvent(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).setTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    5
                )

                // With the start field disabled, the start time that is checked and shown on
                // submit stays the model's begin.
                requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).isEnabled = false
            } else {
                // A model that is already WAKE_UP leaves the form on SLEEP, with the wake-up rows
                // hidden.
                sleepType = EventType.SLEEP
                requireView().findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.no_sleeping_layout).visibility = View.GONE
            }

        } ?: run {
            // Without a model, the form starts on SLEEP with the wake-up rows hidden.
            sleepType = EventType.SLEEP
            requireView().findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.no_sleeping_layout).visibility = View.GONE
        }


        // Back presses and touches outside the dialog no longer dismiss it.
        isCancelable = false

        // This runs after the automatic selection, so a bound event's type and times override what
        // the model chose.
        event?.let {
            fillFromEvent()
        }

        // The title is set last so that it matches sleepType after both the automatic selection
        // and fillFromEvent have run.
        requireView().findViewById<TextView>(R.id.slippingEventTitle).setText(getString(sleepType.titleRes))
    }

    /**
     * Copies a bound event into the form. SLEEP shows only begin in the start field; WAKE_UP also
     * shows the wake-up row and puts end in it. Any other type id leaves the form as it was, and
     * neither branch touches the no-sleep row or the buttons' enabled state.
     */
    private fun fillFromEvent() {
        event!!.let { event ->
            val type = EventType.fromId(event.type)

            if (type == EventType.SLEEP) {
                sleepType = type
                requireView()!!.findViewById<EditText>(R.id.sleepingComment).setText(event.comment)
                requireView()!!.findViewById<TimeTextView>(R.id.sleepingStartingTime).setTime(event.begin)
                requireView().findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.sleepButton).isSelected = true
                requireView().findViewById<TextView>(R.id.wakeUpButton).isSelected = false
            } else if (type == EventType.WAKE_UP) {
                sleepType = type
                requireView()!!.findViewById<EditText>(R.id.sleepingComment).setText(event.comment)
                requireView()!!.findViewById<TimeTextView>(R.id.sleepingStartingTime).setTime(event.begin)
                requireView()!!.findViewById<RelativeLayout>(R.id.wakeUpLayout).visibility = View.VISIBLE
                requireView()!!.findViewById<TimeTextView>(R.id.sleepinWakeUpTime).setTime(event.end)
                requireView().findViewById<TextView>(R.id.sleepButton).isSelected = false
                requireView().findViewById<TextView>(R.id.wakeUpButton).isSelected = true
            }
        }
    }

    /**
     * A bound event is updated; otherwise a new one is created.
     */
    private val validateClickListener: View.OnClickListener = View.OnClickListener {

        if (eventSet) {
            updateEvent()
        } else {
            createEvent()
        }

    }

    /**
     * This must be called before onViewCreated for fillFromEvent to fill the form; calling it at
     * any time switches validation to updateEvent.
     */
    override fun bindEvent(event: Event) {

        this.event = event
        eventSet = true
    }

    /**
     * Each submit overwrites comment from the text field. Because of this, the no-sleep note
     * appended later is added only once per attempt, even after a failed or repeated submit.
     */
    private fun readComment() {
        comment = requireView()!!.findViewById<EditText>(R.id.sleepingComment)!!.text.toString()
    }

    /**
     * Builds the nap length text. Start and end are turned into a minute difference, which is
     * split into hours and minutes; for example, 135 gives 2 and 15 for
     * sleeping_event_label_value.
     */
    private fun getSleepDurationLabel(): String {
        viewModel?.let {
            // When the model's type is SLEEP, the start is the model's begin rather than the start
            // field.
            if (it.enumEventTypeMessage == EventType.SLEEP) {
                val startTime: Date = it.begin
                val endTime: Date = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds
                val difference = startTime.getDifferenceWithDateInMinutes(endTime)
                val hours: Int = difference / 60
                val minutes: Int = difference % 60
                return getString(R.string.sleeping_event_label_value, hours, minutes)
            }
        }

        // Otherwise both ends come from the form's start and wake-up fields, with seconds dropped.
        val startTime: Date = requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds
        val endTime: Date = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds
        val difference = startTime.getDifferenceWithDateInMinutes(endTime)
        val hours: Int = difference / 60
        val minutes: Int = difference % 60
        return getString(R.string.sleeping_event_label_value, hours, minutes)
    }

    /**
     * Holds the text from the last readComment, possibly followed by the no-sleep note;
     * createEvent and updateEvent copy it into the body.
     */
    private var comment: String = ""
    private fun createEvent() {
        viewModel?.let {
            // doubleEvent is only ever set to true here; nothing in this class sets it back.
            if (it.enumEventTypeMessage == EventType.WAKE_UP && sleepType == EventType.WAKE_UP) {
                doubleEvent = true
            }
        }

        // Without a presenter nothing can be sent, so the dialog closes and shows a generic error.
        eventPresenter?.let {
            readComment()
            // The action buttons are hidden and the progress bar shown, so validate can't be
            // pressed again while the request runs; the warning branch or setupViews undo this.
            requireView().findViewById<TextView>(R.id.sleepingActionCancel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sleepingActionValider).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.sleepingProgressBar).visibility = View.VISIBLE

            val postEvent = PostEventBody()
            // The empty message is the default that both branches below overwrite.
            postEvent.message = ""


            if (sleepType == EventType.SLEEP) {
                // A sleep event is a single instant: begin and end are both the start field's time
                // without seconds.
                postEvent.begin = requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                postEvent.end = requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                postEvent.type = sleepType.id
                postEvent.comment = comment
                postEvent.message = getString(R.string.go_to_nap)
                it.onPostEvent(postEvent)
            } else {
                // This is a strict comparison of the full times, seconds included, so equal start
                // and wake-up times (for example 13:00 and 13:00) fall to the warning branch.
                if (requireView()!!.findViewById<TimeTextView>(R.id.sleepingStartingTime).getTimeAsDate().before(requireView()!!.findViewById<TimeTextView>(R.id.sleepinWakeUpTime).getTimeAsDate())) {
                    postEvent.type = EventType.WAKE_UP.id

                    if (requireView().findViewById<Switch>(R.id.nap_child_no_sleep).isChecked) {
                        // The no-sleep note goes on a new line after the typed comment, and is
                        // added only when the switch is on.
                        comment += "\n ${getString(R.string.l_enfant_n_a_pas_dormi)}"
                    }


                    postEvent.comment = comment
                    // A wake-up event is stored at the wake-up instant; how long the nap lasted
                    // travels as text in value.
                    postEvent.begin = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                    postEvent.end = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                    postEvent.value = getSleepDurationLabel()

                    if (doubleEvent) {

                        // With doubleEvent set, the message names the start time on its first line
                        // and the nap length on a second line; otherwise it holds only the nap
                        // length line.
                        postEvent.message = getString(R.string.nap_start_time_for_doubel_event) +
                                " ${requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getTimeAsStringFromDate()}" + "\n${getString(
                            R.string.nap_of
                        )} ${postEvent.value}"
                    } else {
                        postEvent.message = getString(R.string.nap_of) + " ${postEvent.value}"
                    }
                    it.onPostEvent(postEvent)
                } else {
                    // On the warning branch the presenter is not called: the times are logged, a
                    // toast is shown and the buttons come back so the user can correct the times.
                    Log.e("JDO=======>SLEEPING", requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).getTimeAsDate().toString())
                    Log.e("JDO=======>WAKE UP", requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).getTimeAsDate().toString())
                    Toast.makeText(context, R.string.nap_time_warning, Toast.LENGTH_LONG).show()
                    requireView().findViewById<TextView>(R.id.sleepingActionCancel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.sleepingActionValider).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.sleepingProgressBar).visibility = View.GONE
                }
            }
        } ?: run {
            // The dialog is dismissed before the error toast is shown; the toast uses context,
            // which can be null once the fragment has detached.
            dismiss()
            Toast.makeText(context, R.string.error_message__unknow, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Follows the same steps as createEvent but fills an UpdateEventBody carrying the bound
     * event's id and calls onUpdateEvent.
     */
    private fun updateEvent() {
        viewModel?.let {
            if (it.enumEventTypeMessage == EventType.WAKE_UP && sleepType == EventType.WAKE_UP) {
                doubleEvent = true
            }
        }

        eventPresenter?.let {
            readComment()
            requireView().findViewById<TextView>(R.id.sleepingActionCancel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sleepingActionValider).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.sleepingProgressBar).visibility = View.VISIBLE

            val updateEventBody = UpdateEventBody()
            // event!! relies on eventSet, which routes here only after bindEvent has set event.
            updateEventBody.id = event!!.id
            updateEventBody.message = ""


            if (sleepType == EventType.SLEEP) {
                updateEventBody.begin = requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                updateEventBody.end = requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                updateEventBody.type = sleepType.id
                updateEventBody.comment = comment
                updateEventBody.message = getString(R.string.go_to_nap)
                it.onUpdateEvent(updateEventBody)
            } else {
                // Unlike createEvent, the start and wake-up times are logged on every wake-up
                // update, before the order check.
                Log.e("JDO=======>SLEEPING", requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).getTimeAsDate().toString())
                Log.e("JDO=======>WAKE UP", requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).getTimeAsDate().toString())
                // As in createEvent, the start must be strictly before the wake-up time; equal
                // times are rejected.
                if (requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).getTimeAsDate().before(requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).getTimeAsDate())) {
                    updateEventBody.type = EventType.WAKE_UP.id

                    if (requireView()!!.findViewById<Switch>(R.id.nap_child_no_sleep).isChecked) {
                        comment += "\n ${getString(R.string.l_enfant_n_a_pas_dormi)}"
                    }

                    updateEventBody.comment = comment
                    updateEventBody.begin = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                    updateEventBody.end = requireView().findViewById<TimeTextView>(R.id.sleepinWakeUpTime).timeAsDateWithoutSeconds.getDateTimeAsString()
                    updateEventBody.value = getSleepDurationLabel()

                    if (doubleEvent) {
                        updateEventBody.message = getString(R.string.nap_start_time_for_doubel_event) +
                                " ${requireView().findViewById<TimeTextView>(R.id.sleepingStartingTime).timeAsDateWithoutSeconds.getTimeAsStringFromDate()}" + "\n${getString(
                            R.string.nap_of
                        )} ${updateEventBody.value}"
                    } else {
                        updateEventBody.message = getString(R.string.nap_of) + " ${updateEventBody.value}"

                    }
                    it.onUpdateEvent(updateEventBody)

                } else {
                    // The update is not sent; the warning is shown and the form is made usable
                    // again.
                    Toast.makeText(context, R.string.nap_time_warning, Toast.LENGTH_LONG).show()
                    requireView().findViewById<TextView>(R.id.sleepingActionCancel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.sleepingActionValider).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.sleepingProgressBar).visibility = View.GONE
                }
            }


        } ?: run {
            dismiss()
            Toast.makeText(context, R.string.error_message__unknow, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Undoes the busy state from createEvent and updateEvent by showing both action buttons and
     * hiding the progress bar.
     */
    override fun setupViews() {
        requireView().findViewById<TextView>(R.id.sleepingActionCancel).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.sleepingActionValider).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.sleepingProgressBar).visibility = View.GONE
    }

    companion object {
        /**
         * The argument key under which newInstance stores the model and onViewCreated looks for
         * it.
         */
        private val SLEEPING_EVENT_KEY = "KEY_FOR_FOR_SLEEPING_EVENT"

        /**
         * Always sets an arguments Bundle, so requireArguments in onViewCreated succeeds even when
         * no model is given.
         */
        fun newInstance(viewModel: SleepingEventViewModel?): SleepingEventFragment {
            val args = Bundle()
            val fragment = SleepingEventFragment()
            viewModel?.let {
                // A null model is not stored, and that absent key is what onViewCreated checks
                // for.
                args.putSerializable(SLEEPING_EVENT_KEY, it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
