/*
 * Each role carries an explicit integer code that does not depend on the entries' order.
 */
package unnamed

enum class FamilyRole(val code: Int) {
    NOUNOU(0),PARENT(1)
}
