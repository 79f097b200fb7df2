package unnamed

import android.content.DialogInterface

// Simple ok listener
internal class PermissionDialogOkListener : DialogInterface.OnClickListener {
    /**
     * Positive button of the permission-denied dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing to do: the button closes the dialog by itself.
    }
}
