/*
 * Click listener that closes the given dialog, whatever view was clicked.
 */
package com.dalrelio.boonounou.ui.screen.alert

import android.view.View

import android.app.Dialog

class DismissClickListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
