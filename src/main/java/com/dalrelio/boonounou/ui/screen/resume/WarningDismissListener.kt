package com.dalrelio.boonounou.ui.screen.resume

import android.view.View

import unnamed.AlertDialog2

/**
 * Closes the given dialog on click; used for the sleeping warning's OK button.
 */
class WarningDismissListener(val dialog: AlertDialog2) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
