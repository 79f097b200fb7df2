/*
 * Holds one child chip's display data; only isVisible can change.
 */
package unnamed

data class ChildChipModel(
    val identifier : String,
    val name: String,
    val picture: String,
    val background: Int,
    var isVisible:Boolean,
    val isFreeChild:Boolean
)
