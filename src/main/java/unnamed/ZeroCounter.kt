/*
 * Stateless listener that ignores clearing and always reports zero selected.
 */
package unnamed

internal object ZeroCounter : PeriodSelectionListener {
    override fun onSelectionCleared() {

    }

    const val ZERO = 0
    override fun getSelectedCount(): Int {
        return ZERO
    }

}
