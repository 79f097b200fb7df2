/*
 * Shows a picture taken by the camera (a file path) or picked from the gallery (a URI) in an
 * expanded bottom sheet, and lets the user add a comment and send it. Send or retry compresses the
 * image in a coroutine and uploads it through ImageUploader. UploadCallback2 then passes the
 * returned secure URL, the comment, the time from pictureTime and childIdentifier to
 * PictureViewModel.sendPicture. The outcome comes back through pictureResult: success broadcasts a
 * timeline refresh and dismisses the sheet, and failure at any stage restores the retry button.
 * onDestroyView cancels the upload coroutine.
 */
package unnamed

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.TimeTextView
import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDate

class ShowPictureBottomSheetFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    private lateinit var viewModel: PictureViewModel
    /**
     * Public and lateinit, so it must be assigned before onViewCreated; otherwise building the
     * ViewModelProvider throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // views
    private lateinit var picture: ImageView
    private lateinit var comments: EditText
    private lateinit var sendLayout: RelativeLayout
    private lateinit var uploadAnimation: LottieAnimationView
    private lateinit var information: TextView
    private lateinit var pictureRetry: Button
    private lateinit var sendPicture: Button
    private lateinit var pictureTime: TimeTextView
    private lateinit var cancelPicture: TextView
    private lateinit var footer: RelativeLayout
    private lateinit var cancelRetry: TextView

    /**
     * Upload state shared by the coroutine, UploadCallback2, UploadExceptionHandler and the result
     * observer; uploading becomes true only once compression returns a file, and every failure or
     * result resets it to false.
     */
    private var compressedFile: File? = null
    private var uploading = false
    private var uploadJob: Job? = null
    private var picturePath = ""
    private var imageFile: File? = null
    /**
     * Replaced in extractArguments by the argument, which may be null; for camera pictures
     * loadPicture overwrites it with a file URI built from imageFile.
     */
    private var imageUri: Uri? = Uri.EMPTY
    private var isGallery = false
    var childIdentifier = ""
        private set


    companion object {

        private const val KEY_FOR_PICTURE_PATH = "KEY_FOR_PICTURE_PATH"
        private const val KEY_FOR_CHILD_IDENTIFIER = "KEY_FOR_CHILD_IDENTIFIER"
        private const val KEY_IS_GALLERY = "KEY_IS_GALLERY"
        private const val KEY_FOR_IMAGE_URI = "KEY_FOR_IMAGE_URI"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param picturePath Absolute path into file system.
         * @param imageUri image uri (us only for gallery image)
         * @param isGallery true if the image comes from gallery otherwise false
         * @param childIdentifier Une Id
         * @return A new instance of fragment ShowPictureBottomSheetFragment.
         */
        fun newInstance(picturePath: String, imageUri: Uri?, isGallery: Boolean, childIdentifier: String): ShowPictureBottomSheetFragment {
            // All four values travel in the arguments Bundle so they survive fragment recreation;
            // extractArguments reads them back with the same keys.
            return ShowPictureBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_FOR_PICTURE_PATH, picturePath)
                    putParcelable(KEY_FOR_IMAGE_URI, imageUri)
                    putBoolean(KEY_IS_GALLERY, isGallery)
                    putString(KEY_FOR_CHILD_IDENTIFIER, childIdentifier)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown; the !! requires the dialog to contain
        // design_bottom_sheet. skipCollapsed with isHideable means a downward drag hides the sheet
        // instead of stopping at the collapsed height.
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )!!
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(layout).isHideable = true
            BottomSheetBehavior.from(layout).skipCollapsed = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_show_picture, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        // Scoped to this fragment, so the view model and its pictureResult live as long as the
        // fragment, not just its view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PictureViewModel::class.java)
        cancelRetry = view.findViewById(R.id.cancel_retry)
        cancelRetry.setOnClickListener { dismissAllowingStateLoss() }

        sendPicture.setOnClickListener { uploadToServer(comments.text.toString()) }
        // Retry resets the message and animation, then reruns the whole upload, including
        // compression and resolving the file again.
        pictureRetry.setOnClickListener {
            information.text = getString(R.string.picture_waiting_message)
            pictureRetry.visibility = View.INVISIBLE
            uploadAnimation.visibility = View.VISIBLE
            uploadToServer(comments.text.toString())
        }
        // Must come before loadPicture, which reads imageUri, imageFile and isGallery filled in
        // here.
        extractArguments()
        loadPicture(isGallery)
        cancelPicture.setOnClickListener { dismiss() }
        observeUploadResult()
        val rootContainer = view.findViewById<ViewGroup>(R.id.root_container)
        // Assigned to a non-null type, so root_container must have a LayoutTransition
        // (animateLayoutChanges) or this line throws; CHANGING also animates size changes of
        // children, such as the footer being hidden.
        val layoutTransition: LayoutTransition = rootContainer.layoutTransition
        layoutTransition.setDuration(750)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun uploadToServer(comment: String) {
        footer.visibility = View.INVISIBLE
        showUploadProgress()
        // Resolved before the coroutine starts, so an exception here, including imageUri being
        // null for a gallery picture, is not routed to UploadExceptionHandler.
        val uploadFile: File = if (isGallery) {
            ImageFileHelper.fileFromUri(requireActivity(), imageUri!!)
        } else {
            File(picturePath)
        }
        // The Main dispatcher keeps the view updates inside on the UI thread; GlobalScope is not
        // tied to the lifecycle, hence the job is kept for cancellation in onDestroyView.
        uploadJob = GlobalScope.launch(Dispatchers.Main + UploadExceptionHandler(this)) {
            // A null result takes the run branch below and shows the failed state without
            // uploading.
            compressedFile = viewModel.compressImage(requireContext(), uploadFile)
            compressedFile?.let {
                uploading = true
                information.setText(R.string.picture_waiting_message)
                information.visibility = View.VISIBLE
                uploadAnimation.visibility = View.VISIBLE
                // With a token abc and currentTimeMillis 1234, this uploads to folder
                // "events/abc/" with publicId "com.dalrelio.boonounou_1234"; the millisecond
                // suffix keeps ids from the same user distinct.
                val folder = "events/" + viewModel.getUserToken() + "/"
                val now = LocalDate.now()
                val tag = now.getEventPictureTag()
                val publicId = "com.dalrelio.boonounou_" + System.currentTimeMillis()
                ImageUploader.uploadPicture(
                    it,
                    folder,
                    tag,
                    publicId,
                    UploadCallback2(this@ShowPictureBottomSheetFragment, comment)
                )
            } ?: run {
                information.setText(R.string.picture_failed)
                pictureRetry.visibility = View.VISIBLE
                uploadAnimation.visibility = View.INVISIBLE
                uploading = false
            }
        }
    }

    /**
     * Receives ImageUploader's outcome. showMessage carries the uploaded image's secure URL and
     * forwards it only while the fragment still has a view, since it reads pictureTime. The send
     * result then arrives through pictureResult.
     */
    private class UploadCallback2(
        private val fragment: ShowPictureBottomSheetFragment,
        private val comment: String
    ) : WizardActionListener {
        override fun showMessage(imageSecureUrl: String) {
            if (fragment.view == null) return
            val date = fragment.pictureTime.timeAsDate
            fragment.viewModel.sendPicture(imageSecureUrl, comment, date, fragment.childIdentifier)
        }

        /**
         * Appends the raw code to the waiting text, e.g. code 3 gives the waiting message followed
         * by 3; it leaves the animation running and does not show retry.
         */
        override fun showError(errorCode: Int) {
            val errorMessage = "${fragment.getString(R.string.picture_waiting_message)}$errorCode"
            fragment.information.text = errorMessage
        }

        /**
         * Restores the failed state in the same way as UploadExceptionHandler and the false branch
         * of observeUploadResult.
         */
        override fun dismiss() {
            fragment.information.setText(R.string.picture_failed)
            fragment.pictureRetry.visibility = View.VISIBLE
            fragment.uploadAnimation.visibility = View.INVISIBLE
            fragment.uploading = false
        }
    }

    /**
     * Installed in the upload coroutine's context, so anything thrown while compressing or
     * starting the upload ends here and shows the failed state.
     */
    private class UploadExceptionHandler(private val fragment: ShowPictureBottomSheetFragment) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            fragment.information.setText(R.string.picture_failed)
            fragment.pictureRetry.visibility = View.VISIBLE
            fragment.uploadAnimation.visibility = View.INVISIBLE
            fragment.uploading = false
        }
    }

    /**
     * Because extractArguments always builds imageFile, the toast and dismissal happen only for a
     * gallery picture whose URI argument is null.
     */
    private fun loadPicture(isGallery: Boolean) {
        val uri = imageUri
        val file = imageFile
        if (isGallery && uri != null) {
            loadThumbnail(uri)
        } else if (!isGallery && file != null) {
            imageUri = Uri.fromFile(file)
            loadThumbnail(imageUri!!)
        } else {
            Toast.makeText(
                context,
                R.string.loading_show_picture_failed,
                Toast.LENGTH_LONG
            ).show()
            dismissAllowingStateLoss()
        }
    }


    private fun loadThumbnail(uri: Uri) {
        // Disk caching is off, so the thumbnail is decoded from the source each time; it is
        // center-cropped and then given 25-pixel rounded corners.
        Glide.with(this)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(CenterCrop(), RoundedCorners(25))
            .into(picture)
    }

    private fun showUploadProgress() {
        sendLayout.visibility = View.VISIBLE
        uploadAnimation.visibility = View.VISIBLE
    }

    /**
     * Binds every view but cancelRetry, which onViewCreated binds; all must run before any
     * listener or coroutine touches the lateinit views.
     */
    private fun bindViews(view: View) {
        sendPicture = view.findViewById(R.id.sendPicture)
        pictureRetry = view.findViewById(R.id.pictureRetry)
        comments = view.findViewById(R.id.comments)
        information = view.findViewById(R.id.information)
        uploadAnimation = view.findViewById(R.id.uploadAnimation)
        cancelPicture = view.findViewById(R.id.cancelPicture)
        picture = view.findViewById(R.id.picture)
        val layout = view.findViewById<RelativeLayout>(R.id.showLayout)
        pictureTime = view.findViewById(R.id.pictureTime)
        sendLayout = view.findViewById(R.id.sendLayout)
        footer = view.findViewById(R.id.footer)
    }

    private fun observeUploadResult() {
        // Observed with viewLifecycleOwner, so results arriving after the view is destroyed are
        // not delivered to these view updates.
        viewModel.pictureResult.observe(viewLifecycleOwner) {
            if (it) {
                uploading = false
                uploadAnimation.cancelAnimation()
                // Broadcasts TimelineFragment.needUpdateAction() so its receivers can reload after a
                // successful send.
                val updateIntent = Intent(TimelineFragment.needUpdateAction())
                requireActivity().sendBroadcast(updateIntent)
                Toast.makeText(
                    context,
                    R.string.send_picture_success,
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            } else {
                // A false result returns to the retry state; the comment stays in the text field
                // and is sent again on retry.
                uploading = false
                uploadAnimation.visibility = View.INVISIBLE
                information.setText(R.string.picture_failed)
                pictureRetry.visibility = View.VISIBLE
                uploadAnimation.visibility = View.INVISIBLE
            }
        }
    }
    private fun extractArguments() {
        // Missing strings default to empty and a missing flag to false, so a gallery picture with
        // an empty path still gets a non-null imageFile.
        childIdentifier = requireArguments().getString(KEY_FOR_CHILD_IDENTIFIER, "")
        picturePath = requireArguments().getString(KEY_FOR_PICTURE_PATH, "")
        imageFile = File(picturePath)
        imageUri = requireArguments().getParcelable(KEY_FOR_IMAGE_URI)
        isGallery = requireArguments().getBoolean(KEY_IS_GALLERY)
    }

    override fun onDestroyView() {
        // Cancelling stops the coroutine before the views it updates go away; a callback from
        // ImageUploader may still arrive, which is why showMessage checks for a view.
        uploadJob?.cancel()
        uploadJob = null
        super.onDestroyView()
    }
}
