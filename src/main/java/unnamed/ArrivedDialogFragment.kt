/*
 * Shows a dialog that records a child's arrival, either as a new presence or as an edit of one
 * passed in through updatePresence before the view is built. onViewCreated reads the arguments
 * bundle and loads the selected child from the application. It then prefills the expected
 * departure time from the child's periods or weekly schedule and wires the controls; when an older
 * event date is given, the times are moved onto that day. On validation, the form fields, a
 * composed text message, the night quality and the chosen parent go into a request body. That body
 * is handed to the hosting activity through presenceDialogCallback, as a new presence or as an
 * update.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Schedule
import com.dalrelio.boonounou.ui.custom.TimeTextView
import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity
import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity
import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity
import com.dalrelio.boonounou.ui.screen.search.SearchActivity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.Date

class ArrivedDialogFragment: AbstractPresenceDialogFragment() {
    /**
     * Read from the arguments in onViewCreated; when true, olderEventDate is also set there, and
     * each later olderEventDate!! relies on that pairing.
     */
    private var isOlderEvent = false
    private var olderEventDate: Date? = null
    /**
     * Set together with presence by updatePresence. onViewCreated reads it once to prefill the
     * form, and the validate button reads it at click time to choose between update and creation.
     */
    private var hasPresence: Boolean = false
    private var presence: Presence? = null
    /**
     * When true, restoring an existing presence also turns on the specific-arrival switch and
     * shows the next-day check-out label.
     */
    private var isSpecificArrival: Boolean = false

    companion object {

        /**
         * Public accessors for the private bundle keys, so callers can build the arguments that
         * onViewCreated reads. The older-event date key holds epoch milliseconds, read back with
         * getLong.
         */
        fun getKeyIsSpecialArrival() = KEY_IS_SPECIAL_ARRIVAL
        fun getKeyIsOlderEvent() = KEY_IS_OLDER_EVENT
        fun getKeyOlderEventDate() = KEY_OLDER_EVENT_DATE
        fun getKeyIsNightSchedule() = KEY_IS_NIGHT_SCHEDULE

        private const val KEY_IS_SPECIAL_ARRIVAL = "KEY_IS_SPECIAL_ARRIVAL"
        private const val KEY_IS_OLDER_EVENT = "KEY_IS_OLDER_EVENT"
        private const val KEY_OLDER_EVENT_DATE = "KEY_OLDER_EVENT_DATE"
        private const val KEY_IS_NIGHT_SCHEDULE = "KEY_IS_NIGHT_SCHEDULE"


        /**
         * Fallback expected departure of 17:00, used when no schedule entry gives a time.
         */
        private const val DEFAULT_HOUR = 17
        private const val DEFAULT_MINUTE = 0

    }

    /**
     * Bound in onViewCreated; message building and both submit methods read its checked state, so
     * they must run after the view is created.
     */
    lateinit var noCheckOutDataSwitch: SwitchCompat

    /**
     * After setupParentSpinner, index 0 holds a placeholder Parent with parentType -1 and the
     * child's real parents follow. The spinner adapter is built on this same list.
     */
    var parents = ArrayList<Parent>()
    private var selectedParent: Parent? = null

    lateinit var child: Child

    /**
     * Starts at BONNE to match the nightGood view that onViewCreated marks selected.
     */
    private var nightQuality = NightQuality.BONNE

    /**
     * The ordinal is what gets sent as lastNight (BONNE "0", MOYENNE "1", MAUVAISE "2", NONE "3")
     * and is matched back when restoring. Reordering these constants changes the meaning of stored
     * values.
     */
    enum class NightQuality {
        BONNE, MOYENNE, MAUVAISE, NONE
    }

    /**
     * Must be called before onViewCreated for the form to be prefilled from this presence, since
     * the restore block there runs only once.
     */
    override fun updatePresence(presence: Presence, specificArrival: Boolean) {
        hasPresence = true
        this.presence = presence
        isSpecificArrival = specificArrival
    }

    /**
     * presenceDialogCallback is assigned only when the host is one of these four activities; any
     * other host leaves it as the base class set it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)


        if (context is PresenceActivity) {
            presenceDialogCallback = context
        } else if (context is SpecialPresenceActivity) {
            presenceDialogCallback = context
        } else if (context is ResumeActivity) {
            presenceDialogCallback = context
        } else if (context is SearchActivity) {
            presenceDialogCallback = context
        }
    }


    /**
     * Builds the text sent as messageArrival in three newline-separated parts: departure info,
     * night quality, then an optional meal line. Example: switch off, time 18:30 and a parent of a
     * known type give item_event__arrival_message filled with "18:30" and that type's informal
     * name. That is followed by a newline, the nap text, another newline and the meal text.
     */
    private fun buildArrivalMessage(): String {

        var sms = ""
        // With the no-check-out switch on, no time is given; the text only says there is no
        // check-out time, plus the expected parent if one is chosen.
        if (noCheckOutDataSwitch.isChecked) {
            sms += getString(R.string.no_chekOut_time)

            if (selectedParent != null) {
                // Known parent types are named by their informal name resource; OTHER falls back
                // to the parent's first name.
                val parentType  = ParentType.fromCode(selectedParent!!.parentType)

                if (parentType != ParentType.OTHER) {
                    sms += ("\n" + getString(R.string.expected_parent_checkout) + " " + requireContext().getString(parentType.informalNameRes))
                } else {
                    sms += ("\n" + getString(R.string.expected_parent_checkout) + " " + selectedParent!!.firstname!!)
                }
            }
        } else {
            // The departure time shown in the form, formatted as text for the message.
            val timeStr = requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).getTimeAsDate().getTimeAsStringFromDate()

            if (selectedParent == null) {
                sms += (requireContext().getString(R.string.item_event__arrival_message_no_parent, timeStr))
            } else {

                val parentType  = ParentType.fromCode(selectedParent!!.parentType)

                val parentName =  if (parentType != ParentType.OTHER) {
                                        requireContext().getString(parentType.informalNameRes)
                                    } else {
                                        selectedParent!!.firstname!!
                                    }

                sms += ( requireContext().getString(R.string.item_event__arrival_message, timeStr, parentName))

            }
        }
        sms += "\n"

        // NONE adds an empty string, yet the newlines on either side are still added, leaving a
        // blank line.
        sms += when (nightQuality) {
            NightQuality.BONNE -> {
                getString(R.string.nap_good)
            }
            NightQuality.MOYENNE -> {
                getString(R.string.nap_average)
            }
            NightQuality.MAUVAISE -> {
                getString(R.string.nap_bad)
            }
            NightQuality.NONE -> {
                ""
            }
        }
        sms += "\n"

        val mealQuantity = requireView().findViewById<EditText>(ViewIdResources.lastMealQuantity).text.toString()

        // The meal line is added only when a quantity was typed; its time comes from the meal time
        // field.
        if (mealQuantity.isNotEmpty()) {
            val mealTimeString = requireView().findViewById<TimeTextView>(ViewIdResources.mealHours).getTimeAsDate().getTimeAsStringFromDate()

            val qtyQ = getString(R.string.last_meal_quantity, mealQuantity, mealTimeString)
            sms += qtyQ
        }

        return sms

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {


        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container.
        var ret: View = inflater.inflate(R.layout.dialog_arrived, container)

        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return ret
    }

    /**
     * Returns the scheduled end time for the relevant weekday. DayOfWeek.value runs from 1
     * (Monday) to 7 (Sunday) and is compared with each entry's day. For an older event the weekday
     * comes from olderEventDate instead of today. Example: a Wednesday gives 3, and the first
     * entry with day 3 and end "18:30" yields 18:30.
     */
    private fun computeEstimatedDeparture(childSchedule: List<Schedule>, childPeriods: List<Period>?): LocalTime? {
        val nowDate = LocalDate.now()
        var dow = nowDate.dayOfWeek.value
        if (isOlderEvent) {
            dow = olderEventDate!!.asLocalDate().dayOfWeek.value

        }

        var deps: LocalTime? = null

        // When the child has periods, only the current period's schedule is searched, and no
        // current period gives 17:00. Without periods, the plain weekly schedule is used. Either
        // search returns null when no entry matches the weekday.
        if (!childPeriods.isNullOrEmpty()) {
            val currentPeriod = PeriodScheduleHelper.findCurrentPeriod(childPeriods)
            if (currentPeriod != null) {
                val end = currentPeriod.childSchedule.filter { it.day == dow }.firstOrNull()

                if (end != null) {
                    deps = LocalTime.parse(end.end)
                }
            }else {
                deps = LocalTime.of(DEFAULT_HOUR, DEFAULT_MINUTE)
            }
        } else {
            val end = childSchedule.filter { it.day == dow }.firstOrNull()
            if (end != null) {
                deps = LocalTime.parse(end.end)
            }
        }

        return deps
    }

    /**
     * Same weekday lookup as computeEstimatedDeparture, but on the current period's night
     * schedule. It falls back to 07:00 when there are no periods or no current period, and returns
     * null when the current period has no entry for that day.
     */
    private fun computeNightDeparture(childPeriod: List<Period>?): LocalTime? {
        val now = LocalDate.now()
        var dow = now.dayOfWeek.value
        if (isOlderEvent) {
            dow = olderEventDate!!.asLocalDate().dayOfWeek.value
        }

        var deps: LocalTime? = null

        if (!childPeriod.isNullOrEmpty()) {
            val currentPeriod = PeriodScheduleHelper.findCurrentPeriod(childPeriod)
            if (currentPeriod != null) {
                val end = currentPeriod.childNightSchedule.filter { it.day == dow }.firstOrNull()

                if (end != null) {
                    deps = LocalTime.parse(end.end)
                }
            }else {
                deps = LocalTime.of(7, 0)
            }
        } else {
            deps = LocalTime.of(7, 0)
        }

        return deps
    }

    /**
     * Rebuilds parents from the child each time, so repeated calls do not stack placeholders. When
     * the child has no parents, the spinner is left without an adapter and selectedParent stays as
     * it was.
     */
    private fun setupParentSpinner() {
        parents.clear()
        parents.addAll(child.childParent)

        if (parents.isNotEmpty()) {


            val selectDefault = Parent()
            selectDefault.parentType = -1
            // The placeholder at index 0 stands for "no parent"; choosing it clears
            // selectedParent.
            parents.add(0, selectDefault)

            selectedParent = parents[1]

            val adapter = ArrivalParentSpinnerAdapter(requireContext(), R.layout.item_parent_spinner, parents)

            val spiner = requireView().findViewById<Spinner>(ViewIdResources.parentSpinner)

            spiner.adapter = adapter
            spiner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    if (position == 0) {
                        selectedParent = null
                    } else {
                        // Spinner positions map one-to-one onto parents, placeholder included.
                        selectedParent = parents[position]
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

            selectedParent = parents[1]
            // The first real parent is selected by default, so a submission names a parent unless
            // the placeholder is picked.
            spiner.setSelection(1)
        }
    }

    /**
     * Each of these four setters updates nightQuality and marks exactly one of the four night
     * views as selected, so the shown choice and the stored value stay in step.
     */
    private fun setNightQualityBad() {
        nightQuality = NightQuality.MAUVAISE
        requireView().findViewById<TextView>(ViewIdResources.nightGood).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightMedium).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightBad).isSelected = true
        requireView().findViewById<TextView>(ViewIdResources.nightNo).isSelected = false
    }

    private fun setNightQualityGood() {
        nightQuality = NightQuality.BONNE
        requireView().findViewById<TextView>(ViewIdResources.nightGood).isSelected = true
        requireView().findViewById<TextView>(ViewIdResources.nightMedium).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightBad).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightNo).isSelected = false

    }

    private fun setNightQualityMedium() {
        nightQuality = NightQuality.MOYENNE
        requireView().findViewById<TextView>(ViewIdResources.nightGood).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightMedium).isSelected = true
        requireView().findViewById<TextView>(ViewIdResources.nightBad).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightNo).isSelected = false
    }

    private fun setNightQualityNone() {
        nightQuality = NightQuality.NONE
        requireView().findViewById<TextView>(ViewIdResources.nightGood).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightMedium).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightBad).isSelected = false
        requireView().findViewById<TextView>(ViewIdResources.nightNo).isSelected = true
    }

    /**
     * Creates a new presence. It shows the progress bar, hides the form and fills a
     * PostPresenceBody from the current fields, then passes it to
     * presenceDialogCallback.postPresence with the night flag. For an older event, the arrival and
     * expected departure times are moved onto olderEventDate's day. Unlike submitPresenceUpdate,
     * the arrival time here also passes through getPresenceTIme.
     */
    private fun submitArrival(isNightSchedule: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIdResources.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.normalLayout).visibility = View.GONE

        val postPresenceBody = PostPresenceBody()

        if (isOlderEvent) {
            postPresenceBody.arrivalDateTime = requireView().findViewById<TimeTextView>(ViewIdResources.arrivalTime).getTimeAsDate().changeDateTimeDay(olderEventDate!!).getPresenceTIme().getDateTimeAsString()
        } else {
            postPresenceBody.arrivalDateTime = requireView().findViewById<TimeTextView>(ViewIdResources.arrivalTime).getTimeAsDate().getPresenceTIme().getDateTimeAsString()
        }
        postPresenceBody.comment = requireView().findViewById<EditText>(ViewIdResources.comment).text.toString()
        postPresenceBody.lastMeal = requireView().findViewById<EditText>(ViewIdResources.lastMealQuantity).text.toString()
        postPresenceBody.messageArrival = buildArrivalMessage()

        if (noCheckOutDataSwitch.isChecked) {
            // A null expected departure time goes with the no-check-out switch being on; restoring
            // a presence reads a null as that switch state.
            postPresenceBody.expectedDepartureTime = null
        } else {
            if (isOlderEvent) {
                postPresenceBody.expectedDepartureTime = requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).getTimeAsDate().changeDateTimeDay(olderEventDate!!).getDateTimeAsString()
            } else {
                postPresenceBody.expectedDepartureTime = requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).getTimeAsDate().getDateTimeAsString()
            }
        }
        postPresenceBody.lastNight = nightQuality.ordinal.toString()
        postPresenceBody.presenceType = AttendanceStatus.ARRIVAL.code
        if (selectedParent == null) {
            // An empty string is sent when the placeholder (no parent) is selected.
            postPresenceBody.expectedDepartureParent = ""
        } else {
            postPresenceBody.expectedDepartureParent = selectedParent!!.id
        }
        postPresenceBody.childId = child.childIdentifier
        presenceDialogCallback.postPresence(postPresenceBody, isNightSchedule)
    }

    /**
     * Sends an edit of the presence given to updatePresence, so it relies on presence being
     * non-null whenever hasPresence is true. The arrival fields are filled exactly as in
     * submitArrival. Departure time, departure message, departure parent and id are then copied
     * from that presence, so the body carries the existing departure data and targets the same
     * record.
     */
    private fun submitPresenceUpdate(isNightSchedule: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIdResources.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.normalLayout).visibility = View.GONE

        val updatePresenceBody = UpdatePresenceBody()
        if (isOlderEvent) {
            updatePresenceBody.arrivalDateTime = requireView().findViewById<TimeTextView>(ViewIdResources.arrivalTime).getTimeAsDate().changeDateTimeDay(olderEventDate!!).getDateTimeAsString()
        } else {
            updatePresenceBody.arrivalDateTime = requireView().findViewById<TimeTextView>(ViewIdResources.arrivalTime).getTimeAsDate().getDateTimeAsString()
        }


        updatePresenceBody.comment = requireView().findViewById<EditText>(ViewIdResources.comment).text.toString()
        updatePresenceBody.lastMeal = requireView().findViewById<EditText>(ViewIdResources.lastMealQuantity).text.toString()
        updatePresenceBody.messageArrival = buildArrivalMessage()

        if (noCheckOutDataSwitch.isChecked) {
            updatePresenceBody.expectedDepartureTime = null
        } else {
            if (isOlderEvent) {
                updatePresenceBody.expectedDepartureTime = requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).getTimeAsDate().changeDateTimeDay(olderEventDate!!).getDateTimeAsString()
            } else {
                updatePresenceBody.expectedDepartureTime = requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).getTimeAsDate().getDateTimeAsString()
            }
        }
        updatePresenceBody.lastNight = nightQuality.ordinal.toString()
        updatePresenceBody.presenceType = AttendanceStatus.ARRIVAL.code
        if (selectedParent == null) {
            updatePresenceBody.expectedDepartureParent = ""
        } else {
            updatePresenceBody.expectedDepartureParent = selectedParent!!.id
        }
        updatePresenceBody.childId = child.childIdentifier

        if (presence!!.departure != null) {
            updatePresenceBody.departureDateTime = presence!!.departure!!.getDateTimeAsString()
        }
        if (!presence!!.messageDeparture.isNullOrEmpty()) {
            updatePresenceBody.messageDeparture = presence!!.messageDeparture
        }
        updatePresenceBody.departureParent = presence!!.departureParent
        updatePresenceBody.id = presence!!.id

        presenceDialogCallback.updatePresence(updatePresenceBody, isNightSchedule)
    }

    /**
     * Runs in a fixed order. It reads the arguments, sets up the child and the prefilled
     * departure, attaches listeners, restores an existing presence, then attaches the no-check-out
     * listener. Several steps depend on this order, as noted below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val quantiteAdapter: ArrayAdapter<*> = ArrayAdapter.createFromResource(
            requireActivity(), R.array.quantite_array, R.layout.spinner_item
        )
        quantiteAdapter.setDropDownViewResource(R.layout.dropdown_item)

        noCheckOutDataSwitch = view.findViewById(R.id.no_check_out_data_switch)
        // Matches the default nightQuality of BONNE.
        requireView().findViewById<TextView>(ViewIdResources.nightGood).isSelected = true
        isCancelable = true

        isOlderEvent = requireArguments().getBoolean(getKeyIsOlderEvent())
        requireArguments().getBoolean(getKeyIsSpecialArrival())

        // An older event hides the night arrival section and shows its date as the subtitle.
        if (isOlderEvent) {
            requireView().findViewById<RelativeLayout>(ViewIdResources.night_arrival_layout).visibility =
                View.INVISIBLE;
        }

        // A var because the specific-arrival switch listener below reassigns it; the validate
        // click reads it at click time and so sends the latest switch state.
        var nightSchedule = requireArguments().getBoolean(getKeyIsNightSchedule())

        if (isOlderEvent) {
            val olderDate = requireArguments().getLong(getKeyOlderEventDate())
            olderEventDate = Date(olderDate)

            requireView().findViewById<TextView>(ViewIdResources.subTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIdResources.subTitle).text = olderEventDate!!.getDateAsString()

        }

        if (nightSchedule) {
            // Set before the switch listener is attached, so this initial state does not trigger
            // onPresenceReset.
            requireView().findViewById<Switch>(ViewIdResources.specific_arrival_switch).isChecked =
                true
            requireView().findViewById<TextView>(ViewIdResources.arrival_check_out_time_label).text =
                getString(R.string.tomerrow_check_out)
        }


        val currentUser = BooNounouApplication.getSelectedChild()

        // Without a selected child the dialog is dismissed. No listeners are attached, and child
        // stays uninitialized.
        if (currentUser == null) {
            Toast.makeText(context, getString(R.string.arrival_error_data), Toast.LENGTH_LONG).show()
            dismiss()
        } else {

            child = currentUser!!

            // Departure prefill. With a schedule time and a day schedule, a current time earlier
            // than that time replaces it. Example: end 18:30, now 09:00, gives 09:00, while at
            // 19:00 the field shows 18:30. A night schedule keeps its end time. With no time at
            // all, 17:00 is used, or the current time if it is earlier.
            var estimatedHour = ArrivedDialogFragment.DEFAULT_HOUR
            var estimatedMinute = ArrivedDialogFragment.DEFAULT_MINUTE

            var departureTime: LocalTime? = if (!nightSchedule) {
                computeEstimatedDeparture(currentUser.childSchedule, currentUser.childPeriod)
            } else {
                computeNightDeparture(currentUser.childPeriod)
            }

            if (departureTime != null) {

                estimatedHour = departureTime.hour
                estimatedMinute = departureTime.minute

                val now = LocalTime.now()
                if (now.isBefore(LocalTime.of(estimatedHour, estimatedMinute))) {
                    if (!nightSchedule) {
                        estimatedHour = now.hour
                        estimatedMinute = now.minute
                    }
                }

            } else {
                val now = LocalTime.now()
                if (now.isBefore(LocalTime.of(estimatedHour, estimatedMinute))) {
                    estimatedHour = now.hour
                    estimatedMinute = now.minute
                }
            }

            requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).setTime(estimatedHour, estimatedMinute)

            // Called after child is assigned, since it reads child.childParent.
            setupParentSpinner()

            // The choice between update and creation is made on each click from hasPresence.
            requireView().findViewById<TextView>(ViewIdResources.actionValider).setOnClickListener {
                if (hasPresence) {
                    submitPresenceUpdate(nightSchedule)
                } else {
                    submitArrival(nightSchedule)
                }
            }

            requireView().findViewById<TextView>(ViewIdResources.actionCancel).setOnClickListener { view1 -> dismiss() }

            requireView().findViewById<TextView>(ViewIdResources.nightGood).setOnClickListener {
                setNightQualityGood()
            }

            requireView().findViewById<TextView>(ViewIdResources.nightMedium).setOnClickListener {
                setNightQualityMedium()
            }

            requireView().findViewById<TextView>(ViewIdResources.nightBad).setOnClickListener {
                setNightQualityBad()
            }

            requireView().findViewById<TextView>(ViewIdResources.nightNo).setOnClickListener {
                setNightQualityNone()
            }
            // Turning the switch on tells the host through onPresenceReset and relabels the
            // departure field as next-day check-out; turning it off restores the normal label.
            requireView().findViewById<Switch>(ViewIdResources.specific_arrival_switch).setOnCheckedChangeListener { _, b->
                nightSchedule = b
                if (b) {
                    presenceDialogCallback.onPresenceReset()

                    requireView().findViewById<TextView>(ViewIdResources.arrival_check_out_time_label).text =
                        getString(R.string.tomerrow_check_out)
                } else {
                    requireView().findViewById<TextView>(ViewIdResources.arrival_check_out_time_label).setText(R.string.heure_depart)
                }
            }
        }

        // Restores the form from the presence given to updatePresence, overriding the prefilled
        // values.
        if (hasPresence) {

            if (presence != null) {
                val p = presence!!

                requireView().findViewById<TimeTextView>(ViewIdResources.arrivalTime).setTime(p.date)

                // lastNight is matched against the enum ordinals as strings; an unmatched value
                // leaves the night selection unchanged.
                val quality = NightQuality.values().filter{ it.ordinal.toString() == p.lastNight}.firstOrNull()
                if (quality != null) {

                    nightQuality = quality

                    when (nightQuality) {
                        NightQuality.NONE -> {setNightQualityNone()}
                        NightQuality.BONNE -> {setNightQualityGood()}
                        NightQuality.MOYENNE -> {setNightQualityMedium()}
                        NightQuality.MAUVAISE -> {setNightQualityBad()}
                    }
                }

                if(!p.lastMeal.isNullOrEmpty()) {
                    val crude = getString(R.string.last_meal_quantity)
                    // Removes the text of the last_meal_quantity resource from the stored value
                    // before it goes into the quantity field.
                    val q = p.lastMeal!!.replace(crude, "")

                    requireView().findViewById<EditText>(ViewIdResources.lastMealQuantity).setText(q)

                }

                requireView().findViewById<TimeTextView>(ViewIdResources.mealHours).setTime(p.date)

                if (p.expectedDepartureTime != null) {
                    requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).setTime(p.expectedDepartureTime)
                } else {
                    // Here the switch is turned on before its listener is attached below, so the
                    // greyed-out, disabled state is applied by hand.
                    noCheckOutDataSwitch.isChecked = true
                    requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).setTextColor(
                        ContextCompat.getColor(requireContext(),  R.color.light_grey))
                    requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).isEnabled = false
                }

                if (!p.expectedDepartureParentIdentifier.isNullOrEmpty()) {

                    // Selects the spinner row whose parent id equals the stored identifier; with
                    // no match, the default selection from setupParentSpinner stays.
                    for (pr in parents.withIndex()) {
                        if (pr.value.id.equals(p.expectedDepartureParentIdentifier)) {
                            requireView().findViewById<Spinner>(ViewIdResources.parentSpinner).setSelection(pr.index)
                        }
                    }
                } else {
                    requireView().findViewById<Spinner>(ViewIdResources.parentSpinner).setSelection(0)
                    selectedParent = null
                }

                requireView().findViewById<EditText>(ViewIdResources.comment).setText(p.comment)

                if (isSpecificArrival) {
                    // The switch listener is already attached when a child was found, so checking
                    // a switch that was off runs it too. That sets nightSchedule to true and calls
                    // onPresenceReset.
                    requireView().findViewById<Switch>(ViewIdResources.specific_arrival_switch).isChecked =
                        true
                    requireView().findViewById<TextView>(ViewIdResources.arrival_check_out_time_label).text =
                        getString(R.string.tomerrow_check_out)
                }
            }
        }

        // Attached last, so the restore step above does not trigger it. Checking greys out and
        // disables the departure time field, and unchecking sets it back to black and re-enables
        // it.
        noCheckOutDataSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_grey))
                requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).isEnabled = false
            } else {
                requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).setTextColor(Color.BLACK)
                requireView().findViewById<TimeTextView>(ViewIdResources.estimateDepartureHours).isEnabled = true
            }
        }


    }
}
