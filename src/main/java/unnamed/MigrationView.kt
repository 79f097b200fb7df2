/*
 * Extends PlanningView with a migration-finished callback and child-list display methods.
 */
package unnamed

interface MigrationView : PlanningView {
    fun onMigrationEnded()

    fun showAllChildren(children: MutableList<ChildChipModel>)

    fun showChildren(children: MutableList<EventData>)

}
