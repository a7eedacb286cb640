/*
 * Shows a review screen for adding a new bill payee or updating an existing one, and sends the
 * change to the PROCESS_PAYEE endpoint when the user confirms. One of the three newInstance
 * factories packs the biller or payee, the account number and two flags into the arguments bundle.
 * onViewCreated unpacks them into the public fields and fills the confirmation rows.
 * onMiddleButtonClick then acts on the current ConfirmationState: in CONFIRMATION it queues a
 * Create or Update request whose callback moves the screen to SUCCESS or FAIL, and in SUCCESS it
 * opens the pay-bills screen for the payee returned. payeeService is made in onCreate and is used
 * both for sending and by onStop.
 */
package app.payees;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.manage_payees.AlneNoBaseConfirmationFragment;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;
import com.obtelio.mobile.volleyws.messages.payees.PayeeDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeRequestDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeResponseDTO;

import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import app.endpoint.EndpointFactory;
import app.endpoint.MoneyFormatter;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.CreatePayeeErrorListener;
import app.network.callbacks.CreatePayeeResponseListener;
import app.network.callbacks.PayeeService;
import app.network.callbacks.UpdatePayeeErrorListener;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.Biller;
import app.transfer.model.BillPayee;

@LayoutRes(R.layout.manage_payees_confirmation_fragment)
public class AlneNoConfirmationFragment extends AlneNoBaseConfirmationFragment {
    /**
     * Payee returned by a successful request; the SUCCESS branch of onMiddleButtonClick hands it
     * to PayBillsFragment and does nothing while it is null.
     */
    public BillPayee resultPayee;
    /**
     * Read from ACCT_NAME_REQUIRED; when true, onViewCreated leaves accountName null and shows no
     * holder-name row, so on the create path the request carries a null name.
     */
    public boolean acctNameRequired;
    /**
     * Chooses between the create and update paths in onViewCreated and onMiddleButtonClick; it
     * stays false if reading the arguments throws before it is assigned.
     */
    public boolean newPayee = false;
    public String accountNumber;
    public Biller biller;
    /**
     * Set only on the update path; its fields, not accountNumber or accountName, make up the
     * Update request.
     */
    public BillPayee existingPayee;
    public String accountName;
    public PayeeService payeeService;

    /** Confirms adding a payee for the biller, with the account holder's name. */
    public static AlneNoConfirmationFragment newInstance(Biller biller, String accountNumber, String accountName) {
        // Passing false makes onViewCreated read ACCOUNT_NAME back; the bundle keys are matched as
        // literal strings in onViewCreated, so both places must change together.
        Bundle args = newPayeeArguments(biller, accountNumber, false);
        args.putSerializable("BillPayeeAddConfirmFragment:ACCOUNT_NAME_BUNDLE_KEY", accountName);
        AlneNoConfirmationFragment fragment = new AlneNoConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Confirms adding a payee for the biller when no account holder's name is asked for. */
    public static AlneNoConfirmationFragment newInstance(Biller biller, String accountNumber) {
        AlneNoConfirmationFragment fragment = new AlneNoConfirmationFragment();
        // True here means no ACCOUNT_NAME is put and none is read back.
        fragment.setArguments(newPayeeArguments(biller, accountNumber, true));
        return fragment;
    }

    /**
     * Confirms updating an existing payee, whose account number (and holder's name, unless
     * nameDisabled) already hold the edited values.
     */
    public static AlneNoConfirmationFragment newInstance(BillPayee payee, boolean nameDisabled) {
        Bundle args = new Bundle();
        // The payee's account number is stored under ACCOUNTNUM too, so onViewCreated fills the
        // accountNumber field from the same key on both paths.
        args.putSerializable("BillPayeeAddConfirmFragment:NEWPAYEE_BUNDLE_KEY", false);
        args.putSerializable("BillPayeeAddConfirmFragment:ACCT_NAME_REQUIRED_BUNDLE_KEY", nameDisabled);
        args.putSerializable("BillPayeeAddConfirmFragment:BILLPAYEE_BUNDLE_KEY", payee);
        args.putSerializable("BillPayeeAddConfirmFragment:ACCOUNTNUM_BUNDLE_KEY", payee.accountNumber);
        AlneNoConfirmationFragment fragment = new AlneNoConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by the two create factories; it leaves out the account name, which only the first
     * factory adds.
     */
    private static Bundle newPayeeArguments(Biller biller, String accountNumber, boolean nameOmitted) {
        Bundle args = new Bundle();
        args.putSerializable("BillPayeeAddConfirmFragment:NEWPAYEE_BUNDLE_KEY", true);
        args.putSerializable("BillPayeeAddConfirmFragment:ACCT_NAME_REQUIRED_BUNDLE_KEY", nameOmitted);
        args.putSerializable("BillPayeeAddConfirmFragment:BILLER_BUNDLE_KEY", biller);
        args.putSerializable("BillPayeeAddConfirmFragment:ACCOUNTNUM_BUNDLE_KEY", accountNumber);
        return args;
    }

    public AlneNoConfirmationFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onMiddleButtonClick takes its context for the request and onStop
        // cancels it, and both rely on the field being set.
        payeeService = new PayeeService(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the add-payee help page; returning false lets normal menu
        // processing go on.
        navigateTo(HelpFragment.newInstance(getString(R.string.manage_payees_client_add_help), getString(R.string.manage_payees_help_text_body)), true);

        return false;
    }

    @Override
    public void onMiddleButtonClick() {
        // Only CONFIRMATION and SUCCESS act; in FAIL the middle button does nothing.
        if (state == ConfirmationState.CONFIRMATION) {
            // submit page is visible to the user
            setLoading(true,submitButton);
            String householdId = SessionManager.getInstance().currentHousehold.getHouseHoldId();
            if (newPayee) {
                // onPayee stores the returned payee for the next middle-button press and switches
                // to SUCCESS, which relabels the buttons for paying now or returning to the payee
                // list; the update callback below behaves the same way.
                PayeeService.PayeeAccountCallback callback = new PayeeService.PayeeAccountCallback() {
                            @Override
                            public void onPayee(BillPayee account) {
                                if(newPayee) {
                                    showSuccess(getString(R.string.manage_payees_payee_successfully_added));
                                } else {
                                    showSuccess(getString(R.string.manage_payees_update_bill_payee_success));
                                }
                                resultPayee = account;
                                setState(ConfirmationState.SUCCESS);
                                setLoading(false,submitButton);
                            }

                            @Override
                            public void onError(ServiceError error) {
                                setState(ConfirmationState.FAIL);
                                //This is to handle field level Errors when navigated back from this fragment
                                if (error instanceof FieldErrorException) {
                                    // A field error is left on the activity for the previous
                                    // screen, and the fragment goes back without clearing the
                                    // loading state; any other error keeps the user here and is
                                    // shown by progressHelper.
                                    if(baseActivity != null) {
                                        baseActivity.pendingError = (FieldErrorException) error;
                                    }
                                    goBack();
                                } else {
                                    setLoading(false,submitButton);
                                    progressHelper.handleError(error);
                                }
                            }
                        };
                // Built from what onViewCreated filled: biller.id, the account number from the
                // arguments, and accountName, which is null when no holder name was asked for.
                PayeeDTO payee = new PayeeDTO(biller.id, accountNumber, accountName, householdId);
                RBCProcessPayeeRequestDTO requestDto = new RBCProcessPayeeRequestDTO("Create");
                requestDto.setCreatePayee(payee);
                // The request is typed to parse an RBCProcessPayeeResponseDTO, and it is prepared
                // with the service's context and queued on the VolleyManager for that same
                // context.
                LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PROCESS_PAYEE, RBCProcessPayeeResponseDTO.class);
                Context context = payeeService.context;
                request.prepareRequest(requestDto, context);
                request.setTag("e3");
                // Success goes through CreatePayeeResponseListener on both paths; only the error
                // listener differs between create and update.
                request.successListener = new CreatePayeeResponseListener(payeeService, callback);
                request.errorListener = new CreatePayeeErrorListener(payeeService, callback);
                VolleyManager.getInstance(context).addToQueue(request);
            } else {
                // Every field of the Update payload comes from the payee object given to the
                // factory, with payeeId identifying which payee to change.
                String payeeAccountNumber = existingPayee.accountNumber;
                String accountHolderName = existingPayee.accountHolderName;
                String billerId = existingPayee.billerId;
                String payeeId = existingPayee.payeeId;
                PayeeService.PayeeAccountCallback callback = new PayeeService.PayeeAccountCallback() {
                            @Override
                            public void onPayee(BillPayee account) {
                                if(newPayee) {
                                    showSuccess(getString(R.string.manage_payees_payee_successfully_added));
                                } else {
                                    showSuccess(getString(R.string.manage_payees_update_bill_payee_success));
                                }
                                resultPayee = account;
                                setState(ConfirmationState.SUCCESS);
                                setLoading(false,submitButton);
                            }

                            @Override
                            public void onError(ServiceError error) {
                                setState(ConfirmationState.FAIL);
                                //This is to handle field level Errors when navigated back from this fragment
                                if (error instanceof FieldErrorException) {
                                    if(baseActivity != null) {
                                        baseActivity.pendingError = (FieldErrorException) error;
                                    }
                                    goBack();
                                } else {
                                    setLoading(false,submitButton);
                                    progressHelper.handleError(error);
                                }
                            }
                        };
                PayeeDTO payee = new PayeeDTO(billerId, payeeAccountNumber, accountHolderName, householdId, payeeId);
                RBCProcessPayeeRequestDTO requestDto = new RBCProcessPayeeRequestDTO("Update");
                requestDto.setUpdatePayee(payee);
                LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PROCESS_PAYEE, RBCProcessPayeeResponseDTO.class);
                request.setTag("e3");
                Context context = payeeService.context;
                request.prepareRequest(requestDto, context);
                request.successListener = new CreatePayeeResponseListener(payeeService, callback);
                request.errorListener = new UpdatePayeeErrorListener(payeeService, callback);
                VolleyManager.getInstance(context).addToQueue(request);
            }
        } else if (state == ConfirmationState.SUCCESS) {
            // confirmation page is visible to the user
            // Add Payee success; proceed to next fragment.
            if(resultPayee != null) {
                // The returned payee becomes the destination account of a new pay-bills screen.
                PayBillsFragment fragment = new PayBillsFragment();
                fragment.toAccount = resultPayee;
                navigateTo(fragment, true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        payeeService.cancel();
    }

    @Override
    public void onBottomButtonClick() {
        // Each of the three states this fragment uses returns to the previous screen; any other
        // state leaves the bottom button without effect.
        if (state == ConfirmationState.CONFIRMATION) {
            goBack();
        } else if (state == ConfirmationState.SUCCESS) {
            goBack();
        } else if (state == ConfirmationState.FAIL) {
            goBack();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Locals hold what the rows display, which can differ from the fields: on the update path
        // the name row shows the payee's nickname.
        String name = null;
        String accountNumber = null;
        try {
            // Unboxing casts: a missing key yields null and throws, and the catch below turns that
            // into an error message and a return to the previous screen.
            newPayee = (boolean) getArguments().getSerializable("BillPayeeAddConfirmFragment:NEWPAYEE_BUNDLE_KEY");
            acctNameRequired = (boolean) getArguments().getSerializable("BillPayeeAddConfirmFragment:ACCT_NAME_REQUIRED_BUNDLE_KEY");


            if (newPayee) {
                biller = (Biller) getArguments().getSerializable("BillPayeeAddConfirmFragment:BILLER_BUNDLE_KEY");
                accountNumber = (String) getArguments().getSerializable("BillPayeeAddConfirmFragment:ACCOUNTNUM_BUNDLE_KEY");
                this.accountNumber = accountNumber;
                // On the create path the name row shows the biller's name.
                name = biller.name;
                if (!acctNameRequired) {
                    accountName = (String) getArguments().getSerializable("BillPayeeAddConfirmFragment:ACCOUNT_NAME_BUNDLE_KEY");
                }
            } else {
                existingPayee = (BillPayee) getArguments().getSerializable("BillPayeeAddConfirmFragment:BILLPAYEE_BUNDLE_KEY");
                name = existingPayee.nickname;
                accountNumber = existingPayee.accountNumber;

                // The field comes from the arguments while the displayed number comes from the
                // payee object; newInstance(BillPayee, boolean) stores the same value in both.
                this.accountNumber = (String) getArguments().getSerializable("BillPayeeAddConfirmFragment:ACCOUNTNUM_BUNDLE_KEY");
                if (!acctNameRequired) {
                    accountName = existingPayee.accountHolderName;
                }
            }
            final String fromLabel = getString(R.string.manage_payees_name);
            // The third argument is one string joining label and value with ". "; for the account
            // number the value first goes through MoneyFormatter.spaceOutCharacters.
            confirmationList.addRow(ConfirmationRow.create(fromLabel, name, fromLabel + ". " + name));

            final String acctNum =  getString(R.string.manage_payees_account_client_number_next_line);
            confirmationList.addRow(ConfirmationRow.create(acctNum, accountNumber, acctNum + ". " + MoneyFormatter.spaceOutCharacters(accountNumber)));

            // Added only when a holder name was expected and StringUtils.isBlank finds text, so an
            // empty name adds no row.
            if (!acctNameRequired && !StringUtils.isBlank(accountName)) {
                final String payeeName =  getString(R.string.manage_payees_account_hldr_name);
                confirmationList.addRow(ConfirmationRow.create(payeeName, accountName, payeeName + ". " + accountName));
            }
        } catch (Exception e) {
            String.format("Error parsing input: %s", e);
            // Any exception while reading arguments or adding rows shows a titled error and goes
            // back; rows added before the failure remain.
            ServiceError error = new TitledServiceError("Error parsing input, please validate and try again.");
            progressHelper.handleError(error);
            goBack();
        }
        // Outside the try, so the header and title are set even after a failed parse, using
        // whatever newPayee held by then.
        if(newPayee) {
            setHeaderInfoFromResource(R.string.manage_payees_add_bill_payee_review_details);
            setToolbarTitle(R.string.manage_payees_add_payee);
        } else {
            setHeaderInfoFromResource(R.string.manage_payees_update_bill_payee_review_details);
            setToolbarTitle(R.string.manage_payees_update_payee);
        }
    }

    @Override
    public void setState(ConfirmationState state) {
        if (state == ConfirmationState.CONFIRMATION) {
            submitButton.setText(getString(R.string.manage_payees_confirm));
            bottomButton.setText(getString(R.string.manage_payees_cancel));
        } else if (state == ConfirmationState.SUCCESS) {
            submitButton.setText(getString(R.string.nav_pay_now));
            bottomButton.setText(getString(R.string.manage_payees_list_title));
        }
    }
}
