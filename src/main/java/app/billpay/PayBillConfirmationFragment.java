/*
 * Runs the confirmation screen for a bill payment. The status field picks the button labels, the
 * menu and the header, and the middle button either sends the payment or navigates on. The payment
 * goes out as one RBCPayBillsRequest through the presenter, whose tag is set in onViewCreated and
 * is used as the unique transfer id, so the view must exist before the middle button is pressed.
 * The listeners get a PayBillCallback holding this fragment. populateSuccess fills the success
 * details once, guarded by populated. The presenter is created in onCreate and cancelled in
 * onDestroy.
 */
package app.billpay;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.ConfigurableTagService;
import app.network.callbacks.PayBillsListener;
import app.network.callbacks.TransferErrorListener;
import app.payments.pending.FrequencyOption;
import app.transfer.model.BeneficiaryTransfer;
import app.transfer.model.BillPayee;

import account.Account;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.FlowFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.movemoney.CreateRecurringBillPay;
import com.obtelio.mobile.volleyws.messages.movemoney.CreateSingleBillPay;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPayBillsRequest;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPayBillsResponse;
import com.obtelio.mobile.volleyws.messages.movemoney.UpdateRecurringBillPay;
import com.obtelio.mobile.volleyws.messages.movemoney.UpdateSingleBillPay;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

@LayoutRes(R.layout.fragment_move_money_confirmation)
public class PayBillConfirmationFragment extends BaseConfirmationFragment {

    /**
     * The confirmation list scrolls to this position after the success rows are added; 0 is the
     * top.
     */
    public static final int DEFAULT_INDEX = 0;
    public ConfigurableTagService presenter;
    public BeneficiaryTransfer billPayData;
    /**
     * Set by populateSuccess so the confirmation number and header are added only once, even when
     * the menu is created again.
     */
    public boolean populated = false;

    /**
     * Create a new PayBillConfirmationFragment
     *
     * @param billPayData    payment object
     * @param fieldSnapshots rows shown in the confirmation list
     * @return new fragment
     */
    public static PayBillConfirmationFragment newInstance(BeneficiaryTransfer billPayData,
            List fieldSnapshots) {
        // The payment and rows are set as fields, not in the arguments Bundle. The payment and the
        // status are kept in the saved state, so a recreated fragment has them; the rows are not.
        PayBillConfirmationFragment fragment = new PayBillConfirmationFragment();
        fragment.billPayData = billPayData;
        fragment.extraRows = fieldSnapshots;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not run, and that is where the status-specific
        // header and the success rows are shown.
        setHasOptionsMenu(true);
        // A fragment recreated by the system (e.g. on rotation) takes the payment and the status
        // back from the saved state.
        if (savedInstanceState != null) {
            billPayData = (BeneficiaryTransfer) savedInstanceState.getSerializable("billPayData");
            status = (Status) savedInstanceState.getSerializable("status");
        }
        presenter = new ConfigurableTagService(getActivity());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreate.
        outState.putSerializable("billPayData", billPayData);
        outState.putSerializable("status", status);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The isAdded check keeps getString and the resource calls below from running while the
        // fragment is detached, when they would throw.
        if (isAdded()) {
            baseActivity.getMenuInflater().inflate(R.menu.menu_send_money_3pp, menu);
            editMenuItem = menu.findItem(R.id.action_upcoming_history);
            // status must be non-null, since a switch on a null enum throws. SUCCESS fills in the
            // result, WARNING hides the edit item, and any other status shows the pay-bills title
            // and header with the edit item hidden.
            switch (status) {
                case SUCCESS:
                    populateSuccess();
                    break;
                case WARNING:
                    editMenuItem.setVisible(false);
                    showWarning();
                    break;
                default:
                    editMenuItem.setVisible(false);
                    setToolbarTitleText(getString(R.string.nav_pay_bills));
                    animatedHeader.setHeaderInfoText(getString(R.string.paybills_confirmation_header_text));
                    break;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whichever was picked, navigates to the item with tag 213 and reports
        // the event as handled.
        NavigationItem navigationItem = NavigationItem.getByTag(213);
        baseActivity.navigateTo(navigationItem);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitleText(getString(R.string.nav_pay_bills));
        // A new random UUID is made each time the view is created, and it is later sent as the
        // request's unique transfer id.
        presenter.tag = UUID.randomUUID().toString();
        animatedHeader.setHeaderInfoText(getString(R.string.paybills_confirmation_header_text));
    }

    @Override
    public final void button_bottomClicked() {
        // SUCCESS, FAIL and WARNING use navigateBack. CONFIRMATION and any other status use
        // goBack.
        if (status == Status.SUCCESS || status == Status.FAIL || status == Status.WARNING) {
            navigateBack();
        } else {
            goBack();
        }
    }

    @Override
    public final void button_middleClicked() {
        if (status == Status.CONFIRMATION) {
            // Loading starts on the middle button; populateSuccess sets it back to false.
            setLoading(true, getMiddleButton());
            final PayBillCallback marker = new PayBillCallback(this);
            RBCPayBillsRequest request = new RBCPayBillsRequest();
            // The payment date is sent as an ISO date string formatted from createdDate.
            String date = app.endpoint.DateUtils.formatIsoDate(billPayData.createdDate);
            BillPayee payee = billPayData.beneficiary;
            String currency = payee.currency;
            // A payee with no currency defaults to "TTD".
            String currencyCode = currency == null ? "TTD" : currency;
            // The amount is sent as the string form of its cents value, for example 1250 cents
            // becomes "1250" alongside the currency code.
            DollarAmount amount = new DollarAmount(String.valueOf(billPayData.amount.cents), currencyCode);
            Account account = billPayData.sourceAccount;
            FrequencyOption frequency = billPayData.fees;
            // Exactly one request body is set. Editing a recurring payment that is not a single
            // occurrence sends updateRecurring; other edits send updateSingle. A new "Once"
            // payment (case-insensitive) sends createSingle; any other new payment sends
            // createRecurring. The recurring bodies take payee.payeeId, the single ones the whole
            // payee. The frequency must be non-null except when editing a single payment.
            if (billPayData.locked) {
                if (billPayData.flagged && !billPayData.archived) {
                    request.updateRecurring = new UpdateRecurringBillPay(billPayData.transferId, account.accountName, payee.payeeId, date,
                            billPayData.statusText, billPayData.reference, billPayData.currency, frequency.code,
                            billPayData.sender, billPayData.notes, amount);
                } else {
                    request.updateSingle = new UpdateSingleBillPay(billPayData.transferId, account.accountName, billPayData.beneficiary, date,
                            billPayData.statusText, billPayData.reference, billPayData.currency, billPayData.notes, amount);
                }
            } else if ("Once".equalsIgnoreCase(frequency.label)) {
                request.createSingle = new CreateSingleBillPay(billPayData.transferId, account.accountName, billPayData.beneficiary, date,
                        billPayData.statusText, billPayData.reference, billPayData.currency, amount);
            } else {
                request.createRecurring = new CreateRecurringBillPay(billPayData.transferId, account.accountName, payee.payeeId, date,
                        billPayData.statusText, billPayData.reference, billPayData.currency, frequency.code,
                        billPayData.sender, amount);
            }
            // The request targets the pay-bill operation with tag "d3".
            LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PAYEE_PAY_BILL, RBCPayBillsResponse.class);
            volleyRequest.setTag("d3");
            Context context = presenter.context;
            volleyRequest.prepareRequest(request, context);
            // presenter.tag, the UUID from onViewCreated, becomes the unique transfer id, so it
            // must already be set.
            volleyRequest.setUniqueTransferId(presenter.tag);
            volleyRequest.successListener = new PayBillsListener(presenter, marker);
            volleyRequest.errorListener = new TransferErrorListener(presenter, marker);
            // The request is queued on the VolleyManager for the presenter's context, and its
            // outcome comes back through PayBillsListener or TransferErrorListener.
            VolleyManager.getInstance(context).addToQueue(volleyRequest);
        } else if (status == Status.SUCCESS) {
            // "Pay another bill": the back stack is cleared before opening the payees screen.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigateTo(new AlneNoFragment(), true);
        } else if (status.equals(Status.WARNING)) {
            navigateBack();
        } else if (status.equals(Status.FAIL) && exchangeRateVisible) {
            // A null parent passes the cast and takes the popFragmentStack branch. A parent that
            // is not a BaseFragment makes the cast throw.
            BaseFragment parent = (BaseFragment) getParentFragment();
            if (parent instanceof FlowFragment) {
                ((FlowFragment) parent).exitFlow();
            } else {
                baseActivity.popFragmentStack();
            }
            // The navigation to PENDING runs after the flow exit or stack pop, whichever branch
            // was taken.
            baseActivity.navigateTo(NavigationItem.PENDING);
        } else {
            goBack();
        }
    }

    @Override
    public final void refreshButtons() {
        // status must be non-null here. CONFIRMATION gets pay-now and cancel, SUCCESS gets
        // pay-another and go-home, and WARNING hides the bottom button. FAIL hides the middle
        // button unless exchangeRateVisible is set. Any other status gets approvals-and-processing
        // and go-home.
        if (status.equals(Status.CONFIRMATION)) {
            getMiddleButton().setText(getString(R.string.send_money_pay_now));
            getBottomButton().setText(getString(R.string.send_money_cancel));
        } else if (status.equals(Status.SUCCESS)) {
            getMiddleButton().setText(getString(R.string.paybills_pay_another_bill));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else if (status.equals(Status.WARNING)) {
            getMiddleButton().setText(getString(R.string.send_money_go_home));
            getBottomButton().setVisibility(View.GONE);
        } else if (status.equals(Status.FAIL)) {
            if (exchangeRateVisible) {
                getMiddleButton().setText(getString(R.string.btn_approvals_and_processing));
            } else {
                getMiddleButton().setVisibility(View.GONE);
            }
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else {
            getMiddleButton().setText(getString(R.string.btn_approvals_and_processing));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        }
    }

    public final void populateSuccess() {
        if (!populated) {

            // The edit item, hidden for every other status, is shown only when exchangeRateEnabled
            // is set.
            if (exchangeRateEnabled) {
                editMenuItem.setVisible(true);
            }
            String billPayId = getString(R.string.bill_pay_id);
            // billPayData.paymentId is added under the bill-pay-id label, followed by the "when"
            // header.
            addConfirmationNumber(billPayId, billPayData.paymentId, null);
            confirmationList.addHeader(getResources().getString(R.string.move_money_when));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(billPayData.createdDate);
            // A payment dated today gets the money-sent header and any other date gets the
            // post-dated header; both then call showSuccess.
            if (DateUtils.isToday(billPayData.createdDate)) {
                headerTitle = getString(R.string.your_money_has_been_sent);
                showSuccess();
            } else {
                headerTitle = getString(R.string.paybills_success_header_post_dated);
                showSuccess();
            }
            confirmationList.refresh();
            confirmationList.scrollToPosition(DEFAULT_INDEX);

            // Clears the loading started in button_middleClicked and marks the screen populated,
            // so a later menu creation does not add the rows twice.
            setLoading(false, getMiddleButton());
            populated = true;
        }
    }

    /** Lets the payment listeners reach this screen to show the result. */
    public static final class PayBillCallback implements ConfigurableTagService.TagMarker {
        public final PayBillConfirmationFragment fragment;

        public PayBillCallback(PayBillConfirmationFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final boolean allowsBackPress() {
        // Back press is always refused. On SUCCESS, navigateBack is called first.
        if (status == Status.SUCCESS) {
            navigateBack();
            return false;
        } else {
            return false;
        }
    }
}
