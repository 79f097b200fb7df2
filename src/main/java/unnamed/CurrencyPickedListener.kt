package unnamed

/**
 * Told which currency was picked in the CurrencyPickerDialog.
 */
interface CurrencyPickedListener {
    fun onCurrencyPicked(name: String, code: String, symbol: String, flagResource: Int)
}
