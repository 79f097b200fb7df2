/*
 * A bottom sheet form that adds a child's allergy or edits an existing one through
 * ChildHealthViewModel. The arguments choose the mode: newInstance with an AppAllergiesDisease
 * stores it under KEY_FOR_UPDATE, and onViewCreated then turns on updateMode and prefills the
 * three fields. The validate button is enabled only while the name is non-empty. A click either
 * edits the stored object and calls updateAllergy, or calls addAllergy with the three texts.
 * allergySaved reports the outcome and decides whether the sheet closes.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.AppAllergiesDisease
import com.dalrelio.boonounou.ui.custom.LoaderButton

class ChildProfilDetailFragment : BaseBottomSheetFragment(), AllergieFragmentContract {


    private lateinit var validateButton: LoaderButton
    var updateMode = false
    private var editedAllergie: AppAllergiesDisease? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var careViewModel : ChildHealthViewModel

    private lateinit var allergieName : EditText

    private lateinit var allergieDescription : EditText
    private lateinit var allergieTreatment : EditText

    companion object {
        val KEY_FOR_UPDATE  = "KEY_FOR_UPDATE"
        fun newInstance() : ChildProfilDetailFragment{
            val fragment  = ChildProfilDetailFragment()
            return fragment
        }
        /**
         * Only this factory sets arguments, so only a sheet made here opens in update mode.
         */
        fun newInstance(appAllergiesDisease: AppAllergiesDisease): ChildProfilDetailFragment {
            val fragment  = ChildProfilDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_FOR_UPDATE,appAllergiesDisease)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_add_allergie_sheet, container, false)
        return root
    }


    /**
     * Each value first stops the button's loader. true shows a success toast and closes the sheet,
     * and false shows an error toast and leaves the form open for another try.
     */
    fun observeResult(){
        careViewModel.allergySaved.observe(this, Observer {
                validateButton.stopLoading()
                if (it) {
                    showToast(R.string.update_health_success)
                    dismiss()
                }else{
                    showToast(R.string.error_occure)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this sheet, so it is shared with nothing outside it.
        careViewModel = ViewModelProviders.of(this,viewModelFactory).get(ChildHealthViewModel::class.java)

        allergieName = view.findViewById(R.id.allergie_name)
        allergieDescription = view.findViewById(R.id.allergie_description)
        allergieTreatment = view.findViewById(R.id.allergie_traitement)
        validateButton = view.findViewById(R.id.action_validate_allergie)
        // The watcher is added before the fields are prefilled below, so it also runs for the text
        // set in update mode.
        allergieName.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A null sequence leaves the button's enabled state as it was.
                p0?.let {
                    validateButton.setButtonEnabled(it.isNotEmpty())
                }
            }
        })
        validateButton.setLoaderListener(object: LoaderButton.LoaderListener{
            override fun onClick() {
                // The edited object is changed in place and then sent. If arguments exist but hold
                // nothing under KEY_FOR_UPDATE, editedAllergie is null and nothing is sent.
                if (updateMode) {
                    editedAllergie?.let {
                        it.name = allergieName.text.toString()
                        it.description = allergieDescription.text.toString()
                        it.treatment = allergieTreatment.text.toString()
                        careViewModel.updateAllergy(it)
                    }
                } else {
                    // In add mode the view model gets the raw field texts, and empty description
                    // or treatment texts are sent as empty strings.
                    careViewModel.addAllergy(allergieName.text.toString(),
                        allergieDescription.text.toString(),allergieTreatment.text.toString())
                }
            }
        })
        // Any non-null arguments bundle switches to update mode. Setting the name here fires the
        // watcher, so a prefilled name enables the button.
        arguments?.let {
            updateMode = true
            editedAllergie = it.getParcelable(KEY_FOR_UPDATE)

            allergieName.setText(editedAllergie?.name)
            allergieDescription.setText(editedAllergie?.description)
            allergieTreatment.setText(editedAllergie?.treatment)
        }
        // The observer is registered each time the view is created, after the form and its
        // listeners are in place.
        observeResult()
    }

    /**
     * Only calls the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
