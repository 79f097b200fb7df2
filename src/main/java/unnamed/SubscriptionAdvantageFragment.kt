/*
 * Shows one title taken from the fragment's arguments. create() stores the title under titleKey,
 * and onViewCreated copies it into the advantage TextView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrelio.boonounou.R

class SubscriptionAdvantageFragment : BasePermissionFragment() {

    companion object {

        val titleKey = "KEY_FOR_TITLE"

        /**
         * Use this instead of the constructor so the title is in the arguments, which the
         * framework gives back when it recreates the fragment.
         */
        fun create(title: String): SubscriptionAdvantageFragment {
            return SubscriptionAdvantageFragment().apply {
                val bundle = Bundle().apply { putString(titleKey, title) }
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription_advantage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.advantage)
        // A missing key yields an empty string, and null arguments set null text, which TextView
        // shows as empty.
        title.text = arguments?.getString(titleKey, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
