/*
 * Extends Job with a callback receiving the selected JobWithCancellation, possibly null.
 */
package unnamed

interface PickerCallback : Job {
    fun onItemSelected(item: JobWithCancellation?)
}
