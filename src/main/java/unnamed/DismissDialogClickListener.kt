/*
 * Dismisses the wrapped MaterialDialog whenever the view it is attached to is clicked.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.view.View

class DismissDialogClickListener(private val dialog: MaterialDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
