/*
 * Bottom sheet that shows one picture, loaded from a path given at creation. newInstance puts the
 * path into the fragment arguments. onViewCreated reads it back and loads it with Glide into a
 * cropped, rounded image. onCreateDialog attaches a show listener that opens the sheet fully
 * expanded and lets it hide without a collapsed stage. The close text dismisses the sheet.
 */
package unnamed

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrelio.boonounou.R
import java.util.HashMap

class PictureDetailsFragment : BaseBottomSheetFragment() {

    private lateinit var pictureView: ImageView
    private lateinit var closeView: TextView
    private var picturePath: String = ""
    /**
     * Emptied by clearViewCache when the view is destroyed; while it is null, clearing does
     * nothing.
     */
    var cachedViews: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.bottom_sheet_picture_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeView = view.findViewById(R.id.close)
        pictureView = view.findViewById(R.id.picture)
        // Unlike dismiss(), this does not throw if the fragment's state was already saved.
        closeView.setOnClickListener { dismissAllowingStateLoss() }
        // A missing key yields the given default instead of null, so picturePath stays non-null.
        picturePath = requireArguments().getString(pictureKey, "")
        Glide.with(this)
            .load(picturePath)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(CenterCrop(), RoundedCorners(25))
            .into(pictureView)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws ClassCastException if the superclass returns a dialog that is not a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener)
        return dialog
    }

    /**
     * Holds no state, so this single object can serve every instance of the fragment.
     */
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val bottomSheetInternal =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // All three from() calls return the same behavior. With skipCollapsed and isHideable
            // set, hiding goes straight from expanded to hidden, skipping the peek height.
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                isHideable = true
            }
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                skipCollapsed = true
            }
        }
    }

    fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        private const val PICTURE_PATH_KEY = "KEY_FOR_PICTURE_PATH"
        val pictureKey: String
            get() = PICTURE_PATH_KEY

        /**
         * The path is stored in the fragment arguments, which the framework keeps when it
         * recreates the fragment, so onViewCreated can still read it.
         */
        fun newInstance(picturePath: String): PictureDetailsFragment {
            return PictureDetailsFragment().also { pictureFragment ->
                pictureFragment.arguments = Bundle().also { bundle ->
                    bundle.putString(pictureKey, picturePath)
                }
            }
        }
    }
}
