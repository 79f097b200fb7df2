/*
 * Shows the list of assistants held by MamAssistantViewModel, with a divider between rows, and
 * opens AddMamAssmatFragment to add one or edit one. Deleting asks for confirmation first and only
 * then calls removeMamAssistant on the view model. The list is observed with viewLifecycleOwner,
 * so updates stop when the view is destroyed. Each update hides the loader and then either shows
 * the empty message or puts a newly built adapter on the list.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat

class MamDialogFragment : BasePermissionFragment(), AllergieFragmentContract {

    /**
     * Set by MamDialogFragmentInjector; it must be set before onViewCreated reads it for the view
     * model, or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MamAssistantViewModel
    lateinit var nannyList: RecyclerView
    lateinit var noNannyMessage: TextView
    lateinit var nannyAdapterList: NannyListAdapter
    lateinit var loader: LottieAnimationView
    lateinit var actionAddMamAss: LinearLayout

    companion object {
        fun newInstance(): MamDialogFragment {
            return MamDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_mama_assmat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to this fragment, so the view model outlives view recreation and
        // the list is not reloaded with each new view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MamAssistantViewModel::class.java)
        nannyList = view.findViewById(R.id.nanny_list)
        loader = view.findViewById(R.id.nanny_loader)
        noNannyMessage = view.findViewById(R.id.no_nanny_message)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.recycle_view_divider)
        // A margin of 16 dp, turned into pixels for this screen's density and given to the divider
        // decoration; the !! below throws if the drawable cannot be loaded.
        val margin = DisplayUtils.dpToPx(16f).toInt()
        nannyList.addItemDecoration(ListDividerDecoration(divider!!, margin))
        actionAddMamAss = view.findViewById(R.id.action_add_mam_ass)

        actionAddMamAss.setOnClickListener {
            // With no assistant passed, the sheet opens in add mode; the edit action below passes
            // one under the same tag.
            AddMamAssmatFragment.newInstance().show(parentFragmentManager, "AddMamAssBottomSheetFragment")
        }

        observeNannyList()
    }

    fun observeNannyList() {
        viewModel.assistants.observe(viewLifecycleOwner, Observer { nannies ->
            loader.visibility = View.GONE
            // A null list and an empty list are treated alike: the list is hidden and the message
            // is shown.
            if (nannies == null || nannies.isEmpty()) {
                nannyList.visibility = View.GONE
                noNannyMessage.visibility = View.VISIBLE
            } else {
                nannyList.visibility = View.VISIBLE
                // Each update builds a new adapter with its own listener, so the actions always
                // act on the current data.
                nannyAdapterList = NannyListAdapter(object : NannyListAdapter.NannyActionListener {
                    override fun onEditNanny(nanny: MamAssmat) {
                        AddMamAssmatFragment.newInstance(nanny)
                            .show(parentFragmentManager, "AddMamAssBottomSheetFragment")
                    }

                    override fun onDeleteNanny(nannyId: String) {
                        val alertBuilder = AlertDialog.Builder(requireContext())
                        alertBuilder.setTitle(R.string.delete)
                        alertBuilder.setMessage(getString(R.string.delete_nanny_warning))
                        // The removal runs only when the user taps yes; tapping no closes the
                        // dialog and keeps the assistant.
                        alertBuilder.setPositiveButton(android.R.string.yes,
                            DialogInterface.OnClickListener { dialogInterface, i ->
                                viewModel.removeMamAssistant(nannyId)
                            })
                        alertBuilder.setNegativeButton(android.R.string.no, null)
                        // Back and outside taps cannot close the dialog, so one of the two buttons
                        // must be tapped.
                        alertBuilder.setCancelable(false)
                        alertBuilder.show()

                    }
                })
                nannyList.adapter = nannyAdapterList
                nannyAdapterList.setNannies(nannies)
                // Hides the message that an earlier empty update may have shown.
                noNannyMessage.visibility = View.GONE
            }
        })
    }
}
