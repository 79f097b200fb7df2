/*
 * getItemOffsets reserves the drawable's intrinsic height below a row, and onDraw paints the
 * drawable into that gap. Both apply the same test, so a row gets either both or neither. Rows
 * whose adapter position is NO_POSITION are skipped, and so is the last row counted by
 * state.itemCount.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable under every row but the last, inset by leftPadding pixels on the
 * left.
 */
class ListDividerDecoration(private val divider: Drawable, private val leftPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: with 4 items, positions 0 to 2 get the bottom offset and position 3 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider spans from the list's left padding plus leftPadding to its right padding.
        // Example: width 400, paddings 0 and leftPadding 48 give a span from 48 to 400.
        val left = parent.paddingLeft + leftPadding
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The divider starts below the row's bottom margin, where the offset from
            // getItemOffsets places the gap.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
