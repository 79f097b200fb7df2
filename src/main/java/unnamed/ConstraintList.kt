/*
 * Gathers FileOperations constraints in a public mutable list, kept in insertion order.
 */
package unnamed

class ConstraintList {

    val constraints: MutableList<FileOperations> = mutableListOf()

    fun addConstraint(constraint: FileOperations) {
        constraints.add(constraint)
    }
}
