package fontrequest;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

/**
 * Loads font resources, including downloadable fonts, and reports the result to a callback.
 */
public final class FontRequestLoader {

    private FontRequestLoader() {
    }

    /** Told the loaded typeface, or the reason it could not be loaded. */
    public abstract static class FontRequestCallback extends ResourcesCompat.FontCallback {
        /** Reports the failure on the main thread. */
        public final void notifyFailure(int reason) {
            callbackFailAsync(reason, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Loads the font resource. With a callback the result is also delivered to it; with cachedOnly
     * only a font that is already available is returned, without a callback and without starting
     * a download.
     */
    public static Typeface load(Context context, int fontResId, TypedValue value, int style,
                                FontRequestCallback callback, boolean fromLayoutInflater,
                                boolean cachedOnly) throws Resources.NotFoundException {
        if (context.isRestricted()) {
            if (callback != null) {
                callback.notifyFailure(-4);
            }
            return null;
        }
        if (cachedOnly) {
            return TypefaceCompat.findFromCache(context.getResources(), fontResId, style);
        }
        return ResourcesCompat.getFont(context, fontResId, value, style, callback);
    }
}
