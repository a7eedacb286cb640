/*
 * Shows a wire transfer for review, submits it, and then shows the outcome on the same screen.
 * createForTransfer turns the transfer record into an ordered list of label/value rows in
 * extraRows, and also copies the transfer, the flagged state and the rate flag into the fragment.
 * The inherited status decides what the menu, the two bottom buttons and the header show. In
 * CONFIRMATION, the middle button builds a CreateWireTransferRequestDTO in one of four shapes and
 * queues it through VolleyManager. The response comes back through ConfirmationCallback to
 * ConfirmHolder, which calls refreshConfirmationView to show the transfer id, the header and the
 * save-template option. The fragment must be built with createForTransfer, because onViewCreated
 * uses transfer straight away.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.WireTransferErrorListener;
import app.network.callbacks.FieldValidationService;
import app.network.callbacks.WireTransferSuccessListener;
import app.root.StringUtils;
import app.transfer.model.BankDetails;
import app.transfer.model.FeePayer;
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferFrequency;
import app.transfer.model.WireTransferTemplate;
import app.transfer.templates.WireCaltaRo;
import app.transfer.wire.ConfirmationCallback;
import app.transfer.wire.WireTransferState;
import app.transfers.forms.WireTransferTemplatePresenter;
import account.format.AccountFormatter;
import app.session.SessionManager;
import app.confirmation.ConfirmationRow;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.FlowFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.wiretransfers.CreateWireTransferRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.CreateWireTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.RecurringWireTransferData;
import com.obtelio.mobile.volleyws.messages.wiretransfers.RecurringWireUpdate;
import com.obtelio.mobile.volleyws.messages.wiretransfers.SingleWireTransferData;
import com.obtelio.mobile.volleyws.messages.wiretransfers.SingleWireUpdate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

/**
 * Reviews the details of a wire transfer and confirms the transfer.
 */
@LayoutRes(R.layout.fragment_move_money_confirmation)
public class WireTransferConfirmationFragment
        extends BaseConfirmationFragment
{
    public static final int initialIndex = 0;
    /**
     * Checked first by refreshConfirmationView: when true, the saved-template header replaces
     * every other outcome header. This class itself only ever sets it to false, just before a
     * template load starts.
     */
    public boolean templateSaved = false;
    /**
     * Copied from the record's flagged value in createForTransfer. It picks the toolbar title,
     * always hides the save-template layout, and sends a successful transfer on to
     * DominionTransferFragment instead of the template list.
     */
    public boolean dominion = false;
    /**
     * Read once from the session config in the constructor. When false, no exchange-rate or
     * converted-amount rows are built, whatever the record holds.
     */
    public final boolean exchangeRateRequired;
    /**
     * Set only by createForTransfer. It holds the record (transfer.transfer), an optional
     * template, and confirmationLoader, whose tag and context are used when the request is sent.
     */
    public WireTransferState transfer;
    /**
     * Copied from the record. It flags the estimated-rate row and adds the superscript string to
     * it, and onViewCreated uses it to show or hide specialRateText.
     */
    public boolean superscriptRate;

    /**
     * Session config flags. When set, they suppress the frequency rows and the date row on the
     * review list.
     */
    public final boolean frequencyDisabled;
    public final boolean effectiveDateDisabled;
    /**
     * Container for the save-template star. Only refreshConfirmationView sets its visibility.
     */
    @BindView(R.id.save_or_update_template_layout)
    protected LinearLayout saveOrUpdateTemplateLayout;
    @BindView(R.id.save_or_update_template_button)
    protected ImageButton saveOrUpdateTemplateButton;
    /**
     * Found in footerView during onViewCreated and null before that. This is why refreshButtons
     * checks it for null before hiding it.
     */
    public TextView linkFeeSchedule;

    /**
     * Every instance reads its three final flags from the current session config, so two fragments
     * built under different sessions can show different rows.
     */
    public WireTransferConfirmationFragment()
    {
        PropertyTree properties = SessionManager.getInstance().config;

        this.exchangeRateRequired = properties.getBoolean("wire_transfer.form.EXCHANGE_RATE.required");

        this.frequencyDisabled = properties.getBoolean("wire_transfer.form.FREQUENCY.disabled");
        this.effectiveDateDisabled = properties.getBoolean("wire_transfer.form.EFFECTIVE_DATE.disabled");
    }
    /**
     * Builds the fragment and its review rows in a fixed order: template name, source account,
     * amount, exchange rate, date, frequency and duration, a beneficiary section, bank sections,
     * then an additional-information section. Rows with missing values are mostly skipped. The
     * beneficiary name, account number and first address line are always added, even when empty.
     */
    public static WireTransferConfirmationFragment createForTransfer(WireTransferState transfer)
    {
        WireTransferConfirmationFragment result = new WireTransferConfirmationFragment();
        result.transfer = transfer;

        MobileTransferRecord accountTransferRecord = transfer.transfer;
        result.superscriptRate = accountTransferRecord.superscriptRate;
        ArrayList<ConfirmationRow> currentValues = new ArrayList<>();
        Resources resources = Application.instance.getResources();

        result.dominion = accountTransferRecord.flagged;

        // A template row appears only when the transfer was started from a template.
        if (result.transfer.template != null) {
            currentValues.add(ConfirmationRow.create(Application.instance.getString(R.string.template_name),
                    result.transfer.template.name));
        }

        /* Add from account. */
        if(accountTransferRecord.sourceAccount != null)
        {
            // The value spans two lines: the formatted account display, " - ", and the account
            // name, then the raw account number on the next line.
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.move_money_from),
                    AccountFormatter.displayAccount(accountTransferRecord.sourceAccount) + " - " + accountTransferRecord.sourceAccount.accountName
                            + "\n" + accountTransferRecord.sourceAccount.accountNumber));
        }

        if(accountTransferRecord.amount != null)
        {
            // The amount's display text is followed by a space and the currency object's string
            // form.
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.move_money_amount),
                    accountTransferRecord.amount.getDisplayAmount() + " " + accountTransferRecord.amount.currency));
        }
        if (result.exchangeRateRequired) {
            // Both the rate and the converted amount must be non-empty. If either is empty,
            // neither row is added, so the two rows always appear together.
            if (!StringUtils.isEmpty(accountTransferRecord.exchangeRate) && !StringUtils.isEmpty(accountTransferRecord.convertedAmount)) {
                // A superscript rate gives a flagged row whose value has the superscript string
                // appended. The plain case gives an unflagged row with the bare rate.
                if (result.superscriptRate) {
                    currentValues.add(ConfirmationRow.createFlagged(
                            resources.getString(R.string.estimated_rate),
                            true,
                            accountTransferRecord.exchangeRate + resources.getString(R.string.superscript)));
                }else{
                    currentValues.add(ConfirmationRow.createFlagged(
                            resources.getString(R.string.estimated_rate),
                            false,
                            accountTransferRecord.exchangeRate));
                }



                currentValues.add(ConfirmationRow.create(
                        resources.getString(R.string.converted_amount),
                        accountTransferRecord.convertedAmount));
            }

        }

        /* Add start date */
        if (accountTransferRecord.effectiveDate != null && !result.effectiveDateDisabled)
        {
            // Added only when a date exists and the config does not disable the date field.
            String whenString = resources.getString(R.string.move_money_when);


            ConfirmationRow date = ConfirmationRow.create(whenString, accountTransferRecord.effectiveDate);
            currentValues.add(date);
        }

        // Frequency rows need a frequency and the frequency field enabled. The duration row is
        // added only for a frequency other than ONE_OFF. The payment-count row is added only when
        // the duration type is NUMBER_OF_PAYMENTS.
        if (accountTransferRecord.frequency != null && !result.frequencyDisabled)
        {
            /* Add frequency */
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.move_money_frequency),
                    accountTransferRecord.frequency.description));

            boolean isRecurring = !TransferFrequency.ONE_OFF.equals(accountTransferRecord.frequency);

            if (isRecurring)
            {
                /* Add duration */
                currentValues.add(ConfirmationRow.create(
                        resources.getString(R.string.duration_transfers),
                        accountTransferRecord.recurrenceType.toString(resources)));

                // A recurring record is expected to carry a recurrenceType, because it is used
                // here and above without a null check.
                if (accountTransferRecord.recurrenceType.equals(RecurrenceType.NUMBER_OF_PAYMENTS))
                {
                    /* Add payments number */
                    currentValues.add(ConfirmationRow.create(
                            resources.getString(R.string.move_money_number_of_payments),
                            Integer.toString(accountTransferRecord.numberOfPayments)));
                }
            }
        }

        //beneficiary header
        currentValues.add(ConfirmationRow.ofHeader(resources.getString(R.string.beneficiary_label),
                resources.getString(R.string.beneficiary_label)));

        /* Add beneficiary */
        currentValues.add(ConfirmationRow.create(
                resources.getString(R.string.wire_transfer_account_name),
                accountTransferRecord.beneficiaryName));

        /* Add account number */
        currentValues.add(ConfirmationRow.create(
                resources.getString(R.string.wire_transfer_account_number),
                accountTransferRecord.accountNumber));

        /* Beneficiary wire address */
        currentValues.add(ConfirmationRow.create(
                resources.getString(R.string.wire_transfer_ben_address1),
                accountTransferRecord.address1));
        // A second address line appears only when it has text.
        if (!StringUtils.isEmpty(accountTransferRecord.address2))
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_ben_address2),
                    accountTransferRecord.address2));
        // With a country code and a city, two rows are added, one for the city and one for the
        // country code. With a city but no usable country, one row is added under the combined
        // city/country label. With no city, nothing is added. For example, city "Lyon" and code
        // "FR" give two rows; "Lyon" with a null country gives one.
        if (accountTransferRecord.country != null && !StringUtils.isEmpty(accountTransferRecord.country.code)
                && !StringUtils.isEmpty(accountTransferRecord.city)) {
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_city),
                    accountTransferRecord.city));
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_country),
                    accountTransferRecord.country.code));
        } else if (!StringUtils.isEmpty(accountTransferRecord.city)) {
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_city_country),
                    accountTransferRecord.city));
        }


        // Each bank adds its own section, and the beneficiary bank always comes before the
        // intermediary bank.
        if (accountTransferRecord.beneficiaryBank != null) {
            BankDetails beneficiaryBank = accountTransferRecord.beneficiaryBank;
            String beneficiaryTitle = resources.getString(R.string.beneficiary_bank_label);
            addBankDetails(currentValues, beneficiaryBank, beneficiaryTitle, resources);
        }

        if (accountTransferRecord.intermediaryBank != null) {
            BankDetails intermediaryBank = accountTransferRecord.intermediaryBank;
            String intermediaryTitle = resources.getString(R.string.intermediary_label);
            addBankDetails(currentValues, intermediaryBank, intermediaryTitle, resources);
        }

        //addition information header
        currentValues.add(ConfirmationRow.ofHeader(resources.getString(R.string.addition_information_label), resources.getString(R.string.addition_information_label)));


        /* who pays the bank fees? */
        if (accountTransferRecord.swiftCharges != null)
        {
            // The fee payer's string form is shown as it is.
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.share_swift_charges),
                    accountTransferRecord.swiftCharges.toString()));
        }


        //bank code
        if (accountTransferRecord.bankCode != null) {
            currentValues.add(ConfirmationRow.create(resources.getString(R.string.move_money_bank_code),
                    accountTransferRecord.bankCode.description));
        }

        if (!StringUtils.isEmpty(accountTransferRecord.memo)) {
            // The memo's label depends on whether the record is flagged.
            currentValues.add(ConfirmationRow.create(accountTransferRecord.flagged ? resources.getString(R.string.dominion_payment_info) : resources.getString(R.string.originator_to_beneficiary_confirm),
                    accountTransferRecord.memo));
        }

        if (!StringUtils.isEmpty(accountTransferRecord.optionalMessage)) {
            currentValues.add(ConfirmationRow.create(resources.getString(R.string.message_optional_string),
                    accountTransferRecord.optionalMessage));
        }

        // The base confirmation fragment reads the finished rows from extraRows.
        result.extraRows = currentValues;
        return result;
    }



    /**
     * Adds one bank's rows to the list in place. The section header is added only together with a
     * non-empty bank id code, so a bank that has only a name or identifier gets rows without a
     * header. The city/country row needs both address2 and countryName, and joins them with a
     * comma, for example "Zurich" and "Switzerland" give "Zurich, Switzerland".
     */
    public static void addBankDetails(ArrayList<ConfirmationRow> currentValues, BankDetails bankdetail,
                                      String title, Resources resources){
        if (!StringUtils.isEmpty(bankdetail.bankIdCode)) {
            currentValues.add(ConfirmationRow.ofHeader(title,title));
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.bank_id_code),
                    bankdetail.bankIdCode));
        }
        if (!StringUtils.isEmpty(bankdetail.bankId)) {
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.beneficiary_bank_identifier),
                    bankdetail.bankId));}

        if (!StringUtils.isEmpty(bankdetail.name)) {
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_account_name),
                    bankdetail.name));
        }
        if (!StringUtils.isEmpty(bankdetail.address2) && !StringUtils.isEmpty(bankdetail.countryName)) {
            currentValues.add(ConfirmationRow.create(
                    resources.getString(R.string.wire_transfer_city_country),
                    bankdetail.address2 + ", " + bankdetail.countryName));
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The rest of this method needs the activity and the string resources, so it stops when
        // the fragment is detached.
        if (!isAdded()) {
            return;
        }

        baseActivity.getMenuInflater().inflate(R.menu.menu_send_money_3pp, menu);


        editMenuItem = menu.findItem(R.id.action_upcoming_history);

        // CONFIRMATION hides the edit item, sets the title by the dominion flag, and shows the
        // fee-schedule link. This needs linkFeeSchedule, which is set in onViewCreated. SUCCESS
        // shows the edit item only when exchangeRateEnabled is set, then redraws the result.
        // WARNING hands off to showWarning.
        if (status == Status.CONFIRMATION)
        {
            editMenuItem.setVisible(false);
            if(dominion)
            {
               setToolbarTitle(R.string.dominion_title);
            }
            else{
                setToolbarTitle(R.string.transaction_movemoney_title);
            }
            animatedHeader.setHeaderInfoText(getString(R.string.transfer_header_confirm_cancel));
            linkFeeSchedule.setClickable(true);
            linkFeeSchedule.setVisibility(View.VISIBLE);
            // The link opens a web view of the fee link resource, with the fee schedule title,
            // pushed onto the stack.
            linkFeeSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DefaultWebViewFragment fragment = DefaultWebViewFragment.newInstance(requireContext().getString(R.string.link_fees),
                            requireContext().getString(R.string.c2c_transfer_fee_schedule_title));
                    navigateTo(fragment, true);
                }
            });
        }
        else if (status == Status.SUCCESS)
        {
            if(exchangeRateEnabled) {
                editMenuItem.setVisible(true);
            }
            refreshConfirmationView();

        }
        else if(Status.WARNING.equals(status)){
            showWarning();
        }

    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item goes to the same navigation tag and is reported as handled.
        NavigationItem navItem = NavigationItem.getByTag(213);
        baseActivity.navigateTo(navItem);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the footer lookup, so the fee link can be found inside footerView.
        initViews();
        linkFeeSchedule = footerView.findViewById(R.id.linkFeeSchedule);
        // Each new view gets a fresh random tag. This tag is later sent as the request's unique
        // transfer id, so repeated sends from the same view share one id, while a recreated view
        // gets a new one.
        transfer.confirmationLoader.tag = UUID.randomUUID().toString();
        if(superscriptRate){
            specialRateText.setVisibility(View.VISIBLE);
        }else{
            specialRateText.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean allowsBackPress() {
        // Back presses are refused only while the transfer is still under review.
        return !status.equals(Status.CONFIRMATION);
    }

    @Override
    public final void button_bottomClicked()
    {
        // Outside the three outcome states (review and any other state), the bottom button steps
        // back with goBack. After SUCCESS, WARNING or FAIL it calls navigateBack.
        if (!status.equals(Status.SUCCESS) && !status.equals(Status.WARNING) && !status.equals(Status.FAIL)) {
            goBack();
        } else {
            navigateBack();
        }
    }

    /**
     * Acts according to status. In review it sends the transfer. After success it clears the stack
     * and opens the next screen. After a warning it goes back. After a failure it either goes to
     * the pending list or goes back.
     */
    @Override
    public final void button_middleClicked()
    {
        if (status == Status.CONFIRMATION)
        {
            // The spinner stays on until refreshConfirmationView or the failure handler in
            // ConfirmHolder turns it off.
            setLoading(true, getMiddleButton());
            WireTransferState.ViewListener viewListener = new ConfirmHolder();
            String customerId = SessionManager.getInstance().getHouseholdId();
            MobileTransferRecord record = transfer.transfer;
            ConfirmationCallback callback = new ConfirmationCallback(transfer, viewListener);
            FieldValidationService service = transfer.confirmationLoader;
            LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.WIRE_CREATE_ACTION,
                    CreateWireTransferResponseDTO.class);
            request.setTag("l5");
            CreateWireTransferRequestDTO requestDTO = new CreateWireTransferRequestDTO();
            // The amount is sent as its whole number of cents in text, with the currency code. For
            // example, 125000 cents gives "125000".
            DollarAmount amount = new DollarAmount(String.valueOf(record.amount.cents), record.amount.currency.code);

            /* Beneficiary address */
            AddressData beneficiaryAddress = new AddressData();
            String address1 = record.address1;
            // A null first address line or city is sent as an empty string. The country fields are
            // set only when their source values are non-empty.
            beneficiaryAddress.setAddress1(address1 == null ? "" : address1);
            String city = record.city;
            beneficiaryAddress.setAddress3(city != null ? city : "");
            if (record.country != null) {
                if (!StringUtils.isEmpty(record.country.code)) {
                    beneficiaryAddress.setCountryName(record.country.code);
                }
                if (!StringUtils.isEmpty(record.country.label)) {
                    beneficiaryAddress.setCountryISO(record.country.label);
                }
            }
            BeneficiaryData beneficiary = new BeneficiaryData();
            beneficiary.setAccountNumber(record.accountNumber);
            beneficiary.setName(record.beneficiaryName);
            beneficiary.setAddress(beneficiaryAddress);

            /* Beneficiary bank; the first address line is cut to 34 characters */
            AddressData beneficiaryBankAddress = new AddressData();
            // The beneficiary bank is used without a null check, so a record reaching this point
            // must have one. A null or empty first line is passed through unchanged.
            String beneficiaryBankAddress1 = record.beneficiaryBank.address1;
            beneficiaryBankAddress.setAddress1(!StringUtils.isEmpty(beneficiaryBankAddress1) && beneficiaryBankAddress1.length() > 34
                    ? beneficiaryBankAddress1.substring(0, 34) : beneficiaryBankAddress1);
            beneficiaryBankAddress.setAddress2(record.beneficiaryBank.address2);
            beneficiaryBankAddress.setAddress3(record.beneficiaryBank.address3);
            beneficiaryBankAddress.setCountryName(record.beneficiaryBank.countryName);
            beneficiaryBankAddress.setCountryISO(record.beneficiaryBank.countryISO);
            BeneficiaryBankDetailsDTO beneficiaryBankDetails = new BeneficiaryBankDetailsDTO();
            beneficiaryBankDetails.setName(record.beneficiaryBank.name);
            beneficiaryBankDetails.setBankIdCode(record.beneficiaryBank.bankIdCode);
            beneficiaryBankDetails.setBankId(record.beneficiaryBank.bankId);
            beneficiaryBankDetails.setAddress(beneficiaryBankAddress);

            /* Intermediary bank, if any */
            BeneficiaryBankDetailsDTO intermediaryBankDetails = new BeneficiaryBankDetailsDTO();
            AddressData intermediaryBankAddress = new AddressData();
            BankDetails intermediaryBank = record.intermediaryBank;
            if (intermediaryBank != null) {
                String intermediaryAddress1 = intermediaryBank.address1;
                // This is the same 34-character cut that is applied to the beneficiary bank's
                // first line.
                intermediaryBankAddress.setAddress1(!StringUtils.isEmpty(intermediaryAddress1) && intermediaryAddress1.length() > 34
                        ? intermediaryAddress1.substring(0, 34) : intermediaryAddress1);
                intermediaryBankAddress.setAddress2(record.intermediaryBank.address2);
                intermediaryBankAddress.setAddress3(record.intermediaryBank.address3);
                intermediaryBankAddress.setCountryName(record.intermediaryBank.countryName);
                intermediaryBankAddress.setCountryISO(record.intermediaryBank.countryISO);
                intermediaryBankDetails.setName(record.intermediaryBank.name);
                intermediaryBankDetails.setBankIdCode(record.intermediaryBank.bankIdCode);
                intermediaryBankDetails.setBankId(record.intermediaryBank.bankId);
                intermediaryBankDetails.setAddress(intermediaryBankAddress);
            }

            String feeCode;
            // A flagged transfer always has the sender pay the fees. Otherwise the chosen fee
            // payer is used, and shared fees apply when none was chosen.
            if (record.flagged) {
                feeCode = FeePayer.SENDER_PAYS_FEES.getCode();
            } else {
                FeePayer feePayer = record.swiftCharges;
                feeCode = (feePayer == null ? FeePayer.SHARED_FEES : feePayer).getCode();
            }
            RecurrenceType recurrenceType = record.recurrenceType;
            // A null duration type, or one whose value is 0, sends "Ongoing". Otherwise the stored
            // count is sent, for example 12 becomes "12".
            String numberOfPayments = recurrenceType != null && recurrenceType.getValue() != 0
                    ? Integer.toString(record.numberOfPayments) : "Ongoing";

            // Four payload shapes are possible. An existing single transfer sends
            // SingleWireUpdate. An existing recurring transfer sends RecurringWireUpdate with its
            // recurring id. A new ONE_OFF transfer sends SingleWireTransferData. Any other new
            // transfer sends RecurringWireTransferData. Existing transfers choose by the
            // singleTransfer flag, and new transfers choose by frequency.
            if (record.existingTransfer) {
                if (record.singleTransfer) {
                    SingleWireUpdate update = new SingleWireUpdate(customerId, record.sourceAccount.accountName,
                            DateUtils.formatIsoDate(record.effectiveDate), amount, record.bankCode.code, record.memo,
                            record.optionalMessage, beneficiary, record.beneficiaryId, beneficiaryBankDetails, feeCode,
                            record.memo);
                    update.setDominionSecurity(record.flagged);
                    if (service.hasRequiredFields(record.intermediaryBank)) {
                        update.setIntermediaryBankDetails(intermediaryBankDetails);
                    }
                    requestDTO.setSingleUpdate(update);
                } else {
                    RecurringWireUpdate update = new RecurringWireUpdate(customerId, record.sourceAccount.accountName,
                            DateUtils.formatIsoDate(record.effectiveDate), amount, record.bankCode.code, record.memo,
                            record.optionalMessage, beneficiary, record.beneficiaryId, beneficiaryBankDetails,
                            intermediaryBankDetails, feeCode, String.valueOf(record.frequency.code), numberOfPayments,
                            record.recurringTransferId);
                    update.setDominionSecurity(record.flagged);
                    if (service.hasRequiredFields(record.intermediaryBank)) {
                        update.setIntermediaryBankDetails(intermediaryBankDetails);
                    }
                    requestDTO.setRecurringUpdate(update);
                }
            } else if (TransferFrequency.ONE_OFF.equals(record.frequency)) {
                SingleWireTransferData transferData = new SingleWireTransferData(customerId, record.sourceAccount.accountName,
                        DateUtils.formatIsoDate(record.effectiveDate), amount, record.bankCode.code, record.memo,
                        record.optionalMessage, beneficiary, record.beneficiaryId, beneficiaryBankDetails, feeCode);
                transferData.setDominionSecurity(record.flagged);
                if (service.hasRequiredFields(record.intermediaryBank)) {
                    transferData.setIntermediaryBankDetails(intermediaryBankDetails);
                }
                requestDTO.setSingleTransferData(transferData);
            } else {
                RecurringWireTransferData transferData = new RecurringWireTransferData(customerId, record.sourceAccount.accountName,
                        DateUtils.formatIsoDate(record.effectiveDate), amount, record.bankCode.code, record.memo,
                        record.optionalMessage, beneficiary, record.beneficiaryId, beneficiaryBankDetails, feeCode,
                        String.valueOf(record.frequency.code), numberOfPayments);
                transferData.setDominionSecurity(record.flagged);
                if (service.hasRequiredFields(record.intermediaryBank)) {
                    transferData.setIntermediaryBankDetails(intermediaryBankDetails);
                }
                requestDTO.setRecurringTransferData(transferData);
            }

            // Both listeners share the loader and the callback, so success and failure both go
            // through ConfirmationCallback to ConfirmHolder.
            Context context = service.context;
            request.prepareRequest(requestDTO, context);
            // This sends the tag that onViewCreated set on the loader.
            request.setUniqueTransferId(service.tag);
            request.successListener = new WireTransferSuccessListener(service, callback);
            request.errorListener = new WireTransferErrorListener(service, callback);
            VolleyManager.getInstance(context).addToQueue(request);
        }
        else if(status.equals(Status.SUCCESS))
        {
            // The whole back stack, including its first entry, is popped before the next screen is
            // opened, so back does not return to this finished transfer.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            
            if(dominion)
            {
                navigateTo(new DominionTransferFragment(), true);
            }
            else{
                navigateTo(new WireTransferTemplateListFragment(), true);                
            }
            
        }
        else if (status.equals(Status.WARNING))
        {
            navigateBack();
        }
        else if (status.equals(Status.FAIL))
        {
            // When exchangeRateVisible is set, a failed transfer leaves the current flow (or pops
            // one fragment when there is no flow parent) and then opens the pending list.
            // Otherwise it simply goes back.
            if (exchangeRateVisible) {
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if(parentFragment instanceof FlowFragment) {
                    ((FlowFragment) parentFragment).exitFlow();
                } else {
                    baseActivity.popFragmentStack();
                }
                baseActivity.navigateTo(NavigationItem.PENDING);
            } else{
                navigateBack();
            }
        }

        else
        {
            navigateBack();
        }
    }


    /**
     * Sets the button labels for each status. A failure with exchangeRateVisible offers the
     * approvals screen. A failure without it hides the middle button entirely. Any other status
     * shows cancel and home.
     */
    @Override
    public final void refreshButtons() {
        if (status.equals(Status.CONFIRMATION)) {
            /* Adjust button labels. */
            getMiddleButton().setText(getString(R.string.send_money_send_now));
            getBottomButton().setText(getString(R.string.send_money_cancel));
        } else if (status.equals(Status.SUCCESS)) {
            if(linkFeeSchedule != null) {
                linkFeeSchedule.setVisibility(View.INVISIBLE);
            }
            getMiddleButton().setText(getString(R.string.paybills_btn_make_another_transfer));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else if (status.equals(Status.WARNING)) {
            getMiddleButton().setText(getString(R.string.send_money_go_home));
            getBottomButton().setVisibility(View.GONE);
        } else if (status.equals(Status.FAIL) && exchangeRateVisible) {
            getMiddleButton().setText(getString(R.string.btn_approvals_and_processing));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        }
        else if (status.equals(Status.FAIL) && !exchangeRateVisible) {
            getMiddleButton().setVisibility(View.GONE);
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else {
            getMiddleButton().setText(getString(R.string.send_money_cancel));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        }
    }

    /**
     * Receives the outcome of the submitted transfer from the network listeners and shows it on
     * this screen.
     */
    public final class ConfirmHolder implements WireTransferState.ViewListener {
        @Override
        public final void onSuccess() {
            // A successful response redraws the screen in its result state.
            refreshConfirmationView();
        }

        /** Wire transfers have no sign-in challenge step, so a challenge goes to the error handler. */
        @Override
        public final void handleFailureResult(app.errors2.ServiceError error) {
            handleResult(error, challenge -> {
                // The spinner is turned off before the error is handled, so the middle button is
                // usable again after a failure.
                setLoading(false, getMiddleButton());
                progressHelper.handleError(challenge);
            });
        }
    }

    /**
     * Redraws the screen after a result. It scrolls to the top, decides how the save-template star
     * looks, adds the transfer-id row, picks the header title and style, and finally turns off the
     * spinner.
     */
    public final void refreshConfirmationView() {
        confirmationList.scrollToPosition(0);
        if(exchangeRateEnabled && editMenuItem != null) {
            editMenuItem.setVisible(true);
        }                /* Show save template button */
        // Without the template entitlement, the star's visibility is left unchanged here, unless
        // the dominion check below hides it.
        if (SessionManager.getInstance().getEntitlementChecker().canManageWireTemplates()) {
            // There are three cases. With no template, the star is shown empty so the transfer can
            // be saved. If the template has no id, or the source account, beneficiary name,
            // account number, amount, bank code or memo differ, the star is hidden. If they all
            // match, a filled, disabled star marks the transfer as already saved. For example, the
            // same template with a changed amount hides the star.
            if (transfer.template==null) {
                saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                saveOrUpdateTemplateButton.setImageResource(R.drawable.favourite_notclicked);
            } else if (transfer.transfer != null && transfer.template != null
                    && (transfer.template.templateId == null
                    || !transfer.transfer.sourceAccount.equals(transfer.template.sourceAccount)
                    || !transfer.transfer.beneficiaryName.equals(transfer.template.beneficiaryName)
                    || !transfer.transfer.accountNumber.equals(transfer.template.accountNumber)
                    || !transfer.transfer.amount.equals(transfer.template.amount)
                    || !transfer.transfer.bankCode.equals(transfer.template.bankCode)
                    || !Objects.equals(transfer.transfer.memo, transfer.template.memo))) {
                saveOrUpdateTemplateLayout.setVisibility(View.GONE);
            } else {
                saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                saveOrUpdateTemplateButton.setImageResource(R.drawable.favourite_clicked);
                saveOrUpdateTemplateButton.setEnabled(false);
            }
        }

        // This runs after the template logic and overrides it, so flagged transfers never offer to
        // save a template.
        if(dominion)
        {
            saveOrUpdateTemplateLayout.setVisibility(View.GONE);
        }

        MobileTransferRecord transferRecord = transfer.transfer;
        // The bank's transfer id is shown and is also passed to the document rows.
        transferId = transferRecord.transferId;
        addConfirmationNumber(getString(R.string.transfer_id), transferId, transferRecord.notes );

        /* top message in the footer */
        if(templateSaved) {
            headerTitle = requireContext().getString(R.string.your_template_has_been_saved);
            showSuccess();
        }
        else {
            // A locked transfer asks for a document only when crossCurrencyHtml has text. A locked
            // transfer with empty HTML falls through to the sent/submitted headers.
            if (transferRecord.locked && !StringUtils.isEmpty(crossCurrencyHtml)) {
                headerTitle = requireContext().getString(R.string.document_needed);
                showDocRequired();
                confirmationList.setMessageTemplate(crossCurrencyHtml, supportEmail, transferId);
                confirmationList.addTopMessage(crossCurrencyHtml);
            } else {
                Calendar.getInstance().setTime(transfer.transfer.effectiveDate);
                // A transfer dated today is reported as sent, and any other date as submitted.
                // Both cases hide the document request.
                boolean sameDay = DateUtils.isSameDay(transfer.transfer.effectiveDate);
                if (sameDay) {
                    headerTitle = requireContext().getString(R.string.your_money_has_been_sent);
                    showSuccess();
                    confirmationList.hideDocumentRequest();
                } else {
                    headerTitle = requireContext().getString(R.string.send_money_submitted);
                    showSuccess();
                    confirmationList.hideDocumentRequest();
                }
            }
        }
        // The spinner goes off in every branch, because this line runs after all of them.
        setLoading(false, getMiddleButton());
    }
    @OnClick(R.id.save_or_update_template_button)
    public void saveOrUpdateTemplateButtonClicked(){
        DialogFactory.showDeleteDialog(getContext(),  Application.instance.getString(R.string.save_template_title),
                Application.instance.getString(R.string.save_template_message), new ActionCallback() {
            @Override
            public final void run() {
                WireTransferTemplateFragment fragment = new WireTransferTemplateFragment();
                WireCaltaRo wireCaltaRo = new WireCaltaRo(Application.instance);
                MobileTransferRecord record = transfer.transfer;
                WireTransferTemplate selectedTemplate = new WireTransferTemplate();
                selectedTemplate.setSourceAccount(record.sourceAccount);
                selectedTemplate.setBeneficiaryName(record.beneficiaryName);
                selectedTemplate.setAccountNumber(record.accountNumber);
                selectedTemplate.setAmount(record.amount);
                selectedTemplate.setEffectiveDate(record.effectiveDate);
                selectedTemplate.setAddress1(record.address1);
                String address2 = record.address2;
                // Address2 is copied only when it is non-null and differs, ignoring case, from the
                // value the new template starts with. When it is copied, the template is marked
                // modified.
                if (address2 != null && !address2.equalsIgnoreCase(selectedTemplate.address2)) {
                    selectedTemplate.address2 = address2;
                    selectedTemplate.modified = true;
                }
                selectedTemplate.setCity(record.city);
                selectedTemplate.beneficiaryBank = record.beneficiaryBank;
                selectedTemplate.intermediaryBank = record.intermediaryBank;
                selectedTemplate.setBankCode(record.bankCode);
                // The fee payer is always shared here, whatever fee payer the record holds.
                selectedTemplate.setFeePayer(FeePayer.SHARED_FEES);
                selectedTemplate.setCountry(record.country);
                selectedTemplate.setFrequency(record.frequency);
                selectedTemplate.setRecurrenceType(record.recurrenceType);
                int numberOfPayments = record.numberOfPayments;
                // The payment count is copied only when it differs from the new template's
                // starting value, and copying it marks the template modified.
                if (numberOfPayments != selectedTemplate.numberOfPayments) {
                    selectedTemplate.numberOfPayments = numberOfPayments;
                    selectedTemplate.modified = true;
                }
                selectedTemplate.setPaymentInfo(record.paymentInfo);
                selectedTemplate.setOptionalMessage(record.optionalMessage);
                selectedTemplate.newTemplate = true;
                wireCaltaRo.selectedWireTemplate = selectedTemplate;
                // The saved flag is cleared and the spinner is started before the asynchronous
                // load, so a stale true value cannot pick the header.
                templateSaved = false;
                setLoading(true, getMiddleButton());
                wireCaltaRo
                        .loadWireTemplates(SessionManager.getInstance().getHouseholdId(),
                                new WireTransferTemplatePresenter(WireTransferConfirmationFragment.this, fragment, wireCaltaRo));
            }
        }).show();

    }


}
