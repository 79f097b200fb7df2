package unnamed

interface ChildProfileView : StateCallback<PlanningCallback> {
  fun showMessage(message: String)

  /**
   * Reports the result of adding a parent, with its message, entry type and error text.
   */
  fun onParentAdded(
    message: String,
    entryType: ProfileEntryType,
    error: String,
  )

  fun onParentUpdated(
    message: String,
    entryType: ProfileEntryType,
    error: String,
  )
}
