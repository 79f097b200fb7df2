/*
 * A singleton whose string form is the fixed text kotlin.Unit.
 */
package unnamed

public object Unit {
    override fun toString(): String = "kotlin.Unit"
}
