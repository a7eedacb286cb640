/*
 * Shows the confirmation, result and failure states of a personal transfer, and sends the transfer
 * when the user confirms. The inherited status field decides which labels refreshButtons sets and
 * what the middle and bottom buttons do. On confirm, transferData becomes exactly one of four
 * request variants (update recurring, update single, create single, create recurring) and is
 * queued, with both reply listeners given the anonymous PendingTransfersListener.
 * transferController is created in onCreate and gets a fresh random tag in onViewCreated, which is
 * sent as the unique transfer id. onStop cancels the controller.
 */
package app.movemoney.confirm;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.FlowFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.movemoney.CreateRecurring;
import com.obtelio.mobile.volleyws.messages.movemoney.CreateSingle;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPersonalTransferRequest;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPersonalTransferResponse;
import com.obtelio.mobile.volleyws.messages.movemoney.UpdateRecurringTransfer;
import com.obtelio.mobile.volleyws.messages.movemoney.UpdateSingleTransfer;

import java.util.UUID;

import account.Account;
import app.annotation.LayoutRes;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.PendingTransfersService;
import app.network.callbacks.PersonalTransferResponseListener;
import app.network.callbacks.TransferFundsErrorListener;
import app.payments.pending.FrequencyOption;
import app.payments.pending.Money;
import app.transfer.model.CrossBorderTransfer;

@LayoutRes(R.layout.fragment_move_money_confirmation)
public class MoveMoneyConfirmationFragment extends BaseConfirmationFragment {
    public static final int defaultCode = 0;
    /**
     * The transfer that the confirm action turns into a request. It is read without a null check,
     * so it must be set before the middle button is pressed in CONFIRMATION status.
     */
    public CrossBorderTransfer transferData;
    /**
     * Read only in onViewCreated to show or hide specialRateText, so it must be set before the
     * view is created; it is separate from the showWarning() method called when the menu is built.
     */
    public boolean showWarning;
    /**
     * Built in onCreate from the host activity. Its context and tag go into the outgoing request,
     * and its cancel runs in onStop.
     */
    public PendingTransfersService transferController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen has its own options menu (see onCreateOptionsMenu).
        setHasOptionsMenu(true);
        transferController = new PendingTransfersService(getActivity());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated through the activity's inflater. Its history item is kept in
        // editMenuItem but starts hidden.
        baseActivity.getMenuInflater().inflate(R.menu.menu_send_money_3pp, menu);
        editMenuItem = menu.findItem(R.id.action_upcoming_history);
        editMenuItem.setVisible(false);

        // Warning status is applied again whenever the menu is built; calling equals on the
        // constant means a null status does not throw here.
        if (Status.WARNING.equals(status)) {
            showWarning();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu selection goes to the navigation entry found by tag 213, and returning true
        // marks the event handled.
        final NavigationItem navItem = NavigationItem.getByTag(213);
        baseActivity.navigateTo(navItem);
        return true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the controller's pending work each time the fragment stops.
        transferController.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.transaction_movemoney_title);
        animatedHeader.setHeaderInfoText(getString(R.string.transfer_header_confirm_cancel));

        // reset request id
        transferController.tag = UUID.randomUUID().toString();

        // specialRateText follows the showWarning field. GONE removes the view from the layout
        // instead of leaving an empty gap.
        if (showWarning) {
            specialRateText.setVisibility(View.VISIBLE);
        } else {
            specialRateText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void button_bottomClicked() {
        if (status == Status.CONFIRMATION) {
            baseActivity.onBackPressed();
        } else if (status.equals(Status.SUCCESS) || status.equals(Status.WARNING) || status.equals(Status.FAIL)) {
            baseActivity.popFragmentStack();
            baseActivity.refreshNavigation();
        } else {
            baseActivity.refreshNavigation();
        }
    }

    @Override
    public final void button_middleClicked() {

        if (status == Status.CONFIRMATION) {
            // The middle button stays in its loading state until the success or error path clears
            // it.
            setLoading(Boolean.TRUE, getMiddleButton());
            PendingTransfersService service = transferController;
            CrossBorderTransfer transfer = transferData;
            // Handles the outcome of the request. Success fills in confirmation details and
            // chooses the result screen; failures go through handleResult.
            PendingTransfersService.PendingTransfersListener listener = new PendingTransfersService.PendingTransfersListener() {
                @Override
                public final void onSuccess(String transferId, String confirmationNumber, boolean docsRequired) {
                    // The transfer id is the primary number; the approval id is shown instead
                    // when the two differ only by being the same value.
                    addConfirmationNumber(getString(R.string.transfer_id), transferId, confirmationNumber);
                    // The header title is set for both outcomes before the docs-required or
                    // success screen is chosen.
                    headerTitle = getString(R.string.your_money_has_been_sent);
                    if (docsRequired) {
                        showDocRequired();
                    } else {
                        showSuccess();
                    }
                    setLoading(Boolean.FALSE, getMiddleButton());
                }

                @Override
                public final void onTransferFunds(boolean success, ServiceError error) {
                    // Personal transfers have no sign-in challenge step, so a challenge goes to
                    // the error handler like any other failure.
                    handleResult(error, challenge -> {
                        // On failure, loading is cleared first, and then the challenge object goes
                        // to progressHelper's error handling.
                        setLoading(Boolean.FALSE, getMiddleButton());
                        progressHelper.handleError(challenge);
                    });
                }
            };
            // Exactly one of the four request fields is filled, chosen by the branches below.
            RBCPersonalTransferRequest request = new RBCPersonalTransferRequest();
            Money amount = transfer.amount;
            // AmountItem takes the amount in cents as a long plus the currency code; for example,
            // 12.50 is sent as 1250.
            AmountItem amountItem = new AmountItem(amount.cents.longValue(), amount.currency.code);
            String transferDate = DateUtils.formatIsoDate(transfer.createdDate);
            // locked marks an edit of an existing transfer rather than a new one.
            boolean editMode = transfer.locked;
            Account toAccount = transfer.receiverAccount;
            Account fromAccount = transfer.sourceAccount;
            // The fees field supplies the frequency option. Its code goes into the recurring
            // requests, and its label chooses single or recurring for new transfers.
            FrequencyOption frequency = transfer.fees;
            if (editMode) {
                // An edit becomes a recurring update only when the transfer is flagged and not
                // archived. For example, a flagged but archived transfer falls to the single
                // update.
                if (transfer.flagged && !transfer.archived) {
                    request.updateRecurring = new UpdateRecurringTransfer(transfer.transferId, fromAccount.accountName, toAccount.accountName,
                            amountItem, transferDate, transfer.statusText, transfer.reference, transfer.currency,
                            transfer.receiverName, "Mobile Transfer", frequency.code, transfer.sender, transfer.notes);
                } else {
                    request.updateSingle = new UpdateSingleTransfer(transfer.transferId, fromAccount.accountName, toAccount.accountName,
                            amountItem, transferDate, transfer.statusText, transfer.reference, transfer.currency,
                            transfer.receiverName, transfer.notes, "Mobile Transfer");
                }
            } else if ("Once".equalsIgnoreCase(frequency.label)) {
                request.createSingle = new CreateSingle(transfer.transferId, fromAccount.accountName, toAccount.accountName, amountItem,
                        transferDate, transfer.statusText, transfer.reference, transfer.currency, transfer.receiverName,
                        "Mobile Transfer");
            } else {
                request.createRecurring = new CreateRecurring(transfer.transferId, fromAccount.accountName, toAccount.accountName,
                        amountItem, transferDate, transfer.statusText, transfer.reference, transfer.currency,
                        transfer.receiverName, "Mobile Transfer", frequency.code, transfer.sender);
            }
            // The request is built for the A2A_ACTION operation, and its reply is parsed into the
            // personal-transfer response type.
            LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.A2A_ACTION,
                    RBCPersonalTransferResponse.class);
            volleyRequest.setTag("z3");
            Context context = service.context;
            // The body and the service's context are attached before the transfer id and listeners
            // are set.
            volleyRequest.prepareRequest(request, context);
            // The controller's tag is renewed in onViewCreated, so each newly created view sends a
            // different transfer id.
            volleyRequest.setUniqueTransferId(service.tag);
            // The success and error listeners both receive the same service and callback object.
            volleyRequest.successListener = new PersonalTransferResponseListener(service, listener);
            volleyRequest.errorListener = new TransferFundsErrorListener(service, listener);
            // Queuing is the last step; nothing here waits for the reply.
            VolleyManager.getInstance(context).addToQueue(volleyRequest);
        } else if (status.equals(Status.WARNING)) {
            baseActivity.popFragmentStack();
            baseActivity.refreshNavigation();
        } else if (status.equals(Status.FAIL) && exchangeRateVisible) {
            BaseFragment target = (BaseFragment) this.getParentFragment();
            if (target instanceof FlowFragment) {
                ((FlowFragment) target).exitFlow();
            } else {
                baseActivity.popFragmentStack();
            }

            baseActivity.navigateTo(NavigationItem.PENDING);
        } else if (status == Status.SUCCESS) {
            // The back stack is cleared before a fresh transfer form is opened.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigateTo(new PersonalTransferFragment(), true);
        } else {
            // Any other status, including FAIL without exchangeRateVisible (where the middle
            // button is hidden), just goes back.
            goBack();
        }
    }

    @Override
    public final void refreshButtons() {
        if (status == Status.SUCCESS) {
            getMiddleButton().setText(getResources().getString(R.string.btn_make_another_transfer));
            getBottomButton().setText(getResources().getString(R.string.send_money_go_home));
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
            getMiddleButton().setText(getString(R.string.transfer_money_send_now));
            getBottomButton().setText(getString(R.string.send_money_cancel));
        }
    }

    @Override
    public final boolean allowsBackPress() {
        return !status.equals(Status.CONFIRMATION);
    }

}
