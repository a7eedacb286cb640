/*
 * Reads color state lists and drawables from styled attribute arrays, preferring a referenced
 * resource and falling back to the array's own value. Each lookup first checks for a non-zero
 * resource id and loads it through the context or DrawableHelper. When there is no id or the
 * lookup yields null, the typed array's getter is used, which also covers values written inline
 * rather than referenced. isLargeFontScale is a separate check on the font scale in the current
 * configuration.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import app.drawable.DrawableHelper;

public final class AttrResourceHelper {
    public static ColorStateList createColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int colorResId = a.getResourceId(index, 0);
            if (colorResId != 0) {
                Object obj = DrawableHelper.cacheLock;
                ColorStateList colorStateList = context.getColorStateList(colorResId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Reached when the attribute is missing, holds no resource id, or the lookup gave null;
        // for a missing attribute the typed array returns null.
        return a.getColorStateList(index);
    }

    /**
     * Same lookup order as createColorStateList, read from a TintTypedArray instead of a TypedArray.
     */
    public static ColorStateList createColorStateListFromToolbar(Context context, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int colorResId = a.getResourceId(index, 0);
            if (colorResId != 0) {
                Object obj = DrawableHelper.cacheLock;
                ColorStateList colorStateList = context.getColorStateList(colorResId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public static Drawable createDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int drawableResId = a.getResourceId(index, 0);
            if (drawableResId != 0) {
                Drawable drawable = DrawableHelper.getDrawable(context, drawableResId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of 1.3 counts as large; 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
