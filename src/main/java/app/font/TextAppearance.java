/*
 * Holds text styling read from a text appearance style and applies it to a TextPaint, resolving
 * the font in stages. The constructor reads size, colors, style bits, the generic typeface, the
 * font family and the shadow, then reads letter spacing from a second attribute array.
 * updateDrawState applies the font first, then color and shadow. applyFont loads a font resource
 * synchronously when FontRequestLoader can supply one. Otherwise it paints with a fallback from
 * updateTypeface and calls fetchFontAsync, whose result TextAppearanceCallback later applies to
 * the same paint. Once typefaceResolved is set, resolveTypeface returns the stored typeface
 * without loading again.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.google.android.material.resources.TextAppearanceFontCallback;

import fontrequest.FontRequestLoader;
import com.obtelio.mobile.android.R;

public final class TextAppearance {
    public final String fontFamilyName;
    public float textSize;
    public final int typefaceIndex;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public Typeface typeface;
    /**
     * Set to true after every attempt in resolveTypeface and on each failure path of
     * fetchFontAsync, so this instance does not retry a failed load.
     */
    public boolean typefaceResolved = false;
    public ColorStateList textColor;
    public final int style;
    /**
     * Resource id of the font family, or 0 when there is none; with 0, hasFontResource skips
     * loading and fetchFontAsync reports at once.
     */
    public final int fontFamilyId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int styleResId) {
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.TextAppearance);
        this.textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = AttrResourceHelper.createColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        AttrResourceHelper.createColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        AttrResourceHelper.createColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);
        this.style = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyResId = R.styleable.TextAppearance_fontFamily;
        // The app-namespace fontFamily wins; android:fontFamily is used only when it is absent.
        if (!a.hasValue(fontFamilyResId)) {
            fontFamilyResId = R.styleable.TextAppearance_android_fontFamily;
        }
        this.fontFamilyId = a.getResourceId(fontFamilyResId, 0);
        this.fontFamilyName = a.getString(fontFamilyResId);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = AttrResourceHelper.createColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        a.recycle();
        // The material 1.2 MaterialTextAppearance styleable has no android:letterSpacing entry, so
        // the framework attribute is read on its own (index 0 of the one-entry array).
        TypedArray materialA = context.obtainStyledAttributes(styleResId, new int[] {android.R.attr.letterSpacing});
        int letterSpacingResId = 0;
        this.hasLetterSpacing = materialA.hasValue(letterSpacingResId);
        this.letterSpacing = materialA.getFloat(letterSpacingResId, 0.0f);
        materialA.recycle();
    }

    public final void updateTypeface() {
        Typeface tf = this.typeface;
        int textStyle = this.style;
        // Only fills in a missing typeface: a loaded font is kept, and otherwise the family name
        // is tried before the generic family.
        if (tf == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, textStyle);
        }
        // Fall back to the generic family selected by android:typeface
        if (this.typeface == null) {
            int index = this.typefaceIndex;
            // typefaceIndex defaults to 1, so a style without android:typeface gets sans serif
            // with the text style applied.
            if (index == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (index == 2) {
                this.typeface = Typeface.SERIF;
            } else if (index == 3) {
                this.typeface = Typeface.MONOSPACE;
            } else {
                this.typeface = Typeface.DEFAULT;
            }
            this.typeface = Typeface.create(this.typeface, textStyle);
        }
    }

    public final Typeface resolveTypeface(Context context) {
        if (this.typefaceResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                int fontFamilyResId = this.fontFamilyId;
                // The loader is called without a callback here; any exception is swallowed and the
                // result falls to updateTypeface's fallback.
                Typeface loadedTypeface = context.isRestricted() ? null : FontRequestLoader.load(context, fontFamilyResId, new TypedValue(), 0, null, false, false);
                // A null result clears any earlier typeface, so updateTypeface rebuilds it from
                // the name or the generic family.
                this.typeface = loadedTypeface;
                if (loadedTypeface != null) {
                    this.typeface = Typeface.create(loadedTypeface, this.style);
                }
            } catch (Exception e) {
            }
        }
        updateTypeface();
        this.typefaceResolved = true;
        return this.typeface;
    }

    public final void fetchFontAsync(Context context, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            resolveTypeface(context);
        } else {
            updateTypeface();
        }
        int fontFamilyResId = this.fontFamilyId;
        // With no font resource there is nothing to fetch, so the callback fires at once with the
        // typeface already chosen.
        if (fontFamilyResId == 0) {
            this.typefaceResolved = true;
        }
        if (this.typefaceResolved) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontRequestLoader.FontRequestCallback fontCallback = new FontRequestLoader.FontRequestCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    textAppearance.typeface = Typeface.create(typeface, textAppearance.style);
                    textAppearance.typefaceResolved = true;
                    callback.onFontRetrieved(textAppearance.typeface, false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    TextAppearance.this.typefaceResolved = true;
                    callback.onFontRetrievalFailed(reason);
                }
            };
            // The restricted case and both caught exceptions all end in onFontRetrievalFailed with
            // a fixed reason code; the exception paths also mark the appearance resolved.
            if (context.isRestricted()) {
                fontCallback.notifyFailure(-4);
            } else {
                FontRequestLoader.load(context, fontFamilyResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            this.typefaceResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            this.typefaceResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int fontFamilyResId = this.fontFamilyId;
        if (fontFamilyResId != 0 && !context.isRestricted()) {
            typeface = FontRequestLoader.load(context, fontFamilyResId, new TypedValue(), 0, null, false, true);
        }
        if (typeface != null) {
            return true;
        }
        return false;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList tc = this.textColor;
        // The color is picked for the paint's current drawable state, falling back to the list's
        // default color; a null list uses a fixed fallback, and a missing shadow color gives 0.
        textPaint.setColor(tc != null ? tc.getColorForState(textPaint.drawableState, tc.getDefaultColor()) : -16777216);
        ColorStateList sc = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, sc != null ? sc.getColorForState(textPaint.drawableState, sc.getDefaultColor()) : 0);
    }

    public final void applyFont(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            // The font is available now, so it is set directly and no callback is made in this
            // branch.
            applyFontToPaint(textPaint, resolveTypeface(context));
        } else {
            updateTypeface();
            applyFontToPaint(textPaint, this.typeface);
            // The fallback typeface is drawn immediately, and a fetched font replaces it on the
            // same paint later.
            fetchFontAsync(context, new TextAppearanceCallback(this, textPaint, callback));
        }
    }

    public final void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Style bits the typeface itself does not provide are simulated on the paint
        int textStyle = this.style & (~typeface.getStyle());
        boolean fakeItalic = true;
        textPaint.setFakeBoldText((textStyle & 1) != 0);
        if ((textStyle & 2) == 0) {
            fakeItalic = false;
        }
        textPaint.setTextSkewX(fakeItalic ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // The paint's letter spacing is left unchanged unless the style set one.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
