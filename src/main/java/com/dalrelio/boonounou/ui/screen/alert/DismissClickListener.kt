package com.dalrelio.boonounou.ui.screen.alert

import android.view.View

import unnamed.ik

/**
 * Closes the given dialog on click and does nothing else, as cancel buttons need.
 */
class DismissClickListener(private val dialog: ik): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
