/*
 * Binds the fragment's errorMessage view after the base class binds its own views, and clears it
 * again on unbind. The target reference is the only state, and it allows a single unbind.
 */
package com.obtelio.mobile.bud.account.details.creditcard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AccountDetailsCreditCardTransactionsFragment_ViewBinding extends BaseFragment_ViewBinding {
    public AccountDetailsCreditCardTransactionsFragment target;

    public AccountDetailsCreditCardTransactionsFragment_ViewBinding(AccountDetailsCreditCardTransactionsFragment target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is required, so a layout without R.id.errorMessage fails here rather than
        // leaving the field null.
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountDetailsCreditCardTransactionsFragment target = this.target;
        // target is nulled below, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorMessage = null;

        // The subclass field is cleared before the base class clears its own bindings.
        super.unbind();
    }
}
