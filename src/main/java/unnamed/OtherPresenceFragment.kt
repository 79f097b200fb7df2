/*
 * Lets the user record an arrival or a departure for a child by opening one of two event dialogs
 * that use this fragment as their eventPresenter. Posting events and parent selection go to the
 * injected EventCallback presenter. onSubmit and onCancel close a dialog, show a success toast and
 * finish the activity, while onDismiss closes one and shows an error through ChildActivity. The
 * ChildState from newInstance's arguments is forwarded to the arrival dialog.
 */
package unnamed

import dagger.android.support.AndroidSupportInjection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import javax.inject.Inject

class OtherPresenceFragment : BasePermissionFragment(), ScreenActions, PresenceEventListener {

    @Inject
    lateinit var presenter: EventCallback

    /**
     * These hold the latest dialogs so the result callbacks can dismiss them, and each click
     * replaces the reference.
     */
    private var departureDialog: AbstractEventDialogFragment?= null
    private var arrivalDialog: AbstractEventDialogFragment?= null

    companion object {
        const val KEY_CHILD_IDENTIFIER_KEY = "KEY_CHILD_IDENTIFIER"

        const val KEY_CHILD_STATE_KEY = "KEY_CHILD_STATE"

        /**
         * Both values go into the fragment's arguments, and the ChildState is read back when the
         * arrival dialog opens.
         */
        fun newInstance(childId: String, enumChildState: ChildState): OtherPresenceFragment {
            val fragment = OtherPresenceFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CHILD_IDENTIFIER_KEY, childId)
            bundle.putSerializable(KEY_CHILD_STATE_KEY, enumChildState)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that presenter is set before later lifecycle
        // steps.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_other_presence, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RelativeLayout>(R.id.arrivalLayout).setOnClickListener { onArrivalClicked() }

        view.findViewById<RelativeLayout>(R.id.resume_checkout_Layout).setOnClickListener { onDepartureClicked() }
    }



    /**
     * Posting is delegated to the presenter. Updates, presence changes, custom activities and
     * onCancelled are ignored by the empty overrides below.
     */
    override fun onPostEvent(postEventBody: PostEventBody) {
        presenter.onPostEvent(postEventBody)

    }

    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {

    }

    override fun onPresenceChanged(childId: Long, parent: Parent, presence: Presence, lastPresence: Boolean) {
    }

    override fun onParentSelected(childId: Long, parent: Parent) {
        presenter.onParentSelected(childId, parent)
    }

    override fun onSubmit() {
        // Only the departure dialog is checked here. Then a success toast is shown and finish() is
        // called on the activity; the !! throws if it is null.
        departureDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
        Toast.makeText(context, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        activity!!.finish()
    }

    /**
     * Throws ClassCastException if the host activity is not a ChildActivity.
     */
    fun showError(message: String) {
        (activity as ChildActivity).showInfoMessage(message)

    }



    override fun onCustomActivity(customActivity: CustomActivity) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Mirrors onSubmit but only checks the arrival dialog, then shows the same success toast and
     * finishes the activity.
     */
    override fun onCancel() {

        arrivalDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
        Toast.makeText(context,
                R.string.event_send_ok, Toast.LENGTH_LONG).show()
        activity!!.finish()

    }

    override fun onCancelled() {

    }

    private fun onArrivalClicked() {

            // If createInstance returns null, the elvis branch shows an error toast instead.
            arrivalDialog = AbstractEventDialogFragment.createInstance(ChildStateFragment::class.java)
            arrivalDialog?.apply {
                // Forwards this fragment's child state under ChildStateFragment's key; either arguments
                // returning null throws here.
                arguments!!.putSerializable(
                        ChildStateFragment.STATE_KEY,
                        this@OtherPresenceFragment.arguments!!.getSerializable(KEY_CHILD_STATE_KEY)
                )
                eventPresenter = this@OtherPresenceFragment
                show(this@OtherPresenceFragment.childFragmentManager, "Other Arrival dialog")
            }

            ?: Toast.makeText(context, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
        }



    private fun onDepartureClicked() {
        // Follows the same flow as the arrival dialog, and a null result shows the error toast.
        departureDialog = AbstractEventDialogFragment.createInstance(DepartureDialog::class.java)
        departureDialog?.apply {
            // Marks the departure as not a special arrival under ArrivedDialogFragment's key.
            // arguments!! throws if the dialog has no arguments bundle.
            arguments!!.putBoolean(ArrivedDialogFragment.getKeyIsSpecialArrival(), false)
            eventPresenter = this@OtherPresenceFragment
            show(this@OtherPresenceFragment.childFragmentManager, " Departure dialog")
        }
                ?:
                Toast.makeText(context, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
    }

    override fun onDismiss() {
        // A departure dialog that is added short-circuits: it is handled, one error is shown,
        // and the arrival dialog is left untouched.
        departureDialog?.let {
            if (it.isAdded) {
                it.dismiss()
                showError(getString(R.string.event_send_nok))
                return
            }
        }
        // Reached only when no departure dialog is added. The error is shown even if neither
        // dialog was added.
        arrivalDialog?.let {
            if (it.isAdded) it.dismiss()


        }
        showError(getString(R.string.event_send_nok))
    }

}
