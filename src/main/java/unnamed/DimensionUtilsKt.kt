/*
 * Converts dp to pixels with the context's display density. The Int variant truncates, so 2.75 px
 * becomes 2.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

fun dpToPixelFloat(context: Context,dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        context.resources.displayMetrics
    )
}
fun dpToPixelInt(context: Context,dp: Float): Int {
    return dpToPixelFloat(context, dp).toInt()
}
