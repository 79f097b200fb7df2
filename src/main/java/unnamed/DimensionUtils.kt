package unnamed

import android.content.Context
import android.util.TypedValue

/**
 * Conversions between density-independent pixels and screen pixels.
 */
object DimensionUtils {

    fun toPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
