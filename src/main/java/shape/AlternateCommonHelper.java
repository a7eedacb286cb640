package shape;

import com.google.android.material.shape.ShapePath;
import com.obtelio.mobile.bud.common.CommonHelper;

/**
 * Corner treatment that cuts a corner off with a straight line of the given size.
 */
public class AlternateCommonHelper extends CommonHelper {

    /** Length of the cut in pixels. */
    public float size;

    public AlternateCommonHelper() {
        super();
    }

    /**
     * Draws the corner into the path: a straight cut from the side to the neighbouring side,
     * scaled by interpolation.
     */
    @Override
    public void setShadowOffsets(float angle, float interpolation, ShapePath path) {
        float cut = size * interpolation;
        path.reset(0, cut, 180, 180 - angle);
        path.lineTo((float) (Math.sin(Math.toRadians(angle)) * cut),
                (float) (Math.sin(Math.toRadians(90 - angle)) * cut));
    }
}
