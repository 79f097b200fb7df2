/*
 * Lets the user choose which of the selected child's parents is leaving with the child and at what
 * time, then hands that choice to the event presenter. onCreateView loads the parents from the
 * application's selected child, and onViewCreated fills the spinner with them and wires the two
 * action buttons. If setPresenceInfo was called before the view was created, the presence's
 * departure time and expected parent are prefilled, and submitDeparture calls onPresenceChanged
 * instead of onParentSelected. While a submission is pending, a progress bar replaces the action
 * buttons, and setupViews swaps them back.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.custom.TimeTextView

class DepartureDialog : AbstractEventDialogFragment() {
  /**
   * Stays null when no child is selected, which makes populateParentSpinner dismiss the dialog.
   */
  private var parents: MutableList<Parent>? = null
  private var selectedParent: Parent? = null
  private var notifyParent: Boolean = false

  /**
   * Set only by setPresenceInfo; it decides which presenter callback submitDeparture uses.
   */
  private var presenceSet : Boolean =  false
  private var presence: Presence? = null


  /**
   * Reverses the visibility changes made by submitDeparture, bringing the buttons back.
   */
  override fun setupViews() {
    requireView().findViewById<ProgressBar>(ViewIdResources.departureProgressBar).visibility = View.GONE
    requireView().findViewById<LinearLayout>(ViewIdResources.departureActionLayout).visibility = View.VISIBLE
  }

  fun populateParentSpinner() {
    // A null or empty list would leave selectedParent null, and submitDeparture dereferences it,
    // so the dialog closes here instead.
    if (parents != null && parents!!.isNotEmpty()) {
      // Defaults to the first parent, so a submission without any spinner interaction still has a
      // parent.
      selectedParent = parents!![0]

      val adapter = ParentSpinnerAdapter(context!!, R.layout.item_parent_spinner, parents!!)
      requireView().findViewById<Spinner>(ViewIdResources.departureParentSpinner).adapter = adapter
      requireView().findViewById<Spinner>(ViewIdResources.departureParentSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
          // The position indexes the same list the adapter was built from.
          selectedParent = parents!![position]
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
      }
    } else {
      Toast.makeText(activity!!, R.string.launch_sleeping_dialog_error, Toast.LENGTH_LONG).show()
      dismiss()
    }
  }

  fun submitDeparture() {
    // INVISIBLE rather than GONE keeps the buttons' space in the layout while the progress bar
    // shows.
    requireView().findViewById<ProgressBar>(ViewIdResources.departureProgressBar).visibility = View.VISIBLE
    requireView().findViewById<LinearLayout>(ViewIdResources.departureActionLayout).visibility = View.INVISIBLE

    if (eventPresenter != null) {
      // Only a presence set through setPresenceInfo carries the notify flag, so the two calls
      // differ in the arguments they pass.
      if (presenceSet) {
        eventPresenter!!.onPresenceChanged(
          requireView().findViewById<TimeTextView>(ViewIdResources.departureTime).timeInLongWithoutSeconds,
          selectedParent!!,
          presence!!,
          notifyParent
        )
      } else {
        eventPresenter!!.onParentSelected(
          requireView().findViewById<TimeTextView>(ViewIdResources.departureTime).timeInLongWithoutSeconds,
          selectedParent!!
        )
      }
    } else {
      dismiss()
      Toast.makeText(context, getString(R.string.error_callback_inFragment), Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Has to run before onViewCreated for the time and parent to be prefilled; submitDeparture reads
   * the values whenever they are set.
   */
  fun setPresenceInfo(presence: Presence, notifyParent: Boolean) {
    this.presence = presence
    this.presenceSet = true
    this.notifyParent = notifyParent
  }


  /// LIFECYCLE
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_departure, container)

    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) // making title gone

    isCancelable = true

    // Without a selected child, parents stays null.
    if (BooNounouApplication.getSelectedChild() != null) {
      parents = BooNounouApplication.getSelectedChild()!!.childParent
    }
    return view
  }

  override fun bindEvent(event: Event) {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    populateParentSpinner()

    requireView().findViewById<TextView>(ViewIdResources.departureActionValider).setOnClickListener{
      submitDeparture()
    }

    requireView().findViewById<TextView>(ViewIdResources.departureActionCancel).setOnClickListener{
      dismiss()
    }

    // Prefill happens after populateParentSpinner, so it overrides the first-parent default.
    if (presence != null) {
      if (presence!!.departure != null) {
        requireView().findViewById<TimeTextView>(ViewIdResources.departureTime).setTime(presence!!.departure)
      }
      // A parent matches when its id begins with the expected identifier; if several parents
      // match, the last one in the list stays selected.
      if (presence!!.expectedDepartureParentIdentifier != null) {
        parents?.forEachIndexed { i, parent ->
          if (parent.id?.startsWith(presence!!.expectedDepartureParentIdentifier!!) == true) {
            requireView().findViewById<Spinner>(ViewIdResources.departureParentSpinner).setSelection(i)
            selectedParent = parent
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun newInstance() : DepartureDialog {
      val args = Bundle()

      val fragment = DepartureDialog()
      // The bundle carries no values; presence data is passed afterwards through setPresenceInfo.
      fragment.arguments = args
      return fragment
    }
  }
}
