/*
 * Draws one event in the week view as a rounded box in the event's background color. The padded
 * height is split into lineCount equal rows, and the subject name plus any enabled labels are
 * drawn on those rows. Start and end times are pinned to the top-left and bottom-right corners.
 * onMeasure sets the height from the event's duration times scalingFactor and keeps the current
 * width. Each time the view is attached to a window it scales in from its centre, and its
 * context-menu info wraps the event.
 */
package com.dalrelio.boonounou.ui.custom.weekview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable
import android.os.Debug
import android.util.Log
import android.view.ContextMenu
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import unnamed.WeekEvent
import unnamed.EventConfig
import unnamed.TextSizeHelper
import unnamed.dpToPixelFloat
import unnamed.dpToPixelInt
import unnamed.heightFactor
import unnamed.toLocalTimeString

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes an event and a
 * config, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class EventView(
    context: Context,
    val event: WeekEvent.SingleEvent,
    val config: EventConfig,
    var scalingFactor: Float,
) : View(context) {
    private val logTag = javaClass.simpleName

    private val cornerRadius = dpToPixelFloat(context, 2.0f)

    /**
     * The name is resolved lazily, on first use in onDraw, and is then kept for the life of the
     * view.
     */
    private val subjectName: String by lazy {
        if (config.useShortNames) {
            event.shortTitle
        } else {
            event.title
        }
    }

    private val textPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * This Rect is reused for every getTextBounds call. lineYPosition centres text on whatever
     * bounds were measured most recently, so each label must be measured before it is positioned.
     */
    private val textBounds: Rect = Rect()
    /**
     * This value is passed as lineYPosition's top argument, which moves the subject down by 1.5
     * rows instead of the usual half row.
     */
    private val baseRowIndex: Int = 3 // which row should be used to display the subject-name
    private val lineCount: Int
    private val hasTopLabel: Int
    private val hasSecondLabel: Int
    private val hasThirdLabel: Int
    private val hasFourthLabel: Int
    private val hasBottomLabel: Int

    private var measureCount = 0

    init {
        dpToPixelInt(this.context, 2f).let {
            setPadding(it, it, it, it)
        }

        PaintDrawable().apply {
            paint.color = event.backgroundColor
            setCornerRadius(cornerRadius)
        }.let {
            background = it
        }

        // Each flag is 1 when its label is shown, so the flags can be added straight into row
        // counts and indices. With all five labels shown, lineCount is 8; with none, it is 3.
        hasTopLabel = if (config.showTimeStart) 1 else 0
        hasSecondLabel = if (config.showUpperText) 1 else 0
        hasThirdLabel = if (config.showSubtitle) 1 else 0
        hasFourthLabel = if (config.showLowerText) 1 else 0
        hasBottomLabel = if (config.showTimeEnd) 1 else 0

        // Never remove/omit the subject-name
        lineCount = hasTopLabel + hasSecondLabel + hasThirdLabel + hasFourthLabel + hasBottomLabel + 3

        textPaint.color = event.textColor
    }

    /**
     * Returns the y position in pixels of row [lineIdx] shifted by half a row per [top]
     * in the grid of the total view-height(minus padding), centered on [textBounds].
     */
    fun lineYPosition(lineIdx: Int, top: Int = 1, textBounds: Rect): Int {
        // Example: height 200, padding 2, lineCount 8, lineIdx 1, top 1 gives 196*1.5/8 = 36.75,
        // plus 2, rounded to 39. Subtracting centerY, which is negative for text above the
        // baseline (for example -10), gives 49. That puts the text's vertical centre on the middle
        // of the row.
        val viewHeight = height - paddingTop - paddingBottom
        val lineHeight = (viewHeight * (lineIdx + 0.5f * top) / lineCount)
        return Math.round(lineHeight + paddingTop) - textBounds.centerY()
    }

    override fun getContextMenuInfo(): ContextMenu.ContextMenuInfo? {
        // A new info object is returned on every request. Equality and hashCode depend only on the
        // wrapped event, so two infos for the same event compare equal.
        return EventContextInfo(event)
    }

    class EventContextInfo(var event: WeekEvent.SingleEvent) : ContextMenu.ContextMenuInfo {
        override fun toString(): String {
            return "LessonViewContextInfo(event=$event)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventContextInfo) return false

            if (event != other.event) return false

            return true
        }

        override fun hashCode(): Int {
            return event.hashCode()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both axes scale from 0 to 1 over 1000 ms, pivoting at the view's centre. Because this
        // runs in onAttachedToWindow, the animation replays each time the view is attached again.
        val scaleAnim = ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            fillAfter = true // keep final state
            duration = 1000
        }
        startAnimation(scaleAnim)
    }

    override fun onDraw(canvas: Canvas) {
        Log.d(logTag, "Drawing ${event.title}")
        // The row grid is drawn only while a debugger is attached, as lineCount+1 lines spanning
        // the padded height.
        if (Debug.isDebuggerConnected()) {
            for (i in 0..lineCount) {
                val y = (height - (paddingTop + paddingBottom)) * i.toFloat() / lineCount.toFloat() + paddingTop
                canvas.drawLine(0f, y, canvas.width.toFloat(), y, textPaint)
            }
        }

        // The subject's maximum size is three times the paint's current size, and it must fit
        // within the padded width and a quarter of the view height. Because textPaint.textSize is
        // overwritten below, the next draw starts from the last size that was set.
        var textSize = TextSizeHelper.fitTextSize(
            subjectName,
            textPaint.textSize * 3,
            width - paddingLeft - paddingRight,
            height / 4
        )

        textPaint.textSize = textSize
        textPaint.getTextBounds(subjectName, 0, subjectName.length, textBounds)

        // Rows taken by labels above the subject. When there are none, it is raised to 1, so the
        // subject sits at row 1 plus 1.5, which is 2.5 rows down.
        val bottom = hasTopLabel + hasSecondLabel
        // fix baseline so that at least one additional row is visible above the subject-name
        val bottomFixed = if (bottom == 0) bottom + 1 else bottom
        var text: String?
        val subjectLabelY = lineYPosition(bottomFixed, baseRowIndex, textBounds)
        canvas.drawText(
            subjectName,
            (width / 2 - (textBounds).centerX()).toFloat(),
            subjectLabelY.toFloat(),
            textPaint
        )

        // Times and the smaller labels share one size: it fits the sample digits into half the
        // width and one row height (row 1 minus row 0, which is viewHeight/lineCount), and never
        // exceeds the subject's size.
        var npTextSize = TextSizeHelper.fitTextSize(
            text = "123456", // sample text fits all
            maxTextSize = textSize,
            maxWidth = width / 2,
            maxHeight = lineYPosition(1, textBounds = textBounds) - lineYPosition(
                0,
                textBounds = textBounds
            )
        )
        textPaint.textSize = npTextSize

        // The start time is drawn top-left, using its own bounds height as the baseline offset
        // from the top padding.
        if (config.showTimeStart) {
            text = event.startTime.toLocalTimeString(context)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            canvas.drawText(
                text,
                (paddingLeft + textBounds.left).toFloat(),
                (paddingTop + textBounds.height()).toFloat(),
                textPaint
            )
        }

        // The end time is right-aligned by subtracting textBounds.right from the right edge, with
        // its baseline on the bottom padding.
        if (config.showTimeEnd) {
            text = event.endTime.toLocalTimeString(context)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // Note that the baseline is the bottom edge of the letters
            // forEach character, not only the ones with that are "below the line" like g,p,y
            canvas.drawText(
                text,
                (width - (paddingRight + textBounds.right)).toFloat(),
                (height - paddingBottom).toFloat(),
                textPaint
            )
        }


        text = event.upperText
        // The upper text goes on row 0, or on row 1 when the start time is shown, at the default
        // half-row offset. It is centred horizontally using its own bounds.
        if (config.showUpperText && text != null) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val y = lineYPosition(hasTopLabel, textBounds = textBounds)
            canvas.drawText(
                text,
                (width / 2 - (textBounds).centerX()).toFloat(),
                y.toFloat(),
                textPaint
            )
        }

        text = event.subTitle
        if (config.showSubtitle && text != null) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The subtitle row starts after the labels above the subject and the three rows
            // reserved for the subject. For example, with start time and upper text shown, it is
            // 1+1+3 = row 5.
            val y =
                lineYPosition(hasTopLabel + hasSecondLabel + baseRowIndex, textBounds = textBounds)
            canvas.drawText(
                text,
                (width / 2 - (textBounds).centerX()).toFloat(),
                y.toFloat(),
                textPaint
            )
        }

        text = event.lowerText
        if (config.showLowerText && text != null) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The lower text moves one row further down when the subtitle is shown.
            val row = hasTopLabel + hasSecondLabel + baseRowIndex + hasThirdLabel
            val y = lineYPosition(row, textBounds = textBounds)
            canvas.drawText(
                text,
                (width / 2 - (textBounds).centerX()).toFloat(),
                y.toFloat(),
                textPaint
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Log.d(
            logTag,
            "Laying out ${event.title}: changed[${changed}] ($left, $top),($right, $bottom)"
        )
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.v(logTag, "Measuring ${event.title} ${measureCount++}")
        // height of the event in dp, scaled by the scaling factor
        val hourHeight = event.duration.heightFactor
        val dec = hourHeight * scalingFactor
        // convert the event height to pixel, then apply
        // the height-limit imposed by the heightMeasureSpec defined by the parent
        val measuredHeight = View.resolveSize(dpToPixelInt(context, dec), heightMeasureSpec)

        // keep the current width, use the calculated height
        setMeasuredDimension(width, measuredHeight)
    }

}
