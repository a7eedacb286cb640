/*
 * Subclass of ArrayAdapter with no members; its constructor passes a null context and resource 0.
 */
package app.billpay;

import android.widget.ArrayAdapter;

public final class PayeeArrayAdapter extends ArrayAdapter {
    protected PayeeArrayAdapter() {
        super(null, 0);
    }
}
