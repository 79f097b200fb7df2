/*
 * ItemTouchHelper callback for the holidays list that allows left swipes only and no dragging; a
 * finished swipe asks the adapter to remove the holiday at that row's position. While the row
 * moves, onChildDraw sizes a red background to the strip the row has uncovered and places the
 * delete icon, centred vertically, beside the row's edge.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

internal class SwipeDeleteCallback(private val adapter: NannyHolidaysAdapter) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val deleteIcon: Drawable? = ContextCompat.getDrawable(adapter.context, R.drawable.ic_delete_white)
    private val background: ColorDrawable = ColorDrawable(Color.RED)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        adapter.removeHoliday(viewHolder.adapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        val itemHeight = itemView.height
        // The vertical gap around the icon doubles as its margin from the row edge, e.g. a 100 px
        // row and a 24 px icon give 38 px. Throws if the drawable failed to load.
        val iconMarginVertical = (itemHeight - deleteIcon!!.intrinsicHeight) / 2
        val iconTop = itemView.top + (itemView.height - deleteIcon.intrinsicHeight) / 2
        val iconBottom = iconTop + deleteIcon.intrinsicHeight
        when {
            dX > 0 -> {
                val iconLeft = itemView.left + iconMarginVertical + deleteIcon.intrinsicWidth
                val iconRight = itemView.left + iconMarginVertical
                deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() + 20, itemView.bottom)
            }
            dX < 0 -> {
                val iconLeft = itemView.right - iconMarginVertical - deleteIcon.intrinsicWidth
                val iconRight = itemView.right - iconMarginVertical
                deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                // The red strip reaches 20 px past the moved edge, e.g. right 1080 and dX -300
                // give left 760.
                background.setBounds(itemView.right + dX.toInt() - 20, itemView.top, itemView.right, itemView.bottom)
            }
            else -> background.setBounds(0, 0, 0, 0)
        }

        // At dX 0 the background has empty bounds and paints nothing.
        background.draw(c)
        deleteIcon.draw(c)
    }
}
