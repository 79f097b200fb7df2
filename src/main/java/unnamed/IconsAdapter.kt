/*
 * Shows the ActivityIcon values in their declaration order, one cell each. selectedPosition starts
 * at NO_POSITION, so no cell is marked until the first tap. Binding sets each cell's isSelected by
 * comparing its position with selectedPosition. A tap stores the new position and redraws every
 * cell, which clears the mark on the old one, then reports the icon.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

/**
 * The icons a custom event can take, one cell per ActivityIcon; a tap hands the icon to the
 * listener and marks it as the chosen one.
 */
class IconsAdapter(private val context: Context, private val listener: ResultListener) :
    RecyclerView.Adapter<IconsAdapter.IconViewHolder>() {

    /**
     * The icons are read once, so the item count and each position's icon stay fixed for the
     * adapter's lifetime.
     */
    private val icons = ActivityIcon.values()
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder =
        IconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon, parent, false))

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = holder.bind(icons[position], position)

    override fun getItemCount(): Int = icons.size

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.icon)

        fun bind(activityIcon: ActivityIcon, position: Int) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, activityIcon.iconRes))
            itemView.isSelected = position == selectedPosition
            // The listener keeps the position it was bound with; this still matches the icon
            // because the list never changes. Example: tapping cell 2 after cell 0 sets
            // selectedPosition to 2, and the full rebind leaves only cell 2 selected.
            itemView.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onResult(activityIcon)
            }
        }
    }
}
