/*
 * Holds a three-part version whose ordering, equality and hash all use one packed integer, with
 * major in bits 16 to 23, minor in bits 8 to 15 and patch in bits 0 to 7. Each part must be within
 * 0..255, otherwise construction throws IllegalArgumentException.
 */
package unnamed

class Version(
        val major: Int,
        val minor: Int,
        val patch: Int
) : Comparable<Version> {
    private val code = encode(major, minor, patch)

    /**
     * Codes are at most 0xFFFFFF, so the subtraction cannot overflow; for example, 1.2.3 (66051)
     * compared with 1.3.0 (66304) gives -253.
     */
    override fun compareTo(other: Version): Int = code - other.code

    private fun encode(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        return major.shl(16) + minor.shl(8) + patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val DEFAULT: Version = VersionProvider.current()
    }
}
