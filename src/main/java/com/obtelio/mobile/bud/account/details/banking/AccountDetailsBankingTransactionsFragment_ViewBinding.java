/*
 * Binds the transactions fragment's errorMessage field with Butterknife. The constructor lets the
 * base class bind its views first and then looks this view up by id, and unbind clears it before
 * the base class releases the rest.
 */
package com.obtelio.mobile.bud.account.details.banking;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AccountDetailsBankingTransactionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AccountDetailsBankingTransactionsFragment target;

  public AccountDetailsBankingTransactionsFragment_ViewBinding(
      AccountDetailsBankingTransactionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife throws here, naming the field, if the layout has no errorMessage view or the
    // view is not a TextView.
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailsBankingTransactionsFragment target = this.target;
    // A second unbind call fails at this point, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessage = null;

    super.unbind();
  }
}
