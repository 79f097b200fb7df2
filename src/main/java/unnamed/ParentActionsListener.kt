/*
 * Extends CreatePlanningView with callbacks for a chosen relation, cancellation and confirmation.
 */
package unnamed

interface ParentActionsListener : CreatePlanningView {
    fun onRelationSelected(relationType: PlanningLabelType, alternateType: AlternateMode)
    fun onCancelled()
    fun onConfirmed()
}
