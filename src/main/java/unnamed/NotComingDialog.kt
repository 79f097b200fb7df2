/*
 * Non-cancelable dialog that posts a missing presence for a child. Validate shows the progress
 * bar, hides the form and builds a PostPresenceBody from the current time, the comment and the
 * reason spinner. It then passes the body to the host's PresenceDialogCallback, which is set in
 * onAttach. Cancel only dismisses.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.model.Presence
import java.util.Date

class NotComingDialog: AbstractPresenceDialogFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement PresenceDialogCallback; otherwise the cast throws
        // ClassCastException on attach.
        presenceDialogCallback = context as PresenceDialogCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_not_coming, container)
        dialog?.run {
            window?.requestFeature(STYLE_NO_TITLE)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps no longer close the dialog, so only the buttons do.
        isCancelable = false

        view.apply {


            findViewById<TextView>(ViewIdResources.actionValider).setOnClickListener {
                submitPresence()

            }

            findViewById<TextView>(ViewIdResources.actionCancel).setOnClickListener {
                dismiss()
            }


        }

    }

    private fun submitPresence() {
        // One timestamp serves as both arrival and expected departure, so the two values are
        // equal.
        val date = Date()
        requireView().findViewById<ProgressBar>(ViewIdResources.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.normalLayout).visibility = View.INVISIBLE
        // construire le body
        val body = PostPresenceBody().apply {
            arrivalDateTime = date.getDateTimeAsString()
            comment = requireView().findViewById<EditText>(ViewIdResources.comment).text.toString()
            expectedDepartureTime = date.getDateTimeAsString()
            // The spinner's index goes into lastNight, so the third entry gives "2", and its item
            // text goes into messageArrival. That cast throws if the selected item is not a
            // String.
            lastNight = requireView().findViewById<Spinner>(ViewIdResources.raisonSpinner).selectedItemPosition.toString()
            messageArrival = requireView().findViewById<Spinner>(ViewIdResources.raisonSpinner).selectedItem as String
            presenceType = AttendanceStatus.MISSING.code
            expectedDepartureParent = ""
        }
        // The dialog stays open with the progress bar showing, because nothing here dismisses it
        // or restores the form.
        presenceDialogCallback.postPresenceOnce( body)
    }

    override fun updatePresence(presence: Presence, lastPresence: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
