/*
 * Binds the send-money menu's six option views onto a SendMoneyMenuFragment and gives each a
 * debounced click listener, then undoes both in unbind. For each option, the constructor finds the
 * view by id, casts it into the fragment's field and keeps its own reference to it. It then sets
 * the listener that calls the matching start method. unbind checks that it has not already run,
 * nulls the fragment's fields, detaches every listener and finally calls the base unbind.
 */
package com.obtelio.mobile.bud.movemoney.send_money;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SendMoneyMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound; unbind uses null here to detect that it has already run.
   */
  public SendMoneyMenuFragment fragment;

  /**
   * These view references stay set after unbind nulls the fragment's fields, so the listeners can
   * still be detached afterwards.
   */
  public View billPayView;

  public View c2cTransferView;

  public View ownAccountsView;

  public View dominionView;

  public View achView;

  public View wireView;

  public SendMoneyMenuFragment_ViewBinding(final SendMoneyMenuFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // LinearLayout, so a layout that lacks any option stops the binding.
    view = Utils.findRequiredView(source, R.id.bill_pay_option, "field 'bill_pay_option' and method 'startBillPayOption'");
    fragment.bill_pay_option = Utils.castView(view, R.id.bill_pay_option, "field 'bill_pay_option'", LinearLayout.class);
    billPayView = view;
    // The listener holds the fragment, so clearing it in unbind also removes that reference from
    // the view.
    view.setOnClickListener(new BillPayClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.send_to_another_client_option, "field 'send_to_another_client_option' and method 'startC2CTransfer'");
    fragment.send_to_another_client_option = Utils.castView(view, R.id.send_to_another_client_option, "field 'send_to_another_client_option'", LinearLayout.class);
    c2cTransferView = view;
    view.setOnClickListener(new C2CClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.transfer_within_own_accounts_option, "field 'transfer_within_own_accounts_option' and method 'startTransferWithinOwnAccountsOption'");
    fragment.transfer_within_own_accounts_option = Utils.castView(view, R.id.transfer_within_own_accounts_option, "field 'transfer_within_own_accounts_option'", LinearLayout.class);
    ownAccountsView = view;
    view.setOnClickListener(new OwnAccountsClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.send_to_dominion_securities, "field 'dominion_securities_option' and method 'startDominionTransfer'");
    fragment.dominion_securities_option = Utils.castView(view, R.id.send_to_dominion_securities, "field 'dominion_securities_option'", LinearLayout.class);
    dominionView = view;
    view.setOnClickListener(new DominionClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.ach_transfer_option, "field 'ach_transfer_option' and method 'startACHTransfer'");
    fragment.ach_transfer_option = Utils.castView(view, R.id.ach_transfer_option, "field 'ach_transfer_option'", LinearLayout.class);
    achView = view;
    view.setOnClickListener(new AchClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.wire_transfer_option, "field 'wire_transfer_option' and method 'startWireTransfer'");
    fragment.wire_transfer_option = Utils.castView(view, R.id.wire_transfer_option, "field 'wire_transfer_option'", LinearLayout.class);
    wireView = view;
    // The last of six options; each is handled the same way and differs only in id, field, stored
    // view and listener class.
    view.setOnClickListener(new WireClickListener(fragment));
  }

  @Override
  public final void unbind() {
    SendMoneyMenuFragment fragment = this.fragment;
    // A second unbind throws here, because the first call nulls this field on the next line.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.bill_pay_option = null;
    fragment.send_to_another_client_option = null;
    fragment.transfer_within_own_accounts_option = null;
    fragment.dominion_securities_option = null;
    fragment.ach_transfer_option = null;
    fragment.wire_transfer_option = null;
    // Listeners are removed through the stored views, because the fragment's fields were already
    // nulled above.
    billPayView.setOnClickListener(null);
    billPayView = null;
    c2cTransferView.setOnClickListener(null);
    c2cTransferView = null;
    ownAccountsView.setOnClickListener(null);
    ownAccountsView = null;
    dominionView.setOnClickListener(null);
    dominionView = null;
    achView.setOnClickListener(null);
    achView = null;
    wireView.setOnClickListener(null);
    wireView = null;
    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
