// Stand-in for the stepper indicator library (com.badoualy:stepper-indicator, not served by the
// registries here), with the one member the app calls: it draws one circle per step joined by a
// line, fills the steps up to the current one and rings the current one.
package com.badoualy.stepperindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The number of steps drawn. */
    var stepCount = 3

    /** The step shown as current (0 is the first). */
    val currentStep: Int
        get() = step

    private var step = 0

    private val density = resources.displayMetrics.density
    private val radius = 8 * density
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x1E, 0x88, 0xE5)
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    /** Moves to the given step (0 is the first), clamped to the steps there are, and redraws. */
    fun setCurrentStep(step: Int) {
        this.step = step.coerceIn(0, stepCount - 1)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (radius * 2 + 4 * density + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepCount <= 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val left = paddingLeft + radius + 2 * density
        val right = width - paddingRight - radius - 2 * density
        val gap = if (stepCount > 1) (right - left) / (stepCount - 1) else 0f
        for (i in 0 until stepCount - 1) {
            val paint = if (i < currentStep) donePaint else todoPaint
            canvas.drawRect(left + i * gap, cy - density, left + (i + 1) * gap, cy + density, paint)
        }
        for (i in 0 until stepCount) {
            val cx = left + i * gap
            canvas.drawCircle(cx, cy, radius, if (i <= currentStep) donePaint else todoPaint)
            if (i == currentStep) canvas.drawCircle(cx, cy, radius + 2 * density, ringPaint)
        }
    }
}
