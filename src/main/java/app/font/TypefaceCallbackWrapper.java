package app.font;

import android.graphics.Typeface;

import androidx.biometric.s_2;

/**
 * Callback target for a single font load; setting cancelled stops later results from reaching the
 * applier.
 */
public final class TypefaceCallbackWrapper extends s_2 {
    // Once set, results are no longer forwarded to the applier
    public boolean cancelled;
    public final TypefaceApplier applier;
    public final Typeface typeface;

    public TypefaceCallbackWrapper(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.applier = applier;
    }

    @Override
    public final void u(int result) {
        if (!this.cancelled) {
            this.applier.apply(this.typeface);
        }
    }

    @Override
    public final void v(Typeface typeface, boolean cached) {
        if (!this.cancelled) {
            this.applier.apply(typeface);
        }
    }

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }
}
