/*
 * Shows one wizard page whose title, message and icon come from the EnumWizardTypeMessage passed
 * in its arguments. newInstance stores the value as a Serializable under the message type key.
 * After the fragment_wizard layout is inflated, onViewCreated reads the value back and fills the
 * three views from its resource ids.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalrelio.boonounou.R

class WizardFragment : Fragment() {

    companion object {

        private val MESSAGE_TYPE_KEY = "wizard_message_type"

        val messageTypeKey: String
            get() = MESSAGE_TYPE_KEY

        /**
         * Create the fragment through this factory rather than the constructor, because
         * onViewCreated requires the arguments it sets.
         */
        fun newInstance(enumWizardTypeMessage: EnumWizardTypeMessage): WizardFragment {
            val args = Bundle()
            args.putSerializable(messageTypeKey, enumWizardTypeMessage)

            val fragment = WizardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wizard, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments are missing, and the cast fails if the key holds no
        // EnumWizardTypeMessage.
        val messageType = requireArguments().getSerializable(MESSAGE_TYPE_KEY) as EnumWizardTypeMessage



        val title = requireView().findViewById<TextView>(R.id.fragmentWizardTitle)
        title.text = getString(messageType.titleRes)

        val message = requireView().findViewById<TextView>(R.id.fragmentWizardMessage)
        message.text = getString(messageType.messageRes)

        val image = requireView().findViewById<ImageView>(R.id.fragmentWizardImage)
        image.setImageDrawable(ContextCompat.getDrawable(requireContext(), messageType.iconRes))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
