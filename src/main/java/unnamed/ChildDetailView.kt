/*
 * Declares the view contract for showing one child's detail fields.
 */
package unnamed

interface ChildDetailView : StateCallback<ItemSelectionListener> {

    fun showChildDetails(childName: String, schedule: String, parentsNumber: String, initial: String)
}
