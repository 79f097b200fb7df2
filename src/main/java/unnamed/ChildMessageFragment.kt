/*
 * A screen with three buttons, each opening LegaleMentionsActivity for a different mention type,
 * and a marketing email switch backed by NewsletterViewModel. onViewCreated builds the view model
 * from viewModelFactory, so the factory must be injected before the view is created. The switch is
 * first set from the cached current user, then kept in step with userLiveData. Taps send its new
 * state to updateNewsletter, and each newsletterResult pair becomes a toast.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.User
import com.dalrelio.boonounou.ui.screen.legalmentions.LegaleMentionsActivity

/**
 * Fragment for managing CGV , CGU , PP and newsletter subscription
 */
class ChildMessageFragment : BasePermissionFragment(),AllergieFragmentContract {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NewsletterViewModel
    private lateinit var cgvButton: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cgv_and_cgu_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it outlives a view recreated after a
        // configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(NewsletterViewModel::class.java)

        cgvButton = view.findViewById(R.id.cgv)
        activity!!.title = getString(R.string.cgv_and_cgv)

        requireView().findViewById<Button>(R.id.CGU).setOnClickListener {
            openTermsOfUse()
        }

        requireView().findViewById<Button>(R.id.PP).setOnClickListener {
            openPrivacyPolicy()
        }
        cgvButton.setOnClickListener {
            openCgv()
        }

        // A click listener fires only on user taps, so the switch updates made below in code do
        // not call updateNewsletter again.
        requireView().findViewById<Switch>(R.id.marketing_email).setOnClickListener {
            val switch = requireView().findViewById<Switch>(R.id.marketing_email)
            viewModel.updateNewsletter(switch.isChecked)
        }

        // A value of 1 means subscribed; with no current user, null == 1 is false and the switch
        // starts off.
        requireView().findViewById<Switch>(R.id.marketing_email).isChecked = viewModel.getCurrentUser()?.newsletter == 1

        viewModel.userLiveData.observe(viewLifecycleOwner, { user: User ->
            requireView().findViewById<Switch>(R.id.marketing_email).isChecked = user.newsletter == 1
        })

        // The first flag picks success or error and the second picks the message: (true, true)
        // gives the subscribed toast, (true, false) gives the unsubscribed one, and (false,
        // anything) gives the generic error.
        viewModel.newsletterResult.observe(viewLifecycleOwner, { result ->
            when {
                result.first && result.second -> {
                    showToast(R.string.email_marketing_ok)
                }
                result.first && !result.second -> {
                    showToast(R.string.emaiul_marketing_nok)
                }
                else -> {
                    showToast(R.string.error_occure)
                }
            }
        })

    }

    /**
     * open the term of us activity
     */
    fun openTermsOfUse() {
        // Each open method builds the same explicit intent, and only the MENTION_TYPE extra
        // decides which text the activity shows.
        Intent(requireActivity(), LegaleMentionsActivity::class.java).also {
            it.putExtra(LegaleMentionsActivity.mentionTypeKey, LegaleMentionsActivity.MENTION_TYPE.CGU)
            startActivity(it)
        }
    }

    /**
     * open term of sale
     */
    fun openCgv() {
        Intent(requireActivity(), LegaleMentionsActivity::class.java).also {
            it.putExtra(LegaleMentionsActivity.mentionTypeKey, LegaleMentionsActivity.MENTION_TYPE.CGV)
            startActivity(it)
        }
    }

    /**
     * opem the privacy policy
     */
    fun openPrivacyPolicy() {
        Intent(requireActivity(), LegaleMentionsActivity::class.java).also {
            it.putExtra(LegaleMentionsActivity.mentionTypeKey, LegaleMentionsActivity.MENTION_TYPE.PP)
            startActivity(it)
        }
    }

    companion object {
        fun newInstance(): ChildMessageFragment {
            return ChildMessageFragment()
        }
    }

}
