/*
 * Provides one process-wide Volley RequestQueue. getInstance creates the manager once, the
 * constructor stores the application context in a static field and builds the queue, and
 * addToQueue submits requests to it. The untyped queue field is shared with the int constructor,
 * which fills it with other objects instead.
 */
package app.lorveria.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

public final class VolleyManager {
    public static Context appContext;
    public static VolleyManager instance;
    public Object queue;

    public VolleyManager(Context context) {
        // Storing the application context rather than the caller's means a short-lived screen
        // passed to the first call is not retained.
        appContext = context.getApplicationContext();
        this.queue = getRequestQueue();
    }

    /**
     * Only the first caller's Context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        VolleyManager volleyManager;
        synchronized (VolleyManager.class) {
            if (instance == null) {
                instance = new VolleyManager(context);
            }
            volleyManager = instance;
        }
        return volleyManager;
    }

    public final void addToQueue(Request request) {
        getRequestQueue().add(request);
    }

    public final RequestQueue getRequestQueue() {
        // Builds the queue on demand when the field is null, using the stored static application
        // context.
        if (((RequestQueue) this.queue) == null) {
            this.queue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue) this.queue;
    }

    // Holds a SecureRandom, or a ConcurrentHashMap when mode is 2
    public VolleyManager(int mode) {
        if (mode != 2) {
            this.queue = null;
            try {
                this.queue = SecureRandom.getInstance("SHA1PRNG");
                return;
            } catch (GeneralSecurityException e) {
                throw new RuntimeException("No SHA1PRNG available", e);
            }
        }
        this.queue = new ConcurrentHashMap();
    }
}
