/*
 * Holds four strings about one child as a Serializable value whose equality, hash and text form
 * are all built by hand from those same four fields.
 */
package unnamed

import java.io.Serializable

class CarouselChildViewModel(
        val childIdentifier: String,
        val name: String,
        val initital: String,
        val picturePath: String
) : Serializable {

    /**
     * Equality compares all four fields, and hashCode combines the same fields, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check is a shortcut. Any other type, and null, falls to the else branch and
        // is unequal.
        return if (this === other) true
        else when (other) {
            is CarouselChildViewModel ->
                this.childIdentifier == other.childIdentifier
                        && this.name == other.name
                        && this.initital == other.initital
                        && this.picturePath == other.picturePath
            else -> false
        }
    }

    override fun hashCode(): Int {
        // This is the usual 31-multiplier fold, so field order matters. Swapping the name and
        // initital values generally gives a different hash.
        var result = childIdentifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + initital.hashCode()
        result = 31 * result + picturePath.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists all four fields in declaration order, including picturePath, so a logged value
        // shows everything used for equality.
        return "CarouselChildViewModel(" +
                "childIdentifier=$childIdentifier, " +
                "name=$name, " +
                "initital=$initital, " +
                "picturePath=$picturePath" +
                ")"
    }
}
