package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.biometric.s_2;

/**
 * Applies a fetched typeface to the paint before forwarding, so the paint is updated by the time
 * the wrapped callback runs.
 */
public final class TextAppearanceCallback extends s_2 {
    public final s_2 callback;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public TextAppearanceCallback(TextAppearance textAppearance, TextPaint paint, s_2 callback) {
        super();
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void u(int reason) {
        this.callback.u(reason);
    }

    @Override
    public final void v(Typeface typeface, boolean fontResourcesParsingFailed) {
        this.textAppearance.applyFontToPaint(this.paint, typeface);
        this.callback.v(typeface, fontResourcesParsingFailed);
    }
}
