/*
 * Shows a list of child records as Material chips in a RecyclerView, each with a name, a
 * background color, an eye icon for visibility and an optional round picture. setChildren replaces
 * the whole backing list and redraws every row. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the model at that position to its holder. Tapping a chip flips that
 * model's isVisible flag and swaps the eye icon. It then reports the child's identifier, the new
 * visibility and the isFreeChild flag to the PresenceCallback.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.chip.Chip
import com.dalrelio.boonounou.R

class ChildChipAdapter(val context: Context,
                       val callback: PresenceCallback)
    : RecyclerView.Adapter<ChildChipAdapter.ChildChipViewHolder>() {
    /**
     * The adapter owns this list and callers change it only through setChildren, so the item count
     * and every bound position come from it.
     */
    private val childList = ArrayList<ChildChipModel>()

    override fun onBindViewHolder(holder: ChildChipViewHolder, position: Int) {
        holder.bindChild(childList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child_chip_list, parent, false)
        return ChildChipViewHolder(view, callback)
    }

    override fun getItemCount(): Int {
        return childList.size
    }

    /**
     * Copies the given items instead of keeping the caller's list, so the caller's later changes
     * do not show until setChildren runs again. notifyDataSetChanged rebinds all rows because no
     * per-item diff is computed.
     */
    fun setChildren(list: List<ChildChipModel>){
        childList.clear()
        childList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that binding and the click handler can read the adapter's context and
     * childList.
     */
    inner class ChildChipViewHolder(itemView: View, val callback: PresenceCallback)
        : RecyclerView.ViewHolder(itemView){
        var chip: Chip = itemView.findViewById(R.id.child_chip)
        var stubImageView: ImageView = itemView.findViewById(R.id.stubImageView)

        /**
         * Every chip property is set on each bind, including the icon reset in the else branch,
         * because a recycled holder keeps whatever the previous child set.
         */
        fun bindChild(childChipModel: ChildChipModel, index: Int){
            chip.isChipIconVisible = true
            chip.text = childChipModel.name
            chip.setChipBackgroundColorResource(childChipModel.background)
            // A free child always starts with the hidden eye whatever its isVisible value; any
            // other child shows the open eye only when isVisible is true.
            if (childChipModel.isFreeChild){
                chip.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_hide)
            } else {
                if (childChipModel.isVisible) {
                    chip.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_show)
                } else {
                    chip.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_hide)
                }
            }
            // Glide loads into the hidden stub ImageView only to obtain a circle-cropped drawable,
            // which the listener copies onto the chip, with a fallback icon on failure. Returning
            // false lets Glide finish its normal handling of the stub target.
            if (childChipModel.picture != null && childChipModel.picture.isNotEmpty()){
                com.bumptech.glide.Glide.with(context).load(childChipModel.picture)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_baby_boy)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            chip.chipIcon = resource
                            return false
                        }

                    }).into(stubImageView)
            } else {
                // Clearing the stub cancels any request Glide still holds for it from an earlier
                // bind of this recycled holder, and the chip icon is removed so no picture carries
                // over.
                com.bumptech.glide.Glide.with(context).clear(stubImageView)
                chip.chipIcon = null
            }
            // The click reads childList at the index captured at bind time and changes that model
            // in place, so the new visibility survives later rebinds. For example, a model with
            // isVisible true gets the hidden eye, becomes false, and the callback receives
            // (identifier, false, isFreeChild).
            chip.setOnClickListener {
                    val chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_baby_boy)
                    val boo = childList[index]
                    if (boo.isVisible){
                        (it as Chip).closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_hide)
                        boo.isVisible = false
                        callback.onPresenceUpdated(boo.identifier, false, boo.isFreeChild)
                    } else {
                        (it as Chip).closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye_show)
                        boo.isVisible = true
                        callback.onPresenceUpdated(boo.identifier, true, boo.isFreeChild)
                    }
            }
        }
    }
}
