/*
 * Holds the path and paints for drawing a shadow, with its colours derived from one base colour at
 * three fixed transparencies.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public static final float[] radialStops = { 0f, 0.5f, 1f };
    public static final float[] linearStops = { 0f, 0f, 0.5f, 1f };
    public static final int[] radialColors = new int[radialStops.length];
    public static final int[] linearColors = new int[linearStops.length];

    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    public final Path path = new Path();

    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowPainter() {
        final int gone = Color.BLACK;
        // equivalent of COLOR_BLACK at various alpha values
        setBaseColor(gone);

        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // The copy takes cornerPaint's dither flag and fill style as they are now, so later
        // changes to either paint do not reach the other.
        edgePaint = new Paint(cornerPaint);
    }

    public final void setBaseColor(int baseColor) {
        // setAlphaComponent keeps the base colour's RGB and replaces its alpha, so with black the
        // start colour has alpha 0x44 (68 of 255), the mid 0x14 (20) and the end 0, fully
        // transparent; these fields hold whole ARGB colours, not alpha values alone.
        startAlpha = ColorUtils.setAlphaComponent(baseColor, 0x44);
        midAlpha = ColorUtils.setAlphaComponent(baseColor, 0x14);
        endAlpha = ColorUtils.setAlphaComponent(baseColor, 0);

        shadowPaint.setColor(startAlpha);
    }
}
