package com.dalrelio.boonounou.ui.screen.alert

import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Closes the given dialog on click and does nothing else, as cancel buttons need.
 */
class DismissClickListener(private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
