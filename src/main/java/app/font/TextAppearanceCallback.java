/*
 * Adapts a font fetch result to one TextPaint. applyFont passes an instance to fetchFontAsync; on
 * success it sets the new typeface on the stored paint through applyFontToPaint and then forwards
 * the result to the caller's callback. Failure is forwarded unchanged, so the paint keeps the
 * fallback typeface that applyFont set earlier.
 */
package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextAppearanceCallback extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public TextAppearanceCallback(TextAppearance textAppearance, TextPaint paint, TextAppearanceFontCallback callback) {
        super();
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResourcesParsingFailed) {
        this.textAppearance.applyFontToPaint(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, fontResourcesParsingFailed);
    }
}
