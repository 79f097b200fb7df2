package unnamed

import android.content.res.Resources

/**
 * Screen unit conversions with the device's display density.
 */
object DisplayUtils {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
