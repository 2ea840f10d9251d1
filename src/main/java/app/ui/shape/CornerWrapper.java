/*
 * Keeps a fixed size and wraps each CornerMeasure in an AdjustedCornerMeasure with it, returning
 * HeaderAnimationCallback shapes unwrapped.
 */
package app.ui.shape;

public final class CornerWrapper {
    public final float size;

    public CornerWrapper(float size) {
        this.size = size;
    }

    public final CornerMeasure wrapWithSize(CornerMeasure shape) {
        return shape instanceof HeaderAnimationCallback ? shape : new AdjustedCornerMeasure(this.size, shape);
    }
}
