package unnamed

import android.view.View

/**
 * Closes the given dialog. Used by the night pause warning's OK button.
 */
class DismissDialogClickListener(private val dialog: AlertDialog2) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
