/*
 * Adds index-selection and cancel callbacks to the CreateUserView contract.
 */
package unnamed

interface ItemSelectionListener : CreateUserView {
    fun onItemSelected(index: Int)

    fun onCancel()
}
