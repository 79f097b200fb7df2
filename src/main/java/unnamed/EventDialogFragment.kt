/*
 * Base dialog for creating or updating one event, with subclasses supplying the type-specific
 * fields. onViewCreated wires the two buttons, runs the subclass hooks and inflates the layout for
 * the event type into a stub. Pressing validate first calls prepareSubmit so the subclass can copy
 * its input into the shared fields. It then swaps the form for a progress bar and sends a create
 * or update payload to eventPresenter. setupViews puts the form back after the request.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

abstract class EventDialogFragment : AbstractEventDialogFragment() {

    /**
     * Chooses the submit path: true sends an UpdateEventBody and needs event to be non-null, false
     * posts a new event.
     */
    protected var isUpdate = false

    protected var event: Event? = null
    protected lateinit var eventType: EventType
    protected var subType = 0
    /**
     * Nullable, unlike comment and message, because it is copied into the payload as is;
     * resetFields sets it back to an empty string.
     */
    protected var value: String? = ""
    protected var comment = ""
    protected var message = ""
    private var titleView: TextView? = null
    protected lateinit var eventTime: TimeTextView
    /**
     * When true only end is filled in the payload and begin is left unassigned; otherwise begin
     * and end both get the same timestamp.
     */
    protected var isEndOnly = false

    /**
     * prepareSubmit must run before either submit method reads the fields. Disabling cancel and
     * hiding the form keep the user from acting while the request is in flight.
     */
    private val validateListener = View.OnClickListener {

        prepareSubmit()
        requireView().findViewById<ProgressBar>(ViewIdResources.eventProgressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.normalLayout).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIdResources.actionCancel).isEnabled = false

        if (isUpdate) {
            submitUpdate()
        } else {
            submitCreate()
        }
    }

    /**
     * Builds a PostEventBody from the current fields. The time picked in eventTime is turned into
     * a date-time string, and seconds are dropped for the presence types listed below.
     */
    private fun submitCreate() {
        val payload = PostEventBody()
        // Presence-type events are sent without seconds
        val timestamp = if (eventType == EventType.ARRIVAL ||
            eventType == EventType.SLEEP ||
            eventType == EventType.WAKE_UP ||
            eventType == EventType.DEPARTURE ||
            eventType == EventType.LAST_NIGHT_ARRIVAL ||
            eventType == EventType.LAST_NIGHT_DEPARTURE ||
            eventType == EventType.NIGHT_ARRIVAL ||
            eventType == EventType.NIGHT_DEPARTURE ||
            eventType == EventType.PAUSE ||
            eventType == EventType.RESUME
        ) {
            eventTime.getTimeWithoutSeconds()
        } else {
            eventTime.getTimeAsDate()
        }.getDateTimeAsString()

        // A full event is a single instant, so begin and end carry the same string, for example
        // both 10:30:00 for an arrival picked at 10:30.
        if (!isEndOnly) {
            payload.begin = timestamp
            payload.end = timestamp
            payload.comment = comment
            payload.message = message
            payload.type = eventType.id
            payload.value = value
            payload.subType = subType

            // Without a presenter the payload cannot be delivered, so the dialog closes and a long
            // toast shows the error instead.
            val activity = eventPresenter
            if (activity != null) {
                activity.onPostEvent(payload)
            } else {
                dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.error_callback_inFragment),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            payload.end = timestamp
            payload.comment = comment
            payload.type = eventType.id
            payload.subType = subType
            payload.value = value
            payload.message = message

            val activity = eventPresenter
            if (activity != null) {
                activity.onPostEvent(payload)
            } else {
                dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.error_callback_inFragment),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Steps run in a fixed order. eventTime is found before initViews, and the title needs
     * eventType to be set by the time initViews returns. The stub is inflated before bindViews so
     * the type's views exist. resetFields runs after initViews, so any comment, message or value
     * set there is cleared before bindViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIdResources.actionValider)
            .setOnClickListener(validateListener)
        requireView().findViewById<TextView>(ViewIdResources.actionCancel)
            .setOnClickListener { dismiss() }
        titleView = view.findViewById(R.id.eventTitle)
        eventTime = view.findViewById(R.id.eventTime)
        initViews()
        // eventType is lateinit, so reading it here throws if neither the subclass nor initViews
        // has assigned it.
        titleView!!.text = getString(eventType.titleRes)
        inflateTypeLayout(view)
        resetFields()
        bindViews(view)
    }

    private fun resetFields() {
        comment = ""
        message = ""
        value = ""
    }

    /**
     * Mirrors submitCreate but sends an UpdateEventBody carrying the existing event's id through
     * onUpdateEvent. Here the timestamp always keeps its seconds, whatever the event type. A null
     * event throws at the id lookup.
     */
    private fun submitUpdate() {

        val payload = UpdateEventBody()
        payload.id = event!!.id

        val timestamp = eventTime.getTimeAsDate().getDateTimeAsString()

        if (!isEndOnly) {
            payload.begin = timestamp
            payload.end = timestamp
            payload.comment = comment
            payload.message = message
            payload.type = eventType.id
            payload.value = value
            payload.subType = subType

            val activity = eventPresenter
            if (activity != null) {
                activity.onUpdateEvent(payload)
            } else {
                dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.error_callback_inFragment),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            payload.end = timestamp
            payload.comment = comment
            payload.type = eventType.id
            payload.subType = subType
            payload.value = value
            payload.message = message

            val activity = eventPresenter
            if (activity != null) {
                activity.onUpdateEvent(payload)
            } else {
                dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.error_callback_inFragment),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Subclass hook, called first on validate, that must copy user input into comment, message,
     * value and subType.
     */
    abstract fun prepareSubmit()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands the event straight to the subclass's renderEvent.
     */
    override fun bindEvent(event: Event) {
        renderEvent(event)
    }

    protected abstract fun renderEvent(event: Event)

    private fun inflateTypeLayout(v: View) {

        val stub = v.findViewById<ViewStub>(R.id.layout_stub)
        // The stub takes the layout resource given by eventType. A ViewStub can be inflated only
        // once, since inflating replaces it in its parent.
        stub.layoutResource = eventType.layoutRes
        stub.inflate()
    }

    abstract fun initViews()

    abstract fun bindViews(view: View)

    /**
     * Undoes the loading state set by the validate listener: the progress bar goes, the form shows
     * again and cancel is re-enabled.
     */
    override fun setupViews() {
        requireView().findViewById<ProgressBar>(ViewIdResources.eventProgressBar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIdResources.normalLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIdResources.actionCancel).isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.event_dialog, container)
        // Removes the dialog's title bar; requestFeature has to be called before the window's
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        return view
    }

    fun onTimestampTick(timestamp: Long) {
    }

    fun onTimestampReset(timestamp: Long) {
    }
}
