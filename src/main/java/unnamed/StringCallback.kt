/*
 * A ChildView that also receives a single string result through onResult.
 */
package unnamed

interface StringCallback : ChildView {
    fun onResult(value: String)
}
