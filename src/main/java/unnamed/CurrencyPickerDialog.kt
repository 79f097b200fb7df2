/*
 * Builds its layout in code: a title taken from the arguments, a search field and a list, stacked
 * vertically. The sorted currency list is the fixed source, and the var shown holds the subset on
 * screen. The text watcher recomputes shown and pushes it into the adapter, and the click listener
 * indexes shown, so a tapped position is looked up in the same list the adapter displays.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrelio.boonounou.R
import java.util.Currency
import java.util.Locale

/**
 * Lists the ISO 4217 currencies known to the device, by name, with a search field; a tap hands the
 * currency to the listener. The dialog stays open: the listener dismisses it.
 */
class CurrencyPickerDialog : DialogFragment() {

    companion object {
        private const val TITLE_KEY = "CURRENCY_PICKER_TITLE"

        /**
         * The title goes into the arguments bundle, which the framework keeps when it recreates
         * the fragment.
         */
        fun newInstance(title: String): CurrencyPickerDialog {
            val picker = CurrencyPickerDialog()
            picker.arguments = Bundle().apply { putString(TITLE_KEY, title) }
            return picker
        }
    }

    /**
     * Not kept across recreation; while it is null, taps on the list do nothing.
     */
    private var listener: CurrencyPickedListener? = null

    fun setOnCurrencyPickedListener(listener: CurrencyPickedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Sorted by display name in the device locale, so the order changes with the language.
        val currencies = Currency.getAvailableCurrencies().sortedBy { it.getDisplayName(Locale.getDefault()) }
        var shown = currencies

        val title = TextView(context).apply {
            // Without arguments the title is empty.
            text = arguments?.getString(TITLE_KEY) ?: ""
            // 18 is in sp; the padding below is in raw pixels.
            textSize = 18f
            setPadding(32, 32, 32, 16)
        }
        val search = EditText(context).apply { hint = getString(R.string.currency_picker_search) }
        // Copied into an ArrayList so that the watcher can clear and refill the adapter.
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList(currencies.map { label(it) }))
        val list = ListView(context).apply { this.adapter = adapter }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Matching ignores case, and an empty or blank query keeps every currency because
                // any string contains the empty one; for example, "eur" matches the code EUR.
                val query = s.toString().trim()
                shown = currencies.filter {
                    it.currencyCode.contains(query, true) || it.getDisplayName(Locale.getDefault()).contains(query, true)
                }
                adapter.clear()
                adapter.addAll(shown.map { label(it) })
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val currency = shown[position]
            listener?.onCurrencyPicked(currency.getDisplayName(Locale.getDefault()), currency.currencyCode,
                currency.symbol, R.drawable.ic_currency_flag)
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(search)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun label(currency: Currency): String =
        "${currency.getDisplayName(Locale.getDefault())} (${currency.currencyCode}, ${currency.symbol})"
}
