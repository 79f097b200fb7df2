/*
 * Closes the given Material dialog when its OK button is clicked, used for sleep warnings.
 */
package com.dalrelio.boonounou.ui.screen.resume

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class WarningDismissListener(val dialog: MaterialDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
