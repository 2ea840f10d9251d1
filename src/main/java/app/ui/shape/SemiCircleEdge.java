/*
 * Builds a corner path by calling path.start with size*scale, 180 and 90, then adding a line to
 * (size*scale, 0), because sin 90° is 1 and sin 0° is 0.
 */
package app.ui.shape;

import corner.DbUtil;

public final class SemiCircleEdge extends DbUtil {
    public SemiCircleEdge() {
        super(null);
    }

    @Override
    public final void buildCornerPath(float scale, float size, EdgePath path) {
        path.start(size * scale, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double sizeValue = size;
        double scaleValue = scale;
        path.lineTo((float) (sin * sizeValue * scaleValue), (float) (Math.sin(Math.toRadians(0.0f)) * sizeValue * scaleValue));
    }
}
