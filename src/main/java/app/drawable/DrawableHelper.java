package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

/**
 * Returns whatever the appcompat resource manager yields for resId in this context; nothing is
 * cached or checked here.
 */
@SuppressLint("RestrictedAPI")
public final class DrawableHelper {
    public static final Object cacheLock;

    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
        cacheLock = new Object();
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
