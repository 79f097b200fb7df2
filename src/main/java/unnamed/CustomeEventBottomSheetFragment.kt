package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrelio.boonounou.R

/**
 * Opened from the "other event" tile of ChildEventFragment (as its child): offers to note a custom
 * event, which the event fragment then shows as its event dialog.
 */
class CustomeEventBottomSheetFragment : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_custom_event, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.customEventNew).setOnClickListener {
            (requireParentFragment() as ChildEventFragment).showCustomEventDialog()
            dismiss()
        }
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = CustomeEventBottomSheetFragment()
    }
}
