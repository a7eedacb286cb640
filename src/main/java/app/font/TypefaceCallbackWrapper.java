/*
 * Turns a font fetch outcome into a single typeface handed to a TypefaceApplier: the retrieved
 * typeface on success, or the fallback given at construction on failure. Setting cancelled stops
 * both paths.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {
    // Once set, results are no longer forwarded to the applier
    public boolean cancelled;
    public final TypefaceApplier applier;
    public final Typeface typeface;

    public TypefaceCallbackWrapper(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.applier = applier;
    }

    @Override
    public final void onFontRetrievalFailed(int result) {
        if (!this.cancelled) {
            this.applier.apply(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean cached) {
        if (!this.cancelled) {
            this.applier.apply(typeface);
        }
    }

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }
}
