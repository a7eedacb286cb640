/*
 * Reads the elevation-overlay settings, the surface color and the display density from the
 * context's theme once, in the constructor, and keeps them in final fields. applyElevationOverlay
 * then uses them to tint any color whose opaque form equals the stored surface color. It layers
 * the overlay color over that color, and may add a faint accent on top. The caller's original
 * alpha is kept.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import com.obtelio.mobile.android.R;

public final class ElevationOverlayProvider {
    public static final int overlayAccentAlpha;
    public final boolean overlayEnabled;
    /**
     * An unresolved color attribute is stored as 0. For the accent color, 0 switches the accent
     * step off.
     */
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        TypedValue enabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Overlays stay off when the attribute does not resolve, when its type code is not 18, or
        // when its data is 0.
        boolean enabled = enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0;
        TypedValue colorValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        int color = (colorValue != null ? colorValue.data : 0);
        TypedValue accentValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        int accentColor = (accentValue != null ? accentValue.data : 0);
        TypedValue surfaceValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        int surface = (surfaceValue != null ? surfaceValue.data : 0);
        float dimension = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = enabled;
        this.overlayColor = color;
        this.overlayAccentColor = accentColor;
        this.surfaceColor = surface;
        this.density = dimension;
    }

    public final int applyElevationOverlay(int color, float elevation) {
        float overlayAlpha;
        if (this.overlayEnabled) {
            int opaqueColor = ColorUtils.setAlphaComponent(color, 255);

            // Only colors whose ColorUtils.setAlphaComponent(color, 255) result equals surfaceColor are changed; every
            // other color is returned as given.
            if (ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
                float density = this.density;

                // Overlay strength grows logarithmically with the elevation in density units, capped at 1
                if (density <= 0.0f || elevation <= 0.0f) {
                    overlayAlpha = 0.0f;
                } else {
                    // Example: elevation 8 at density 2 gives 4 units. log1p(4) is about 1.609;
                    // times 4.5 that is about 7.24, and plus 2 about 9.24, so overlayAlpha is
                    // about 0.092. The cap of 100 is reached only once log1p passes about 21.8,
                    // which needs an enormous elevation.
                    overlayAlpha = Math.min((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
                }
                // The caller's alpha is saved here and put back after layering, so only the color
                // channels change.
                int alpha = Color.alpha(color);
                int layered = MaterialColors.layer(opaqueColor, this.overlayColor, overlayAlpha);

                if (overlayAlpha > 0.0f) {
                    int accentColor = this.overlayAccentColor;

                    if (accentColor != 0) {
                        layered = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, overlayAccentAlpha), layered);
                    }
                }
                color = ColorUtils.setAlphaComponent(layered, alpha);
            }
        }
        return color;
    }

    static {
        // Math.round(5.1) gives 5, which is the alpha out of 255 used when the accent is
        // composited over the layered color.
        overlayAccentAlpha = (int) Math.round(5.1000000000000005d);
    }
}
