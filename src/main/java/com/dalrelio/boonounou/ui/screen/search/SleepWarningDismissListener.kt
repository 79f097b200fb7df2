package com.dalrelio.boonounou.ui.screen.search

import android.view.View

import unnamed.ik

/**
 * Closes the sleep warning dialog. It has no other effect.
 */
class SleepWarningDismissListener(private val dialog: ik): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
