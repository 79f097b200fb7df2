// Stand-in for the page indicator library (com.romandanylyk:pageindicatorview, not served by the
// registries here), with the one member the app calls: it draws a dot per page of the pager it is
// given and fills the current one.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.rd.animation.type.AnimationType

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var pager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density

    private var indicatorAnimation = AnimationType.NONE

    /** How the current dot moves to the next page; the dots are redrawn with it. */
    fun setAnimationType(type: AnimationType) {
        indicatorAnimation = type
        invalidate()
    }

    fun setPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: 0
        val step = radius * 4
        var x = (width - step * (count - 1)) / 2f
        for (page in 0 until count) {
            paint.style = if (page == pager?.currentItem) Paint.Style.FILL else Paint.Style.STROKE
            paint.color = Color.DKGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
