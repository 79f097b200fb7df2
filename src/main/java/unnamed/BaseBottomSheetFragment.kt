/*
 * Base bottom-sheet fragment that gives subclasses helpers to hide the keyboard, show a long toast
 * and show a modal alert. It builds its dialog as a BottomSheetDialog styled by the theme from
 * getTheme.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dalrelio.boonounou.R

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    fun hideKeyboard() {
        // The activity is forced non-null, so calling this while the fragment is detached throws.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showToast(toastTextId: Int) {
        Toast.makeText(context!!, toastTextId, Toast.LENGTH_LONG).show()
    }

    fun showAlert(titleId: Int, msgId: Int) {
        // The single button only dismisses, and setCancelable(false) stops back presses or outside
        // taps from closing the alert.
        AlertDialog.Builder(activity!!)
                .setTitle(titleId)
                .setMessage(msgId)
                .setPositiveButton(android.R.string.yes, null)
                .setCancelable(false)
                .show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme applies the BottomSheetDialogTheme style returned by the override below.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
