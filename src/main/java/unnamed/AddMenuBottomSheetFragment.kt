/*
 * Injection fills viewModelFactory, then onViewCreated takes the MenuViewModel, fills the fields
 * from the menu argument if there is one, and wires the buttons. Validate sends the five field
 * texts to updateMenu or createMenu, and createSuccess and updateSuccess both feed one observer
 * that dismisses the sheet or shows an error toast. newInstance writes the two arguments that
 * onViewCreated reads back.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Menu
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet that writes a new menu for the day picked in MenuManagementFragment, or edits the
 * menu it is given. It shares the MenuViewModel of the menu screen that opens it, so the screen's
 * lists are refreshed by the same request, and it closes once the server has accepted the menu.
 */
class AddMenuBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MenuViewModel

    override fun onAttach(context: Context) {
        // Must run before onViewCreated reads viewModelFactory: reading the lateinit field before
        // injection throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_menu_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws IllegalStateException when the sheet is not a child
        // fragment, so it has to be shown through the menu screen's child fragment manager.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(MenuViewModel::class.java)

        val title = view.findViewById<EditText>(R.id.menu_title_input)
        val starter = view.findViewById<EditText>(R.id.menu_starter_input)
        val main = view.findViewById<EditText>(R.id.menu_main_input)
        val dessert = view.findViewById<EditText>(R.id.menu_dessert_input)
        val snack = view.findViewById<EditText>(R.id.menu_snack_input)
        // requireArguments throws if the sheet has no arguments, so instances come from
        // newInstance; a missing date leaves the label empty.
        view.findViewById<TextView>(R.id.menu_date).text = requireArguments().getString(KEY_DATE)

        // Null means a new menu: the fields start empty and validate creates rather than updates.
        val menu = requireArguments().getParcelable<Menu>(KEY_MENU)
        if (menu != null) {
            title.setText(menu.name)
            starter.setText(menu.starter)
            main.setText(menu.main)
            dessert.setText(menu.dessert)
            snack.setText(menu.snack)
        }

        view.findViewById<Button>(R.id.menu_validate).setOnClickListener {
            hideKeyboard()
            if (menu != null) {
                // A menu passed in for editing must carry an id, since a null id throws
                // NullPointerException here on tap.
                viewModel.updateMenu(menu.id!!.toLong(), title.text.toString(), starter.text.toString(),
                    main.text.toString(), dessert.text.toString(), snack.text.toString())
            } else {
                viewModel.createMenu(title.text.toString(), starter.text.toString(),
                    main.text.toString(), dessert.text.toString(), snack.text.toString())
            }
        }
        view.findViewById<View>(R.id.menu_cancel).setOnClickListener { dismiss() }

        // One observer serves both requests: true closes the sheet, false keeps it open with the
        // typed text and shows the save error, so the user can try again.
        val closeOnSuccess = Observer<Boolean> { success ->
            if (success) dismiss() else showToast(R.string.menu_management__error_save_menu)
        }
        // Bound to viewLifecycleOwner, both observers are removed in onDestroyView, so a new view
        // of the sheet does not stack duplicates.
        viewModel.createSuccess.observe(viewLifecycleOwner, closeOnSuccess)
        viewModel.updateSuccess.observe(viewLifecycleOwner, closeOnSuccess)
    }

    companion object {
        private const val KEY_DATE = "KEY_MENU_DATE"
        private const val KEY_MENU = "KEY_MENU"

        /** date: the day's label shown on the sheet; menu: the menu to edit, none for a new one. */
        fun newInstance(date: String, menu: Menu? = null): AddMenuBottomSheetFragment {
            val fragment = AddMenuBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_DATE, date)
                // A null menu is stored as null and read back in onViewCreated as the new-menu
                // case.
                putParcelable(KEY_MENU, menu)
            }
            return fragment
        }
    }
}
