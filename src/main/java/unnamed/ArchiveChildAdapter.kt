/*
 * Shows a list of Child records in a RecyclerView, one row per child with the full name and either
 * a round-cropped photo loaded by Glide or a text badge built from the initials. setChildren
 * replaces the whole backing list and redraws every row. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the child at that position to the holder's bind. Clicking a row sends
 * that child to the callback given at construction.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child

class ArchiveChildAdapter (val context: Context, val archiveChildCallback: ChildCallback):
    RecyclerView.Adapter<ArchiveChildAdapter.ArchiveChildViewHolder>(){

    /**
     * The adapter owns this list. setChildren copies the caller's elements into it, so later
     * changes to the caller's list show only after another setChildren call.
     */
    private val childList = arrayListOf<Child>()

    /**
     * Every row shares these options. CenterCrop to the 200x200 override, then a corner radius of
     * 100, half that width, gives a circular picture. Reassigning this var affects only rows bound
     * afterwards.
     */
    var requestOptions: RequestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(100))

    fun setChildren(newList: List<Child>){
        childList.clear()
        childList.addAll(newList)
        // Nothing is diffed, so every visible row is rebound with the new data.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ArchiveChildViewHolder, position: Int) {
        holder.bind(childList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveChildViewHolder {
        return ArchiveChildViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_archive_child, parent, false))
    }

    override fun getItemCount(): Int {
        return childList.size
    }

    inner class ArchiveChildViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val nameView: TextView = itemView.findViewById(R.id.child_archive_name)
        val pictureView: ImageView = itemView.findViewById(R.id.child_archive_picture)
        val initialView: TextView = itemView.findViewById(R.id.child_archive_initial)

        fun bind(child: Child){
            // Holders are recycled, so the click listener is set again on each bind to capture the
            // current child rather than an earlier one.
            itemView.setOnClickListener{archiveChildCallback.onChildSelected(child)}
            // A null or empty path shows initials instead. Both branches set both visibilities
            // because a recycled holder may still be in the other state.
            if(child.picturePath.isNullOrEmpty()){
                initialView.visibility = View.VISIBLE
                pictureView.visibility = View.GONE
                initialView.text = formatName(child)

            }else{
                initialView.visibility = View.GONE
                pictureView.visibility = View.VISIBLE
                Glide
                    .with(context)
                    .load(child.picturePath)
                    .apply(requestOptions)
                    .override(200,200)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(object: RequestListener<Drawable> {
                        // On a failed load the initials are shown, while pictureView stays
                        // visible. Returning false lets Glide still handle the failure on the
                        // target.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            initialView.visibility = View.VISIBLE
                            initialView.text = formatName(child)
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide put the loaded drawable into pictureView
                            // itself.
                            return false
                        }

                    })
                    .into(pictureView)
            }

            // capitalize uppercases only the first character of each part and leaves the rest
            // unchanged.
            nameView.text = "${child.childFirstname?.capitalize()} ${child.childName?.capitalize()}"
        }

        private fun formatName(child: Child): String{
            // Joins the uppercased firstCharacter results for the first name and then the name, in
            // that order.
            return "${firstCharacter(child.childFirstname).uppercase()}${firstCharacter(child.childName).uppercase()}"
        }
    }
}
