/*
 * Shows a list of children in a RecyclerView, with the row at selectedPosition drawn on the accent
 * background and all others on the primary one. A row shows a circular picture when the child has
 * a picture path, and initials otherwise. Clicking a row stores its position, tells listener, then
 * rebinds all rows so the highlight moves to the clicked one.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalrelio.boonounou.R

class ChildMenuAdapter(
    val context: Context,
    val listener: CustomChildMenuInternalListener
) : RecyclerView.Adapter<ChildMenuAdapter.ChildMenuViewHolder>() {

    private val children = arrayListOf<CarouselChildViewModel>()
    /**
     * Starts at 0, so the first child is highlighted. submitList does not reset it: with position
     * 3 selected and a new list of 2 children, no row is highlighted.
     */
    var selectedPosition = 0

    fun submitList(list: List<CarouselChildViewModel>) {
        children.clear()
        children.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildMenuViewHolder, position: Int) {
        holder.bind(children[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildMenuViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_child_custom_menu,
            parent, false
        )
        return ChildMenuViewHolder(itemView)
    }

    override fun getItemCount(): Int = children.size

    inner class ChildMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val childName = itemView.findViewById<TextView>(R.id.child_name)
        private val picture = itemView.findViewById<ImageView>(R.id.picture)
        private val initials = itemView.findViewById<TextView>(R.id.initial)
        private val selectedChildLayout = itemView.findViewById<RelativeLayout>(R.id.selectedChildLayout)
        private val requestOptions = RequestOptions()

        /**
         * The position argument is the one passed by onBindViewHolder, and it is compared with
         * selectedPosition to pick the background.
         */
        fun bind(child: CarouselChildViewModel, position: Int) {
            childName.text = child.name
            if (child.picturePath.isNullOrEmpty()) {
                initials.visibility = View.VISIBLE
                picture.visibility = View.GONE
                initials.text = child.initital
            } else {
                initials.visibility = View.GONE
                loadPicture(child.picturePath)
            }
            if (position == selectedPosition){
                selectedChildLayout.background = ContextCompat.getDrawable(context, R.drawable.backgroud_ripple_round_accent_menu)
            }else{
                selectedChildLayout.background = ContextCompat.getDrawable(context, R.drawable.backgroud_ripple_round_primary_menu)
            }
            // The captured position stays correct because notifyDataSetChanged rebinds every row,
            // giving each listener a fresh position.
            itemView.setOnClickListener {
                selectedPosition = position
                listener.onChildClicked(child, position)
                notifyDataSetChanged()
            }
        }

        /**
         * Shows the picture view first, because the initials branch may have hidden it on a
         * recycled row. PictureLoadListener returns false, so Glide places the image into picture
         * itself.
         */
        fun loadPicture(url: String) {
            picture.visibility = View.VISIBLE
            Glide.with(context)
                .load(url)
                .apply(requestOptions.circleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(PictureLoadListener())
                .into(picture)
        }
    }
}
