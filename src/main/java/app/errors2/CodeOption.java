package app.errors2;

import com.android.volley.VolleyError;

/**
 * Turns a Volley error into the ServiceError shown to the user.
 */
public interface CodeOption {
    ServiceError mapVolleyError(VolleyError volleyError);
}
