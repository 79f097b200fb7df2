/*
 * Closes the MaterialDialog it was built with whenever the view it listens to is clicked.
 */
package com.dalrelio.boonounou.ui.screen.createchild

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

internal class DialogDismissListener(private val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
