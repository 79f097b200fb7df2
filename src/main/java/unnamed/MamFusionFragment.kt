/*
 * Runs a two-mode migration screen: a radio group switches between merging all children, using an
 * identifier and password, and moving one child, using a key and password. The radio listener
 * records the mode in allChildrenSelected and toggles which input block is visible. The button
 * listener reads that flag, checks the mode's fields and opens a confirmation dialog. Only
 * confirming the dialog starts the loader and calls the matching view-model method. Results come
 * back through two LiveData observers, which stop the loader and pick a dialog per result.
 * viewModelFactory must be set before onViewCreated runs.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.LoaderButton

class MamFusionFragment : BasePermissionFragment(), AllergieFragmentContract {


    /**
     * Read in onViewCreated, so it must be assigned before the view is created or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MamAssistantViewModel

    lateinit var migrateButtonGroup: RadioGroup

    lateinit var allChildrenMerge: LinearLayout
    lateinit var onChildMerge: LinearLayout

    lateinit var actionValidateMigration: LoaderButton

    lateinit var mamIdentifierLayout: TextInputLayout

    lateinit var mamIdentifier: TextInputEditText

    lateinit var allChildPasswordLayout: TextInputLayout

    lateinit var allChildPassword: TextInputEditText

    lateinit var childKeyLayout: TextInputLayout

    lateinit var childKey: TextInputEditText

    lateinit var oneChildPasswordLayout: TextInputLayout

    lateinit var oneChildPassword: TextInputEditText

    /**
     * Starts as true, so the all-children checks apply until the radio group reports
     * migrate_one_child.
     */
    private var allChildrenSelected = true

    companion object {
        fun newInstance(): MamFusionFragment {
            return MamFusionFragment()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed. Both
     * stop the loader first, so the button leaves its loading state whatever the result is.
     */
    private fun observeViewModel() {

        viewModel.migrateAllResult.observe(viewLifecycleOwner, object : Observer<MamAssistantViewModel.MigrationResult> {
            override fun onChanged(migrateValue: MamAssistantViewModel.MigrationResult) {

                actionValidateMigration.stopLoading()

                when (migrateValue) {

                    // A success clears only this mode's fields, including the password, so a
                    // repeated tap must re-enter everything.
                    MamAssistantViewModel.MigrationResult.SUCCESS -> {
                        mamIdentifier.setText("")
                        allChildPassword.setText("")
                        showDialog(R.string.migration_success_title, R.string.migration_success_message)
                    }
                    // USERS_NOT_FOUND is mapped only here; in the one-child observer it falls
                    // through to the generic error dialog.
                    MamAssistantViewModel.MigrationResult.USERS_NOT_FOUND -> showDialog(R.string.warning, R.string.migration_error_email)
                    MamAssistantViewModel.MigrationResult.MDP_ERROR -> showDialog(R.string.warning, R.string.migration_error_mdp)
                    MamAssistantViewModel.MigrationResult.CHILD_NO_CONTENT -> showDialog(R.string.warning, R.string.check_id_for_import)
                    else -> showDialog(R.string.warning, R.string.error_occure)

                }
            }

        })

        viewModel.migrateChildResult.observe(viewLifecycleOwner, object : Observer<MamAssistantViewModel.MigrationResult> {
            override fun onChanged(migrateValue: MamAssistantViewModel.MigrationResult) {

                actionValidateMigration.stopLoading()
                when (migrateValue) {
                    MamAssistantViewModel.MigrationResult.SUCCESS -> {
                        childKey.setText("")
                        oneChildPassword.setText("")
                        showDialog(R.string.migration_success_title, R.string.migration_success_message_one_child)
                    }
                    // CHILD_NOT_FOUND is mapped only in this observer; on the all-children result
                    // it would reach the generic else branch.
                    MamAssistantViewModel.MigrationResult.CHILD_NOT_FOUND -> {
                        showDialog(R.string.warning, R.string.migration_error_key)
                    }
                    MamAssistantViewModel.MigrationResult.MDP_ERROR -> {
                        showDialog(R.string.warning, R.string.migration_error_mdp)
                    }
                    MamAssistantViewModel.MigrationResult.CHILD_NO_CONTENT -> {
                        showDialog(R.string.warning, R.string.check_id_for_import)
                    }
                    else -> showDialog(R.string.warning, R.string.error_occure)
                }
            }

        })

    }

    fun isAllChildrenSelected(): Boolean {
        return allChildrenSelected
    }

    fun setAllChildrenSelected(value: Boolean) {
        this.allChildrenSelected = value
    }

    /**
     * Because it is not cancelable, the user can close it only with OK, whose null listener just
     * dismisses it.
     */
    fun showDialog(title: Int, message: Int) {
        AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
    }

    /**
     * The field values are read when Migrate is pressed, not when the dialog opens. Cancel leaves
     * the loader idle and calls nothing.
     */
    fun showAllChildMigrationDialog() {
        AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.all_child_migrate_message))
                .setPositiveButton(R.string.button_migrate, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        actionValidateMigration.startLoading()
                        viewModel.migrateAllChildren(mamIdentifier.text.toString(), allChildPassword.text.toString())
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    fun showOneChildMigrationDialog() {
        AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.one_child_migrate_message))
                .setPositiveButton(R.string.button_migrate, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        actionValidateMigration.startLoading()
                        viewModel.migrateChildIntoMam(childKey.text.toString(), oneChildPassword.text.toString())
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // The superclass result is discarded. The layout is inflated with attachToRoot false
        // because the fragment manager attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_mam_fusion, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same instance, with its LiveData, is returned after the
        // view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MamAssistantViewModel::class.java)

        // Observers are registered before the views are looked up. LiveData delivers only once the
        // owner is STARTED, which comes after onViewCreated returns, so every lateinit view is
        // assigned by the first onChanged.
        observeViewModel()

        allChildrenMerge = view.findViewById(R.id.all_children_merge)
        onChildMerge = view.findViewById(R.id.on_child_merge)

        migrateButtonGroup = view.findViewById(R.id.migrate_button_groupe)

        actionValidateMigration = view.findViewById(R.id.action_validate_migration)

        actionValidateMigration.setLabel(getString(R.string.migrate))

        mamIdentifierLayout = view.findViewById(R.id.mam_identifier_layout)

        mamIdentifier = view.findViewById(R.id.mam_identifier)

        allChildPasswordLayout = view.findViewById(R.id.all_child_password_layout)

        allChildPassword = view.findViewById(R.id.all_child_password)

        childKeyLayout = view.findViewById(R.id.child_key_layout)

        childKey = view.findViewById(R.id.child_key)

        oneChildPasswordLayout = view.findViewById(R.id.one_child_password_layout)

        oneChildPassword = view.findViewById(R.id.one_child_password)



        // Any edit clears the identifier error; the two password fields have no watcher, so their
        // errors clear only at the next passing validation.
        mamIdentifier.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mamIdentifierLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        childKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                childKeyLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        // A mode switch clears the identifier and key errors but leaves any password error in
        // place.
        migrateButtonGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, id: Int) {

                mamIdentifierLayout.error = null
                childKeyLayout.error = null

                // Any other id, such as -1 when the group is cleared, changes neither visibility
                // nor the flag.
                when (id) {
                    R.id.migrate_all_child -> {
                        allChildrenMerge.visibility = View.VISIBLE
                        onChildMerge.visibility = View.GONE
                        setAllChildrenSelected(true)
                    }

                    R.id.migrate_one_child -> {
                        allChildrenMerge.visibility = View.GONE
                        onChildMerge.visibility = View.VISIBLE
                        setAllChildrenSelected(false)
                    }
                }
            }

        })

        // The checks run in order and stop at the first empty field. With identifier and password
        // both empty, only the identifier error shows. isNullOrEmpty lets a whitespace-only value
        // such as " " pass.
        actionValidateMigration.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                if (isAllChildrenSelected()) {
                    if (mamIdentifier.text.isNullOrEmpty()) {
                        mamIdentifierLayout.error = getString(R.string.mam_fusion_email_empty)
                        return
                    }

                    if (allChildPassword.text.isNullOrEmpty()) {
                        allChildPasswordLayout.error = getString(R.string.mam_fusion_empty_password)
                        return
                    }

                    // The identifier error needs no reset here, because the watcher cleared it
                    // when text was typed.
                    allChildPasswordLayout.error = null

                    showAllChildMigrationDialog()
                } else {
                    if (childKey.text.isNullOrEmpty()) {
                        childKeyLayout.error = getString(R.string.mam_fusion_shared_key)
                        return
                    }

                    if (oneChildPassword.text.isNullOrEmpty()) {
                        oneChildPasswordLayout.error = getString(R.string.mam_fusion_empty_password)
                        return
                    }

                    // Runs only after key and password both pass, so a stale password error is
                    // removed before the dialog appears.
                    oneChildPasswordLayout.error = null

                    showOneChildMigrationDialog()
                }
            }
        })

    }


    /**
     * Only delegates; the lateinit view fields keep their old references until the next
     * onViewCreated reassigns them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
