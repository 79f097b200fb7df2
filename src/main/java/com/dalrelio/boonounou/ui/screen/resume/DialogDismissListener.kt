/*
 * Closes the given Material dialog whenever the view it is attached to is clicked.
 */
package com.dalrelio.boonounou.ui.screen.resume

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissListener(val dialog: MaterialDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
