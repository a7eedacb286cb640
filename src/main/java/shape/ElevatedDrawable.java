package shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.elevation.ElevationOverlayProvider;

/**
 * Background that fills its bounds with a surface colour. With an elevation overlay, the colour
 * is lightened for the drawable's own elevation plus that of its parents, as dark themes show
 * raised surfaces.
 */
public class ElevatedDrawable extends Drawable {

    /** What the drawable draws with; parentElevation is the summed elevation of the ancestors. */
    public static final class State {
        public int fillColor;
        public float elevation;
        public float parentElevation;
        public ElevationOverlayProvider overlay;
    }

    public final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int drawableAlpha = 255;

    public ElevatedDrawable(int fillColor, ElevationOverlayProvider overlay) {
        state.fillColor = fillColor;
        state.overlay = overlay;
        paint.setStyle(Paint.Style.FILL);
        refreshElevation();
    }

    public float getElevation() {
        return state.elevation;
    }

    public void setElevation(float elevation) {
        if (state.elevation != elevation) {
            state.elevation = elevation;
            refreshElevation();
        }
    }

    /** Recomputes the fill colour after the elevation or the parents' elevation changed. */
    public void refreshElevation() {
        int color = state.fillColor;
        if (state.overlay != null && state.overlay.overlayEnabled) {
            color = state.overlay.applyElevationOverlay(color, state.elevation + state.parentElevation);
        }
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * drawableAlpha / 255);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        drawableAlpha = alpha;
        refreshElevation();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
