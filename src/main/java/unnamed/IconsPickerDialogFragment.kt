/*
 * Shows a dialog with a four-column grid of icons from IconsAdapter, which reports picks to the
 * hosting CreateCustomEventActivity as a ResultListener. onAttach captures that listener,
 * onCreateView inflates the layout without a title bar, and onViewCreated binds the views and the
 * adapter. The validate and cancel buttons both just close the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.createcustomevent.CreateCustomEventActivity

class IconsPickerDialogFragment : DialogFragment() {

    private lateinit var iconesList: RecyclerView;
    private lateinit var valiadte: TextView;
    private lateinit var cancel: TextView;
    private var listener : ResultListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a CreateCustomEventActivity; any other host makes this cast throw
        // ClassCastException.
        listener = context as CreateCustomEventActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.icons_picker_dialog, parent)

        // requestFeature has to run before the dialog window gets its content, which is why it
        // sits in onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true

        return view
    }

    override fun onStart() {

        super.onStart()
    }

    override fun onResume() {

        super.onResume()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        iconesList = view.findViewById(R.id.icone_list)
        valiadte = view.findViewById(R.id.validate)
        cancel = view.findViewById(R.id.cancel)

        val layoutManager = GridLayoutManager(requireContext(), 4)
        iconesList.layoutManager = layoutManager

        val iconsCount = ActivityIcon.values().size

        cancel.setOnClickListener {
            dismiss()
        }

        valiadte.setOnClickListener {
            dismiss()
        }
        // The listener is set in onAttach, which runs before onViewCreated, so this non-null
        // assertion holds during normal attachment.
        val iconsAdapter = IconsAdapter(requireContext(), listener!!)

        iconesList.adapter = iconsAdapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun create() = IconsPickerDialogFragment()
    }

}
