package com.dalrelio.boonounou.ui.screen.search

import android.view.View

import unnamed.ik

/**
 * Closes the delete dialog without deleting anything.
 */
class DeleteDialogDismissListener(private val dialog: ik): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
