/*
 * A bottom sheet form with three fields (name, first name, email) that either creates a new
 * MamAssmat or edits one passed in through the arguments. onViewCreated binds the views, attaches
 * one shared TextWatcher and the button listener, switches to edit mode if the arguments hold a
 * record, then starts observing the view model. The button stays enabled only while the form is
 * valid. A click starts the loader and calls either addMamAssistant or assignMamAssistant. The
 * matching result LiveData stops the loader, shows a toast and closes the sheet only on success.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.ui.custom.LoaderButton

/**
 * Fragment to create or edit a Mam assistant.
 */
class AddMamAssmatFragment: BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * Has to be assigned before onViewCreated runs, because it is lateinit and is read there to
     * build the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MamAssistantViewModel

    /**
     * Holds the record being edited; it stays null in create mode, and on submit its fields are
     * overwritten in place before it is sent.
     */
    private var mamAssmat: MamAssmat? = null

    /**
     * Set to true only in onViewCreated, when the arguments contain ASSMAT_KEY; together with a
     * non-null mamAssmat it selects assign over add.
     */
    var isEditMode = false

    private lateinit var nameField: EditText

    private lateinit var fristNameField: EditText

    private lateinit var emailField: EditText

    private lateinit var createButton: LoaderButton

    private lateinit var title: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_mam_ass_sheet, container, false)
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they are removed with the view; each stops the
        // loader first so the button can be used again after a failure, and only success dismisses
        // the sheet.
        viewModel.addResult.observe(viewLifecycleOwner, Observer { isSuccess ->
            createButton.stopLoading()
            if (isSuccess) {
                Toast.makeText(context!!, getString(R.string.add_mam_nany_success), Toast.LENGTH_LONG).show()
                dismiss()
            }else {
                Toast.makeText(context!!, getString(R.string.add_mam_nany_error), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.assignResult.observe(viewLifecycleOwner, Observer { isSuccess ->
            createButton.stopLoading()
            if (isSuccess) {
                Toast.makeText(context!!, getString(R.string.update_mam_nany_success), Toast.LENGTH_LONG).show()
                dismiss()
            }else {
                Toast.makeText(context!!, getString(R.string.update_mam_nany_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun updateButtonState() {
        // The button is enabled only when all three fields are non-empty and the email passes the
        // validator, e.g. "Doe", "Jane", "jane" stays disabled if the validator rejects "jane".
        if (!nameField.text.isNullOrEmpty() &&
                !fristNameField.text.isNullOrEmpty() &&
                !emailField.text.isNullOrEmpty() && ChildFormValidator.AccountValidator.isValidEmail(emailField.text.toString())
        ) {
            createButton.enable()
        }else {
            createButton.disable()
        }
    }

    /**
     * Shared by all three fields; only afterTextChanged acts, so the button state is recomputed
     * once after every edit in any field.
     */
    private var textWatcher = object: TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            updateButtonState()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MamAssistantViewModel::class.java)
        nameField = view.findViewById(R.id.ass_mat_name)
        fristNameField = view.findViewById(R.id.ass_mat_firstname)
        emailField = view.findViewById(R.id.ass_mat_email)
        createButton = view.findViewById(R.id.action_create_mam_ass)
        title = view.findViewById(R.id.title)
        createButton.setLabel(R.string.validate)
        nameField.addTextChangedListener(textWatcher)
        fristNameField.addTextChangedListener(textWatcher)
        emailField.addTextChangedListener(textWatcher)
        createButton.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                // Loading starts here and is stopped only by the addResult or assignResult
                // observers.
                createButton.startLoading()
                  if (isEditMode && mamAssmat != null) {
                      mamAssmat?.name = nameField.text.toString()
                      mamAssmat?.firstname = fristNameField.text.toString()
                      mamAssmat?.email = emailField.text.toString()
                      viewModel.assignMamAssistant(mamAssmat!!)
                  } else {
                      viewModel.addMamAssistant(nameField.text.toString(),
                              fristNameField.text.toString(),
                              emailField.text.toString())
                  }

            }
        })
        // The watchers are already attached at this point, so the setText calls below also run
        // updateButtonState and the prefilled form gets a matching button state.
        if (arguments != null && arguments!!.containsKey(ASSMAT_KEY)) {
            isEditMode = true
            mamAssmat = arguments!!.getParcelable<MamAssmat>(ASSMAT_KEY)
            nameField.setText(mamAssmat?.name)
            fristNameField.setText(mamAssmat?.firstname)
            emailField.setText(mamAssmat?.email)
            title.setText(R.string.edit)
        }
        // Observers are registered last, after the view model and views are bound.
        observeViewModel()
    }

    companion object {

        /**
         * This same key is written by newInstance(mamAssmat) and checked in onViewCreated, and
         * getKeyForUpdate exposes it to callers.
         */
        private const val ASSMAT_KEY = "KEY_FOR_UPDATE"

        fun getKeyForUpdate(): String {
          return ASSMAT_KEY
        }

        fun newInstance(): AddMamAssmatFragment {
            return AddMamAssmatFragment()
        }

        /**
         * Putting the record under ASSMAT_KEY is what makes the fragment open in edit mode.
         */
        fun newInstance(mamAssmat: MamAssmat): AddMamAssmatFragment {

            val args = Bundle()
            args.putParcelable(ASSMAT_KEY, mamAssmat)
            val fragment = AddMamAssmatFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
