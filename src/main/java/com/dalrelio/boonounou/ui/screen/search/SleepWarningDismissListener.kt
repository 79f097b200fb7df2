/*
 * Click listener whose only action is dismissing the AlertDialog it was built with; the
 * sleeping-warning OK button uses it.
 */
package com.dalrelio.boonounou.ui.screen.search

import android.view.View

import androidx.appcompat.app.AlertDialog

class SleepWarningDismissListener(private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
