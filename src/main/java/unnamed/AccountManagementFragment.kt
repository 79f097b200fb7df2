/*
 * Shows the account screen: two collapsible forms for the user's details and for the password, a
 * subscription status line, rows that open other screens, and actions to contact, rate the app or
 * delete the account. onViewCreated builds the view model, stores views in fields, wires every
 * click handler and starts observing LiveData. onResume then fills the subscription line and sets
 * subscriptionEnabled, which openSubscription reads later. Submitting a form swaps its button row
 * for a progress bar before calling the view model, and each LiveData callback puts both forms
 * back through resetProgressViews. View-model subscriptions are renewed in onResume, cleared in
 * onPause and disposed in onDestroyView.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.archive.ArchiveActivity
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity
import com.dalrelio.boonounou.ui.screen.multiuser.MamActivity
import com.dalrelio.boonounou.ui.screen.nannyholidays.NannyHolidaysActivity
import com.dalrelio.boonounou.ui.screen.personnalbook.PersonnalBookActivity

import java.util.EnumSet

class AccountManagementFragment : BasePermissionFragment(), AllergieFragmentContract {

    /**
     * Must be assigned before onViewCreated runs, because the ViewModelProvider call there reads
     * it; the code here never assigns it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Glide request manager tied to this fragment's lifecycle, created on first use in
     * loadUserPicture.
     */
    private val apiService: RequestManager by lazy {
        Glide.with(this)
    }

    private lateinit var viewModel: AccountViewModel
    /**
     * The expanded section body and its title. selectedSectionView is null while every section is
     * collapsed, and toggleSection uses these two fields to keep at most one section open.
     */
    private var selectedSectionView: View? = null
    private var selectedSectionTitle: TextView? = null
    /**
     * Decides whether tapping the subscription row opens a subscription screen. onResume rewrites
     * it on every resume.
     */
    private var subscriptionEnabled = false

    /**
     * The information title's colours as inflated. toggleSection restores them on whichever title
     * it collapses.
     */
    private var defaultTitleColors: ColorStateList? = null
    private lateinit var holidaysLayout: LinearLayout
    private lateinit var userPicture: ImageView
    private lateinit var multiUserLayout: LinearLayout
    private lateinit var isMamStatus: TextView
    private lateinit var subscriptionStatus: TextView
    private lateinit var clickHere: TextView
    private lateinit var personnalBookLayout: LinearLayout

    /**
     * Request code passed with the contact email chooser.
     */
    private val contactRequestCode: Int = 120

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_management, container, false)
    }

    /**
     * viewModel is lateinit, so this relies on onViewCreated having assigned it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposeSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with renewSubscriptions in onResume, so the view model only listens while the
        // screen is in the foreground.
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()

        // Only a starting value: every branch below sets it again.
        subscriptionEnabled = true
        val subscriptionManager = SubscriptionManager
        // Order matters. A valid status wins first. Error, ended and expired are each checked only
        // when a subscription object exists. Within a valid status, isFree is tested before
        // isCheckOff, so a free grant shows as free even if check-off also holds.
        if (subscriptionManager.hasValidStatus()) {
            // The Android and other-platform branches differ only in their last case. An active
            // paid subscription on Android shows a details link and keeps the row clickable. One
            // from another platform shows a message and makes the row inert.
            if (subscriptionManager.getPlatform().equals("ANDROID")) {
                if (subscriptionManager.isFree()) {
                    subscriptionStatus.text = getString(R.string.premium_user_free)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    val endDate = subscriptionManager.getEndDate()
                    // A null end date means the free grant has no end, so the unlimited text is
                    // shown. Otherwise the date is formatted with toSimpleDateAsString. The
                    // other-platform branch repeats this.
                    if (endDate == null) {
                        clickHere.setText(R.string.subs_illimite)
                    } else {
                        clickHere.setText(getString(R.string.subscription_validity_end, endDate.toSimpleDateAsString()))
                    }
                    // A free grant leaves nothing to buy, so the row stops opening subscription
                    // screens.
                    subscriptionEnabled = false
                } else if (subscriptionManager.isCheckOff()) {
                    subscriptionEnabled = true
                    subscriptionStatus.text = getString(R.string.subscription_off)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    clickHere.setText(R.string.click_here_to_subscribe)
                } else {
                    subscriptionEnabled = true
                    subscriptionStatus.text = getString(R.string.premium_user)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    clickHere.setText(R.string.click_here_to_details)
                }
            } else {
                // On other OS
                if (subscriptionManager.isFree()) {
                    subscriptionStatus.text = getString(R.string.premium_user_free)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    val endDate = subscriptionManager.getEndDate()
                    if (endDate == null) {
                        clickHere.setText(R.string.subs_illimite)
                    } else {
                        clickHere.setText(getString(R.string.subscription_validity_end, endDate.toSimpleDateAsString()))
                    }
                    subscriptionEnabled = false
                } else if (subscriptionManager.isCheckOff()) {
                    subscriptionEnabled = true
                    subscriptionStatus.text = getString(R.string.subscription_off)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    clickHere.setText(R.string.click_here_to_subscribe)
                } else {
                    subscriptionEnabled = false
                    subscriptionStatus.text = getString(R.string.premium_user)
                    subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_google))
                    clickHere.text = getString(R.string.subs_on_other_os_message)
                }
            }
        } else if (subscriptionManager.subscription != null && subscriptionManager.hasError()) {
            subscriptionStatus.text = getString(R.string.subs_issue)
            subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boo_pink))
            clickHere.setText(R.string.click_here_to_details)
            subscriptionEnabled = true
        } else if (subscriptionManager.subscription != null && subscriptionManager.isEnded()) {
            subscriptionStatus.text = getString(R.string.subs_ended)
            subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boo_pink))
            clickHere.setText(R.string.click_here_to_resubscribe)
            subscriptionEnabled = true
        } else if (subscriptionManager.subscription != null && subscriptionManager.isExpired()) {
            subscriptionStatus.text = getString(R.string.subs_expired)
            subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boo_pink))
            clickHere.setText(R.string.click_here_to_resubscribe)
            subscriptionEnabled = true
        } else {
            subscriptionStatus.text = getString(R.string.no_subs)
            clickHere.setText(R.string.click_here_to_subscribe)
            subscriptionStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boo_pink))
            subscriptionEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and the lifecycle methods above all act on
        // this instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        requireActivity().setTitle(getString(R.string.account_management__title))

        // Captured before any section is toggled, so the default colour is known before
        // toggleSection recolours titles.
        val textView = requireView().findViewById<TextView>(ViewIdResources.informationsTitle)
        defaultTitleColors = textView.textColors

        // These fields must be set before setupClickListeners and observeViewModel run, since both
        // read them. onResume, which runs later, reads subscriptionStatus and clickHere.
        this.holidaysLayout = view.findViewById(R.id.holidays_layout)
        this.multiUserLayout = view.findViewById(R.id.multi_user)
        this.userPicture = view.findViewById(R.id.user_picture)
        this.isMamStatus = view.findViewById(R.id.is_mam_status)
        this.subscriptionStatus = view.findViewById(R.id.subscription_status)
        this.clickHere = view.findViewById(R.id.subscription_click)
        this.personnalBookLayout = view.findViewById(R.id.personnal_book_layout)

        setupClickListeners()
        observeViewModel()
    }

    /**
     * Tapping the open section's header collapses it. Tapping another header collapses the current
     * section and opens the new one with a highlighted title. Example: with information open,
     * tapping password hides information and resets its title colour, then shows password,
     * highlights its title and stores both in the fields.
     */
    private fun toggleSection(section: View, title: TextView) {
        // Compares view ids. When nothing is open, selectedSectionView is null, the comparison is
        // false, and the else branch opens the section.
        if (selectedSectionView?.id == section.id) {
            // If the already opened section is used, we close it
            selectedSectionView?.visibility = View.GONE
            selectedSectionTitle?.setTextColor(defaultTitleColors)
            // selectedSectionTitle is left set. The next toggle only recolours it to the default
            // again.
            selectedSectionView = null
        } else {
            selectedSectionView?.visibility = View.GONE
            selectedSectionTitle?.setTextColor(defaultTitleColors)
            section.visibility = View.VISIBLE
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
            selectedSectionView = section
            selectedSectionTitle = title
        }
    }

    /**
     * Returns both forms to idle. INVISIBLE hides the progress bars but keeps their space, so the
     * layout does not jump.
     */
    private fun resetProgressViews() {
        requireView().findViewById<ProgressBar>(ViewIdResources.changePasswordProgress).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.validatePasswordLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdResources.changeInfoValiadateLayout).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdResources.changeUserInfoProgress).visibility = View.INVISIBLE
    }

    private fun observeViewModel() {
        // Runs on every user emission and fills both the header and the edit fields from the same
        // data. Any unsaved text in the fields is overwritten when new details arrive.
        viewModel.userState.observe(viewLifecycleOwner, Observer<AccountViewModel.UserDetails> { userViewModel ->
            resetProgressViews()
            // Example: name A and firstname B give the header text "A B".
            requireView().findViewById<TextView>(ViewIdResources.userName).text = "${userViewModel.name} ${userViewModel.firstname}"
            requireView().findViewById<TextView>(ViewIdResources.userEmail).text = userViewModel.email

            requireView().findViewById<EditText>(ViewIdResources.editionName).setText(userViewModel.name)
            requireView().findViewById<EditText>(ViewIdResources.editionFirstName).setText(userViewModel.firstname)
            requireView().findViewById<EditText>(ViewIdResources.editionEmail).setText(userViewModel.email)

            if (userViewModel.mam) {
                isMamStatus.text = getString(R.string.activate)
                isMamStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.boo_green_indicator))
            } else {
                isMamStatus.text = getString(R.string.desactivate)
                isMamStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.boo_pink))
            }
            val picturePath = userViewModel.picturePath
            // A null or empty path skips loading, so the image view keeps whatever it already
            // shows.
            if (!picturePath.isNullOrEmpty()) {
                loadUserPicture(picturePath)
            }
        })

        viewModel.successLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            // Restores both forms whichever one was waiting, then reports the boolean outcome as a
            // toast.
            resetProgressViews()
            if (it) {
                showToast(R.string.update_user_success)
            } else {
                showToast(R.string.change_errror)
            }
        })

        viewModel.deleteSuccessLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            resetProgressViews()
            if (it) {
                // On success, opens the connect screen and finishes this activity and every
                // activity below it in the task. Back navigation cannot return to the deleted
                // account.
                val intent = Intent(requireContext(), ConnectActivity::class.java)
                startActivity(intent)
                activity!!.finishAffinity()
            } else {
                showToast(R.string.delete_account_error)
            }
        })
    }

    fun submitAccountInfo() {
        // Field text is read as entered, with no trimming here. Any checks belong to the
        // validator.
        val name = requireView().findViewById<EditText>(ViewIdResources.editionName).text.toString()
        val firstName = requireView().findViewById<EditText>(ViewIdResources.editionFirstName).text.toString()
        val email = requireView().findViewById<EditText>(ViewIdResources.editionEmail).text.toString()
        // Only a valid result hides the buttons, shows the progress bar and calls updateAccount.
        // The button row comes back when an observer calls resetProgressViews.
        val result = ChildFormValidator.AccountValidator.validateInfo(name, firstName, email)
        if (result.isValid) {
            requireView().findViewById<LinearLayout>(ViewIdResources.changeInfoValiadateLayout).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(ViewIdResources.changeUserInfoProgress).visibility = View.VISIBLE
            viewModel.updateAccount(name, firstName, email)
        } else {
            when {
                // Any of the three empty-field results shares one message. An invalid email has
                // its own message, and every other failure falls to a generic one.
                EnumSet.of(RegistrationResult.EMAIL_EMPTY, RegistrationResult.NAME_EMPTY, RegistrationResult.FIRSTNAME_EMPTY).contains(result) -> {
                    showToast(R.string.empty_field)
                }
                result == RegistrationResult.EMAIL_INVALID -> {
                    showToast(R.string.email_error)
                }
                else -> {
                    showToast(R.string.informatons_error)
                }
            }
        }
    }

    fun submitPassword() {
        val oldPassword = requireView().findViewById<EditText>(ViewIdResources.oldPassword).text.toString()
        val newPassword = requireView().findViewById<EditText>(ViewIdResources.editionPassword).text.toString()
        val confirmPassword = requireView().findViewById<EditText>(ViewIdResources.editionConfirmPassword).text.toString()

        // Only the new and confirm passwords go through the validator. The old password is only
        // required to be non-empty.
        val result = ChildFormValidator.AccountValidator.validatePasswords(newPassword, confirmPassword)
        if (result.isValid && oldPassword.isNotEmpty()) {
            requireView().findViewById<ProgressBar>(ViewIdResources.changePasswordProgress).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIdResources.validatePasswordLayout).visibility = View.INVISIBLE
            viewModel.changePassword(oldPassword, newPassword)
        } else {
            // A mismatch gets its own toast. Every other failure, including an empty old password
            // with valid new passwords, shows the empty-field toast.
            if (result == RegistrationResult.DIFFERENT_CONFIRM_PASSWORD) {
                showToast(R.string.register_activity__password_not_equal)
            } else {
                showToast(R.string.empty_filed_error)
            }
        }
    }

    fun sendContactEmail() {
        // Opens a chooser of apps that handle a mailto URI for the support address.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:contact@support.example")
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.send_ermail)), contactRequestCode)
    }

    /**
     * Builds a non-cancelable MaterialDialog around a custom layout, so only its two buttons close
     * it.
     */
    fun showDeleteAccountDialog() {
        val inflater = layoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_delete_user, null)

        val okButton = alertLayout.findViewById<Button>(R.id.okButton)
        val cancelButton = alertLayout.findViewById<Button>(R.id.cancelButton)

        val title = alertLayout.findViewById<TextView>(R.id.deleteUserTitle)
        val message = alertLayout.findViewById<TextView>(R.id.deleteUserMessage)

        title.text = getString(R.string.delete_account_title)
        message.text = getString(R.string.delete_account_message)

        val builder = MaterialDialog.Builder(requireContext())
        builder.cancelable(false)
        builder.customView(alertLayout, false)

        // Built before the listeners are set so both buttons can capture the dialog.
        val dialog = builder.build()
        okButton.setOnClickListener {
            // The dialog closes right away. The outcome arrives later through
            // deleteSuccessLiveData, whose observer navigates away or shows an error toast.
            viewModel.deleteAccount()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener(DismissDialogListener(dialog))
        dialog.show()
    }

    /**
     * Called from both the header row and the section's cancel text. Either way, the section
     * collapses when it is the open one.
     */
    fun toggleAccountInformation() {
        val accountDetailShowedView = requireView().findViewById<View>(ViewIdResources.accountInformationDetails)
        val title = requireView().findViewById<TextView>(ViewIdResources.informationsTitle)
        toggleSection(accountDetailShowedView, title)
    }

    fun togglePasswordEdition() {
        val accountDetailShowedView = requireView().findViewById<View>(ViewIdResources.accountPasswordEdition)
        val title = requireView().findViewById<TextView>(ViewIdResources.passwordTitle)
        toggleSection(accountDetailShowedView, title)
    }

    /**
     * Tries the store app through a market URI first. If no activity handles it, the
     * ActivityNotFoundException triggers a fallback to the store's web page for the same package.
     */
    fun openAppRating() {
        val rateIntent = rateIntentForUrl("market://details?id=")
        try {
            startActivityForResult(rateIntent, 0)
        } catch (e: ActivityNotFoundException) {
            startActivityForResult(rateIntentForUrl("http://play.google.com/store/apps/details?id="), 0)
        }
    }

    /**
     * Does nothing while subscriptionEnabled is false. Otherwise the current user's isMam flag
     * picks the screen: 1 opens openSubscriptionMam, any other value opens openSubscriptionNanny.
     * A current user must exist at this point.
     */
    fun openSubscription() {
        if (subscriptionEnabled) {
            val user = BooNounouApplication.getCurrentUser()!!
            if (user.isMam == 1) {
                ActivityNavigator.instance.openSubscriptionMam(requireContext())
            } else {
                ActivityNavigator.instance.openSubscriptionNanny(requireContext())
            }
        }
    }

    /**
     * Appends the package name to the prefix. Example: prefix P and package a.b give the URI Pa.b.
     */
    private fun rateIntentForUrl(url: String): Intent {
        val appId = requireActivity().packageName
        return Intent(Intent.ACTION_VIEW, Uri.parse("$url$appId"))
    }

    /**
     * Needs the inflated view and the layouts stored as fields in onViewCreated.
     */
    private fun setupClickListeners() {
        requireView().findViewById<LinearLayout>(ViewIdResources.accountInformationLayout)
            .setOnClickListener { toggleAccountInformation() }
        requireView().findViewById<TextView>(ViewIdResources.account_information__edition_cancel)
            .setOnClickListener { toggleAccountInformation() }
        requireView().findViewById<LinearLayout>(ViewIdResources.account__password_layout)
            .setOnClickListener { togglePasswordEdition() }
        requireView().findViewById<TextView>(ViewIdResources.account_password__edition_cancel)
            .setOnClickListener { togglePasswordEdition() }
        requireView().findViewById<TextView>(ViewIdResources.account_information__edition_validate)
            .setOnClickListener { submitAccountInfo() }
        requireView().findViewById<TextView>(ViewIdResources.account_password__edition_validate)
            .setOnClickListener { submitPassword() }
        requireView().findViewById<LinearLayout>(ViewIdResources.archive_layout)
            .setOnClickListener { startActivity(Intent(requireActivity(), ArchiveActivity::class.java)) }
        requireView().findViewById<LinearLayout>(ViewIdResources.subscriptionLayout)
            .setOnClickListener { openSubscription() }
        requireView().findViewById<TextView>(ViewIdResources.contactUs).setOnClickListener { sendContactEmail() }
        requireView().findViewById<TextView>(ViewIdResources.ratingTest).setOnClickListener { openAppRating() }
        requireView().findViewById<ImageView>(ViewIdResources.ratingImage).setOnClickListener { openAppRating() }
        requireView().findViewById<TextView>(ViewIdResources.deleteAccount).setOnClickListener { showDeleteAccountDialog() }
        holidaysLayout.setOnClickListener {
            startActivity(Intent(requireActivity(), NannyHolidaysActivity::class.java))
        }
        multiUserLayout.setOnClickListener {
            startActivity(Intent(requireActivity(), MamActivity::class.java))
        }
        // The personal book opens only with a valid subscription status. Without one,
        // showPremiumDialog is shown instead.
        personnalBookLayout.setOnClickListener {
            if (SubscriptionManager.hasValidStatus()) {
                startActivity(Intent(requireActivity(), PersonnalBookActivity::class.java))
            } else {
                showPremiumDialog()
            }
        }
    }

    fun loadUserPicture(url: String) {
        // Loads with a circle crop and DiskCacheStrategy.ALL, so both the source and the cropped
        // result are cached on disk. The result goes into userPicture.
        val requestOptions = RequestOptions()
        apiService.load(url)
                .apply(requestOptions.circleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(PictureLoadListener())
                .into(userPicture)
    }

    companion object {
        fun newInstance(): AccountManagementFragment = AccountManagementFragment()
    }
}
