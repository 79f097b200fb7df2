/*
 * Shared base for the app's screens: it runs dependency injection in the persistable onCreate
 * overload and offers helpers that subclasses call directly. Each snackbar builder passes its
 * snackbar through applyNotificationBehavior, which attaches SwipeDismissDisabler for
 * INFO_UNDISMISSABLE so the bar cannot be swiped away once shown. The permission helpers work
 * together: checkPermissions tests each permission and, when asked, hands off to
 * requestMissingPermissions, while allGranted tests a grant-result array. The remaining helpers
 * set up a transparent status bar, hide the soft keyboard and show fixed, non-cancelable alert
 * dialogs.
 */
package com.dalrelio.boonounou.ui.screen

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import dagger.android.AndroidInjection
import androidx.core.content.ContextCompat
import unnamed.InfoDismissability

open class BaseActivity: AppCompatActivity(){

    /**
     * Does nothing for a null view; otherwise asks the input method manager to hide the keyboard
     * attached to that view's window token.
     */
    fun hideKeyboard(view: View?){
        view?.let {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
            val imm = systemService as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Injection runs before super.onCreate so injected members exist before any restored state
        // or fragments are created. Only this two-argument overload injects here; the
        // single-argument onCreate is not overridden in this class.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState, persistentState)
    }

    fun applyNotificationBehavior(
        snackbar: Snackbar,
        notificationType: InfoDismissability
    ) {
        // Other dismissability values leave the snackbar's default swipe behavior as it is.
        if (notificationType == InfoDismissability.INFO_UNDISMISSABLE) {
            snackbar.addCallback(SwipeDismissDisabler())
        }
    }

    fun createSnackbar(
        parentView: View,
        message: String,
        duration: Int,
        notificationType: InfoDismissability
    ): Snackbar {
        val snackbar = Snackbar.make(parentView, message, duration)
        applyNotificationBehavior(snackbar, notificationType)
        return snackbar
    }

    fun createActionSnackbar(
        parentView: View,
        messageId: Int,
        duration: Int,
        notificationType: InfoDismissability,
        onClickListener: View.OnClickListener
    ): Snackbar {
        val snackbar = Snackbar.make(parentView, messageId, duration)
        // The action label is always the R.string.ok text; only the click handler varies between
        // callers.
        snackbar.setAction(R.string.ok, onClickListener)
        applyNotificationBehavior(snackbar, notificationType)
        return snackbar
    }

    /**
     * Returns true only when every entry equals PERMISSION_GRANTED, stopping at the first denial;
     * an empty array yields true. Example: [GRANTED, DENIED, GRANTED] stops at the second entry
     * and returns false.
     */
    fun allGranted(grantResults: IntArray): Boolean {
        var canShowCamera = true
        for (grantResult in grantResults) {
            canShowCamera = grantResult == PackageManager.PERMISSION_GRANTED
            if (!canShowCamera) {
                break
            }
        }
        return canShowCamera
    }

    fun checkPermissions(permissions: Array<String>, requestIfMissing: Boolean, requestCode: Int): Boolean {

        var hasPermission = true

        // Below API 23 the loop is skipped and true is returned, because runtime permissions are
        // granted at install time there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                hasPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                if (!hasPermission) {
                    break
                }
            }
            // A request needs a real request code: -1 raises a RuntimeException before anything is
            // requested.
            if (!hasPermission && requestIfMissing) {
                if (requestCode == -1) {
                    throw RuntimeException("Send request code in third parameter")
                }
                requestMissingPermissions(permissions, requestCode)
            }
        }
        return hasPermission
    }

    fun setTransparentStatusBar() {
        // Clears the translucent flag and opts into drawing system bar backgrounds, which
        // setStatusBarColor requires; the layout flags then let content extend under the
        // transparent bar while keeping stable insets.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
    }

    fun requestMissingPermissions(permissions: Array<String>, requestCode: Int) {
        val permissionsToRequest = ArrayList<String>()
        // Only permissions still denied are collected, so granted ones are not asked for again;
        // the request itself is sent only on API 23 and above.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                permissionsToRequest.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    /**
     * Non-cancelable, so the dialog closes only through OK, whose null listener simply dismisses
     * it.
     */
    fun showErrorDialog(messageId: Int) {
        AlertDialog.Builder(this)
            .setTitle("")
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(false)
            .show()
    }

    fun showPremiumDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_premium_title))
            .setMessage(getString(R.string.dialog_premium_message))
            .setPositiveButton(android.R.string.yes, null)
            .setCancelable(false)
            .show()
    }

    // Removes the swipe-to-dismiss behavior once the snackbar is shown
    inner class SwipeDismissDisabler : Snackbar.Callback() {
        /**
         * Only CoordinatorLayout params carry a behavior, so a bar inside any other parent is left
         * unchanged.
         */
        public override fun onShown(transientBottomBar: Snackbar?) {
            super.onShown(transientBottomBar)
            val params = transientBottomBar!!.view
                .getLayoutParams()
            if (params is CoordinatorLayout.LayoutParams) {
                params.behavior = null
            }
        }
    }
}
