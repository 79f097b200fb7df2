/*
 * Shows a dialog form for a parent's name, first name, phone, email, relation type and free-text
 * precision, and reports the result to the host activity through a callback held in the companion
 * object. The factories set the mode through the arguments bundle: create() leaves the edition
 * flag unset, while createForEdition() stores a ParentData and sets the flag. onViewCreated wires
 * the field watchers, the radio listener and the cancel and validate buttons. In edition mode it
 * then loads the stored ParentData and switches to the modify, cancel and delete row. The callback
 * is set in onAttach and must be present before any submit or delete button is pressed.
 */
package unnamed

import androidx.fragment.app.DialogFragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity

class ParentFormFragment : DialogFragment() {

    /**
     * Holds the argument keys and the callback, which are shared by every instance of this dialog
     * like static fields.
     */
    companion object Factory {

        var EDITION_MODE_KEY = "IS_EDITION_MODE"

        var PARENT_VIEW_MODEL_KEY = "PARENT_VIEW_MODEL_PARCELABLE"

        /**
         * Set by onAttach and cleared by onDetach; every submit and delete handler dereferences it
         * with !!, so pressing one with no host attached throws.
         */
        var creationCallbacks: EventEditListener? = null

        /**
         * The bundle holds no edition flag, so onViewCreated reads false and the form opens empty,
         * with parentViewModel left null.
         */
        fun create(): ParentFormFragment {
            val bundle = Bundle()

            val fragment = ParentFormFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * ParentData must be Parcelable to go into the bundle; onViewCreated reads it back under
         * the same key.
         */
        fun createForEdition(parentViewModel: ParentData): ParentFormFragment {
            val bundle = Bundle()
            bundle.putParcelable(ParentFormFragment.PARENT_VIEW_MODEL_KEY, parentViewModel)
            bundle.putBoolean(ParentFormFragment.EDITION_MODE_KEY, true)

            val fragment = ParentFormFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Relation sent by both submits as its code; it stays MOTHER until parentTypeListener changes
     * it.
     */
    var parentType = ParentType.MOTHER
    var isEditMode: Boolean = false
    var parentViewModel: ParentData? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be a CreateChildActivity, or the cast throws ClassCastException; that
        // activity is then stored as the EventEditListener.
        ParentFormFragment.creationCallbacks = context as CreateChildActivity
    }

    override fun onDetach() {
        // The identity check clears only the callback this dialog's own activity registered,
        // leaving one set by a different activity untouched.
        if (ParentFormFragment.creationCallbacks === activity) {
            ParentFormFragment.creationCallbacks = null
        }
        super.onDetach()
    }

    /**
     * Pairs the name, first name, email and phone layouts each with a ClearErrorWatcher on its
     * EditText; the other-precision field gets no watcher. It needs the view, so it runs from
     * onViewCreated.
     */
    fun addFieldWatchers() {
        val parentNameLayout = view!!.findViewById<TextInputLayout>(ViewIdResources.parentNameLayout)
        val parentNameWatcher = ClearErrorWatcher(parentNameLayout)

        val parentName = view!!.findViewById<EditText>(ViewIdResources.parentName)
        parentName.addTextChangedListener(parentNameWatcher)

        val parentFirstnameLayout = view!!.findViewById<TextInputLayout>(ViewIdResources.parentFirstnameLayout)
        val parentFirstnameWatcher = ClearErrorWatcher(parentFirstnameLayout)

        val parentFirstname = view!!.findViewById<EditText>(ViewIdResources.parentFirstname)
        parentFirstname.addTextChangedListener(parentFirstnameWatcher)

        val parentEmailLayout = view!!.findViewById<TextInputLayout>(ViewIdResources.parentEmailLayout)
        val parentEmailWatcher = ClearErrorWatcher(parentEmailLayout)

        val parentEmail = view!!.findViewById<EditText>(ViewIdResources.parentEmail)
        parentEmail.addTextChangedListener(parentEmailWatcher)

        val parentPhoneLayout = view!!.findViewById<TextInputLayout>(ViewIdResources.parentPhoneLayout)
        val parentPhoneWatcher = ClearErrorWatcher(parentPhoneLayout)

        val parentPhone = view!!.findViewById<EditText>(ViewIdResources.parentPhone)
        parentPhone.addTextChangedListener(parentPhoneWatcher)
    }

    /**
     * Bound to the modify button in edition mode: builds a ParentData from the current texts,
     * keeping parentid and indexInList from parentViewModel, and hands it to onActivitySelected.
     * parentViewModel must be non-null, which holds only after edition-mode setup.
     */
    fun submitNewParent() {
        val parentName = this.view!!.findViewById<EditText>(ViewIdResources.parentName)
        val name = parentName.text.toString()

        val parentFirstname = this.view!!.findViewById<EditText>(ViewIdResources.parentFirstname)
        val firstname = parentFirstname.text.toString()

        val parentPhone = this.view!!.findViewById<EditText>(ViewIdResources.parentPhone)
        val phone = parentPhone.text.toString()

        val parentEmail = this.view!!.findViewById<EditText>(ViewIdResources.parentEmail)
        val email = parentEmail.text.toString()

        val parentOther = this.view!!.findViewById<EditText>(ViewIdResources.parentOther)
        val other = parentOther.text.toString()

        // First name is the only required field; the other values may be empty strings. Example: a
        // blank first name with a filled email shows the error below and sends nothing.
        if (firstname.isNotEmpty()) {
            val entity = ParentData(
                    parentViewModel!!.parentid,
                    name,
                    firstname,
                    phone,
                    email,
                    parentType.code,
                    other,
                    parentViewModel!!.indexInList)

            ParentFormFragment.creationCallbacks!!.onActivitySelected(entity)

        } else {
            val parentFirstnameLayout = this.view!!.findViewById<TextInputLayout>(ViewIdResources.parentFirstnameLayout)
            showLayoutError(
                    parentFirstnameLayout,
                    getString(R.string.add_firstname__empty))
        }
    }

    /**
     * Bound to the validate button: sends the raw texts to onEventDetails without building a
     * ParentData, so it does not need parentViewModel. The argument order is name, first name,
     * type code, phone, email, other, unlike the ParentData constructor above.
     */
    fun submitParentUpdate() {
        val parentName = this.view!!.findViewById<EditText>(ViewIdResources.parentName)
        val name = parentName.text.toString()

        val parentFirstname = this.view!!.findViewById<EditText>(ViewIdResources.parentFirstname)
        val firstname = parentFirstname.text.toString()

        val parentPhone = this.view!!.findViewById<EditText>(ViewIdResources.parentPhone)
        val phone = parentPhone.text.toString()

        val parentEmail = this.view!!.findViewById<EditText>(ViewIdResources.parentEmail)
        val email = parentEmail.text.toString()

        val parentOther = this.view!!.findViewById<EditText>(ViewIdResources.parentOther)
        val other = parentOther.text.toString()

        if (firstname.isNotEmpty()) {

            ParentFormFragment.creationCallbacks!!.onEventDetails(
                    name,
                    firstname,
                    parentType.code,
                    phone,
                    email,
                    other)

        } else {
            val parentFirstnameLayout = this.view!!.findViewById<TextInputLayout>(ViewIdResources.parentFirstnameLayout)
            showLayoutError(
                    parentFirstnameLayout,
                    getString(R.string.add_firstname__empty))
        }
    }

    fun showLayoutError(layout: TextInputLayout, message: String) {
        // Turns on the layout's error area before setting the message text.
        layout.isErrorEnabled = true
        layout.error = message
    }

    /**
     * Keeps parentType in step with the checked button and shows the precision field only for
     * OTHER; mother and father use GONE so the field takes no space. It is built with the fragment
     * but fires only after onViewCreated registers it, when view exists.
     */
    val parentTypeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {

            R.id.mother -> {
                parentType = ParentType.MOTHER
                val otherLayout = this.view!!
                        .findViewById<TextInputLayout>(ViewIdResources.parentOtherLayout)
                otherLayout.visibility = View.GONE
            }

            R.id.father -> {
                parentType = ParentType.FATHER
                val otherLayout = this.view!!
                        .findViewById<TextInputLayout>(ViewIdResources.parentOtherLayout)
                otherLayout.visibility = View.GONE
            }

            R.id.other -> {
                parentType = ParentType.OTHER
                val otherLayout = this.view!!
                        .findViewById<TextInputLayout>(ViewIdResources.parentOtherLayout)
                otherLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the form from parentViewModel and swaps the validate and cancel row for the modify,
     * cancel and delete row. It must run after parentTypeListener is registered, since the check()
     * calls below rely on it to update parentType.
     */
    fun populateFields() {
        this.view!!.findViewById<EditText>(ViewIdResources.parentName).setText(parentViewModel!!.name)
        this.view!!.findViewById<EditText>(ViewIdResources.parentFirstname).setText(parentViewModel!!.firtsname)
        this.view!!.findViewById<EditText>(ViewIdResources.parentPhone).setText(parentViewModel!!.phone)
        this.view!!.findViewById<EditText>(ViewIdResources.parentEmail).setText(parentViewModel!!.email)
        this.view!!.findViewById<EditText>(ViewIdResources.parentOther).setText(parentViewModel!!.otherPrecision)

        // Type code 1 is a father, 2 a mother, anything else another relation
        if (parentViewModel!!.type == 1) {
            this.view!!.findViewById<RadioGroup>(ViewIdResources.parentTypeGroup).check(R.id.father)

        } else if (parentViewModel!!.type == 2) {
            this.view!!.findViewById<RadioGroup>(ViewIdResources.parentTypeGroup).check(R.id.mother)

        } else {
            // Example: type 0 or 3 lands here and checks other; the precision field is also made
            // visible directly.
            this.view!!.findViewById<RadioGroup>(ViewIdResources.parentTypeGroup).check(R.id.other)
            val otherLayout = this.view!!
                    .findViewById<TextInputLayout>(ViewIdResources.parentOtherLayout)
            otherLayout.visibility = View.VISIBLE
        }

        val modifyLayout = this.view!!.findViewById<RelativeLayout>(ViewIdResources.parentModifyLayout)
        modifyLayout.visibility = View.VISIBLE
        val normalLayout = this.view!!.findViewById<LinearLayout>(ViewIdResources.parentNormaLayout)
        // INVISIBLE hides the normal row but keeps its space in the layout, unlike GONE.
        normalLayout.visibility = View.INVISIBLE

        this.view!!.findViewById<TextView>(ViewIdResources.actionModify).setOnClickListener(View.OnClickListener {
            submitNewParent()
        })

        this.view!!.findViewById<TextView>(ViewIdResources.actionModifyCancel).setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<TextView>(ViewIdResources.actionDelete).setOnClickListener {
            // Reports only the list position for deletion; the dialog stays open unless the host
            // dismisses it.
            ParentFormFragment.creationCallbacks!!.onSubType(parentViewModel!!.indexInList)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_parent, container)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Window features must be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return view
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // Runs after super.onStart, once the dialog window is shown; the width fills the
            // screen and the height follows the content.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.addFieldWatchers()

        this.view!!.findViewById<RadioGroup>(ViewIdResources.parentTypeGroup)
                .setOnCheckedChangeListener(parentTypeListener)

        this.view!!.findViewById<TextView>(ViewIdResources.actionCancel).setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<TextView>(ViewIdResources.actionValider).setOnClickListener(View.OnClickListener {
            submitParentUpdate()
        })


        // arguments!! throws if the fragment was built without a bundle, though both factories set
        // one. A missing flag reads as false, meaning create mode.
        isEditMode = arguments!!.getBoolean(ParentFormFragment.EDITION_MODE_KEY, false)

        if (isEditMode) {
            // If the bundle holds no ParentData this is null, and populateFields throws on its
            // first !!.
            parentViewModel = arguments!!.getParcelable(ParentFormFragment.PARENT_VIEW_MODEL_KEY)
            populateFields()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Hides the soft keyboard once the dialog is closed
        val imm: InputMethodManager? = activity?.let {
            // activity is null once the fragment is detached, which leaves imm null and skips the
            // hide below.
            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }

        // The keyboard is hidden only when the input method is active.
        imm?.takeIf { it.isActive}
                ?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Only delegates to the superclass; no field holds a view reference that would need releasing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
