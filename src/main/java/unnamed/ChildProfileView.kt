/*
 * Declares view callbacks for showing a message and for reporting a parent added or updated, with
 * a Mood and error text.
 */
package unnamed

interface ChildProfileView : StateCallback<PlanningCallback>, DayNotePresenter {
  fun showMessage(message: String)

  fun onParentAdded(
    message: String,
    entryType: Mood,
    error: String,
  )

  fun onParentUpdated(
    message: String,
    entryType: Mood,
    error: String,
  )
}
