/*
 * Holds two fixed Label singletons, each returned unchanged by its getter.
 */
package unnamed

object TaskStatusHolder {
    val REMOVED_TASK = Label("REMOVED_TASK")

    val CLOSED_EMPTY = Label("CLOSED_EMPTY")

    fun getClosedEmpty(): Label {
        return CLOSED_EMPTY
    }

    fun getRemovedTask(): Label {
        return REMOVED_TASK
    }
}
