package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * Listeners for the buttons of a screen's snackbars and dialogs. Each button only closes what it
 * belongs to, which the snackbar and the dialog do by themselves.
 */
class ClickListenerFactory(context: Context) {

    fun createSnackbarListener(): View.OnClickListener = NoOpClickListener()

    fun createDialogListener(): DialogInterface.OnClickListener = PermissionDialogOkListener()
}
