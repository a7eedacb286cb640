package app.network.callbacks;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import app.errors2.ErrorHandler;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.VolleyManager;

public abstract class BaseRequest {

    /**
     * Simple class name of the concrete request, for example "WireRequest".
     */
    public final String requestName = this.getClass().getSimpleName();

    public final Context context;

    public abstract String getTag();

    public ErrorHandler errorParser;

    public String tag;

    public BaseRequest(final Context context) {
        this.context = context;
        // Default mapper. Subclasses may replace it after calling this constructor.
        this.errorParser = new ServiceErrorMapper(context);
        final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(6000000, 1, 1.0F);
    }

    /**
     * Cancels every request in the shared queue that has this tag, including other instances of
     * the same subclass.
     */
    public final void cancel() {
        final Object[] args = new Object[]{this.getTag()};
        String.format("Canceling %s", args);
        final VolleyManager volleyManager = VolleyManager.getInstance(this.context);
        volleyManager.getRequestQueue().cancelAll(this.getTag());
    }
}
