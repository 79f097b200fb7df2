/*
 * Removes the TextInputLayout's error after an edit once its field holds text; a field left empty
 * keeps any error it already shows.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class ClearErrorWatcher(private val textInputLayout: TextInputLayout) : TextWatcher {

    /**
     * Captured once at construction and must be non-null when afterTextChanged runs.
     */
    private val editText = textInputLayout.editText

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (editText!!.text.toString().isNotEmpty()) {
            textInputLayout.error = null
        }
    }
}
