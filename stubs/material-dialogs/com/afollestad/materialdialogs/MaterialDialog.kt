// Stand-in for material-dialogs 0.9 (com.afollestad.material-dialogs:core): the served AAR is built
// on the old support library, which this AndroidX app does not have. Only the members the app calls:
// a dialog that shows a custom view, built by MaterialDialog.Builder.
package com.afollestad.materialdialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

class MaterialDialog private constructor(context: Context, val view: View, root: View) : Dialog(context) {

    init {
        setContentView(root)
    }

    class Builder(private val context: Context) {
        private var customView: View? = null
        private var wrapInScrollView = false
        private var cancelable = true

        fun customView(view: View, wrapInScrollView: Boolean): Builder {
            customView = view
            this.wrapInScrollView = wrapInScrollView
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): MaterialDialog {
            val content = customView ?: View(context)
            val root = if (wrapInScrollView) ScrollView(context).apply {
                addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            } else content
            return MaterialDialog(context, content, root).apply { setCancelable(cancelable) }
        }

        fun show(): MaterialDialog = build().apply { show() }
    }
}
