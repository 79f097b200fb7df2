package com.dalrelio.boonounou.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * One tappable tile of the event grid (change, meal, sleep, care, departure, activity): the icon
 * and the label that the layout places inside it, stacked and centred.
 */
class ChildInputEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }
}
