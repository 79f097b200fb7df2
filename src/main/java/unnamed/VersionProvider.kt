/*
 * Supplies the fixed version 1.4.21, and @JvmStatic lets Java call current() statically.
 */
package unnamed

object VersionProvider {

    @JvmStatic
    fun current() = Version(1, 4, 21)

}
