/*
 * Binary-searches the largest text size, between 15 and a maximum, whose measured bounds fit
 * strictly inside a width and height.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect

object TextSizeHelper {
    fun fitTextSize(text: String, maxTextSize: Float, maxWidth: Int, maxHeight: Int): Float {
        var currentTextSize = maxTextSize
        var minTextSize = 15f // Taille de texte minimale que vous souhaitez tolérer
        val textPaint = Paint()
        val bounds = Rect()

        // Each pass halves the gap. For a maximum of 40, the range 15..40 drops below 0.5 after
        // six passes. At 15.5 or less, no pass runs.
        while (currentTextSize - minTextSize > 0.5f) {
            val midTextSize = (currentTextSize + minTextSize) / 2
            textPaint.textSize = midTextSize
            textPaint.getTextBounds(text, 0, text.length, bounds)

            if (bounds.width() < maxWidth && bounds.height() < maxHeight) {
                minTextSize = midTextSize
            } else {
                currentTextSize = midTextSize
            }
        }
        // Returns the lower bound, which is the largest size found to fit, or 15 if none fit.
        return minTextSize
    }
}
