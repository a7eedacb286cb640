/*
 * Common base for the app's Volley requests. Each subclass supplies a tag used to cancel its
 * queued requests and inherits a context, an error parser and a log name. The parser starts as a
 * ServiceErrorMapper, which listeners cast back when mapping errors; subclasses may replace it, as
 * PaymentRequest does.
 */
package app.network.callbacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;

import app.errors2.CodeOption;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.VolleyManager;

public abstract class BaseRequest {

    /**
     * Simple class name of the concrete subclass, for example "PaymentRequest", used as the log
     * tag by the logging methods.
     */
    public final String requestName = this.getClass().getSimpleName();

    public final Context context;

    /**
     * Tag that cancel() passes to the queue; requests sharing a tag are cancelled together.
     */
    public abstract String getTag();

    public CodeOption errorParser;

    public String tag;

    public BaseRequest(final Context context) {
        this.context = context;
        this.errorParser = new ServiceErrorMapper(context);
        final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(6000000, 1, 1.0F);
    }

    public final void cancel() {
        final Object[] args = new Object[]{this.getTag()};
        String.format("Canceling %s", args);
        final VolleyManager volleyManager = VolleyManager.getInstance(this.context);
        // Cancels every request in the shared queue that carries this tag, including those of
        // other instances returning the same tag.
        volleyManager.getRequestQueue().cancelAll(this.getTag());
    }

    /**
     * Logs one received response or error of this request under the request's name, for example
     * "Received SkipForNowResponse: {...}".
     */
    public final void logRequestResponse(final String format, final Object value) {
        Log.d(requestName, String.format(format, value));
    }

    /**
     * Logs a formatted message under the request's name.
     */
    public final void print(final String format, final Object... args) {
        Log.d(requestName, String.format(format, args));
    }
}
