/*
 * A click listener that dismisses the MaterialDialog it was given.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.view.View

class DismissDialogListener(private val dialog: MaterialDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
