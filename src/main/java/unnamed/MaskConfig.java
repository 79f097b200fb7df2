/*
 * Immutable description of one mask: a MaskMode (one of four values), a shape, an opacity and
 * whether it is inverted. The constructor stores its arguments as given, without null checks, and
 * the getters return them unchanged.
 */
package unnamed;

public class MaskConfig {

    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT,
        MASK_MODE_NONE,
    }

    public final MaskMode mode;

    public final MaskShape shape;

    public final MaskOpacity opacity;

    public final boolean inverted;

    public MaskConfig(MaskMode mode, MaskShape shape, MaskOpacity opacity, boolean inverted){
        this.mode = mode;
        this.shape = shape;
        this.opacity = opacity;
        this.inverted = inverted;
    }

    public MaskMode getMode() {
        return mode;
    }

    public MaskShape getShape() {
        return shape;
    }

    public MaskOpacity getOpacity() {
        return opacity;
    }

    public boolean isInverted() {
        return inverted;
    }
}
