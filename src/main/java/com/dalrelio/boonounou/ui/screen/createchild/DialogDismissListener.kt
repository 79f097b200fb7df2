package com.dalrelio.boonounou.ui.screen.createchild

import android.view.View
import unnamed.AlertDialog2

/**
 * Dismisses the given dialog when the attached view is clicked, such as an OK button.
 */
internal class DialogDismissListener(private val dialog: AlertDialog2) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
