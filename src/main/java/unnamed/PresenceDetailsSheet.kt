/*
 * Displays a list of PresenceSheetDetails in a bottom sheet. onCreateView inflates the layout.
 * onViewCreated then reads the list from the arguments under LIST_KEY and gives it to a
 * PresenceSheetDetailsAdapter attached to details_list.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

class PresenceDetailsSheet : BaseBottomSheetFragment() {


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_presence_sheet_details, container, false)
    }


    companion object {
        /**
         * Callers must put a PresenceSheetDetails parcelable list in the arguments under this key before
         * showing the sheet.
         */
        fun getListKey(): String = LIST_KEY

        /**
         * Callers reach this value only through getListKey.
         */
        private const val LIST_KEY: String = "KEY_FOR_LIST"
    }

    private lateinit var recyclerView: RecyclerView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.details_list)
        // context!! requires the fragment to be attached when the view is created.
        val adapter = PresenceSheetDetailsAdapter(context!!)

        // Both !! operators throw if the arguments are missing or hold no list under LIST_KEY.
        val data = arguments!!.getParcelableArrayList<PresenceSheetDetails>(LIST_KEY)!!
        recyclerView.adapter = adapter

        adapter.setDetails(data)


    }

    /**
     * Only delegates to the base class, so the dialog is whatever BaseBottomSheetFragment creates.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState)
    }


    /**
     * Only delegates, and recyclerView keeps its adapter after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
