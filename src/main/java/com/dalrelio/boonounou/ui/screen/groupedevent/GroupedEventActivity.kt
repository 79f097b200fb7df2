/*
 * Screen where a user selects several children, passed in through the intent under CHILD_LIST_KEY,
 * and records one event for all of them at once: an activity type, a custom activity or a shared
 * picture. The child list adapter holds the ticks, and they are copied into
 * viewModel.selectedChildren by the select-all box, by showItems and by onPostEvent; every action
 * reads that copy to decide whether anything is selected. Event dialogs call back into
 * onPostEvent, and the view model reports outcomes through LiveData handled in observeViewModel.
 * The picture path runs from the camera permission check through the image chooser and
 * onActivityResult to handleImageRequest, and ends in a bottom sheet. View-model subscriptions are
 * renewed in onResume, cleared in onPause and disposed in onDestroy.
 */
package com.dalrelio.boonounou.ui.screen.groupedevent

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.child.eventdialog.GroupedActivityDialog
import com.dalrelio.boonounou.ui.screen.child.eventdialog.GroupedCustomActivityDialog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ActivityCategory
import unnamed.AbstractEventDialogFragment
import unnamed.CustomActivityView
import unnamed.GroupedActivityAdapter
import unnamed.GroupedChildAdapter
import unnamed.GroupedEventViewModel
import unnamed.GroupedPictureBottomSheet
import unnamed.InfoDismissability
import unnamed.ItemsView
import unnamed.NoOpClickListener
import unnamed.PresenceEventListener
import unnamed.ArrivedChildItem
import com.afollestad.materialdialogs.MaterialDialog

class GroupedEventActivity : BaseActivity(), HasSupportFragmentInjector, PresenceEventListener,
    CustomActivityView, ItemsView {

    /**
     * Holds the most recently built add or delete dialog, since both builders store their dialog
     * here; the activityItems and errorResult observers act on whatever this field holds at that
     * moment.
     */
    private var addActivityDialog: MaterialDialog? = null
    /**
     * Size of the intent's child list, set once in onCreate; showItems compares against it to
     * decide whether the select-all box is ticked.
     */
    private var totalChildCount = 0
    /**
     * Absolute path of the camera's temporary output file, set by createTempImageUri and kept
     * across recreation through onSaveInstanceState.
     */
    private var photoPath: String? = ""
    /**
     * For a camera shot this is the FileProvider URI of the temp file; for a gallery pick,
     * handleImageRequest replaces it with the returned content URI.
     */
    private var imageUri: Uri? = null
    /**
     * True when the last image came from a gallery pick, and false when it came from the camera
     * output file.
     */
    private var hasPickedImage = false
    private var selectedImagePath: String = ""
    private val cameraPermissions = arrayOf("android.permission.CAMERA")
    /**
     * Request code that onRequestPermissionsResult matches before starting the image chooser.
     */
    private val permissionRequestCode = 100
    /**
     * Request code that onActivityResult matches before handling a chosen or captured image.
     */
    private val imageRequestCode = 124

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @set:Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: GroupedEventViewModel

    /**
     * Event dialog currently shown, either for a standard activity type or for a custom activity;
     * dismissed when a post result arrives.
     */
    private var currentDialog: AbstractEventDialogFragment? = null
    private lateinit var childAdapter: GroupedChildAdapter
    private lateinit var activityAdapter: GroupedActivityAdapter

    /**
     * Callback fired when an activity is selected
     */
    override fun showActivityType(enumActivitySubTypeMessage: ActivityCategory) {
        // Choosing ADD opens the add dialog even when no child is selected, because creating an
        // activity does not depend on the selection.
        if (enumActivitySubTypeMessage == ActivityCategory.ADD) {
            showAddActivityDialog()
            return
        }
        // Every other category needs at least one selected child; if none is selected, a
        // dismissable snackbar is shown instead of the dialog.
        if (viewModel.selectedChildren.isNotEmpty()) {
            showGroupedActivityDialog(enumActivitySubTypeMessage)
        } else {
            createActionSnackbar(
                findViewById(R.id.groupedEventCoordinatorLayout),
                R.string.grouped_event_no_child_selected,
                0,
                InfoDismissability.INFO_DISMISSABLE,
                NoOpClickListener()
            ).show()
        }
    }

    /**
     * Adds to `intents` a copy of `intent` for each activity that can handle it
     */
    private fun addResolvedIntents(context: Context, intents: MutableList<Intent?>, intent: Intent): List<Intent?> {
        // Lists every activity able to handle the intent; when none can, the loop adds nothing and
        // the list is returned unchanged.
        val resInfo: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
        for (info in resInfo) {
            val packageName: String = info.activityInfo.packageName

            // Each copy is pinned to one package, so two gallery apps give two separate entries in
            // the chooser; the list passed in is mutated in place and also returned.
            val intent1 = Intent(intent)
            intent1.setPackage(packageName)
            intents.add(intent1)
        }
        return intents
    }

    /**
     * Starts the chooser to pick or take an image.
     */
    private fun startImageChooser() {
        // When no app can pick or capture an image, createImageChooserIntent returns null and
        // nothing starts.
        createImageChooserIntent()?.let { startActivityForResult(it, imageRequestCode) }
    }

    /**
     * Dismisses the [currentDialog] if it is added
     */
    fun dismissCurrentDialog() {
        // Only a dialog that is currently attached to a fragment manager is dismissed, so a dialog
        // that was never shown or is already gone is left alone.
        if (currentDialog != null && currentDialog!!.isAdded) {
            currentDialog?.dismiss()
        }
    }

    /**
     * Returns [addActivityDialog]
     */
    fun getAddActivityDialog(): MaterialDialog? {
        return addActivityDialog
    }

    /**
     * Creates a set of intents that can be used to choose an image and returns a chooser over them,
     * or null when none is available
     */
    private fun createImageChooserIntent(): Intent? {
        // Building this intent also calls createTempImageUri, which replaces the temp file and
        // updates photoPath and imageUri, even if the user later picks from the gallery.
        var chooserIntent: Intent? = null
        val intentList: MutableList<Intent?> = ArrayList()
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //Set the output to be able to obtain the pictures in full resolution
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri())

        // Gallery entries are added first and camera entries last, so the entry removed below is a
        // camera app whenever at least one camera app resolves.
        this.addResolvedIntents(this, intentList, pickIntent)
        this.addResolvedIntents(this, intentList, takePhotoIntent)

        if (intentList.isNotEmpty()) {
            // The last resolved intent becomes the chooser's main target, and the remaining ones
            // go into EXTRA_INITIAL_INTENTS. For example, two gallery apps and one camera app give
            // three entries: the camera copy is the target and the two gallery copies are the
            // extra options.
            chooserIntent = Intent.createChooser(
                intentList.removeAt(intentList.size - 1)!!, "Partager une photo"
            )
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable?>())
        }

        return chooserIntent
    }

    /**
     * Runs on the main dispatcher; any exception inside the block is printed and reported with a
     * short toast instead of propagating.
     */
    private fun handleImageRequest(data: Intent?) {
        val handler = CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
            Toast.makeText(this, "Une erreur s'est produite", Toast.LENGTH_SHORT).show()
        }
        GlobalScope.launch(Dispatchers.Main + handler) {
            // A returned data URI means the image came from a gallery pick; without one, the image
            // is assumed to be the camera output written to photoPath.
            if (data?.data != null) {
                imageUri = data.data
                selectedImagePath = imageUri?.path!!
                        hasPickedImage = true
            } else {
                selectedImagePath = photoPath ?: ""
                hasPickedImage = false
            }
            // An empty path, such as a photoPath lost or never set, leads to the picture error
            // dialog instead of the bottom sheet.
            if (selectedImagePath.isNotEmpty()) {
                showPictureBottomSheet(selectedImagePath, imageUri, hasPickedImage)
            } else {
                showErrorDialog(R.string.take_picture_error)
            }
        }
    }

    private fun observeViewModel() {
        // The result is a pair: the first value is the success flag, and the second is the name of
        // the child whose post failed. The open event dialog is closed before any outcome is
        // shown.
        viewModel.textEventResult.observe(this, { sendEventResult ->
            dismissCurrentDialog()
            if (sendEventResult.first) {
                Snackbar.make(
                    findViewById(R.id.groupedEventCoordinatorLayout),
                    R.string.grouped_event_sueccss, Snackbar.LENGTH_LONG
                ).show()
            } else if (sendEventResult.second.isEmpty()){
                Snackbar.make(
                    findViewById(R.id.groupedEventCoordinatorLayout),
                    R.string.error_message__unknow, Snackbar.LENGTH_LONG
                ).show()
            } else {
                showChildErrorDialog(sendEventResult.second)
            }
        })
        // On a new activity list, a success message is shown, the stored dialog is closed and the
        // grid is refreshed with the list.
        viewModel.activityItems.observe(this, { userActivities ->
            Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.add_activity_custom_success, Snackbar.LENGTH_LONG)
                .show()

            addActivityDialog?.dismiss()
            activityAdapter.setActivities(userActivities)
        })
        viewModel.errorResult.observe(this, {
            // Puts the OK button back and hides the spinner on the stored dialog so the user can
            // retry; the snackbar is shown whether or not a dialog is stored.
            if (addActivityDialog != null) {
                val okButton = addActivityDialog!!.view.findViewById<Button>(R.id.okButton)
                okButton.visibility = View.VISIBLE
                val progress = addActivityDialog!!.view.findViewById<ProgressBar>(R.id.progress)
                progress.visibility = View.INVISIBLE
            }
            Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.add_activity_custom_failed, Snackbar.LENGTH_LONG)
                .show()
        })
        // Refreshes the grid without any message or dialog handling.
        viewModel.updatedActivityItems.observe(this, { userActivities ->
            activityAdapter.setActivities(userActivities)
        })
    }

    private fun setupChildList() {
        findViewById<RecyclerView>(R.id.groupedEventChildList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.groupedEventChildList).layoutManager =
            LinearLayoutManager(this)
    }

    /**
     * Dialog allowing a user to enter the title of a new activity.
     */
    private fun showAddActivityDialog() {
        // Inflated with no parent because MaterialDialog hosts it as a custom view; the dialog
        // cannot be cancelled by touching outside, so only the two buttons close it.
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_add_activity, null)
        val okButton = dialogView.findViewById<Button>(R.id.okButton)
        val close = dialogView.findViewById<TextView>(R.id.cancelButton)
        val titleLabel = dialogView.findViewById<EditText>(R.id.activity_label)
        val progress = dialogView.findViewById<ProgressBar>(R.id.progress)
        val builder = MaterialDialog.Builder(this)

        builder.cancelable(false)
        builder.customView(dialogView, false)
        addActivityDialog = builder.build()
        okButton.setOnClickListener {
            // A blank title only shows a snackbar. A non-empty one swaps the OK button for the
            // spinner until the errorResult or activityItems observer reacts.
            if (titleLabel.text.toString().isNotEmpty()) {
                progress.visibility = View.VISIBLE
                okButton.visibility = View.INVISIBLE
                viewModel.addCustomActivity(titleLabel.text.toString())
            } else {
                Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.add_activity_field_empty, Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        close.setOnClickListener { addActivityDialog!!.dismiss() }
        addActivityDialog!!.show()
    }

    /**
     * Dialog allowing a user to delete an activity
     */
    private fun showDeleteActivityDialog(customActivity: CustomActivity) {
        // Builds the same kind of non-cancellable dialog as the add flow and stores it in
        // addActivityDialog, so the same observers restore or close it.
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_delete_activity, null)
        val okButton = dialogView.findViewById<Button>(R.id.okButton)
        val close = dialogView.findViewById<TextView>(R.id.cancelButton)
        val titleLabel = dialogView.findViewById<TextView>(R.id.activity_title_label)
        titleLabel.text = customActivity.label
        val progress = dialogView.findViewById<ProgressBar>(R.id.progress)
        val builder = MaterialDialog.Builder(this)

        builder.cancelable(false)
        builder.customView(dialogView, false)
        addActivityDialog = builder.build()
        okButton.setOnClickListener {
            // The label checked here is the activity's label copied into the dialog, so the delete
            // request is skipped only when that label is empty.
            if (titleLabel.text.toString().isNotEmpty()) {
                progress.visibility = View.VISIBLE
                okButton.visibility = View.INVISIBLE
                viewModel.deleteCustomActivity(customActivity.id)
            } else {
                Snackbar.make(findViewById(R.id.groupedEventCoordinatorLayout), R.string.add_activity_field_empty, Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        close.setOnClickListener { addActivityDialog!!.dismiss() }
        addActivityDialog!!.show()
    }

    /**
     * Shows the grouped dialog for the custom [activity]
     */
    private fun showCustomActivityDialog(activity: CustomActivity) {
        // If createInstance gives null, the user sees a retry toast instead of a dialog.
        currentDialog = AbstractEventDialogFragment.createInstance(GroupedCustomActivityDialog::class.java)
        if (currentDialog != null) {
            // Registers this activity as the presenter, so the dialog's OK button reaches
            // onPostEvent.
            currentDialog!!.setEventPresenter(this)
            (currentDialog as GroupedCustomActivityDialog).setCustomActivity(
                activity
            )
            currentDialog?.show(supportFragmentManager, "")
        } else {
            Toast.makeText(
                this, "Une erreur s'est produite, merci de r\u00e9esayer", Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns a [DispatchingAndroidInjector] used to inject
     * `Fragments` for use with Dagger.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Shows the grouped dialog for an activity of the given [type] (excluding custom ones)
     */
    private fun showGroupedActivityDialog(type: ActivityCategory) {
        // Same flow as the custom dialog, except that the activity type is set on the fragment
        // after show has been called.
        currentDialog = AbstractEventDialogFragment.createInstance(GroupedActivityDialog::class.java)
        if (currentDialog != null) {
            currentDialog!!.setEventPresenter(this)
            currentDialog?.show(supportFragmentManager, "")
            (currentDialog as GroupedActivityDialog).setActivityType(type)
        } else {
            Toast.makeText(
                this,
                "Une erreur s'est produite, merci de r\u00e9esayer",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun createTempImageUri(): Uri {
        // The temp image lives in the app-specific DCIM folder, which is created if missing.
        val sdCard: File = File(
            getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        )
        sdCard.mkdirs()
        val imageFile = File(sdCard, "Image_Tmp.jpg")
        // Each chooser launch deletes and recreates the one shared temp file, so only the latest
        // capture is kept.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        imageFile.createNewFile()
        // The authority is the package prefix followed by the file_provider_name string; it must
        // match a FileProvider declared for this app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(
            this, "com.dalrelio.boonounou" + getString(R.string.file_provider_name), imageFile
        )
        photoPath = imageFile.absolutePath
        return imageUri as Uri
    }

    /**
     * Shows a dialog informing the user that an error has occurred while trying to post events
     * for [childInErroName]
     */
    fun showChildErrorDialog(childInErroName: String) {
        // Non-cancellable dialog whose text comes from a format string filled with the child's
        // name; only its OK button closes it.
        val dialogView: View =
            layoutInflater.inflate(R.layout.dialog_grouped_event_error, null)
        val okButton = dialogView.findViewById<Button>(R.id.okButton)
        val errorChildName = dialogView.findViewById<TextView>(R.id.errorChildName)
        errorChildName.text =
            getString(R.string.error_grouped_event_child_name, childInErroName )
        val builder = MaterialDialog.Builder(this)
        builder.cancelable(false)
        builder.customView(dialogView, false)
        val alertDialog = builder.build()
        okButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Presence callbacks are not acted on by this screen.
     */
    override fun onPresenceChanged(userActivityId: Long, selectedParent: Parent, presence: Presence, temp: Boolean) {

    }

    override fun onParentSelected(userActivityId: Long, selectedParent: Parent) {

    }

    /**
     * Callback fired when the OK button of any grouped event dialog is fired;
     * posts [postEventBody] for the children selected in the list.
     */
    override fun onPostEvent(postEventBody: PostEventBody) {
        // Copies the adapter's current ticks into the view model just before posting, so the event
        // goes to exactly the children ticked when OK was pressed.
        viewModel.selectedChildren = ArrayList(childAdapter.getSelectedChildren())
        viewModel.postGroupedEvent(postEventBody)
    }

    /**
     * Updating an existing event does nothing on this screen.
     */
    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {

    }

    /**
     * Shows [GroupedPictureBottomSheet] for the chosen image
     */
    fun showPictureBottomSheet(
        imageUrl: String,
        imagePathSrc: Uri?,
        isImageFromFile: Boolean
    ) {
        // Passes the image path, the source URI and the gallery flag from handleImageRequest to
        // the sheet.
        GroupedPictureBottomSheet.newInstance(imageUrl, imagePathSrc, isImageFromFile)
            .show(
            supportFragmentManager,
            "ShowPictureBottomSheetFragment"
        )
    }

    /**
     * Shows a dialog informing the user that he does not have all the permissions necessary
     * to use a feature of the application.
     */
    private fun showPermissionsDeniedDialog() {
        // Non-cancellable information dialog; its single OK button just dismisses it.
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Permissions")
        alertDialog.setMessage(
            getString(R.string.revoqued_permissions_message)
        )
        alertDialog.setCancelable(false)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, getString(R.string.ok)
        ) { _, _ -> alertDialog.dismiss() }
        alertDialog.show()
    }

    // ****************************************************************************** android lifecycle

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and only the image request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == imageRequestCode) {
                handleImageRequest(data)
            }
        }
    }

    public override fun onBackPressed() {
        // The exit animation pairs with the slide-up entry animation applied in onCreate.
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, as AndroidInjection requires, so
        // viewModelFactory and the fragment injector are ready when fragments are restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Restores the temp file path and URI so that a camera result arriving after the activity
        // was recreated can still find the photo.
        savedInstanceState?.let {
            photoPath = it.getString(PHOTO_PATH_KEY)
            imageUri = it.getParcelable(IMAGE_URI_KEY)
        }
        setContentView(R.layout.activity_grouped_event)
        viewModel = ViewModelProvider(this, viewModelFactory)[GroupedEventViewModel::class.java]
        // The view model can outlive a recreation of this activity, so its old selection is
        // cleared to start from the freshly built child list.
        viewModel.clearSelectedChildren()

        val toolbarTitle: TextView = findViewById(R.id.groupedEventToolbarTitle)
        toolbarTitle.setText(R.string.groupded_event_title)

        setSupportActionBar(findViewById(R.id.groupedEventToolbar))
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        setupChildList()
        val childList = intent.getParcelableArrayListExtra<ArrivedChildItem>(
            CHILD_LIST_KEY
        )
        // The caller must supply the child list extra; without it this line throws.
        totalChildCount = childList!!.size
        childAdapter = GroupedChildAdapter(this)
        findViewById<RecyclerView>(R.id.groupedEventChildList).adapter = childAdapter
        findViewById<RecyclerView>(R.id.groupedEventChildList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.groupedEventChildList).adapter =
            childAdapter
        childAdapter.setChildren(childList)
        activityAdapter = GroupedActivityAdapter(
            this,
            this
        )
        // The activity types are laid out in a vertical grid of three columns, filled first with
        // the items the view model builds.
        val layoutManager:RecyclerView.LayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.groupedActivityList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.groupedActivityList).adapter = activityAdapter
        val items = viewModel.buildActivityItems()
        activityAdapter.setActivities(items)
        findViewById<CheckBox>(R.id.allCheckBox).setOnClickListener {
            // Ticks or unticks every child to match the box, copies the selection to the view
            // model and shows the count as a plural string. For example, ticking the box with four
            // children gives quantity 4.
            childAdapter.selectAll(findViewById<CheckBox>(R.id.allCheckBox).isChecked)
            viewModel.selectedChildren =
                ArrayList(childAdapter.getSelectedChildren())
            findViewById<TextView>(
                R.id.selectedChildNumber
            ).text = resources.getQuantityString(
                R.plurals.enfant_plurials,
                viewModel.selectedChildren.size,
                viewModel.selectedChildren.size
            )
        }

        findViewById<LinearLayout>(R.id.actionSharePicture).setOnClickListener {
            // Sharing a picture needs a selected child and the camera permission; when
            // checkPermissions returns false, onRequestPermissionsResult starts the chooser once
            // the permission is granted.
            if (viewModel.selectedChildren.isNotEmpty()) {
                if (checkPermissions(cameraPermissions, true, permissionRequestCode)) {
                    startImageChooser()
                }
            } else {
                createActionSnackbar(
                    findViewById(R.id.groupedEventCoordinatorLayout),
                    R.string.grouped_event_no_child_selected,
                    0,
                    InfoDismissability.INFO_DISMISSABLE,
                    NoOpClickListener()
                )
                    .show()
            }
        }
        observeViewModel()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Final disposal of the view model's subscriptions, after the pause and resume cycle
        // below.
        viewModel.disposeSubscriptions()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button goes through onBackPressed so the exit animation is applied,
        // and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
        // Subscriptions are cleared on pause and renewed in onResume, so LiveData updates are
        // driven only while the screen is in the foreground.
        viewModel.clearSubscriptions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled: all grants open the chooser, and any refusal shows
        // the permissions dialog.
        if (requestCode == permissionRequestCode) {
            if (allGranted(grantResults)) {
                startImageChooser()
            } else {
                showPermissionsDeniedDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the values that onCreate reads back under the same keys.
        outState.putString(PHOTO_PATH_KEY, photoPath)
        outState.putParcelable(IMAGE_URI_KEY, imageUri)
    }

    // ****************************************************************************** interfaces

    /**
     * Shows the dialog of the given custom activity when children are selected
     */
    override fun showActivityAdded(customActivity: CustomActivity) {
        // Opening a custom activity also needs a selected child, mirroring showActivityType.
        if (viewModel.selectedChildren.isNotEmpty()) {
            showCustomActivityDialog(customActivity)
        } else {
            createActionSnackbar(
                findViewById(R.id.groupedEventCoordinatorLayout),
                R.string.grouped_event_no_child_selected,
                0,
                InfoDismissability.INFO_DISMISSABLE,
                NoOpClickListener()
            ).show()
        }
    }

    /**
     * Shows the dialog allowing the deletion of the given custom activity
     */
    override fun showActivityUpdated(customActivity: CustomActivity) {
        // Despite the callback's name, this opens the delete dialog for the activity.
        showDeleteActivityDialog(customActivity)
    }

    override fun showItems(childList: List<ArrivedChildItem>?) {
        // The select-all box is ticked only when every child is selected. With five children, five
        // selected ticks it and three leaves it unticked; a null list unticks it and empties the
        // selection.
        findViewById<CheckBox>(R.id.allCheckBox).isChecked = totalChildCount == childList?.size
        viewModel.selectedChildren = ArrayList(childList.orEmpty())
        findViewById<TextView>(
            R.id.selectedChildNumber
        ).text = resources.getQuantityString(
            R.plurals.enfant_plurials,
            viewModel.selectedChildren.size,
            viewModel.selectedChildren.size
        )
    }

    /**
     * Custom-activity and cancel callbacks do nothing on this screen.
     */
    override fun onCustomActivity(customActivity: CustomActivity) {
    }

    override fun onCancelled() {
    }

    companion object {
        /**
         * Public so the launching screen can put the child list extra under this key.
         */
        val CHILD_LIST_KEY: String = "KEY_FOR_CHILD_LIST"
        private const val PHOTO_PATH_KEY = "KEY_FOR_PHOTO_PATH"
        private const val IMAGE_URI_KEY = "KEY_FOR_IMAGE_URI"
    }
}
