/*
 * Click listener whose only action is dismissing the AlertDialog it was built with; the delete
 * dialog's cancel button uses it.
 */
package com.dalrelio.boonounou.ui.screen.search

import android.view.View

import androidx.appcompat.app.AlertDialog

class DeleteDialogDismissListener(private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
