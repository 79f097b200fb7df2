/*
 * Runs the event-entry screen for one child. It reads the child id and a night flag from its
 * arguments and wires click listeners that open the event dialogs. It then passes what those
 * dialogs report on to ChildEventViewModel. Results come back as LiveData emissions handled in
 * observeViewModel, which close the current dialog, show messages and either finish the host
 * activity or notify it. Photo entry runs through a permission check, a chooser of gallery and
 * camera intents, and onActivityResult. The view model is created in onViewCreated, before
 * onResume first renews its subscriptions.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.custom.ChildInputEventView
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each event dialog is handed this fragment through setEventPresenter, so the overridden callbacks
 * below are how dialog input reaches the view model.
 */
class ChildEventFragment : BasePermissionFragment(), PresenceEventListener, AllergieFragmentContract {

    companion object {
        private val NIGHT_EVENT_KEY = "KEY_IS_FOR_NIGHT_EVENT"
        val CHILD_ID_KEY = "KEY_CHILD_IDENTIFIER"
        private val IMAGE_PATH_KEY = "KEY_IMAGE_PATH"

        /**
         * onViewCreated and several listeners read both values with requireArguments, so an
         * instance built without this factory throws there.
         */
        fun newInstance(childId: String, isNightEvent: Boolean) = ChildEventFragment().apply {
            val bundle = Bundle().apply {
                putString(CHILD_ID_KEY, childId)
                putBoolean(NIGHT_EVENT_KEY, isNightEvent)
            }
            arguments = bundle
        }
    }

    /**
     * Set by AndroidSupportInjection in onAttach and used once in onViewCreated to obtain the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildEventViewModel
    /**
     * The event dialog shown most recently. Later LiveData results act on it (onEventError,
     * updateUserActivities, dismissal), so opening a new dialog redirects them.
     */
    private var dialogFragment: AbstractEventDialogFragment? = null
    private lateinit var eventSupplies: LinearLayout
    private lateinit var updateFragmentCallBack: FeedbackCallback
    /**
     * Shared by the add and delete custom-activity dialogs: whichever was built last is the one
     * activitiesLiveData dismisses or resets.
     */
    var addActivityDialog: MaterialDialog? = null
        private set
    var isNightEvent = false
        private set
    /**
     * Absolute path of the file the camera writes to. It is saved in onSaveInstanceState and used
     * when the picker result carries no data URI.
     */
    private var tempImagePath = ""
    /**
     * Set by createImageUri to the FileProvider URI, then replaced by the picked image's URI when
     * a result carries one.
     */
    private var imageUri: Uri? = null
    private var imageUrl = ""

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * These two codes tell the permission callback and the activity-result callback which request
     * they are answering.
     */
    private val cameraPermissionRequestCode = 100
    private val imageRequestCode = 124


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is ready before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must be a ChildActivity; any other activity makes this cast throw.
        updateFragmentCallBack = context as ChildActivity
    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposeSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera output path so that handleImageRequest can still find the photo
        // after the fragment is recreated.
        savedInstanceState?.let { tempImagePath = it.getString(IMAGE_PATH_KEY, "") }
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildEventViewModel::class.java]
        // A missing id becomes an empty string rather than null.
        viewModel.childId = requireArguments().getString(CHILD_ID_KEY, "")
        isNightEvent = requireArguments().getBoolean(NIGHT_EVENT_KEY)
        setupEventClickListeners()
        requireView().findViewById<LinearLayout>(R.id.eventPicture)
            .setOnClickListener {
                // Photos are allowed when either subscription check passes for this child;
                // otherwise the subscription screen opens instead.
                if (SubscriptionManager.hasValidStatus() || SubscriptionManager.hasActiveSubscription(
                        requireArguments().getString(CHILD_ID_KEY, "")
                    )
                ) {
                    // When checkPermissions returns false, the picker is launched later from
                    // onRequestPermissionsResult, and only if every permission was granted.
                    if (checkPermissions(cameraPermissions, true, cameraPermissionRequestCode))
                        launchImagePicker()
                } else ActivityNavigator.openSubscriptionMam(requireContext())
            }

        requireView().findViewById<LinearLayout>(R.id.eventDayNote).setOnClickListener {
            ActivityNavigator.openDayNote(
                requireContext(),
                requireArguments().getString(CHILD_ID_KEY, "")
            )
        }
        eventSupplies = view.findViewById(R.id.event_supplies)
        eventSupplies.setOnClickListener {
            val intent = Intent(
                requireActivity(),
                SupplyActivity::class.java
            )
            // childIdentifier is null when the view model has no child loaded, and the extra is
            // then passed as null.
            intent.putExtra(SupplyActivity.CHILD_IDENTIFIER_KEY, viewModel.child?.childIdentifier)
            startActivity(intent)
        }
        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled here. A denial shows a non-cancelable explanation
        // dialog.
        if (requestCode == cameraPermissionRequestCode) {
            if (allPermissionsGranted(grantResults)) launchImagePicker()
            else showPermissionDeniedDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored and leave tempImagePath and imageUri as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == imageRequestCode) handleImageRequest(data)
        }
    }

    override fun onPostEvent(postEventBody: PostEventBody) {
        // The dialog supplies a complete body. Success or failure comes back through the view
        // model's LiveData, not from this call.
        viewModel.sendEvent(postEventBody)
    }

    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {
    }

    override fun onPresenceChanged(
        childId: Long,
        selectedParent: Parent,
        presence: Presence,
        isArrival: Boolean
    ) {

    }

    override fun onCancelled() {
        // This callback opens the add-custom-activity dialog.
        showAddActivityDialog()
    }

    override fun onCustomActivity(customActivity: CustomActivity) {
        showDeleteActivityDialog(customActivity)
    }

    override fun onParentSelected(childId: Long, selectedParent: Parent) {
        // The night flag picks which departure call is made. Both report back on
        // departureSentLiveData.
        if (isNightEvent)
            viewModel.sendNightDeparture(childId, selectedParent)
        else
            viewModel.sendDayDeparture(childId, selectedParent)
    }

    /**
     * Each event tile gets one listener field declared further down. eventDepart and eventPause
     * are plain TextViews; the others are ChildInputEventView.
     */
    private fun setupEventClickListeners() = with(requireView()) {
        findViewById<ChildInputEventView>(R.id.eventChange).setOnClickListener(changeListener)
        findViewById<ChildInputEventView>(R.id.eventRepas).setOnClickListener(mealListener)
        findViewById<ChildInputEventView>(R.id.eventRepos).setOnClickListener(restListener)
        findViewById<ChildInputEventView>(R.id.eventSoins).setOnClickListener(careListener)
        findViewById<TextView>(R.id.eventDepart).setOnClickListener(departureListener)
        findViewById<ChildInputEventView>(R.id.eventActivity).setOnClickListener(activityListener)
        findViewById<TextView>(R.id.eventPause).setOnClickListener(
            pauseListener
        )
        // The custom-event sheet uses childFragmentManager, while the event dialogs are shown in
        // parentFragmentManager.
        findViewById<ChildInputEventView>(R.id.eventCustom).setOnClickListener {
            CustomeEventBottomSheetFragment.newInstance()
                .show(childFragmentManager, "CustomeEventBottomSheetFragment")
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again on each onViewCreated.
     */
    private fun observeViewModel() = with(viewModel) {
        // An emission tells the current dialog about the error and shows the before-arrival error
        // message.
        sendSuccessLiveData.observe(viewLifecycleOwner, Observer {
            if (dialogFragment != null) dialogFragment!!.onEventError()
            Toast.makeText(
                requireContext(),
                getString(R.string.event_before_arrival_error),
                Toast.LENGTH_LONG
            ).show()
        })
        // The second value of the emitted pair seeds the sleep dialog, which becomes the current
        // dialogFragment.
        lastEventLiveData.observe(viewLifecycleOwner, Observer { sleepingEventViewModel ->
            dialogFragment =
                SleepingEventFragment.newInstance(sleepingEventViewModel.second)
            dialogFragment!!.setEventPresenter(this@ChildEventFragment)
            showDialogFragment(dialogFragment!!)
        })
        childNullLiveData.observe(viewLifecycleOwner, Observer {
            Toast.makeText(
                requireContext(),
                R.string.launch_sleeping_dialog_error,
                Toast.LENGTH_LONG
            ).show()
        })
        // The list is pushed only while the current dialog is a visible ActivityDialog; otherwise
        // the emission is dropped.
        activityListLiveData.observe(viewLifecycleOwner, Observer {
            if (dialogFragment != null)
                if (dialogFragment!!.isVisible && dialogFragment is ActivityDialog)
                    (dialogFragment as ActivityDialog).updateUserActivities(buildActivityList())
        })
        departureSentLiveData.observe(viewLifecycleOwner, Observer(::handleEventSentOrFailed))
        // Only true is acted on: the dialog closes, a confirmation shows and the host activity
        // finishes.
        eventSentLiveData.observe(viewLifecycleOwner, Observer { e ->
            if (e) {
                dismissLoadingDialog()
                Toast.makeText(requireContext(), R.string.event_send_ok, Toast.LENGTH_LONG).show()
                requireActivity().finish()
            }
        })
        // event.first is the success flag. On success the add/delete dialog closes and a visible
        // ActivityDialog is refreshed. On failure the OK button comes back and the spinner hides,
        // so the user can retry.
        activitiesLiveData.observe(viewLifecycleOwner, Observer { event ->
            if (event.first) {
                Toast.makeText(
                    requireContext(),
                    R.string.add_activity_custom_success,
                    Toast.LENGTH_LONG
                )
                    .show()
                if (addActivityDialog != null)
                    addActivityDialog!!.dismiss()
                if (dialogFragment != null)
                    if (dialogFragment!!.isVisible && dialogFragment is ActivityDialog)
                        (dialogFragment as ActivityDialog).updateUserActivities(buildActivityList())
            } else {
                if (addActivityDialog != null) {
                    // Both the add and delete layouts use the okButton and progress ids, so this
                    // reset works for either dialog.
                    val btn = addActivityDialog!!.view.findViewById<Button>(R.id.okButton)
                    btn.visibility = View.VISIBLE
                    val pb = addActivityDialog!!.view.findViewById<ProgressBar>(R.id.progress)
                    pb.visibility = View.INVISIBLE
                }
                Toast.makeText(
                    requireContext(),
                    R.string.add_activity_custom_failed,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        })
    }

    fun showPictureBottomSheet(imageUrl: String, imageUri: Uri?, isNewImage: Boolean) {
        // The child id travels with the image so the sheet can attach the photo to the right
        // child.
        val bottomSheetFragment = ShowPictureBottomSheetFragment.newInstance(
            imageUrl,
            imageUri,
            isNewImage,
            requireArguments().getString(CHILD_ID_KEY, "")
        )
        bottomSheetFragment.show(parentFragmentManager, "ShowPictureBottomSheetFragment")
    }

    /**
     * On success the dialog closes, the host's onComplete runs and a store review may be
     * requested. On failure the dialog closes and the failure message shows.
     */
    private fun handleEventSentOrFailed(success: Boolean) = if (success) {
        dismissLoadingDialog()
        showToastMessage(getString(R.string.event_send_ok))
        notifyUpdateCallback()
        requestAppReview()
    } else {
        dismissLoadingDialog()
        showToastMessage(getString(R.string.event_send_nok))
    }

    /**
     * A gallery pick returns the image URI in data.data and counts as a new image. With no URI,
     * the camera output path in tempImagePath is used and isNewImage stays false.
     */
    private fun handleImageRequest(data: Intent?) {
        val errorHandler = ImageExceptionHandler(this)
        // Runs on the main thread. Any exception thrown inside goes to ImageExceptionHandler,
        // which logs it and shows a toast.
        GlobalScope.launch(Dispatchers.Main + errorHandler) {
            var isNewImage = false
            if (data?.data != null) {
                imageUri = data.data as Uri
                imageUrl = imageUri!!.path!!
                isNewImage = true
            } else imageUrl = tempImagePath

            if (imageUrl != null) showPictureBottomSheet(imageUrl, imageUri, isNewImage)
            else showToastMessage(getString(R.string.take_picture_error))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The path must survive recreation because the camera result may arrive after the fragment
        // was rebuilt.
        outState.putString(IMAGE_PATH_KEY, tempImagePath)
    }

    private fun notifyUpdateCallback() {
        updateFragmentCallBack.onComplete()
    }

    private fun launchImagePicker() {
        // Nothing happens when no app handles picking or capture, because createChooserIntent then
        // returns null.
        createChooserIntent()?.let { startActivityForResult(it, imageRequestCode) }
    }

    private fun requestAppReview() {
        // A review is requested only when nextCycleCounter returns true. Any exception from
        // launching the flow is swallowed.
        if (viewModel.nextCycleCounter()) {
            val manager = ReviewManagerFactory.create(requireContext())
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    try {
                        manager.launchReviewFlow(requireActivity(), reviewInfo!!)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Builds one explicit intent per handling app. The last intent becomes the chooser target and
     * the rest go in EXTRA_INITIAL_INTENTS. For example, two gallery apps and one camera app give
     * three intents: the camera intent is the target and the two gallery intents are the extras.
     */
    private fun createChooserIntent(): Intent? {
        var chooserIntent: Intent? = null
        var intentList: MutableList<Intent> = ArrayList()
        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The temp file is recreated, and imageUri and tempImagePath overwritten, every time the
        // chooser is built, even if the user then picks from the gallery.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri())
        intentList = addIntentsForEachHandler(requireContext(), intentList, pickIntent)
        intentList = addIntentsForEachHandler(requireContext(), intentList, takePhotoIntent)
        // With no handlers the list is empty and null is returned.
        if (intentList.size > 0) {
            chooserIntent =
                Intent.createChooser(intentList.removeAt(intentList.size - 1), "Partager une photo")
            chooserIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }
        return chooserIntent
    }

    private fun addIntentsForEachHandler(
        context: Context,
        list: MutableList<Intent>?,
        intent: Intent
    ): MutableList<Intent> {
        var list = list
        // Each resolving activity gets a copy of the intent pinned to its package with setPackage,
        // appended to the given list.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list!!.add(targetedIntent)
        }
        return list!!
    }

    /**
     * Uses one fixed file name in the app's external DCIM folder and deletes any old copy first,
     * so only the latest capture is kept there.
     */
    private fun createImageUri(): Uri {
        val path =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        val tempImage = File(path)
        tempImage.mkdirs()
        val f = File(
            tempImage,
            "Image_Tmp.jpg"
        )
        if (f.exists()) f.delete()
        f.createNewFile()
        // A FileProvider URI lets the camera app write into app storage; the authority must match
        // the provider the app declares.
        imageUri = FileProvider.getUriForFile(
            requireContext(),
            "com.dalrelio.boonounou" + getString(R.string.file_provider_name),
            f
        )
        tempImagePath = f.absolutePath
        return imageUri!!
    }

    private val changeListener = View.OnClickListener {
        showDialogOfClass(ChangeEventFragment::class.java)
    }

    private val mealListener = View.OnClickListener {
        showDialogOfClass(MealEventFragment::class.java)
    }

    /**
     * Rest opens no dialog here: it asks for the last event, and lastEventLiveData then opens the
     * sleep dialog.
     */
    private val restListener = View.OnClickListener { viewModel.loadLastEvent() }

    private val careListener = View.OnClickListener { showDialogOfClass(CareDialog::class.java) }

    private val departureListener = View.OnClickListener { showDefaultDialog() }

    private val activityListener = View.OnClickListener {
        showDialogOfClass(ActivityDialog::class.java)
    }

    private val pauseListener = View.OnClickListener {
        // At night the pause dialog is replaced by a warning dialog.
        if (!isNightEvent) showDialogOfClass(PauseFragment::class.java)
        else //show message pause not allowed at night
            showNightPauseWarning()
    }

    /**
     * Requires a ChildActivity host, like the cast in onAttach.
     */
    fun showToastMessage(message: String) {
        (requireActivity() as ChildActivity).showInfoMessage(message)
    }

    private fun dismissLoadingDialog() {
        // Closes the current dialog only if it is visible. dismissAllowingStateLoss does not throw
        // when state has already been saved.
        if (dialogFragment != null)
            if (dialogFragment!!.isVisible) dialogFragment?.dismissAllowingStateLoss()
    }


    private fun showNightPauseWarning() {
        // The warning can only be closed with its OK button, because the dialog is non-cancelable.
        val viewDialog = layoutInflater.inflate(R.layout.dialog_warning_night_pause, null)
        val validateBtn = viewDialog.findViewById<Button>(R.id.okButton)
        val dialog = MaterialDialog.Builder(requireContext()).apply {
            cancelable(false)
            customView(viewDialog, false)
        }.build()
        validateBtn.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    private fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(requireContext()).create()

        builder.setTitle("Permissions")
        builder.setMessage(getString(R.string.revoqued_permissions_picture_message))
        builder.setCancelable(false)
        builder.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
            PermissionDialogOkListener()
        )
        builder.show()
    }

    private fun showDefaultDialog() {
        // The departure dialog comes from its own factory, not from createInstance, and becomes
        // the current dialog.
        dialogFragment = DepartureDialog.newInstance()
        dialogFragment!!.setEventPresenter(this)
        showDialogFragment(dialogFragment!!)
    }

    /**
     * Public so other components can open the custom-event dialog through the usual presenter
     * setup.
     */
    fun showCustomEventDialog() = showDialogOfClass(CustomEventFragment::class.java)

    /**
     * createInstance may return null for a class it cannot build, and an error toast is shown
     * then. An ActivityDialog is filled with the current activity list before it is shown.
     */
    private fun showDialogOfClass(c: Class<*>) {
        dialogFragment =
            AbstractEventDialogFragment.createInstance(c)
        if (dialogFragment != null) {
            dialogFragment!!.setEventPresenter(this)
            if (dialogFragment is ActivityDialog)
                (dialogFragment as ActivityDialog).updateUserActivities(viewModel.buildActivityList())
            showDialogFragment(dialogFragment!!)
        } else Toast.makeText(requireContext(), R.string.error_occure, Toast.LENGTH_LONG).show()
    }

    /**
     * show throws IllegalStateException when the manager has already saved its state; that becomes
     * an error toast instead of a crash.
     */
    private fun showDialogFragment(fd: DialogFragment) {
        try {
            fd.show(parentFragmentManager, "")
        } catch (e: IllegalStateException) {
            //show message error
            Toast.makeText(requireContext(), R.string.error_occure, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * An empty label is rejected. Otherwise OK is swapped for a spinner until activitiesLiveData
     * reports the result.
     */
    private fun showAddActivityDialog() {
        val viewDialog = layoutInflater.inflate(R.layout.dialog_add_activity, null)
        val validateBtn = viewDialog.findViewById<Button>(R.id.okButton)
        val cancelBtn = viewDialog.findViewById<TextView>(R.id.cancelButton)
        val editTextActivityLabel = viewDialog.findViewById<EditText>(R.id.activity_label)
        val progress = viewDialog.findViewById<ProgressBar>(R.id.progress)
        addActivityDialog = MaterialDialog.Builder(requireContext()).apply {
            cancelable(false)
            customView(viewDialog, false)
        }.build()

        // The label is read when OK is clicked, so edits up to that moment are sent.
        validateBtn.setOnClickListener {
            if (editTextActivityLabel.text.toString().isNotEmpty()) {
                progress.visibility = View.VISIBLE
                validateBtn.visibility = View.INVISIBLE
                viewModel.loadActivitiesByLabel(editTextActivityLabel.text.toString())
            } else {
                showToastMessage(getString(R.string.add_activity_field_empty))
            }
        }

        cancelBtn.setOnClickListener { addActivityDialog!!.dismiss() }
        addActivityDialog!!.show()
    }

    /**
     * Reuses addActivityDialog and the same button-and-spinner swap, so activitiesLiveData handles
     * both add and delete results.
     */
    private fun showDeleteActivityDialog(customActivity: CustomActivity) {
        val viewDialog = layoutInflater.inflate(R.layout.dialog_delete_activity, null)
        val validateBtn = viewDialog.findViewById<Button>(R.id.okButton)
        val cancelBtn = viewDialog.findViewById<TextView>(R.id.cancelButton)
        val title = viewDialog.findViewById<TextView>(R.id.activity_title_label)
        title.text = customActivity.label
        val progress = viewDialog.findViewById<ProgressBar>(R.id.progress)
        addActivityDialog = MaterialDialog.Builder(requireContext()).apply {
            cancelable(false)
            customView(viewDialog, false)
        }.build()

        validateBtn.setOnClickListener {
            // The title is filled from customActivity.label, so this check fails only when that
            // label is empty.
            if (title.text.toString().isNotEmpty()) {
                progress.visibility = View.VISIBLE
                validateBtn.visibility = View.INVISIBLE
                // The activity's id is what gets passed to loadActivitiesFromDate.
                viewModel.loadActivitiesFromDate(customActivity.id)
            } else {
                Snackbar.make(
                    requireView().findViewById<CoordinatorLayout>(R.id.groupedEventCoordinatorLayout),
                    R.string.add_activity_field_empty,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        cancelBtn.setOnClickListener { addActivityDialog!!.dismiss() }
        addActivityDialog!!.show()
    }
}
