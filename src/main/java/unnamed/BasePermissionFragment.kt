/*
 * Gives fragments shared helpers for runtime permissions, toasts, premium dialogs and a clearable
 * cache. checkPermissions tests each permission against the fragment's context. When asked to, it
 * passes the same array to requestMissingPermissions, which drops those already granted before
 * requesting the rest. Results come back through the fragment's permission-result callback, where
 * allPermissionsGranted can check the grant array. The cache map is emptied in onDestroyView
 * through the overridable clearCache.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalrelio.boonounou.R
import java.util.ArrayList
import java.util.HashMap

@SuppressLint("ValidFragment")
open class BasePermissionFragment : Fragment() {

    /**
     * Starts as null. clearCache only empties an existing map and leaves the reference in place.
     */
    var cache: HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here ties cached entries to the view's lifetime, and subclasses that override
        // clearCache change what happens at this point.
        clearCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stops at the first result that is not granted, and an empty array returns true. For example,
     * [GRANTED, DENIED, GRANTED] returns false after the second entry.
     */
    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        var allPermissionsGranted = true
        for (result in grantResults) {
            allPermissionsGranted = result == PackageManager.PERMISSION_GRANTED
            if (!allPermissionsGranted) {
                break
            }
        }
        return allPermissionsGranted
    }

    fun checkPermissions(permissions: Array<String>, shouldRequestPermissions: Boolean, requestId: Int): Boolean {
        var hasPermissions = true
        // Below API 23 permissions are granted at install, so the loop is skipped and the result
        // stays true. An empty permissions array also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                hasPermissions =
                        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) true else false
                if (!hasPermissions) {
                    break
                }
            }
        }
        if (!hasPermissions && shouldRequestPermissions) {
            // A request needs a real request code, so -1 counts as "none given" and throws. When
            // shouldRequestPermissions is false, -1 is accepted.
            if (requestId == -1) {
                throw RuntimeException("Send request code in third parameter")
            }
            requestMissingPermissions(permissions, requestId)
        }
        // Returns the state before any request, so a grant made in the dialog only shows up later
        // in the result callback.
        return hasPermissions
    }

    /**
     * Collects only denied permissions, so the system dialog lists just those. requireContext
     * throws if the fragment is not attached.
     */
    fun requestMissingPermissions(permissions: Array<String>, requestId: Int) {
        val missingPermissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_DENIED) {
                missingPermissionList.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(missingPermissionList.toTypedArray(), requestId)
        }
    }

    fun showToast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog cannot be cancelled, so back press and outside taps leave it open. The null
     * button listener simply closes it.
     */
    fun showPremiumDialog() {
        AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.dialog_premium_title))
                .setMessage(getString(R.string.dialog_premium_message))
                .setPositiveButton(android.R.string.yes, null)
                .setCancelable(false)
                .show()
    }

    /**
     * Same dialog as showPremiumDialog with the parent-notes message instead.
     */
    fun showPremiumWithParentNotesDialog() {
        AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.dialog_premium_title))
                .setMessage(getString(R.string.dialog_premium_message_with_parent_notes))
                .setPositiveButton(android.R.string.yes, null)
                .setCancelable(false)
                .show()
    }

    /**
     * Open so subclasses can clear extra state. Overrides should call super to keep the cache
     * emptied on view teardown.
     */
    open fun clearCache() {
        cache?.clear()
    }
}
