/*
 * A bottom-sheet dialog that shows one picture, taken from a gallery Uri or a file path in its
 * arguments, and uploads it with the user's comment as a grouped picture event. The send and retry
 * clicks call uploadToServer. That method launches a main-thread coroutine which compresses the
 * image through the view model and uploads it with ImageUploader. When the upload returns a secure
 * URL, the coroutine posts a PostEventBody. The post's outcome comes back through the view model's
 * pictureEventResult, which observeSendResult turns into either a dismissal or the retry state.
 * The uploading flag and uploadJob are shared by these paths, and onDestroyView cancels the job;
 * views must be bound in onViewCreated before any of this runs.
 */
package unnamed

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.DialogInterface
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.ui.custom.TimeTextView
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDate

class GroupedPictureBottomSheet : BaseBottomSheetFragment(), AllergieFragmentContract {

    companion object {

        /**
         * Key for the boolean that selects the source: true means the picture is read from the
         * Uri, false means it is read from the file path.
         */
        val IS_GALLERY_KEY = "KEY_IS_GALLERY"

        private val IMAGE_URL_KEY = "KET_FOR_IMAGE_URL"
        private val IMAGE_URI_KEY = "KET_FOR_IMAGE_URI"


        /**
         * Packs the path, the nullable Uri and the gallery flag into arguments; onViewCreated
         * reads them back with the same keys.
         */
        fun newInstance(picturePath: String, uri: Uri?, isGallery: Boolean) = GroupedPictureBottomSheet().apply {
            arguments = Bundle().apply {
                putString(IMAGE_URL_KEY, picturePath)
                putParcelable(IMAGE_URI_KEY, uri)
                putBoolean(IS_GALLERY_KEY, isGallery)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.bottom_sheet_show_picture, container, false)

    /**
     * Must be assigned before onViewCreated, which builds viewModel from it; otherwise the
     * lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: GroupedEventViewModel

    private lateinit var informationView: TextView
    private lateinit var sendButton: Button
    private lateinit var retryButton: Button
    private lateinit var cancelPictureView: TextView
    private lateinit var pictureView: ImageView
    private lateinit var pictureTime: TimeTextView
    private lateinit var sendLayout: RelativeLayout
    private lateinit var uploadAnimation: LottieAnimationView

    private lateinit var commentsField: EditText
    private lateinit var footer: RelativeLayout

    /**
     * Filled from arguments in onViewCreated; imageUri may become null there, and loadPicture may
     * replace it with a file Uri.
     */
    private var imagePath: String = ""
    private var imageUri: Uri? = Uri.EMPTY


    private var localFile: File? = null

    private var isGallery: Boolean = false

    /**
     * Holds the compressed copy from the latest attempt; null after compression fails.
     */
    private var uploadFile: File? = null

    /**
     * Set once an upload starts and cleared by every success and failure path below.
     */
    private var uploading = false

    private var uploadJob: Job? = null

    /**
     * The result is a pair of a success flag and an error message. Because the observer is bound
     * to viewLifecycleOwner, it stops once the view is destroyed.
     */
    private fun observeSendResult() {
        viewModel.pictureEventResult.observe(viewLifecycleOwner, Observer { sendEventResult ->
            if (sendEventResult.first) {
                uploading = false
                uploadAnimation.cancelAnimation()
                Toast.makeText(context, R.string.send_picture_success, Toast.LENGTH_LONG).show()
                dismiss()
            } else {
                // An empty message selects the retry state; a non-empty one only shows a toast and
                // leaves the state as it is.
                if (sendEventResult.second.isEmpty()) {
                    uploading = false
                    uploadAnimation.visibility = View.INVISIBLE
                    informationView.setText(R.string.picture_failed)
                    retryButton.visibility = View.VISIBLE
                    uploadAnimation.visibility = View.INVISIBLE
                } else {
                    Toast.makeText(context, getString(R.string.grouped_picture_error, sendEventResult.second), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Show a picture even if it isn't sent.
     */
    private fun loadPicture() {
        // Chooses the source. A gallery picture needs a non-null Uri, and any other picture needs
        // localFile. For example, isGallery true with a null Uri falls to the else branch, which
        // shows a toast and closes the sheet. Both loads skip the disk cache, then center-crop the
        // image and round its corners with radius 25.
        when {
            isGallery && imageUri != null -> Glide.with(this)
                    .load(imageUri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CenterCrop(), RoundedCorners(25))
                    .into(pictureView)
            !isGallery && localFile != null -> {
                // imageUri is overwritten with the file's Uri, so later reads of imageUri see this
                // value.
                imageUri = Uri.fromFile(localFile)
                Glide.with(this)
                        .load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(CenterCrop(), RoundedCorners(25))
                        .into(pictureView)
            }
            else -> {
                Toast.makeText(context, R.string.loading_show_picture_failed, Toast.LENGTH_LONG).show()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Reveals the send area together with its upload animation.
     */
    private fun showSendLayout() {
        sendLayout.visibility = View.VISIBLE
        uploadAnimation.visibility = View.VISIBLE
    }

    private fun bindViews(view: View) {
        sendButton = view.findViewById(R.id.sendPicture)
        retryButton = view.findViewById(R.id.pictureRetry)
        commentsField = view.findViewById(R.id.comments)
        informationView = view.findViewById(R.id.information)
        uploadAnimation = view.findViewById(R.id.uploadAnimation)
        cancelPictureView = view.findViewById(R.id.cancelPicture)
        pictureView = view.findViewById(R.id.picture)
        val showLayout: RelativeLayout = view.findViewById(R.id.showLayout)
        pictureTime = view.findViewById(R.id.pictureTime)
        sendLayout = view.findViewById(R.id.sendLayout)
        footer = view.findViewById(R.id.footer)
    }


    /**
     * m is the comment text and fills both the comment and the message of the posted event. The
     * footer is hidden for the whole attempt. The job is stored so that onDestroyView can cancel
     * it.
     */
    private fun uploadToServer(m: String) {
        footer.visibility = View.INVISIBLE

        showSendLayout()
        val errorHandler = UploadExceptionHandler(this)

        // For a gallery picture imageUri must be non-null at this point, because the !! runs
        // before the coroutine and its handler exist.
        val file = if (isGallery) ImageFileHelper.fileFromUri(requireContext(), imageUri!!) else File(imagePath)

        // Runs on the main dispatcher, so the callbacks below can touch views; an exception thrown
        // inside lands in UploadExceptionHandler.
        uploadJob = GlobalScope.launch(Dispatchers.Main + errorHandler) {
            // A null result from compression skips the upload and goes to the else branch.
            uploadFile = viewModel.compressImage(requireContext(), file)

            if (uploadFile != null) {
                uploading = true

                informationView.setText(R.string.picture_waiting_message)
                informationView.visibility = View.VISIBLE
                uploadAnimation.visibility = View.VISIBLE

                // The upload gets a folder built from the connected user's id, a name tagged with
                // today's date, and a label built from the current time in milliseconds.
                ImageUploader.uploadPicture(
                        uploadFile!!,
                        "groupedEvents/${viewModel.booNounouPreferences.connectedUserId}/",
                        "grouped_event${LocalDate.now().getEventPictureTag()}",
                        "com.example.app_${System.currentTimeMillis()}",
                        object : WizardActionListener {
                            override fun showMessage(imageSecureUrl: String) {
                                // If the fragment's view is already gone, nothing is posted, since
                                // building the body reads pictureTime.
                                if (this@GroupedPictureBottomSheet.view == null) return

                                // begin and end both take the single picture time. value carries
                                // the uploaded image URL, and the type is the picture event id
                                // with subtype 0.
                                val body = PostEventBody().apply {
                                    begin = pictureTime.getTimeAsDate().getDateTimeAsString()
                                    end = pictureTime.getTimeAsDate().getDateTimeAsString()
                                    type = EventType.PICTURE.id
                                    comment = m
                                    value = imageSecureUrl
                                    message = m
                                    subType = 0
                                }

                                // The post's outcome arrives through pictureEventResult, which
                                // observeSendResult handles.
                                viewModel.postGroupedEvent(body)
                            }

                            // This listener callback puts the sheet into the retry state; it does
                            // not close the sheet.
                            override fun dismiss() {
                                informationView.setText(R.string.picture_failed)
                                retryButton.visibility = View.VISIBLE
                                uploadAnimation.visibility = View.INVISIBLE
                                uploading = false
                            }

                            override fun showError(error: Int) {
                                // Appends the numeric error code to the waiting message and leaves
                                // the rest of the state unchanged.
                                informationView.text = getString(R.string.picture_waiting_message) + error.toString()
                            }
                        }
                )
            } else {
                // Compression failed, so the sheet shows the same retry state as every other
                // failure path.
                informationView.setText(R.string.picture_failed)
                retryButton.visibility = View.VISIBLE
                uploadAnimation.visibility = View.INVISIBLE
                uploading = false
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound before the view model is built and before the listeners and arguments
        // are used, because all of them rely on these fields.
        bindViews(view)
        viewModel = ViewModelProvider(this, viewModelFactory)[GroupedEventViewModel::class.java]


        sendButton.setOnClickListener {
            uploadToServer(commentsField.text.toString())
        }

        // Retry resets the message and animation, then sends whatever comment text is current, so
        // edits made after a failure are included.
        retryButton.setOnClickListener {
            informationView.text = getString(R.string.picture_waiting_message)
            retryButton.visibility = View.INVISIBLE
            uploadAnimation.visibility = View.VISIBLE
            uploadToServer(commentsField.text.toString())
        }


        // requireArguments throws when no arguments were set; a missing path reads as an empty
        // string.
        imagePath = requireArguments().getString(IMAGE_URL_KEY, "")
        localFile = File(imagePath)

        imageUri = arguments!!.getParcelable(IMAGE_URI_KEY)
        isGallery = arguments!!.getBoolean(IS_GALLERY_KEY)


        // The picture is shown only when the path is non-empty, even for a gallery Uri. Otherwise
        // the sheet only shows a toast, with no observer or cancel handler.
        if (imagePath.isNotEmpty()) {
            loadPicture()

            cancelPictureView.setOnClickListener {
                dismissAllowingStateLoss()
            }

            observeSendResult()

            //Animate layout changes
            val viewRoot: ViewGroup = view.findViewById(R.id.root_container)

            // Enabling CHANGING animates size changes of the container's children over 750 ms,
            // including changes not caused by adding or removing views.
            val layoutTransition = viewRoot.layoutTransition
            layoutTransition.apply {
                setDuration(750)
                enableTransitionType(LayoutTransition.CHANGING)
            }
        } else {
            showToast(R.string.loading_show_picture_failed)
        }


    }

    /**
     * Installed in the upload coroutine's context. On an uncaught exception it prints the stack
     * trace and puts the fragment into the same retry state as the other failures.
     */
    class UploadExceptionHandler(private val fragment: GroupedPictureBottomSheet) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            with(fragment) {
                informationView.setText(R.string.picture_failed)
                retryButton.visibility = View.VISIBLE
                uploadAnimation.visibility = View.INVISIBLE
                uploading = false
            }

        }
    }

    /**
     * A stateless shared listener. It finds the sheet's container by the Material
     * design_bottom_sheet id and opens it fully expanded. Because the sheet is hideable and skips
     * the collapsed state, dragging it down hides it directly.
     */
    object ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            val bottomSheetDialog = (dialog as BottomSheetDialog)
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isHideable = true
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        }
    }

    /**
     * The cast relies on the base class returning a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(ExpandOnShowListener)
        }
    }

    /**
     * The upload job is cancelled before the views are torn down, so its callbacks stop touching
     * them. It is nulled so that a later view starts without the old job.
     */
    override fun onDestroyView() {
        uploadJob?.cancel()
        uploadJob = null
        super.onDestroyView()
    }
}
