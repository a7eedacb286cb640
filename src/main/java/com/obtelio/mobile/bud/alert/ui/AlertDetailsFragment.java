/*
 * Shows one alert's details from a TransferDetails object, which is restored from saved state when
 * the fragment is recreated. For a failed transfer of kind PROPERTIES, it fills the transaction
 * panel from the recipient AccountDetail: amount, currency, parties, reference, date, and the
 * optional memo and frequency; for any other alert it hides that panel. The delete button leads
 * through DeleteClickListener, a confirmation dialog, DeleteConfirmTask and DeleteCallback, which
 * read the alertId and alertCategory set here in onViewCreated. The history button opens
 * navigation tag 213 only when the user may view transfer history, and is hidden otherwise.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.AccountDetail;

import app.annotation.LayoutRes;
import app.network.callbacks.AlertService;
import app.payments.pending.Money;
import app.payments.pending.ScopeType;
import app.payments.pending.TransferDetails;
import app.payments.pending.ValueKind;
import app.root.StringUtils;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.NavigationItem;

import app.session.SessionManager;

@LayoutRes(R.layout.alert_details_fragment)
public class AlertDetailsFragment extends BaseFragment {

    @BindView(R.id.delete_alert)
    ImageButton delete;

    @BindView(R.id.alertDisclaimer)
    TextView disclaimerText;

    @BindView(R.id.alertHeader)
    TextView headerText;

    @BindView(R.id.alertDetails)
    TextView detailsText;

    @BindView(R.id.transaction_details)
    LinearLayout transactionDetails;

    @BindView(R.id.frequencyLabel)
    LinearLayout frequencyLabel;

    @BindView(R.id.history_btn)
    Button historyButton;

    @BindView(R.id.transaction_to)
    TextView transactionTo;

    @BindView(R.id.transaction_to_num)
    TextView transactionToNum;

    @BindView(R.id.transaction_from)
    TextView transactionFrom;

    @BindView(R.id.transaction_from_num)
    TextView transactionFromNum;

    @BindView(R.id.transaction_when)
    TextView transactionWhen;

    @BindView(R.id.transaction_amount)
    TextView transactionAmount;

    @BindView(R.id.transaction_currency)
    TextView transactionCurrency;

    @BindView(R.id.transaction_id)
    TextView transactionID;

    @BindView(R.id.transaction_frequency)
    TextView transactionFrequency;

    @BindView(R.id.memo_from_rbc)
    TextView memoFromRbc;

    @BindView(R.id.memo_rbc_label)
    TextView memoFromRbcLabel;

    public TransferDetails alertDetails;

    /**
     * Created in onCreate and kept across stop and restart; onStop only calls its cancel, and
     * DeleteConfirmTask uses it for the delete request.
     */
    public AlertService alertService;

    /**
     * These three values are copied from alertDetails in onViewCreated; the delete request sends
     * the id and category.
     */
    public String alertId;

    public ScopeType alertCategory;
    public ValueKind alertSource;

    /**
     * Built once per fragment around this fragment, so every step of the delete chain reaches the
     * same alertId, alertCategory and alertService.
     */
    public final DeleteClickListener deleteListener = new DeleteClickListener(this);
    public final HistoryClickListener historyListener = new HistoryClickListener();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.alertService = new AlertService(getContext());
        // Restores from the same "alertDetails" key that onSaveInstanceState writes. If there is no saved bundle,
        // alertDetails must already be non-null before onViewCreated runs.
        if (bundle != null) {
            this.alertDetails = (TransferDetails) bundle.getSerializable("alertDetails");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("alertDetails", this.alertDetails);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.alertService.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getActivity().setTitle(R.string.alerts_details_title);
        this.delete.setOnClickListener(this.deleteListener);
        // Without the transfer-history entitlement, the button is hidden instead of being given a
        // listener.
        if (SessionManager.getInstance().getEntitlementChecker().canViewTransferHistory()) {
            this.historyButton.setOnClickListener(this.historyListener);
        } else {
            this.historyButton.setVisibility(View.GONE);
        }
        // recipient may be null. The disclaimer is shown only when both recipient and its
        // disclaimer are non-null; otherwise the view keeps its layout visibility.
        AccountDetail accountDetail = this.alertDetails.recipient;
        if (accountDetail != null && accountDetail.disclaimer != null) {
            this.disclaimerText.setText(accountDetail.disclaimer);
            this.disclaimerText.setVisibility(View.VISIBLE);
        }
        this.headerText.setText(this.alertDetails.description);
        this.detailsText.setText(this.alertDetails.notes);
        this.alertId = this.alertDetails.referenceId;
        this.alertCategory = this.alertDetails.scope;
        this.alertSource = this.alertDetails.kind;
        // The constant is compared first, so a null label just fails the test. Example: label
        // FAILED_TRANSFER with kind PROPERTIES shows the panel and replaces the notes with the
        // fixed failed-transfer text, while the same label with any other kind takes the plain
        // path below.
        if ("FAILED_TRANSFER".equals(this.alertDetails.label)
                && this.alertSource == ValueKind.PROPERTIES) {
            this.transactionDetails.setVisibility(View.VISIBLE);
            this.detailsText.setText(getString(R.string.alert_transfer_failed));
            if (accountDetail != null) {
                // The amount text is set only when cents is present. The currency code is checked
                // separately, and an empty code leaves the currency view unchanged.
                Money currencyAmount = accountDetail.amount;
                if (currencyAmount != null) {
                    if (currencyAmount.cents != null) {
                        this.transactionAmount.setText(currencyAmount.getDisplayAmount());
                    }
                    if (!accountDetail.amount.currency.code.isEmpty()) {
                        this.transactionCurrency.setText(accountDetail.amount.currency.code);
                    }
                }
                this.transactionFrom.setText(accountDetail.fromName);
                this.transactionID.setText(accountDetail.transactionId);
                this.transactionToNum.setText(accountDetail.toNumber);
                this.transactionTo.setText(accountDetail.toName);
                this.transactionFromNum.setText(accountDetail.fromNumber);
                // The date shown is payeeName passed through the ISO date formatter.
                this.transactionWhen.setText(DateUtils.formatIsoDateString(this.alertDetails.payeeName));
                if (!StringUtils.isEmpty(accountDetail.memo)) {
                    this.memoFromRbcLabel.setVisibility(View.VISIBLE);
                    this.memoFromRbc.setText(accountDetail.memo);
                } else {
                    this.memoFromRbcLabel.setVisibility(View.GONE);
                }
                // The frequency row appears only for a non-null frequency; otherwise it keeps its
                // layout visibility.
                String frequency = accountDetail.frequency;
                if (frequency != null) {
                    this.transactionFrequency.setText(frequency);
                    this.frequencyLabel.setVisibility(View.VISIBLE);
                }
            }
            // Returning here skips the fallback below, which would reset the details text to the
            // notes and hide the panel.
            return;
        }
        this.detailsText.setText(this.alertDetails.notes);
        this.transactionDetails.setVisibility(View.GONE);
    }
    /**
     * Attached to the history button only when transfer history may be viewed; it navigates the
     * hosting activity to the item with tag 213.
     */
    public final class HistoryClickListener implements android.view.View.OnClickListener {
        @Override
        public final void onClick(View view) {
            AlertDetailsFragment.this.baseActivity.navigateTo(
                    NavigationItem.getByTag(213)
            );
        }
    }

}
