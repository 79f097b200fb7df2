/*
 * Shows a bottom sheet where the user picks supply types for one child and saves them through
 * SupplyViewModel. The arguments from newInstance carry the child id and the ids of supply types
 * the child already has. onViewCreated offers only the missing types, plus NONE, in an
 * EnumSupplyAdapter. The adapter's callback copies the current selection into selectedItems,
 * updates the count text and shows or hides the save button. A tap on save turns the selection
 * into Supply records and submits them. observeSaveResult then broadcasts an update and dismisses
 * on success, or shows an error toast.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Supply
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity
import com.transitionseverywhere.extra.Scale
import java.util.Date
import javax.inject.Inject

class SupplySheetFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * Must be set before onViewCreated, which uses it to obtain supplyViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var supplyViewModel: SupplyViewModel
    private lateinit var supplyList: RecyclerView
    private lateinit var nbSupply: TextView
    private lateinit var header: LinearLayout
    private lateinit var saveLayout: LinearLayout
    private lateinit var saveProgress: ProgressBar
    private lateinit var rootLayout: RelativeLayout
    /**
     * Used as a set of supply type ids taken from the arguments; only whether a key is present is
     * checked, never the stored value.
     */
    private val existingSupplyTypes = SparseBooleanArray()
    /**
     * The current selection, replaced in full by the adapter callback and read by the save click
     * handler.
     */
    private val selectedItems = ArrayList<SupplyItem>()


    companion object {
        private val SUPPLY_ENUMS_KEY = "KEY_FOR_CURRENT_SUPPLY_ENUMS"
        private val CHILD_ID_KEY = "KEY_FOR_CHILD_IDENTIFIER"

        // These getters expose the private bundle keys so other code can read or build the same
        // arguments.
        fun getChildIdKey(): String {
            return CHILD_ID_KEY
        }

        fun getSupplyEnumsKey(): String {
            return SUPPLY_ENUMS_KEY
        }

        // currentEnumSupplyType holds the ids of supply types the child already has. Those types
        // are left out of the picker, except NONE.
        fun newInstance(
            currentEnumSupplyType: ArrayList<Int>,
            childId: String
        ): SupplySheetFragment {
            val ls = SupplySheetFragment()
            val bundle = Bundle()
            bundle.putIntegerArrayList(SUPPLY_ENUMS_KEY, currentEnumSupplyType)
            bundle.putString(CHILD_ID_KEY, childId)
            ls.arguments = bundle
            return ls
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_supply_sheet, container, false)
    }

    private fun observeSaveResult() {
        // Runs for each result posted while the view is alive. Both branches re-enable the save
        // button and hide the progress bar that the click handler set.
        supplyViewModel.successLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                saveLayout.isEnabled = true
                saveProgress.visibility = View.GONE
                if (value) {
                    // On success it sends SupplyActivity.LIVE_BROADCAST_UPDATE_ACTION, so
                    // receivers for that action can refresh, and then closes the sheet.
                    val intent = Intent(SupplyActivity.LIVE_BROADCAST_UPDATE_ACTION)
                    intent.putExtra("message", "")
                    requireActivity().sendBroadcast(intent)
                    dismiss()
                } else {
                    Toast.makeText(requireContext(), R.string.error_occure, Toast.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    /**
     * Animates only real changes. A show request acts only when the layout is INVISIBLE, and a
     * hide request only when it is VISIBLE, so repeated callbacks with the same selection state do
     * nothing. A layout in GONE is never changed here. INVISIBLE keeps the layout's space in
     * rootLayout.
     */
    private fun setSaveLayoutVisible(visible: Boolean) {

        if (visible && saveLayout.visibility != View.INVISIBLE) {
            return
        }

        if (!visible && saveLayout.visibility != View.VISIBLE) {
            return
        }

        val transitions = TransitionSet().apply {
            addTransition(Scale(0.7f))
            addTransition(Fade())
        }

        // Must run before the visibility change so that the scale and fade animate it.
        TransitionManager.beginDelayedTransition(rootLayout, transitions)

        saveLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    }

    override fun onResume() {
        super.onResume()
    }

    // Supply card item
    class SupplyItem(
        var selected: Boolean,
        val enumSupplyType: SupplyType,
        var label: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes selected as 1 or 0, then the SupplyType constant name, then label;
         * createFromParcel must read in this same order.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) = parcel.writeInt(if (selected) 1 else 0)
            .also { parcel.writeString(enumSupplyType.name) }
            .also { parcel.writeString(label) }

        class ItemCreator : Parcelable.Creator<SupplyItem> {
            /**
             * valueOf throws if the stored name no longer matches a SupplyType constant, and !!
             * throws on a null name.
             */
            override fun createFromParcel(parcel: Parcel): SupplyItem {
                return SupplyItem(
                    parcel.readInt() != 0,
                    SupplyType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SupplyItem?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android needs in order to unparcel
             * SupplyItem.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SupplyItem> = ItemCreator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        supplyViewModel = ViewModelProviders.of(this, viewModelFactory)[SupplyViewModel::class.java]

        supplyList = view.findViewById(R.id.custom_supply_list)
        nbSupply = view.findViewById(R.id.nb_supply)
        header = view.findViewById(R.id.header)
        saveLayout = view.findViewById(R.id.save_layout)
        val saveText = view.findViewById<TextView>(R.id.save_text)
        saveProgress = view.findViewById(R.id.save_progress)
        rootLayout = view.findViewById(R.id.root_layout)


        // A missing arguments bundle or an empty child id makes isNullOrEmpty true, so the sheet
        // shows an error and dismisses.
        if (arguments?.getString(CHILD_ID_KEY, "").isNullOrEmpty()) {
            Toast.makeText(requireContext(), R.string.error_occure, Toast.LENGTH_LONG).show()
            dismiss()
        } else {
            supplyViewModel.childId = requireArguments().getString(CHILD_ID_KEY, "")
        }

        val supplyListAdapter = EnumSupplyAdapter(
            requireContext(),
            callback = object : ItemsLoadedCallback {
                // Receives the adapter's whole current selection; a null list becomes empty and
                // null entries are dropped.
                override fun onItemsLoaded(selectedItemlist: List<SupplyItem?>?) {

                    TransitionManager.beginDelayedTransition(header,
                        Slide().also {
                            it.slideEdge = 3
                        })

                    // Clearing before addAll makes selectedItems mirror the adapter instead of
                    // piling up items across callbacks.
                    this@SupplySheetFragment.selectedItems.clear()
                    this@SupplySheetFragment.selectedItems.addAll(selectedItemlist.orEmpty().filterNotNull())

                    if (this@SupplySheetFragment.selectedItems.size == 0) {
                        nbSupply.text = getString(R.string.click_to_add_supply)
                    } else {
                        // For example, 3 selected items pick the plural form for 3 and format it
                        // with 3. An empty selection uses click_to_add_supply instead.
                        nbSupply.text =
                            resources.getQuantityString(
                                R.plurals.nb_supply,
                                this@SupplySheetFragment.selectedItems.size,
                                this@SupplySheetFragment.selectedItems.size
                            )
                    }

                    setSaveLayoutVisible(this@SupplySheetFragment.selectedItems.isNotEmpty())
                }
            })

        // The set must be filled before itemList is built from it. If the arguments hold ids 3 and
        // 5, the types with those ids are left out of the picker unless one of them is NONE.
        arguments?.getIntegerArrayList(SUPPLY_ENUMS_KEY)?.forEach {
            existingSupplyTypes.append(it, true)
        }

        // Supply types not yet present (NONE is always offered), sorted by their label
        val itemList = SupplyType.values()
            .filter { existingSupplyTypes.indexOfKey(it.id) < 0 || it == SupplyType.NONE }
            .sortedWith { o1, o2 -> compareValues(getString(o1.titleRes), getString(o2.titleRes)) }
            .map { SupplyItem(false, it, null) }


        saveLayout.setOnClickListener {

            // An empty selection is rejected with a toast and nothing is submitted.
            if (selectedItems.size > 0) {
                // Disabling the button blocks repeat taps while a save runs, until
                // observeSaveResult re-enables it.
                saveLayout.isEnabled = false
                saveProgress.visibility = View.VISIBLE

                supplyViewModel.submitSupplies(
                    selectedItems.map {
                        // Each selected item becomes one Supply carrying the view model's child
                        // id, the current time, the type id and the item's label, with 0 in the
                        // first and fourth fields.
                        Supply(0,
                            supplyViewModel.childId,
                            Date(),
                            0,
                            it.enumSupplyType.id,
                            it.label
                        )
                    }
                )

            } else {
                Toast.makeText(requireContext(), R.string.add_supply_error, Toast.LENGTH_LONG)
                    .show()
            }
        }

        // Observes through viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        observeSaveResult()

        // The items are given to the adapter before the adapter is attached to the list.
        supplyListAdapter.setItems(itemList)

        supplyList.adapter = supplyListAdapter

        // Sets the first count text by the same rule the callback uses.
        if (selectedItems.size == 0) {
            nbSupply.text = getString(R.string.click_to_add_supply)
        } else {
            nbSupply.text =
                resources.getQuantityString(
                    R.plurals.nb_supply,
                    selectedItems.size,
                    selectedItems.size
                )
        }

        selectedItems.clear()

        // Hides the keyboard on each scroll state change, including when scrolling stops.
        supplyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard()
            }
        })
    }
}
