/*
 * Shows one child's profile. onCreate reads the child identifier from the launching intent into
 * the view model and looks up the child. If there is no child it shows a blocking problem dialog;
 * otherwise it sets the premium badge and picture buttons. Each onResume renews the view-model
 * subscriptions and refills the name, key, birthday line, picture and tab pager. The picture flow
 * runs pickPicture, then the permission check, a chooser of gallery and camera apps,
 * onActivityResult, handleImageResult and setPicture, which compresses, uploads, shows the
 * returned URL and stores it in the view model. filePath is shared by these steps and kept in the
 * saved state so a camera capture survives recreation.
 */
package com.dalrelio.boonounou.ui.screen.profil

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.custom.CircleImageView
import com.dalrelio.boonounou.ui.screen.BaseActivity

import dagger.android.DispatchingAndroidInjector

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profil.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import com.afollestad.materialdialogs.MaterialDialog
import dagger.android.AndroidInjector
import unnamed.BillingType
import unnamed.BooNounouPreferences
import unnamed.ChildBillingData
import unnamed.ChildProfilePagerAdapter
import unnamed.ChildSessionViewModel
import id.zelory.compressor.Compressor
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.bumptech.glide.Glide
import dagger.android.support.HasSupportFragmentInjector
import unnamed.ImageFileHelper
import unnamed.InfoDismissability
import unnamed.NoOpClickListener
import androidx.lifecycle.Observer
import unnamed.ImageUploader
import com.bumptech.glide.request.RequestListener
import unnamed.SubscriptionManager
import com.bumptech.glide.request.target.Target
import androidx.lifecycle.ViewModelProvider
import unnamed.WizardActionListener

/**
 * Implements HasSupportFragmentInjector so fragments created for the profile pager get their
 * dependencies from frameworkFragmentInjector.
 */
class ProfilActivity : BaseActivity(), HasSupportFragmentInjector {

    //Constants
    companion object {
        /**
         * Two-digit day, full month name in the default locale and four-digit year, used by
         * formatBirthday.
         */
        private val DATE_FORMAT = "dd MMMM yyyy"
        /**
         * Used as the toolbar title so no text shows there, and as the separator between the
         * uppercased last name and the first name.
         */
        private val SPACE = " "
        /**
         * Intent extra callers set to pick the child; a missing or empty value becomes an empty
         * identifier in the view model.
         */
        val CHILD_IDENTIFIER_KEY = "KEY_FOR_CHILD_IDENTIFIER"
        /**
         * Bundle key under which filePath is saved and restored.
         */
        private val FILE_PATH_KEY = "KEY_FOR_FILE_PATH"
    }

    //Variables
    private lateinit var referentNannyView: TextView
    private lateinit var premiumBadgeView: TextView
    /**
     * Absolute path of the camera temp file, set by createTempImageUri; restored in onCreate
     * because the camera app can run while this activity is destroyed and recreated.
     */
    private var filePath = ""
    /**
     * First holds the FileProvider uri of the temp file; a gallery result replaces it with the
     * picked content uri, which setPicture reads when hasPic is true.
     */
    private var imageUri: Uri? = null
    /**
     * Path passed to setPicture: the content uri's path for gallery results, otherwise filePath.
     */
    private var filenPath = ""
    /**
     * True when the result carried a data uri, telling setPicture to build its file from imageUri
     * through ImageFileHelper instead of opening filePath.
     */
    private var hasPic = false
    /**
     * Only the camera permission is asked for before the picker opens.
     */
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    private val PERMISSION_REQUEST_CODE = 100
    private val PICK_IMAGE_REQUEST_CODE = 124
    /**
     * Cancelled in onDestroy so the compress-and-upload coroutine started by setPicture stops with
     * the activity.
     */
    private val uiScope = MainScope()


    //Injection and dependencies
    @Inject
    lateinit var frameworkFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mediaHelper: BooNounouPreferences

    /**
     * Created on first use and bound to this activity; onStart and onStop also forward to it.
     */
    private val requestManager: RequestManager by lazy {
        Glide.with(this)
    }

    private lateinit var viewModel: ChildSessionViewModel
    private lateinit var pagerAdapter: ChildProfilePagerAdapter

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return frameworkFragmentInjector
    }

    /**
     * Injection comes before super.onCreate so viewModelFactory and the fragment injector are set
     * before anything uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Brings back the temp file path when the activity was recreated while the camera was
        // open.
        savedInstanceState?.let { filePath = it.getString(FILE_PATH_KEY, "") }
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ChildSessionViewModel::class.java)
        setContentView(R.layout.activity_profil)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        profilToolbar.title = SPACE
        setSupportActionBar(profilToolbar)

        referentNannyView = findViewById(R.id.referent_nanny)
        premiumBadgeView = findViewById(R.id.premium_badge)
        profilImage.setOnClickListener {
            pickPicture()
        }

        takePicture.setOnClickListener {
            pickPicture()
        }
        takePictureSmall.setOnClickListener {
            pickPicture()
        }

        copyKey.setOnClickListener {
            copyChildIdentifier()
        }

        shareKey.setOnClickListener {
            shareChildKey()
        }

        childName.setOnClickListener {
            toggleKeySection()
        }

        showHideKey.setOnClickListener {
            toggleKeySection()
        }
        // An absent or empty extra is stored as an empty identifier, so getChild is asked for that
        // and may return null.
        val childIdentifier = intent.getStringExtra(CHILD_IDENTIFIER_KEY)

        viewModel.childIdentifier =
            if (childIdentifier != null && childIdentifier.isNotEmpty()) childIdentifier
            else ""


        val child = viewModel.getChild()
        // With no child only the problem dialog shows; its button finishes the activity.
        // observeViewModel still runs below.
        if (child == null) {
            showChildProblemDialog()
        } else {

            if (SubscriptionManager.hasAccess(child.childIdentifier)) {
                premiumBadgeView.visibility = View.VISIBLE
            } else {
                premiumBadgeView.visibility = View.GONE
            }

            // A stored picture shows the small camera button; otherwise the large one.
            // refreshChildDetails makes the same choice again on every resume.
            val picturePath = child.picturePath
            if (picturePath != null && picturePath.isNotEmpty()) {

                showSmallPictureButton()
            } else {
                showTakePictureButton()
            }
        }
        observeViewModel();
    }

    /**
     * Builds one copy of each intent per app that can handle it, each pinned to its package. The
     * last copy becomes the chooser's main target and the rest go in EXTRA_INITIAL_INTENTS.
     * Example: two gallery apps and one camera app give three copies; the camera copy, added last,
     * is the target and the two gallery copies are listed first. Returns null when no app matches.
     */
    private fun createPickerIntent(): Intent? {

        var intents = arrayListOf<Intent>()

        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        val captureIntent = Intent(
            MediaStore.ACTION_IMAGE_CAPTURE
        )
        // Runs every time the picker is built, even if the user then picks from the gallery, so
        // the temp file is recreated and imageUri and filePath are reset each time.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri());

        // Gallery copies go in first so a camera app, when present, ends up last and becomes the
        // chooser target.
        addResolvedIntents(this, intents, galleryIntent)
        addResolvedIntents(this, intents, captureIntent)

        if (intents.size > 0) {

            val chooserIntent = Intent.createChooser(
                intents.removeAt(intents.size - 1),
                "Partager une photo"
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intents.toTypedArray<Parcelable>()
            )

            return chooserIntent;
        } else {
            return null;
        }
    }

    /**
     * Adds the copies to the caller's list and returns that same list; callers here use the
     * mutated list, not the return value.
     */
    private fun addResolvedIntents(
        context: Context, intents: MutableList<Intent>, queryIntent: Intent
    ): List<Intent> {
        val resolveInfos =
            context.packageManager.queryIntentActivities(queryIntent, 0)
        for (resInfo in resolveInfos) {
            val packageName = resInfo.activityInfo.packageName
            val intent = Intent(queryIntent)
            intent.setPackage(packageName)
            intents.add(intent)
        }
        return intents
    }

    /**
     * Opens the picker only when checkPermissions returns true; otherwise
     * onRequestPermissionsResult calls this again once every permission is granted.
     */
    private fun pickPicture() {
        if (checkPermissions(requiredPermissions, true, PERMISSION_REQUEST_CODE)) {
            createPickerIntent()?.let { startActivityForResult(it, PICK_IMAGE_REQUEST_CODE) }
        }
    }

    /**
     * Suspends while Compressor writes a compressed copy of the file with its default settings.
     */
    suspend fun compressImage(file: File): File? {

        return Compressor.compress(this, file)
    }

    /**
     * With no child, the !! throws NullPointerException, which is caught and turned into the
     * copy_error toast instead of a crash.
     */
    fun copyChildIdentifier() {
        try {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "Votre identifiant a bien été copié", viewModel.getChild()!!.childIdentifier
            )
            cm.primaryClip = clip

            Toast.makeText(this, R.string.copy_success, Toast.LENGTH_LONG).show()
        } catch (e: NullPointerException) {
            Toast.makeText(this, R.string.copy_error, Toast.LENGTH_LONG).show()
        }

    }

    private fun formatBirthday(date: Date): String {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        return format.format(date)
    }

    /**
     * Copies the child's rate, hour and day fields onto the ChildBillingData properties exactly as
     * paired below, and turns childMonthBill into a BillingType through BillingType.fromBill; the
     * pager adapter receives the result.
     */
    fun buildChildRates(child: Child): ChildBillingData {

        return ChildBillingData().apply {
            oldTarif = child.childMealRate
            tarifValue = child.childExtraHourlyRate
            extraValue = child.childMaintenanceRate
            oldHours = child.childMonthRate
            hours = child.childHourlyRate
            enumChildBillingType = BillingType.fromBill(child.childMonthBill)
            oldValue = child.childMonthNbDay
            oldTotal = child.childMonthNbHour
            totalValue = child.childSnackRate
            resultValue = child.childHolidayRate
            oldResult = child.childKmsRate

        }

    }

    /**
     * Any exception in the coroutine is printed and reported through showPictureError by the
     * handler.
     */
    private fun handleImageResult(resultData: Intent?) {

        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            showPictureError()
        }

        GlobalScope.launch(Dispatchers.Main + handler) {
            // Gallery picks return a content uri, camera captures write to the temp file
            if (resultData?.data != null) {
                // Gallery pick: the result carries a content uri, so hasPic is set and setPicture
                // reads the image through imageUri.
                imageUri = resultData.data
                filenPath = imageUri?.path!!
                hasPic = true
            } else {
                // Camera capture: no data uri comes back; the image is in the temp file whose path
                // was kept in filePath.
                hasPic = false
                filenPath = filePath
            }


            if (filenPath != null) {

                setPicture(filenPath!!)

            } else {
                showPictureError()
            }
        }

    }

    /**
     * Shows the large camera button and hides the small one; showSmallPictureButton does the
     * reverse.
     */
    fun showTakePictureButton() {
        (findViewById(R.id.takePicture) as ImageView).visibility = View.VISIBLE
        (findViewById(R.id.takePictureSmall) as ImageView).visibility = View.GONE
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results only reach the UI while it
     * is started.
     */
    private fun observeViewModel() {

        viewModel.pictureResult.observe(this, Observer { result ->
            if (result) {
                // pictureResult true or false picks between the sync-success and sending-error
                // snackbars.
                createSnackbar(
                    profilCoordinatorlayout,
                    getString(R.string.sync_picture_success),
                    BaseTransientBottomBar.LENGTH_LONG,
                    InfoDismissability.INFO_UNDISMISSABLE
                ).show()
            } else {
                createSnackbar(
                    profilCoordinatorlayout,
                    getString(R.string.picture_sending_error),
                    BaseTransientBottomBar.LENGTH_LONG,
                    InfoDismissability.INFO_UNDISMISSABLE
                ).show()
            }
        })

        // A true requestResult opens the main screen and closes this one; false shows the
        // delete_child_error message.
        viewModel.requestResult.observe(this, Observer { result ->
            if (result) {
                ActivityNavigator.openMain(this)
                finish()

            } else {
                showMessage(R.string.delete_child_error)

            }
        })

    }

    fun showPictureError() {
        showMessage(R.string.add_child__error_picture)
    }

    /**
     * getChild!! throws when there is no child. The key is sent as text/plain through a chooser
     * titled like the subject.
     */
    fun shareChildKey() {
        val child = viewModel.getChild()!!

        val shareTitle = getString(R.string.intent_titlee)

        val messsage = getString(
            R.string.profil_activity__intent_message,
            child.childFirstname,
            child.childIdentifier
        )
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            putExtra(Intent.EXTRA_TEXT, messsage)
        }
        startActivity(Intent.createChooser(sendIntent, shareTitle))
    }

    /**
     * isShown is true only when the layout and all its ancestors are visible; the button text
     * flips between show and hide with each call.
     */
    fun toggleKeySection() {
        val sharingLayout = findViewById<LinearLayout>(R.id.sharingLayout)
        if (sharingLayout.isShown) {
            (findViewById<View>(R.id.showHideKey) as Button).setText(R.string.show_key)
            findViewById<View>(R.id.sharingLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.showHideKey) as Button).setText(R.string.hide_key)
            findViewById<View>(R.id.sharingLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Uses a fixed file name in the app's external DCIM folder, so each call deletes and replaces
     * the previous temp image. The authority is the package prefix plus a string resource and must
     * match the FileProvider declared for the app.
     */
    private fun createTempImageUri(): Uri {

        var cameraStorage = File(
            this.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        )

        var file: File

        cameraStorage.mkdirs()

        file = File(cameraStorage, "Image_Tmp.jpg")

        if (file.exists()) {
            file.delete()
        }

        file.createNewFile()

        imageUri =
            FileProvider.getUriForFile(
                this,
                "com.dalrelio.boonounou" + getString(R.string.file_provider_name),
                file
            );

        // Stored so the camera path can be recovered after recreation through the saved state.
        filePath = file.absolutePath

        return imageUri!!
    }

    /**
     * Switches to the small button, builds the file from imageUri or the given path, then
     * compresses it and uploads it behind a waiting dialog.
     */
    private fun setPicture(filePath: String) {
        showSmallPictureButton()

        // Falls back to the view model's identifier when no child is loaded.
        val childIdentifier = if (viewModel.getChild() != null) {
            viewModel.getChild()?.childIdentifier!!
        } else {
            viewModel.childIdentifier
        }

        // Example: identifier abc and a clock of 1234 ms give profil_abc_1234, so repeated uploads
        // get different names.
        val imageName = "profil_" + childIdentifier + "_" + System.currentTimeMillis()

        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            showPictureError()
        }
        val f: File
        if (hasPic) {
            f = ImageFileHelper.toFile(this, imageUri!!)
        } else {
            f = File(filePath)
        }

        uiScope.launch(Dispatchers.Main + handler) {
            val bestFile = compressImage(f)
            // A null compression result skips the upload and shows the upload error message.
            if (null != bestFile) {

                val dialogView = layoutInflater.inflate(R.layout.dialog_picture_waiting, null)

                val titleView = dialogView.findViewById<TextView>(R.id.deleteChildTitle)
                val messageView = dialogView.findViewById<TextView>(R.id.deleteChildMessage)

                titleView.text = getString(R.string.picture_upload_title)
                messageView.text = getString(R.string.picture_upload_message)

                val dialogBuilder = MaterialDialog.Builder(this@ProfilActivity)
                // The dialog cannot be cancelled, so only the upload listener's callbacks close
                // it.
                dialogBuilder.cancelable(false)
                dialogBuilder.customView(dialogView, false)
                val dialog = dialogBuilder.build()
                dialog.show()

                // Uploads under the "profil" folder and the "profil_<identifier>" group, using the
                // unique imageName.
                ImageUploader.uploadPicture(
                    bestFile,
                    "profil",
                    "profil_${childIdentifier}",
                    imageName,
                    object : WizardActionListener {
                        // On success the secure URL is shown right away and passed to the view
                        // model, whose outcome arrives through pictureResult.
                        override fun showMessage(imageSecureUrl: String) {
                            dialog.dismiss()
                            loadProfilePicture(imageSecureUrl)
                            viewModel.updateChildPicture(imageSecureUrl)
                        }

                        // This is the failure path: the dialog closes and the sending-error
                        // snackbar shows.
                        override fun dismiss() {
                            dialog.dismiss()
                            createSnackbar(
                                profilCoordinatorlayout,
                                getString(R.string.picture_sending_error),
                                BaseTransientBottomBar.LENGTH_LONG,
                                InfoDismissability.INFO_UNDISMISSABLE
                            ).show()

                        }

                        override fun showError(messageResId: Int) {

                        }

                    })


            } else {
                showMessage(R.string.picture_upload_error)
            }

        }

    }

    /**
     * The OK button finishes the activity, so a missing child leaves the user no way to stay on
     * this screen.
     */
    private fun showChildProblemDialog() {

        val dialogView = layoutInflater.inflate(R.layout.dialog_child_problem, null)

        val okButton = dialogView.findViewById<Button>(R.id.okButton)

        val problemTitle = dialogView.findViewById<TextView>(R.id.problemTitle)
        val problemMessage = dialogView.findViewById<TextView>(R.id.problemMessage)

        problemTitle.text = "Ouups"
        problemMessage.text = getString(R.string.child_probleme_message)

        val dialogBuilder = MaterialDialog.Builder(this@ProfilActivity)
        dialogBuilder.cancelable(false)
        dialogBuilder.customView(dialogView, false)

        val dialog = dialogBuilder.build()

        okButton.setOnClickListener {
            finish()
        }

        dialog.show()
    }

    /**
     * Offers delete, archive and cancel. Delete calls updateChildInfo. Archive calls validateChild
     * only when SubscriptionManager.hasValidStatus; otherwise it shows the premium dialog and
     * leaves this one open.
     */
    private fun showDeleteChildDialog() {

        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_chid, null)

        val deleteBtn = dialogView.findViewById<Button>(R.id.deleteButton)
        val archiveBtn = dialogView.findViewById<Button>(R.id.archiveButton)
        val cancelBtn = dialogView.findViewById<Button>(R.id.cancelButton)

        val modelName = dialogView.findViewById<TextView>(R.id.deleteChildMessage)

        val child = viewModel.getChild()!!
        modelName.text = getString(R.string.delete_child_message, child.childFirstname)

        val dialogBuilder = MaterialDialog.Builder(this@ProfilActivity)
        dialogBuilder.cancelable(false)
        dialogBuilder.customView(dialogView, false)
        val dialog = dialogBuilder.build()

        deleteBtn.setOnClickListener {
            viewModel.updateChildInfo()
            dialog.dismiss()
        }

        archiveBtn.setOnClickListener {
            if (SubscriptionManager.hasValidStatus()) {
                viewModel.validateChild()
                dialog.dismiss()
            } else {
                showPremiumDialog()
            }
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showSmallPictureButton() {
        (findViewById(R.id.takePicture) as ImageView).visibility = View.GONE
        (findViewById(R.id.takePictureSmall) as ImageView).visibility = View.VISIBLE
    }

    /**
     * The OK button has no action of its own; the dialog closes because AlertDialog buttons
     * dismiss it by default.
     */
    private fun showPermissionDeniedDialog() {
        val dialog = AlertDialog.Builder(this).create()

        dialog.setTitle("Permissions")
        dialog.setMessage(getString(R.string.revoqued_permissions_picture_message))
        dialog.setCancelable(false)

        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.ok)
        ) { dialog, which ->

        }

        dialog.show()
    }

    /**
     * The indefinite snackbar stays until its no-op action is tapped or another snackbar replaces
     * it.
     */
    fun showMessage(messageResourceId: Int) {
        createActionSnackbar(
            profilCoordinatorlayout,
            messageResourceId,
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            InfoDismissability.INFO_UNDISMISSABLE,
            NoOpClickListener()
        ).show()
    }

    /**
     * Runs on every resume, so changes made on the edit screen show when the user comes back.
     */
    private fun refreshChildDetails() {

        val child = viewModel.getChild()

        if (child != null) {
            if (child.mamAssistant != null) {
                referentNannyView.visibility = View.VISIBLE
                referentNannyView.text =
                    getString(R.string.referent_person, child.mamAssistant!!.getFullName())
            } else {
                referentNannyView.visibility = View.GONE
            }

            (findViewById(R.id.childName) as TextView).text =
                child.childName!!.uppercase() + SPACE + child.childFirstname


            (findViewById(R.id.childKey) as TextView).text = child.childIdentifier

            val template: String
            // Only values starting with "F" use the woman template; anything else, including null
            // or empty, uses the boy template.
            if (child.childSex.orEmpty().startsWith("F")) {
                template =
                    getString(R.string.woman_born_the) + " " + formatBirthday(child.childBirthday!!)
            } else {
                template =
                    getString(R.string.boy_born_the) + " " + formatBirthday(child.childBirthday!!)
            }

            (findViewById(R.id.childSexAndBirthday) as TextView).text = template


            val picturePath = child.picturePath
            if (picturePath != null && picturePath.isNotEmpty()) {


                // A load failure switches back to the large camera button. Returning false in both
                // callbacks lets Glide set the image or error state as usual.
                Glide.with(this).load(picturePath)
                    .apply(RequestOptions())
                    .listener(object : RequestListener<Drawable> {

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {

                            showTakePictureButton()

                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {

                            return false
                        }

                    })
                    .into(findViewById(R.id.profilImage) as CircleImageView)
                // Runs as soon as the load starts; a later failure callback replaces it with the
                // large button.
                showSmallPictureButton()
            }

            // A new adapter is built on every resume from the current parents, schedule, period
            // and rates.
            pagerAdapter = ChildProfilePagerAdapter(
                this, supportFragmentManager,
                viewModel.getParents(),
                child.childSchedule, child.childPeriod,
                buildChildRates(child),
                child.childIdentifier!!
            )


            child_section_viewpager.adapter = pagerAdapter
            // Ties the tabs to the pager so one tab appears per adapter page.
            child_section_tabs.setupWithViewPager(child_section_viewpager)

        } else {
            Toast.makeText(this, getString(R.string.error_child_null), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Uses the shared requestManager; both callbacks return false so Glide puts the drawable into
     * the view itself.
     */
    fun loadProfilePicture(url: String) {
        requestManager.load(url)
            .apply(RequestOptions())
            .listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

            })
            .into(findViewById(R.id.profilImage) as CircleImageView)
    }

//EVENTS

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for the pick request are handled. Any other result that is not a cancel,
        // such as OK with another request code, shows the error and the large camera button.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            handleImageResult(data)
        } else if (resultCode != Activity.RESULT_CANCELED) {

            showPictureError()
            showTakePictureButton()

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation mirrors the slide-up entry set in onCreate.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Frees the view model subscriptions and cancels any running upload coroutine.
        viewModel.disposeSubscriptions()
        uiScope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate so the camera temp path outlives recreation.
        outState.putString(FILE_PATH_KEY, filePath)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.profil_menu, menu)
        return true
    }

    /**
     * Edit uses getChild!!, which throws when no child is loaded.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        } else if (menuItem.itemId == R.id.action_delete_profil) {
            showDeleteChildDialog()
        } else if (menuItem.itemId == R.id.action_edit_profil) {
            val child = viewModel.getChild()!!
            ActivityNavigator.openEditChild(this, child)
        }

        return super.onOptionsItemSelected(menuItem)
    }



    override fun onPause() {
        super.onPause()
        // Paired with renewSubscriptions in onResume, so subscriptions are active only while the
        // screen is resumed.
        viewModel.clearSubscriptions()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Retries the picker only when every requested permission was granted; otherwise it
            // explains that the permission was refused.
            val isContactAllowed = allGranted(grantResults)

            if (isContactAllowed) {
                pickPicture()
            } else {
                showPermissionDeniedDialog()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
        refreshChildDetails()
    }


    override fun onStart() {
        super.onStart()
        // Forwards start and stop to the Glide request manager.
        requestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        requestManager.onStop()
    }


}
