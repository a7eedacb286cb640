/*
 * Binds AlertDetailsFragment's annotated view fields to views found by id in the fragment's root
 * view, and clears them again on unbind. The constructor lets the base binding run, then looks up
 * each required view by resource id and casts it to the field's type; the quoted field name goes
 * into the error Butter Knife raises when a view is missing or of the wrong type. unbind sets each
 * field the constructor assigned back to null and then calls the base unbind. A second unbind
 * throws, because target is already null.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AlertDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect that the
     * bindings were already cleared.
     */
    public AlertDetailsFragment target;

    /**
     * Every lookup searches the given view, so it must be the fragment's inflated layout
     * containing all eighteen ids.
     */
    public AlertDetailsFragment_ViewBinding(AlertDetailsFragment alertDetailsFragment, View view) {
        super(alertDetailsFragment, view);
        this.target = alertDetailsFragment;
        // Fails with an error if delete_alert is absent or is not an ImageButton; each lookup
        // below behaves the same with its own id and type.
        alertDetailsFragment.delete = Utils.findRequiredViewAsType(view, R.id.delete_alert, "field 'delete'", ImageButton.class);
        alertDetailsFragment.disclaimerText = Utils
                .findRequiredViewAsType(view, R.id.alertDisclaimer, "field 'disclaimerText'", TextView.class);
        alertDetailsFragment.headerText = Utils.findRequiredViewAsType(view, R.id.alertHeader, "field 'headerText'", TextView.class);
        alertDetailsFragment.detailsText = Utils.findRequiredViewAsType(view, R.id.alertDetails, "field 'detailsText'", TextView.class);
        alertDetailsFragment.transactionDetails = Utils
                .findRequiredViewAsType(view, R.id.transaction_details, "field 'transactionDetails'", LinearLayout.class);
        alertDetailsFragment.frequencyLabel = Utils.findRequiredViewAsType(view, R.id.frequencyLabel, "field 'frequencyLabel'", LinearLayout.class);
        alertDetailsFragment.historyButton = Utils.findRequiredViewAsType(view, R.id.history_btn, "field 'historyButton'", Button.class);
        alertDetailsFragment.transactionTo = Utils.findRequiredViewAsType(view, R.id.transaction_to, "field 'transactionTo'", TextView.class);
        alertDetailsFragment.transactionToNum = Utils
                .findRequiredViewAsType(view, R.id.transaction_to_num, "field 'transactionToNum'", TextView.class);
        alertDetailsFragment.transactionFrom = Utils
                .findRequiredViewAsType(view, R.id.transaction_from, "field 'transactionFrom'", TextView.class);
        alertDetailsFragment.transactionFromNum = Utils
                .findRequiredViewAsType(view, R.id.transaction_from_num, "field 'transactionFromNum'", TextView.class);
        alertDetailsFragment.transactionWhen = Utils.findRequiredViewAsType(view, R.id.transaction_when, "field 'transactionWhen'", TextView.class);
        alertDetailsFragment.transactionAmount = Utils
                .findRequiredViewAsType(view, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
        alertDetailsFragment.transactionCurrency = Utils
                .findRequiredViewAsType(view, R.id.transaction_currency, "field 'transactionCurrency'", TextView.class);
        alertDetailsFragment.transactionID = Utils.findRequiredViewAsType(view, R.id.transaction_id, "field 'transactionID'", TextView.class);
        alertDetailsFragment.transactionFrequency = Utils.findRequiredViewAsType(view, R.id.transaction_frequency, "field 'transactionFrequency'", TextView.class);
        alertDetailsFragment.memoFromRbc = Utils.findRequiredViewAsType(view, R.id.memo_from_rbc, "field 'memoFromRbc'", TextView.class);
        alertDetailsFragment.memoFromRbcLabel = Utils.findRequiredViewAsType(view, R.id.memo_rbc_label, "field 'memoFromRbcLabel'", TextView.class);
    }

    /**
     * target is cleared first, then each view field, so the fragment keeps none of these view
     * references once its view is gone; super.unbind then clears the base class's bindings.
     */
    @Override
    public final void unbind() {
        AlertDetailsFragment alertDetailsFragment = this.target;
        if (alertDetailsFragment != null) {
            this.target = null;
            alertDetailsFragment.delete = null;
            alertDetailsFragment.disclaimerText = null;
            alertDetailsFragment.headerText = null;
            alertDetailsFragment.detailsText = null;
            alertDetailsFragment.transactionDetails = null;
            alertDetailsFragment.frequencyLabel = null;
            alertDetailsFragment.historyButton = null;
            alertDetailsFragment.transactionTo = null;
            alertDetailsFragment.transactionToNum = null;
            alertDetailsFragment.transactionFrom = null;
            alertDetailsFragment.transactionFromNum = null;
            alertDetailsFragment.transactionWhen = null;
            alertDetailsFragment.transactionAmount = null;
            alertDetailsFragment.transactionCurrency = null;
            alertDetailsFragment.transactionID = null;
            alertDetailsFragment.transactionFrequency = null;
            alertDetailsFragment.memoFromRbc = null;
            alertDetailsFragment.memoFromRbcLabel = null;
            super.unbind();
            return;
        }
        // Reached only when an earlier unbind already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
