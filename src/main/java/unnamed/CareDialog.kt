/*
 * Builds and edits a care event in a dialog. The user picks a care kind from a list whose adapter
 * reports back through onResult; that sets careSubType, the title, whether the temperature field
 * shows and the base message. prepareSubmit then adds the temperature reading and the spinner's
 * medicine text to value and message, and fills in the comment, timestamps and subType. For an
 * existing event, renderEvent stores it and bindViews calls populateFromEvent. populateFromEvent
 * restores every field, partly by searching the stored value for the same strings prepareSubmit
 * wrote into it.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.ui.custom.TimeTextView

class CareDialog : EventDialogFragment(), ResultCallback {

    /**
     * Set in bindViews; any method that touches careList or careAdapter before bindViews throws
     * for an uninitialized lateinit.
     */
    private lateinit var careList: RecyclerView
    private lateinit var careAdapter: CareAdapter
    /**
     * Starts at NONE; onResult switches it, and choosing the kind already held switches it back to
     * NONE.
     */
    private var careSubType: CareType = CareType.NONE

    /**
     * Only tags the dialog as a care event; the widgets are looked up later in bindViews.
     */
    override fun initViews() {
        eventType = EventType.CARE
    }

    override fun prepareSubmit() {
        // value is rebuilt from empty on every call, while message keeps whatever onResult or
        // bindViews last set and is appended to.
        value = ""
        // The temperature text is read only for HEADECK, the one kind for which onResult makes the
        // field visible. Example: entry "38.5" gives value = thermometer label + " 38.5" + degree
        // label, which is also added to message on a new line.
        if (careSubType == CareType.HEADECK) {
            val spec = requireView().findViewById<EditText>(ViewIdResources.specialValue)
            if (spec.text.toString().isNotEmpty()) {
                value = getString(R.string.fragment_dialog_thermometer) + " " + requireView().findViewById<EditText>(
                    ViewIdResources.specialValue
                ).text.toString() + getString(R.string.care_dege)
                // The leading newline puts the temperature line under the care title held in
                // message.
                message += "\n" + value
            }
        }

        // AJOUT DES MEDICAMENTS
        if (requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 1L) {
            // Spinner item ids 1 to 6 each add one medicine string, with a leading space, to both
            // value and message; any other id adds nothing. populateFromEvent finds these same
            // strings to restore the spinner.
            value += " " + getString(R.string.care_doliprane_message)
            message += " " + getString(R.string.care_doliprane_message)
        } else if(requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 2L){
            value += " " + getString(R.string.care_advil_message)
            message += " " + getString(R.string.care_advil_message)
        } else if (requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 3L){
            value += " " + getString(R.string.care_serum_message)
            message += " " + getString(R.string.care_serum_message)
        } else if(requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 4L){
            value += " " + getString(R.string.care_mithosyl_message)
            message += " " + getString(R.string.care_mithosyl_message)
        } else if(requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 5L){
            value += " " + getString(R.string.care_arnica_message)
            message += " " + getString(R.string.care_arnica_message)
        } else if(requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).selectedItemId == 6L){
            value += " " + getString(R.string.care_autres_message)
            message += " " + getString(R.string.care_autres_message)
        }

        // One clock reading goes to both timestamp hooks, so both get the same instant.
        val timestamp = System.currentTimeMillis()
        onTimestampTick(timestamp)
        onTimestampReset(timestamp)
        // The comment text is saved as it stands, and an empty field gives an empty comment.
        comment = requireView().findViewById<EditText>(ViewIdResources.careComment).text.toString()
        // The care kind is stored by its code, which populateFromEvent turns back into a CareType
        // with CareType.fromCode.
        subType = careSubType.code
    }

    /**
     * Called by the adapter on a click and by populateFromEvent. If the kind is the one already
     * held, it is cleared through resetCareSubType. Otherwise the matching branch sets
     * careSubType, the title from its titleRes, the temperature field's visibility and a new
     * message. The temperature field is shown only for HEADECK.
     */
    override fun onResult(enumCareSubTypeMessage: CareType) {
        if (careSubType == enumCareSubTypeMessage) {
            resetCareSubType()
        } else {
            when (enumCareSubTypeMessage) {
                CareType.TOOTH -> {
                    careSubType = CareType.TOOTH
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog__tooth_message)
                }
                CareType.HEADECK -> {
                    careSubType = CareType.HEADECK
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.VISIBLE
                    message = getString(R.string.care_dialog__headeck_title)
                }
                CareType.NOSE -> {
                    careSubType = CareType.NOSE
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog__nose_cleaning_message)
                }
                CareType.ERYTHEME -> {
                    careSubType = CareType.ERYTHEME
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog_irritaion_message)
                }
                CareType.INCIDENT_ACCIDENT -> {
                    careSubType = CareType.INCIDENT_ACCIDENT
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog__bobo_title)
                }
                CareType.VOMISSEMENT -> {
                    careSubType = CareType.VOMISSEMENT
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog__vomiting)
                }

                // Reached only when careSubType is not already NONE. It takes NONE's own titleRes,
                // whereas resetCareSubType shows a prompt string.
                CareType.NONE -> {
                    careSubType = CareType.NONE
                    requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
                        .setText(careSubType.titleRes)
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).visibility =
                        View.GONE
                    message = getString(R.string.care_dialog__irritation_title)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sets the starting message and makes this dialog the adapter's callback. context!! throws
     * when the fragment has no context. The form is filled only if renderEvent has already stored
     * an event.
     */
    override fun bindViews(view: View) {
        careList = view.findViewById(R.id.eventCareList)
        message = getString(R.string.small_care)
        careAdapter = CareAdapter(context!!, this)
        careList.adapter = careAdapter
        if (event != null) {
            populateFromEvent()
        }
    }

    /**
     * Only stores the event and marks an update; the widgets are filled when bindViews finds event
     * non-null.
     */
    override fun renderEvent(event: Event) {
        isUpdate = true
        this.event = event
    }

    /**
     * Puts the dialog back in its no-selection state: careSubType NONE, a prompt as title, and the
     * starting message.
     */
    fun resetCareSubType() {
        careSubType = CareType.NONE
        requireView().findViewById<TextView>(ViewIdResources.careTypeTextView)
            .setText(R.string.care_dialog__select_or_enter_care)
        message = getString(R.string.small_care)
    }

    /**
     * Order matters here: onResult has to run before the HEADECK check, because careSubType is set
     * there. If the stored kind equals the current careSubType, as with a NONE event in a fresh
     * dialog, onResult takes the clearing path instead.
     */
    fun populateFromEvent() {
        isUpdate = true
        requireView().findViewById<TimeTextView>(ViewIdResources.eventTime).setTime(event!!.begin)
        // event!! throws if called without an event, so callers check event first, as bindViews
        // does.
        val eventCareType: CareType = CareType.fromCode(event!!.subType)
        requireView().findViewById<EditText>(ViewIdResources.careComment).setText(event!!.comment)
        onResult(eventCareType)

        //GESTION DE L'ANTIEte
        if (careSubType === CareType.HEADECK) {
            if (event!!.value != null && event!!.value!!.isNotEmpty()) {
                var value = event!!.value
                // Strips the labels prepareSubmit added to get the bare reading back. Only the
                // text before the degree label, and there before the first "and" string, is kept.
                value = value!!.replace(getString(R.string.fragment_dialog_thermometer), "")
                value = value.substringBefore(getString(R.string.care_dege))
                value = value.trim()
                // Example: a stored "<thermometer label> 38.5<degree label> <medicine>" is cut to
                // "38.5" by the steps above. The split then keeps the text before the first "and"
                // string.
                val res = value.split(getString(R.string.and))
                if (res.isNotEmpty()) {
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).setText(res[0])
                } else {
                    requireView().findViewById<EditText>(ViewIdResources.specialValue).setText(value)
                }
            }
        }


        //GESTION DES MEDICAMENTS
        careAdapter.setSelectedPosition(careSubType.ordinal)
        // A null value means there is no temperature or medicine to restore, so the spinner keeps
        // its default.
        if (event!!.value == null) return
        // The checks run in the same order as prepareSubmit's ids, and the first medicine string
        // found in value sets spinner position 1 to 6.
        if(event!!.value!!.contains(getString(R.string.care_doliprane_message))){
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(1)
        } else if(event!!.value!!.contains(getString(R.string.care_advil_message))) {
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(2)
        } else if (event!!.value!!.contains(getString(R.string.care_serum_message))){
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(3)
        } else if(event!!.value!!.contains(getString(R.string.care_mithosyl_message))){
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(4)
        } else if(event!!.value!!.contains(getString(R.string.care_arnica_message))){
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(5)
        } else if(event!!.value!!.contains(getString(R.string.care_autres_message))){
            requireView().findViewById<Spinner>(ViewIdResources.careTypeSpinner).setSelection(6)
        }
    }
}
