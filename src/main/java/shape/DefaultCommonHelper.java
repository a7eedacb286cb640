package shape;

import com.google.android.material.shape.ShapePath;
import com.obtelio.mobile.bud.common.CommonHelper;

/**
 * Corner treatment that rounds a corner with a quarter circle of the given size.
 */
public class DefaultCommonHelper extends CommonHelper {

    /** Corner radius in pixels. */
    public float size;

    public DefaultCommonHelper() {
        super();
    }

    /**
     * Draws the corner into the path: an arc of the corner's radius, scaled by interpolation,
     * starting at 180 degrees and sweeping the corner angle.
     */
    @Override
    public void setShadowOffsets(float angle, float interpolation, ShapePath path) {
        float radius = size * interpolation;
        path.reset(0, radius, 180, 180 - angle);
        path.addArc(0, 0, 2 * radius, 2 * radius, 180, angle);
    }
}
