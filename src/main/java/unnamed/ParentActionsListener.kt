package unnamed

/**
 * Host callbacks for choosing a planning relation, cancelling or confirming.
 */
interface ParentActionsListener {
    fun onRelationSelected(labelType: PlanningLabelType, alternateMode: AlternateMode)
    fun onCancelled()
    fun onConfirmed()
}
