/*
 * Stacks a ProgressBar, centred, over a full-width MaterialButton. The loading flag gates taps.
 * The stored label is what stopLoading puts back.
 */
package com.dalrelio.boonounou.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton

/**
 * A button that turns into a progress wheel while its action runs: startLoading hides the label
 * and ignores taps until stopLoading. Its label is the layout's android:text, or the one setLabel gives.
 */
class LoaderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface LoaderListener {
        fun onClick()
    }

    private val button = MaterialButton(context)
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private var listener: LoaderListener? = null
    private var label: CharSequence = ""
    /**
     * While this is true, taps are dropped in the click listener, even if setButtonEnabled has
     * re-enabled the button.
     */
    private var loading = false

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        button.setOnClickListener { if (!loading) listener?.onClick() }
        // Reads android:text from the XML attributes. A null value keeps the empty label. The
        // typed array is recycled at once.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply { getString(0)?.let { setLabel(it) }; recycle() }
    }

    fun setLoaderListener(listener: LoaderListener) {
        this.listener = listener
    }

    fun setLabel(labelRes: Int) = setLabel(context.getString(labelRes))

    fun setLabel(label: String) {
        this.label = label
        // During loading the label is only stored, and stopLoading shows it later.
        if (!loading) button.text = label
    }

    fun startLoading() {
        loading = true
        button.text = ""
        button.isEnabled = false
        progress.visibility = View.VISIBLE
    }

    fun stopLoading() {
        loading = false
        button.text = label
        // stopLoading always re-enables the button, whatever setButtonEnabled set before loading.
        button.isEnabled = true
        progress.visibility = View.GONE
    }

    fun showLoader() = startLoading()

    fun hideLoader() = stopLoading()

    fun isLoading(): Boolean = loading

    /**
     * This changes only the button's enabled state, never the loading flag or the progress wheel.
     */
    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    fun enable() = setButtonEnabled(true)

    fun disable() = setButtonEnabled(false)
}
