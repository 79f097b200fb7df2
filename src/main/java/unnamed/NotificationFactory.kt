/*
 * Builds user notices: a non-cancellable alert dialog with one OK button, plain and action
 * snackbars, and toasts. Both snackbar builders go through applyDismissBehavior. For
 * INFO_UNDISMISSABLE only, it adds a DismissCallback that strips the CoordinatorLayout behavior
 * once the snackbar is shown. Every builder returns an object that is not yet shown, so callers
 * must call show(). The ClickListenerFactory constructor argument is not stored.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R

class NotificationFactory(clickListenerFactory: ClickListenerFactory) {

    fun applyDismissBehavior(snackbar: Snackbar, notificationType: InfoDismissability) {
        // Identity comparison works here because each enum constant exists exactly once.
        if (notificationType === InfoDismissability.INFO_UNDISMISSABLE) {
            snackbar.addCallback(DismissCallback())
        }
    }

    fun createAlertDialog(context: Context, title: String, message: String, positiveButtonClickListener: DialogInterface.OnClickListener): Dialog {
        // create() builds the dialog without showing it, so the setters below take effect before
        // the caller shows it.
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.ok), positiveButtonClickListener)
        return alertDialog
    }

    fun createSnackbar(parentView: View, message: String, duration: Int, notificationType: InfoDismissability): Snackbar {
        val snackbar = Snackbar.make(parentView, message, duration)
        applyDismissBehavior(snackbar, notificationType)
        return snackbar
    }

    fun createActionSnackbar(parentView: View, messageResId: Int, duration: Int, notificationType: InfoDismissability, onClickListener: View.OnClickListener): Snackbar {
        val snackbar: Snackbar = Snackbar.make(parentView, messageResId, duration)
        // The action label is always OK, and tapping it runs onClickListener.
        snackbar.setAction(R.string.ok, onClickListener)
        applyDismissBehavior(snackbar, notificationType)
        return snackbar
    }

    fun createToast(context: Context, messageResId: Int, duration: Int): Toast = Toast.makeText(context, messageResId, duration)

    inner class DismissCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar?) {
            super.onShown(snackbar)
            // Inside a CoordinatorLayout the snackbar gets a swipe-to-dismiss behavior through its
            // layout params. Nulling it after showing leaves only timeout or code to dismiss it,
            // and other parents are left unchanged.
            val layoutParams = snackbar!!.view.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams.setBehavior(null)
            }
        }
    }
}
