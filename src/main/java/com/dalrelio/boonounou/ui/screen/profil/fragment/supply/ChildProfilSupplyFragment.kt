/*
 * Lists the supplies of one child in a swipe-to-refresh list backed by a SupplyViewModel, with
 * deletions that can be undone. The child id comes from the arguments set by newInstance.
 * onViewCreated wires the views, the adapter and the LiveData observer. onResume reloads and
 * registers a receiver that reloads again on each SUPPLY_UPDATE_ACTION broadcast. A deleted row's
 * supply waits in selectedSupply while a snackbar offers undo, and is passed to
 * viewModel.checkSupply when that snackbar closes, when another row is deleted, or in onPause.
 */
package com.dalrelio.boonounou.ui.screen.profil.fragment.supply

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Supply
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity
import unnamed.AllergieFragmentContract
import unnamed.BaseFragment
import unnamed.SupplyAdapter
import unnamed.SupplyItemClickListener
import unnamed.SupplySheetFragment
import unnamed.SupplyViewModel

class ChildProfilSupplyFragment : BaseFragment(), AllergieFragmentContract {

    companion object {
        /**
         * Use this factory: onViewCreated reads the id with !!, so a fragment created without
         * these arguments crashes there.
         */
        fun newInstance(childid: String): ChildProfilSupplyFragment {
            return ChildProfilSupplyFragment().apply {
                arguments = Bundle().apply {
                    putString(CHILD_IDENTIFIER_KEY, childid)
                }
            }
        }

        val CHILD_IDENTIFIER_KEY = "KEY_FOR_CHILD_IDENTIFIER"
        /**
         * The same action is used to register and unregister the receiver; any broadcast carrying
         * it triggers a reload while the fragment is resumed.
         */
        private val SUPPLY_UPDATE_ACTION = "LIVE_BROACAST_UPDATE_SUPPLY"
    }

    /**
     * Must be assigned before onViewCreated, which uses it to build the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var supplyAdapter: SupplyAdapter? = null
    private lateinit var viewModel: SupplyViewModel
    private lateinit var addSupplyButton: ExtendedFloatingActionButton
    private lateinit var noSupplyLayout: LinearLayout
    private lateinit var supplyMessage: TextView
    private lateinit var supplyList: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Copy of the last successful load, read by the add button. The observer replaces it rather
     * than changing it, and a failed load empties it.
     */
    private var supplies = arrayListOf<SupplyActivity.SupplyItem>()

    // Supply removed from the list whose deletion can still be undone
    private var selectedSupply: Supply? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The result of super is discarded; the layout is inflated here with attachToRoot false,
        // as fragments require.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_supply, container, false)
    }


    override fun onPause() {
        // The elvis branch runs when the left side is null, meaning no supply is pending or
        // checkSupply itself returned null. A pending deletion is therefore committed before
        // pausing.
        selectedSupply?.let(viewModel::checkSupply)
            ?: viewModel.clearSubscriptions()
        // Cleared so that a snackbar dismissed after the pause finds no matching supply and does
        // not pass it to checkSupply a second time.
        selectedSupply = null
        requireActivity().apply {
            // Pairs with the registration in onResume, so the receiver is only registered between
            // resume and pause.
            unregisterReceiver(supplyUpdateReceiver)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are renewed first, since onPause may have cleared them; the refresh
        // spinner stays on until the observer receives a result.
        viewModel.renewSubscriptions()
        swipeRefreshLayout.isRefreshing = true
        viewModel.loadSupplies()
        requireActivity().apply {
            registerReceiver(supplyUpdateReceiver, IntentFilter(SUPPLY_UPDATE_ACTION))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childId is set right after the view model is obtained, before onResume runs any load.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SupplyViewModel::class.java)
        viewModel.childId = arguments?.getString(CHILD_IDENTIFIER_KEY)!!


        addSupplyButton = view.findViewById(R.id.add_supply)
        noSupplyLayout = view.findViewById(R.id.no_supply_layout)
        supplyMessage = view.findViewById(R.id.supply_message)
        supplyList = view.findViewById(R.id.supply_list)
        swipeRefreshLayout = view.findViewById(R.id.profil_swipe_to_refresh)
        // A pull reloads; the spinner is turned off in the observer whatever the outcome.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadSupplies()
        }
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_color
            ),
            ContextCompat.getColor(requireContext(), R.color.accent_color),
            ContextCompat.getColor(requireContext(), R.color.primary_dark_color)
        )

        // Sends the type ids of the supplies currently held to the bottom sheet, along with the
        // child id; for example, two loaded supplies give a list of two ids.
        addSupplyButton.setOnClickListener {
            supplies.map { it.enumSupplyType.id }.let { ArrayList(it) }
                .let { SupplySheetFragment.newInstance(it, viewModel.childId) }
                .show(
                    childFragmentManager,
                    "AddSupplyBottomSheetFragment"
                )
        }
        supplyAdapter = SupplyAdapter(
            requireContext(),
            object : SupplyItemClickListener {
                // A new deletion first commits any earlier pending supply, so at most one supply
                // waits for undo at any time.
                override fun onSupplyItemClick(deletedItem: SupplyActivity.SupplyItem, position: Int) {
                    selectedSupply?.let(viewModel::checkSupply)
                    selectedSupply = deletedItem.supply
                    // The host activity must contain profilCoordinatorlayout, since the snackbar
                    // is anchored there rather than in this fragment's view.
                    val anchor =
                        requireActivity().findViewById<View>(R.id.profilCoordinatorlayout)
                    Snackbar.make(
                        anchor,
                        getString(
                            R.string.delete_supply_message,
                            getString(deletedItem.enumSupplyType.titleRes)
                        ),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        setAction(R.string.cancel) {
                            // While its supply is still pending, undo clears it first, so the
                            // dismissal callback finds nothing to commit. The item goes back at
                            // its old position.
                            if (selectedSupply === deletedItem.supply) {
                                selectedSupply = null
                                supplyAdapter?.addItem(deletedItem, position)
                            }
                        }
                        setActionTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.primary_color
                            )
                        )

                        show()
                        // If this snackbar's supply is still pending when it closes, it is passed
                        // to checkSupply and then cleared.
                        addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                // Identity check, for example after deleting A and then B: A was
                                // committed when B was deleted, selectedSupply now holds B, so A's
                                // snackbar closing does nothing.
                                if (selectedSupply === deletedItem.supply) {
                                    selectedSupply?.let(viewModel::checkSupply)
                                    selectedSupply = null
                                }
                            }
                        })
                    }
                }
            }).also { supplyList.adapter = it }

        observeViewModel()
    }

    /**
     * Reloads on each matching broadcast; it is only registered between onResume and onPause.
     */
    private val supplyUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadSupplies()
        }

    }

    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        viewModel.supplyLiveData.observe(
            viewLifecycleOwner, object : Observer<Pair<Boolean, List<SupplyActivity.SupplyItem>>> {
                override fun onChanged(result: Pair<Boolean, List<SupplyActivity.SupplyItem>>) {
                    swipeRefreshLayout.isRefreshing = false
                    // Three cases: a true flag with items shows the list, a true flag with no
                    // items shows the no-supply message, and a false flag shows the error text
                    // even if items are present.
                    if (result.first && result.second.isNotEmpty()) {
                        supplyList.visibility = View.VISIBLE
                        // supplyAdapter is set in onViewCreated before observeViewModel is called,
                        // so this block runs.
                        supplyAdapter?.let {
                            noSupplyLayout.visibility = View.INVISIBLE
                            it.setItems(result.second)
                            supplies = ArrayList(result.second)

                        }
                    } else if (result.first && result.second.isEmpty()) {
                        supplyList.visibility = View.INVISIBLE
                        noSupplyLayout.visibility = View.VISIBLE
                        supplyMessage.setText(R.string.no_supply_added_message)
                        supplies = ArrayList(result.second)
                    } else {
                        noSupplyLayout.visibility = View.VISIBLE
                        supplyList.visibility = View.INVISIBLE
                        supplyMessage.setText(R.string.supply_error)
                        // Emptied on failure, so the add button then sends no type ids.
                        supplies = arrayListOf()
                    }
                }
            })

    }
}
