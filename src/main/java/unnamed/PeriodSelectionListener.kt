/*
 * Declares callbacks for clearing a period selection and reporting its size.
 */
package unnamed

interface PeriodSelectionListener {
    fun onSelectionCleared()
    fun getSelectedCount(): Int
}
