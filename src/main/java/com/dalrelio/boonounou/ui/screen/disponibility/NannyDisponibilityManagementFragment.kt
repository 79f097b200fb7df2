/*
 * Shows a nanny's availability profile and the list of parents who have exchanged messages with
 * her. From this screen she can toggle availability, open the edit sheet and replace her profile
 * photo. The view model's LiveData feeds observers that bind the views, while clicks, swipes and
 * the live-update broadcast call back into the view model. A photo change runs from the permission
 * check through the chooser, onActivityResult and handleImageRequest to setPicture, which
 * compresses, uploads and reports the new URL to the view model. The fields picturePath,
 * pictureUri and useUriPicture carry state from building the chooser to handling its result, and
 * picturePath survives recreation through the saved state.
 */
package com.dalrelio.boonounou.ui.screen.disponibility

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.load.engine.GlideException
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.ParentExchange
import com.dalrelio.boonounou.data.model.User

import id.zelory.compressor.Compressor

import java.io.File
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.AllergieFragmentContract
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import unnamed.BasePermissionFragment
import unnamed.EditNannyAvailabilitySheet
import unnamed.ImageFileHelper
import unnamed.NannyAvailabilityViewModel
import unnamed.ParentMessageAdapter
import unnamed.ParentMessageCallback
import unnamed.ImageUploader
import unnamed.WizardActionListener
import androidx.lifecycle.Observer
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import unnamed.getDateTimeAsString
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.DataSource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.request.target.Target
import unnamed.toSimpleDateAsString
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Hosts the availability screen and is the callback target for the message adapter, which reports
 * taps through onParentSelected.
 */
class NannyDisponibilityManagementFragment : BasePermissionFragment(), AllergieFragmentContract, ParentMessageCallback {

    companion object {
        /**
         * Broadcast action this fragment listens for while resumed; each matching broadcast
         * triggers a reload of the exchanges.
         */
        private val LIVE_UPDATE_ACTION = "LIVE_EXCHANGE_MESSAGE_UPDATE_INTENT"
        /**
         * Exposes the broadcast action so senders can address the receiver registered in onResume.
         */
        val action: String
            get() = LIVE_UPDATE_ACTION

        
        /**
         * Bundle key under which the camera temp file path is saved, so it is still known if the
         * fragment is recreated while the camera app is in front.
         */
        private val PICTURE_PATH_KEY = "KEY_FOR_PICTURE_PATH"

        fun newInstance(): NannyDisponibilityManagementFragment {
            return NannyDisponibilityManagementFragment()
        }
    }

    /**
     * Injected factory used to obtain the view model in onViewCreated; it must be set before
     * onViewCreated runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NannyAvailabilityViewModel
    private lateinit var disponibilitySwitch: SwitchCompat
    private lateinit var nbPlace: TextView
    private lateinit var zipeCode: TextView
    private lateinit var city: TextView
    private lateinit var messageList: RecyclerView
    private lateinit var noMessageText: TextView
    private lateinit var placetext: TextView
    private lateinit var nannyName: TextView
    private lateinit var nannyPicture: ImageView
    private lateinit var takeNannyPicture: ImageView
    private lateinit var disponibilityDescription: TextView
    private lateinit var disponibilityDateLayout: RelativeLayout
    private lateinit var disponibilityDate: TextView
    private lateinit var editAvailabilityData: TextView
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private var messageAdapter: ParentMessageAdapter? = null
    private var pictureUri: Uri? = null
    /**
     * Glide request manager bound to this fragment, created on first use through
     * getRequestManager.
     */
    private val fragmentLazy: Lazy<RequestManager>
    /**
     * Absolute path of the temp file the camera writes to, set in createTempImageUri and restored
     * from saved state.
     */
    private var picturePath: String? = ""
    /**
     * Path chosen for the result currently being handled, taken either from the gallery URI or
     * from picturePath.
     */
    private var pendingPicturePath: String? = ""
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private val permissionRequestCode = 100
    private val pictureRequestCode = 124

    
    /**
     * True when the picked image must be read through pictureUri (gallery) rather than from a
     * plain file path (camera); setPicture reads it.
     */
    private var useUriPicture = false

    /**
     * Only cleared here, in clearCache when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        fragmentLazy = lazy { Glide.with(this) }
    }

    /**
     * Registered in onResume and unregistered in onPause, so updates only reload the exchanges
     * while the screen is visible.
     */
    private val mMessageExchangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadNannyExchanges()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, so no upload starts unless the
        // chooser returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == pictureRequestCode) {
            handleImageRequest(data)
        }
    }

    
    
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nanny_disponibility, container, false)
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera temp path first, so a result that arrives after recreation can still
        // locate the captured file.
        savedInstanceState?.let { picturePath = it.getString(PICTURE_PATH_KEY) }
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NannyAvailabilityViewModel::class.java)
        disponibilitySwitch = view.findViewById(R.id.disponibility_switch)
        nbPlace = view.findViewById(R.id.validated_zip_nb_place)
        zipeCode = view.findViewById(R.id.validated_zip_code)
        city = view.findViewById(R.id.validated_city)
        nannyName = view.findViewById(R.id.nanny_name)
        nannyPicture = view.findViewById(R.id.nanny_picture)
        takeNannyPicture = view.findViewById(R.id.take_nanny_picture)
        placetext = view.findViewById(R.id.place_text)
        messageList = view.findViewById(R.id.message_list)
        noMessageText = view.findViewById(R.id.no_message_text)
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        editAvailabilityData = view.findViewById(R.id.edit_availability_data)
        disponibilityDescription = view.findViewById(R.id.disponibility_description)
        disponibilityDateLayout = view.findViewById(R.id.disponibility_date_layout)
        disponibilityDate = view.findViewById(R.id.disponibility_date)
        // Consumes clicks on the date row without doing anything.
        disponibilityDateLayout.setOnClickListener(EmptyClickListener)
        editAvailabilityData.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditNannyAvailabilitySheet.create().show(childFragmentManager, "EditAvailabilityBottomSheetFragment")
            }
        })
        // Shows the spinner immediately, because onResume requests the exchanges and the
        // nannyExchangeResult observer turns it off.
        swipeToRefresh.setRefreshing(true)
        swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadNannyExchanges()
            }
        })
        disponibilitySwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both calls receive the switch's new checked state at the moment of the click.
                viewModel.setLoading(disponibilitySwitch.isChecked())
                viewModel.setAvailable(disponibilitySwitch.isChecked())
            }
        })
        val rootContainer = view.findViewById<View>(R.id.root_container) as ViewGroup
        val layoutTransition = rootContainer.layoutTransition
        // Animates size changes of the root container over 750 ms, with CHANGING enabled so views
        // that resize, not only ones added or removed, are animated.
        layoutTransition.setDuration(750)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // The picture and the camera placeholder both start the same selection flow;
        // loadNannyPicture hides the placeholder once a picture exists.
        nannyPicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startPictureSelection()
            }
        })
        takeNannyPicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startPictureSelection()
            }
        })
        observeViewModel()
    }

    
    private fun observeViewModel() {
        // The switch is checked only when isAvailable equals exactly 1. A missing zip code or city
        // opens the edit sheet at once, so the profile is completed before it is used.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer<User> { user ->
            disponibilitySwitch.setChecked(user.isAvailable == 1)
            bindUser(user)
            if (user.zipCode.isNullOrEmpty() || user.city.isNullOrEmpty()) {
                EditNannyAvailabilitySheet.create().show(childFragmentManager, "EditAvailabilityBottomSheetFragment")
            }
        })
        // After an update, the toast reflects success or failure, but the returned user is bound
        // in both cases. While the switch is on, a missing zip code or city reopens the edit
        // sheet.
        viewModel.userResult.observe(viewLifecycleOwner, Observer<Pair<Boolean, User>> { isSucess ->
            if (isSucess.first) {
                showToast(R.string.update_disponibility_success)
            } else {
                showToast(R.string.update_disponibility_error)
            }
            bindUser(isSucess.second)
            if (disponibilitySwitch.isChecked && isSucess.second.zipCode.isNullOrEmpty()) {
                EditNannyAvailabilitySheet.create().show(childFragmentManager, "EditAvailabilityBottomSheetFragment")
            } else if (disponibilitySwitch.isChecked && isSucess.second.city.isNullOrEmpty()) {
                EditNannyAvailabilitySheet.create().show(childFragmentManager, "EditAvailabilityBottomSheetFragment")
            }
        })
        // Every result stops the refresh spinner. A successful non-empty list gets a fresh adapter
        // with parents sorted by last message, a successful empty list shows the empty text, and a
        // failure shows the empty text replaced by the error message.
        viewModel.nannyExchangeResult.observe(viewLifecycleOwner, Observer<Pair<Boolean, List<Parent>>> { result ->
            swipeToRefresh.setRefreshing(false)
            if (result.first && !result.second.isNullOrEmpty()) {
                noMessageText.setVisibility(View.INVISIBLE)
                messageList.setVisibility(View.VISIBLE)
                messageAdapter = ParentMessageAdapter(
                        requireContext(),
                        this,
                        viewModel.preferences
                )
                messageList.setAdapter(messageAdapter)
                messageAdapter!!.setParents(
                        result.second.sortedWith(ParentLastMessageComparator())
                )
            } else if (result.first && result.second.isNullOrEmpty()) {
                noMessageText.setVisibility(View.VISIBLE)
                messageList.setVisibility(View.INVISIBLE)
            } else {
                noMessageText.setVisibility(View.VISIBLE)
                messageList.setVisibility(View.INVISIBLE)
                noMessageText.setText(R.string.error_occure)
            }
        })
        // Only failures are reported here; a successful picture result changes nothing on screen.
        viewModel.pictureResult.observe(viewLifecycleOwner, Observer<Pair<Boolean, String>> { isSucess ->
            if (!isSucess.first) {
                showToast(R.string.upload_picture_error)
            }
        })
    }

    
    private fun bindUser(user: User) {
        nannyName.setText(user.name + " " + user.firstname)
        // Zip codes shorter than three characters are treated as missing: "75" shows the no-zip
        // placeholder, while "750" is shown as is.
        if (user.zipCode.isNullOrEmpty() || user.zipCode!!.length < 3) {
            zipeCode.setText(getString(R.string.no_zip_code))
        } else {
            zipeCode.setText(user.zipCode)
        }
        if (user.city.isNullOrEmpty()) {
            city.setText(getString(R.string.no_city_filled))
        } else {
            city.setText(user.city)
        }
        nbPlace.setText(user.nbPlace.toString())
        // nbPlace is both the plural selector and the format argument, so 1 picks the singular
        // form and 2 the plural, each showing the number.
        placetext.setText(
                resources.getQuantityString(
                        R.plurals.plurial_place,
                        user.nbPlace, user.nbPlace
                )
        )
        // An empty picture path leaves the camera placeholder visible, since only loadNannyPicture
        // swaps it out.
        if (!user.picturePath.isNullOrEmpty()) {
            loadNannyPicture(user.picturePath!!)
        }
        if (user.description.isNullOrEmpty()) {
            disponibilityDescription.setText(R.string.aucune_description)
        } else {
            disponibilityDescription.setText(user.description)
        }
        // A null availability date is shown as immediate availability.
        if (user.availabilityDate == null) {
            disponibilityDate.setText(R.string.immediate)
        } else {
            disponibilityDate.setText(user.availabilityDate!!.toSimpleDateAsString())
        }
    }

    
    /**
     * Swaps the placeholder for the photo view, then loads the URL through Glide with a circular
     * crop and caching of both the source and the transformed image.
     */
    fun loadNannyPicture(url: String) {
        takeNannyPicture.setVisibility(View.GONE)
        nannyPicture.setVisibility(View.VISIBLE)

        val request = getRequestManager()
                .load(url)
                .apply(
                        RequestOptions()
                                .circleCrop()
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(PictureLoadListener())

        request.into(nannyPicture)
    }
    
    

    
    
    /**
     * Adds one copy of the given intent per activity that can handle it, each pinned to that
     * activity's package. The list passed in is changed and returned.
     */
    fun addPackageIntents(
            context: Context,
            intentList: MutableList<Intent>,
            action: Intent,
    ): MutableList<Intent> {
        val pm: PackageManager = context.getPackageManager()
        val res = pm.queryIntentActivities(action, 0)
        for (resInfo in res) {
            val packageName: String = resInfo.activityInfo.packageName
            val packageIntent = Intent(action)
            packageIntent.setPackage(packageName)
            intentList.add(packageIntent)
        }
        return intentList
    }

    
    /**
     * When the camera permission is missing, checkPermissions is asked to request it with
     * permissionRequestCode, and onRequestPermissionsResult retries this method once it is
     * granted.
     */
    private fun startPictureSelection() {
        if (checkPermissions(
                        cameraPermissions,
                        true, permissionRequestCode
                )
        ) {
            // A null chooser, meaning no app can pick or capture an image, starts nothing.
            createPictureChooserIntent()?.let { startActivityForResult(it, pictureRequestCode) }
        }
    }

    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the camera temp path so onViewCreated can restore it.
        outState.putString(PICTURE_PATH_KEY, picturePath)
    }

    /**
     * Suspends while Compressor shrinks the image with its default settings; setPicture uploads
     * the returned file.
     */
    private suspend fun compressImage(file: File): File? {
        return Compressor.compress(requireContext(), file)
    }

    
    // Chooser offering both gallery pickers and camera apps
    private fun createPictureChooserIntent(): Intent? {
        var chooser: Intent? = null
        val intentList: MutableList<Intent> = ArrayList()
        val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Creating the URI here also creates the temp file and sets picturePath, which the camera
        // branch of handleImageRequest later reads.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri())
        addPackageIntents(requireContext(), intentList, pickIntent)
        addPackageIntents(requireContext(), intentList, takePhotoIntent)
        // Camera intents are added after gallery intents, so the last entry, a camera app if any
        // exists, becomes the chooser's main target and the rest become extra choices. For
        // example, two gallery apps and one camera app give the camera as target plus two initial
        // intents.
        if (intentList.size > 0) {
            chooser = Intent.createChooser(intentList.removeAt(intentList.size - 1), "Partager une photo")
            chooser!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
            return chooser
        }
        return chooser
    }

    
    /**
     * Builds a fixed file named Image_Tmp.jpg in the app's external DCIM directory and returns a
     * FileProvider content URI for it, because camera apps need a shareable URI and not a raw
     * path.
     */
    private fun createTempImageUri(): Uri {
        val dcim = File(
                requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        )
        dcim.mkdirs()
        val image = File(dcim, "Image_Tmp.jpg")
        // The same file name is reused, so any earlier capture is deleted and every capture starts
        // from an empty file.
        if (image.exists()) {
            image.delete()
        }
        image.createNewFile()
        pictureUri = FileProvider.getUriForFile(
                requireContext(),
                "com.dalrelio.boonounou" + getString(R.string.file_provider_name),
                image
        )
        picturePath = image.getAbsolutePath()
        return pictureUri!!
    }

    
    // A returned data URI means a gallery pick; otherwise the camera wrote to the temp file
    private fun handleImageRequest(data: Intent?) {
        // Any exception thrown in the launched block is passed to ToastExceptionHandler, which
        // logs it and shows a generic toast.
        val exceptionHandler: CoroutineExceptionHandler = ToastExceptionHandler(CoroutineExceptionHandler, this)
        GlobalScope.launch(Dispatchers.Main.plus(exceptionHandler)) {
            // Gallery results carry a data URI. Camera results usually do not, because the image
            // went to the EXTRA_OUTPUT file.
            if (data?.getData() != null) {
                pictureUri = data.getData()
                pendingPicturePath = pictureUri?.getPath()!!
                useUriPicture = true
            } else {
                pendingPicturePath = picturePath ?: ""
                useUriPicture = false
            }
            if (pendingPicturePath != null) {
                setPicture(pendingPicturePath)
            } else {
                showPictureError()
            }
        }
    }

    
    fun showPictureError() {
        showToast(R.string.take_nounou_picture_profil_error)
    }

    
    
    /**
     * Builds an upload name such as "profil_42_1234567890" from the connected user id and the
     * current milliseconds. The source file comes from the URI or from the path, depending on
     * useUriPicture.
     */
    private fun setPicture(path: String?) {
        val currentConnectedUserId = viewModel.preferences.connectedUserId
        val timeStamp = "profil_" + currentConnectedUserId + "_" + System.currentTimeMillis()
        val exceptionHandler: CoroutineExceptionHandler = PictureExceptionHandler(CoroutineExceptionHandler, this)
        val sourceFile = if (useUriPicture) ImageFileHelper.getFileFromUri(requireContext(), pictureUri!!) else File(path)
        // Compression and upload run on a coroutine on the main dispatcher, and any exception in
        // it is routed to PictureExceptionHandler.
        GlobalScope.launch(Dispatchers.Main.plus(exceptionHandler)) {
            val imageFile = compressImage(sourceFile)
            // A null compressed file ends the flow without a dialog or a message.
            if (imageFile != null) {
                val dialogView: View = layoutInflater.inflate(R.layout.dialog_picture_waiting, null)
                val title = dialogView.findViewById<TextView>(R.id.deleteChildTitle)
                val message = dialogView.findViewById<TextView>(R.id.deleteChildMessage)
                title.setText(getString(R.string.picture_upload_title))
                message.setText(getString(R.string.picture_upload_message))
                val builder: MaterialDialog.Builder = MaterialDialog.Builder(requireContext())
                // The waiting dialog cannot be cancelled, so it stays until one of the upload
                // callbacks dismisses it.
                builder.cancelable(false)
                builder.customView(dialogView, false)
                val pictureSendingDialog: MaterialDialog = builder.build()
                pictureSendingDialog.show()
                ImageUploader.uploadPicture(
                        imageFile,
                        "nounou_profil_android", "profil_" + currentConnectedUserId, timeStamp,
                        object : WizardActionListener {
                            override fun showError(value: Int) {}
                            // On success, the secure URL is stored through the view model and
                            // shown right away, without waiting for the user data to be reloaded.
                            override fun showMessage(imageSecureUrl: String) {
                                pictureSendingDialog.dismiss()
                                viewModel.updatePicture(imageSecureUrl)
                                loadNannyPicture(imageSecureUrl)
                            }

                            // Closes the waiting dialog and reports the failed upload.
                            override fun dismiss() {
                                pictureSendingDialog.dismiss()
                                showToast(R.string.picture_upload_error)
                            }
                        }
                )
            }
        }
    }

    
    
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's camera request is handled. A grant restarts the selection, and a
        // refusal explains why the photo cannot be taken.
        if (requestCode == permissionRequestCode) {
            if (allPermissionsGranted(grantResults)) {
                startPictureSelection()
            } else {
                showPermissionDialog()
            }
        }
    }

    
    /**
     * Shows a dialog that cannot be cancelled, explaining that the picture permissions were
     * revoked; its OK button only closes it.
     */
    private fun showPermissionDialog() {
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle("Permissions")
        alertDialog.setMessage(getString(R.string.revoqued_permissions_picture_message))
        alertDialog.setCancelable(false)
        alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.ok),
                EmptyDialogClickListener()
        )
        alertDialog.show()
    }

    
    /**
     * Returning false from both callbacks lets Glide run its default handling, so the loaded image
     * or the error drawable still reaches the target.
     */
    private class PictureLoadListener : RequestListener<Drawable?> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    
    /**
     * Installed under the CoroutineExceptionHandler key, so coroutines launched with it report
     * uncaught exceptions here; the fragment then shows the picture error toast.
     */
    private class PictureExceptionHandler(
            key: CoroutineContext.Key<*>,
            private val fragment: NannyDisponibilityManagementFragment,
    ) : AbstractCoroutineContextElement(
            key
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            fragment.showPictureError()
        }
    }

    
    /**
     * Uses the same key mechanism as PictureExceptionHandler, but shows a generic short toast
     * using the fragment's context.
     */
    private class ToastExceptionHandler
        (key: CoroutineContext.Key<*>,
         private val fragment: NannyDisponibilityManagementFragment) : AbstractCoroutineContextElement(
            key
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Toast.makeText(
                    fragment.requireContext(), "Une erreur s'est produite",
                    Toast.LENGTH_SHORT
            )
                    .show()
        }
    }

    
    /**
     * Does nothing on click; the dialog closes because it is a standard button.
     */
    private class EmptyDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {}
    }

    
    // Orders parents by the date of their last message, newest first
    private class ParentLastMessageComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            val parent = second as Parent
            val lastMessage = parent.lastMessage
            val secondDate = if (lastMessage == null) null else lastMessage.originalDate
            val parent2 = first as Parent
            val lastMessage2 = parent2.lastMessage
            val firstDate = if (lastMessage2 == null) null else lastMessage2.originalDate
            return compareValues(secondDate, firstDate)
        }
    }

    /**
     * Opens the exchange screen with the messages of the selected parent, looked up by idUnique,
     * together with the parent in one ParentExchange extra.
     */
    override fun onParentSelected(parent: Parent) {
        val messageExchangeIntent = Intent(requireActivity(), NannyDisponibilityExchangeMessageActivity::class.java)
        messageExchangeIntent.putExtra(
                NannyDisponibilityExchangeMessageActivity.exchangeAlertKey,
                ParentExchange(viewModel.getMessagesForParent(parent.idUnique), parent)
        )
        startActivity(messageExchangeIntent)
    }

    /**
     * Undoes what onResume registered, so the receiver is never left registered after the activity
     * pauses.
     */
    override fun onPause() {
        BooNounouApplication.onDisponibilityScreenHidden()
        requireActivity().unregisterReceiver(mMessageExchangeReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Renews the view model's subscriptions, records the current time as the last message
        // date, tells the application the screen is shown, reloads the exchanges, and listens for
        // live updates.
        viewModel.renewSubscriptions()
        viewModel.preferences.setLastDisponibilityMessageDate(Date().getDateTimeAsString())
        BooNounouApplication.onDisponibilityScreenShown()
        viewModel.loadNannyExchanges()
        requireActivity().registerReceiver(mMessageExchangeReceiver, IntentFilter(LIVE_UPDATE_ACTION))
    }
    /**
     * The first call creates the Glide manager tied to this fragment's lifecycle; later calls
     * reuse it.
     */
    fun getRequestManager(): RequestManager {
        return fragmentLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Part of AllergieFragmentContract; called from onDestroyView so no cached view outlives the
     * view hierarchy.
     */
    override fun clearCache() {
        viewCache?.clear()
    }

    /**
     * Shared click handler that consumes a click and does nothing, used for the date row.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
