/*
 * Shows a bottom sheet where a nanny edits her availability: number of places, zip code, city,
 * description and the date she becomes available. onViewCreated gets the
 * NannyAvailabilityViewModel from the injected factory, binds the views, fills them from
 * viewModel.currentUser and then starts observing availabilityUpdated. The validate button checks
 * zip and city, starts its loader and sends the form to updateAvailability. The observer then
 * either dismisses the sheet or stops the loader and shows an error. selectedDate is shared
 * between the prefill, the date picker and the submit.
 */
package unnamed

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.LoaderButton
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class EditNannyAvailabilitySheet : BaseBottomSheetFragment(), AllergieFragmentContract {

    private var defaultDate: Date = Date()
    private var selectedDate: Date = Date()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_nanny_availability_sheet, container, false)

    }

    /**
     * Only changes the label. The picker callback sets selectedDate first, so the shown date and
     * the submitted date match.
     */
    fun updateAvailabilityDate(newEndDate: Date) {

        availabilityDate.text = newEndDate.toSimpleDateAsString()

    }

    fun observeViewModel() {

        // The observer is tied to this fragment's lifecycle. success!! throws if the LiveData
        // emits null. On false the loader is stopped so the button can be pressed again.
        viewModel.availabilityUpdated.observe(this, Observer { success ->

            if (success!!) {

                dismiss()

            } else {
                validateButton.stopLoading()
                showToast(R.string.error_occure)
            }

        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel must be set before the prefill reads currentUser and before observeViewModel
        // runs. viewModelFactory is a lateinit injected field, so it must already be injected at
        // this point.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NannyAvailabilityViewModel::class.java)

        validateButton = view.findViewById(R.id.action_validate_disponibility)
        nbPlaceEditText = view.findViewById(R.id.nb_disponibility_place)
        zipCodeEditText = view.findViewById(R.id.code_postale_input)
        cityEditText = view.findViewById(R.id.ville_input)
        availabilityDateLayout = view.findViewById(R.id.availability_date_layout)
        availabilityDate = view.findViewById(R.id.disponibility_date_text)
        descriptionEditText = view.findViewById(R.id.description)
        closeEdition = view.findViewById(R.id.close_edition)

        closeEdition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The loss-tolerant dismiss lets the close action work even after the fragment
                // state has been saved.
                dismissAllowingStateLoss()
            }
        })

        validateButton.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {

                // This rejects an empty zip, or a zip that is exactly "0".
                if ((zipCodeEditText.text.isNullOrEmpty()) || (zipCodeEditText.text.toString() == "0")) {
                    Toast.makeText(requireContext(), getString(R.string.zip_code_error), Toast.LENGTH_LONG).show()
                    return
                }

                // The city is rejected when it is empty, and the toast reuses
                // the zip code message.
                if (cityEditText.text.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.zip_code_error), Toast.LENGTH_LONG).show()
                    return
                }

                // Loading starts only after both checks pass, so the early returns leave the
                // button idle.
                hideKeyboard()
                validateButton.startLoading()

                // An empty field sends 0 places. For example, "3" becomes 3 and "" becomes 0.
                val nbPlace = when (nbPlaceEditText.text.toString().isNotEmpty()) {

                    true -> nbPlaceEditText.text.toString().toInt()
                    false -> 0
                }


                // selectedDate starts from the stored availability date when there is one and
                // changes through the picker; otherwise it is the time the sheet was created.
                viewModel.updateAvailability(
                    nbPlace,
                    zipCodeEditText.text.toString(),
                    cityEditText.text.toString(),
                    selectedDate,
                    descriptionEditText.text.toString()
                )

            }

        })

        availabilityDateLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The picker opens on selectedDate, which is either the stored availability date
                // or the last date picked.
                val c = Calendar.getInstance()

                when (selectedDate) {

                    null -> {
                        c.time = defaultDate
                    }

                    else -> {
                        c.time = selectedDate
                    }
                }


                DatePickerDialog(context!!, { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = Date().getDateForField(year, monthOfYear, dayOfMonth)
                    updateAvailabilityDate(selectedDate)

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()

            }

        })

       // The prefill runs only when currentUser is non-null. Otherwise the fields keep their
       // layout defaults and selectedDate stays at creation time.
       viewModel.currentUser?.let { currentUser ->

            nbPlaceEditText.setText(currentUser.nbPlace.toString())

            // Zip codes shorter than 3 characters are shown as empty
            if (currentUser.zipCode.isNullOrEmpty()) {
                zipCodeEditText.setText("")
            } else if (currentUser.zipCode!!.length < 3) {
                zipCodeEditText.setText("")
            } else {
                zipCodeEditText.setText(currentUser.zipCode)
            }

            if (currentUser.city.isNullOrEmpty()) {
                cityEditText.setText("")
            } else {
                cityEditText.setText(currentUser.city)
            }

            if (currentUser.description.isNullOrEmpty()) {
                descriptionEditText.setText("")
            } else {
                descriptionEditText.setText(currentUser.description)
            }

            // A null date shows the "immediate" text and leaves selectedDate unchanged, so
            // validating without picking a date sends the sheet's creation time.
            val authorizationDate: Date? = currentUser.availabilityDate

           if (authorizationDate == null) {

               availabilityDate.setText(R.string.immediate)

            }  else {

               availabilityDate.text = authorizationDate.toSimpleDateAsString()
               selectedDate = authorizationDate

           }

        }

        // Observation starts after the views are bound, because the callback uses validateButton.
        observeViewModel()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds a sheet with no arguments. All its initial values come from the view model's
         * currentUser in onViewCreated.
         */
        fun create(): EditNannyAvailabilitySheet = EditNannyAvailabilitySheet()

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onViewCreated, so it must not be read before that.
     */
    lateinit var viewModel: NannyAvailabilityViewModel

    /**
     * Reassigned with the other views on each onViewCreated.
     */
    private lateinit var validateButton: LoaderButton

    private lateinit var nbPlaceEditText: EditText
    private lateinit var zipCodeEditText: EditText
    private lateinit var cityEditText: EditText
    private lateinit var availabilityDateLayout: RelativeLayout
    private lateinit var availabilityDate: TextView
    private lateinit var descriptionEditText: EditText

    private lateinit var closeEdition: TextView

}
