/*
 * Lets the user add, edit or remove one notification contact, either a mobile number (contactType
 * 0) or an email address, and submit it through ContactDetailsManager. onCreate reads length
 * limits from the session config and the contact from the arguments. onViewCreated then picks
 * phone or email mode, and CREATE or EDIT depending on whether a stored value was passed in. From
 * there the two text watchers enable Continue and the resend button as the input changes. For
 * phones, tapping the country selector opens CountryCodeFragment with a reference to this
 * fragment, and onResume applies the dial code and flag once whenever the static
 * CountryCodeFragment.dialCodesLoaded flag is set; removal is handed to RemoveContactAction.
 */
package com.obtelio.mobile.bud.notifications;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCProcessContactDetailsResponseDTO;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.network.callbacks.ContactDetailsManager;
import app.root.StringUtils;
import app.session.SessionManager;

@LayoutRes(R.layout.fragment_add_mobile)
public class AddMobileFragment extends BaseFragment {

    @BindView(R.id.continue_btn)
    SpinnerButton spinnerButtonContinue;

    @BindView(R.id.button_remove)
    SpinnerButton removeSpinnerButton;

    @BindView(R.id.add_mobile_number_label)
    TextView textViewAddMobileNumberLabel;

    @BindView(R.id.add_mobile_number)
    EditText editTextAddMobileNumber;

    @BindView(R.id.add_email)
    EditText editTextAddEmail;

    @BindView(R.id.add_country_code)
    TextView textViewCountryCode;

    @BindView(R.id.country_label_add)
    TextView textViewCountryLabelAdd;

    @BindView(R.id.country_label)
    TextView textViewCountryLabel;

    @BindView(R.id.mobile_number_notes)
    TextView textViewMobileNumberNotes;

    @BindView(R.id.mobile_number_notes_usage)
    TextView textViewMobileNumberNotesUsage;

    @BindView(R.id.mobile_number_layout)
    RelativeLayout linearLayoutAddMobile;

    @BindView(R.id.email_address_invalid)
    TextView textViewEmailAddressError;

    @BindView(R.id.add_email_textinput)
    TextInputLayout textInputLayoutAddEmail;

    @BindView(R.id.add_mobile_textinput)
    TextInputLayout textInputLayoutAddMobileNumber;

    @BindView(R.id.country_code_selector)
    RelativeLayout linearLayoutCountryCodeHint;

    @BindView(R.id.button_resend_link)
    Button mButtonResendLink;

    @BindView(R.id.country_flag)
    ImageView imageViewCountryFlag;

    /**
     * Zero selects phone mode everywhere in this class, including RemoveContactAction; any other
     * value selects email mode.
     */
    public int contactType;
    public int contactId;
    /**
     * Either "Phone" or "Email", set in onViewCreated and sent to the service as the contact type,
     * so onViewCreated must have run before Continue or Remove are used.
     */
    public String contactTypeValue;
    public String email;
    public String phoneNumber;
    public String countryCode;
    /**
     * Stays empty unless a flag identifier arrives in the arguments. The mobile watcher treats
     * empty as "no country chosen" and keeps Continue disabled. It is lowercased and prefixed with
     * "flag_" to look up the flag drawable.
     */
    public String countryFlagIdentifier = "";
    public String originalCountryFlagIdentifier = "";
    /**
     * Holds "CREATE" when no stored value was passed in and "EDIT" otherwise, and is sent
     * unchanged by Continue; removal always sends "DELETE" instead.
     */
    public String operation;
    public boolean isContactVerified;
    public static final int defaultId = 0;
    /**
     * Length limits read from the session config in onCreate; the two max values become input
     * filters, and phoneMinLength gates Continue for phone numbers.
     */
    public int emailMaxLength;
    public int phoneMaxLength;
    public int phoneMinLength;
    /**
     * When true, an unchanged but valid number can still enable Continue in the mobile watcher,
     * and onResume rechecks the minimum length after a country pick.
     */
    public boolean isPhoneEditPending = false;

    public AddMobileFragment() {
    }

    /**
     * Packs contact type, ID, email and verification flag into arguments that onCreate reads back
     * under the same keys.
     */
    public static AddMobileFragment newInstance(int contactType, int contactId, String email, boolean isContactVerified) {
        AddMobileFragment fragment = new AddMobileFragment();
        Bundle args = new Bundle();
        args.putInt("contact_type", contactType);
        args.putInt("contact_id", contactId);
        args.putString("email", email);
        args.putBoolean("is_contact_verified", isContactVerified);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Limits are read on every creation from the session's PropertyTree, so they are in place
        // before onViewCreated applies them as filters.
        PropertyTree propertyTree = SessionManager.getInstance().config;
        emailMaxLength = propertyTree.getInt("notification_settings.form.EMAIL.maxLength");
        phoneMaxLength = propertyTree.getInt("notification_settings.form.SMS.maxLength");
        phoneMinLength = propertyTree.getInt("notification_settings.form.SMS.minLength");

        if (this.getArguments() != null) {
            contactType = this.getArguments().getInt("contact_type");
            contactId = this.getArguments().getInt("contact_id");
            email = this.getArguments().getString("email");
            isContactVerified = this.getArguments().getBoolean("is_contact_verified");

            // Phone, country code and flag are only taken when non-empty, so an absent key leaves
            // phoneNumber and countryCode null and the flag identifier at "", which onViewCreated
            // reads as add mode.
            if(!StringUtils.isEmpty(this.getArguments().getString("phone"))) {
                phoneNumber = this.getArguments().getString("phone");
            }

            if(!StringUtils.isEmpty(this.getArguments().getString("countryCode"))) {
                countryCode = this.getArguments().getString("countryCode");
            }

            if(!StringUtils.isEmpty(this.getArguments().getString("countryFlagIdentifier"))) {
                countryFlagIdentifier = this.getArguments().getString("countryFlagIdentifier");
                // Keeps the flag identifier received in the arguments separately from
                // countryFlagIdentifier, which the rest of this class reads.
                originalCountryFlagIdentifier = this.getArguments().getString("countryFlagIdentifier");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A country was picked in CountryCodeFragment
        if (CountryCodeFragment.dialCodesLoaded) {
            // Reads countryCode and countryFlagIdentifier as they stand when the fragment resumes;
            // nothing here decides the country, it only displays it.
            String dialCode = this.countryCode;
            Resources resources = getResources();
            textViewCountryCode.setText(dialCode);
            // getIdentifier returns 0 when no drawable of that name exists, e.g. identifier "GB"
            // looks up "flag_gb", and then the about drawable is shown instead; the catch covers
            // an ID that is found but cannot be loaded.
            int id = resources.getIdentifier("flag_" + countryFlagIdentifier.toLowerCase(), "drawable", getContext().getPackageName());
            try {
                imageViewCountryFlag.setImageResource(id != 0 ? id : R.drawable.about);
                // Once a country is displayed, the country label replaces the "add country" label.
                textViewCountryLabel.setVisibility(View.VISIBLE);
                textViewCountryLabelAdd.setVisibility(View.GONE);
            }
            catch(Resources.NotFoundException ex){
                imageViewCountryFlag.setImageResource(R.drawable.about);
            }

            if(isPhoneEditPending) {
                // The country pick alone does not run the watcher, so Continue is rechecked here;
                // e.g. with phoneMinLength 8, a 7-character number keeps Continue disabled.
                spinnerButtonContinue.setEnabled(editTextAddMobileNumber.getText().toString().length() < phoneMinLength ? false : true);
            }

            // Reset so the dial code and flag are applied once per pick, not on every later
            // resume.
            CountryCodeFragment.dialCodesLoaded = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Phone mode. With no stored phone number this is an add: set the add title and label and
        // hide the country label. Otherwise it is an edit: prefill the number and code, show
        // Remove and, for a verified contact, show the resend button with the resend-code text.
        if(contactType == 0){
            contactTypeValue="Phone";

            if(StringUtils.isEmpty(phoneNumber)) {
                setToolbarTitleText(getResources().getString(R.string.add_mobile_title));
                operation = "CREATE";
                textViewAddMobileNumberLabel.setText(getResources().getString(R.string.add_mobile_number));
                textViewCountryLabel.setVisibility(View.GONE);
            }else{
                setToolbarTitleText(getResources().getString(R.string.update_mobile_title));
                textViewCountryLabelAdd.setVisibility(View.GONE);
                operation = "EDIT";
                // Prefilled before the watcher is attached further down, so setting the stored
                // number does not run the validation that would toggle buttons.
                editTextAddMobileNumber.setText(phoneNumber);
                textViewCountryCode.setText(countryCode);
                removeSpinnerButton.setVisibility(View.VISIBLE);
                if(isContactVerified) {
                    mButtonResendLink.setText(getText(R.string.resend_code));
                    mButtonResendLink.setVisibility(View.VISIBLE);
                }

                 if(countryFlagIdentifier != null){
                    int id = getResources().getIdentifier("flag_" + countryFlagIdentifier.toLowerCase(), "drawable", getContext().getPackageName());
                    try {
                        imageViewCountryFlag.setImageResource(id != 0 ? id : R.drawable.about);
                    } catch (Resources.NotFoundException ex) {
                        imageViewCountryFlag.setImageResource(R.drawable.about);
                    }
                }

            }

            // LengthFilter cuts typed or pasted input at phoneMaxLength characters, so the watcher
            // never sees a longer number.
            editTextAddMobileNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(phoneMaxLength) });
            textViewMobileNumberNotes.setText(getResources().getString(R.string.add_mobile_number_notes));
            textViewMobileNumberNotesUsage.setText(getResources().getString(R.string.add_mobile_number_notes_usage));
            linearLayoutAddMobile.setVisibility(View.VISIBLE);
            // Continue starts disabled in both modes; only the text watchers and onResume enable
            // it.
            spinnerButtonContinue.setEnabled(false);
            editTextAddMobileNumber.addTextChangedListener(mobileNumberWatcher);

            linearLayoutCountryCodeHint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the country picker, giving it a direct reference to this fragment
                    // before navigating to it.
                    CountryCodeFragment countryCodeFragment = new CountryCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "");
                    bundle.putString("param2", "");
                    countryCodeFragment.setArguments(bundle);

                    countryCodeFragment.addMobileFragment = AddMobileFragment.this;
                    navigateTo(countryCodeFragment, true);
                }
            });
        }else{
            // Email mode mirrors phone mode: CREATE with an empty field, or EDIT with the stored
            // address prefilled and Remove shown, plus the resend button for a verified contact,
            // keeping the button's layout text.
            contactTypeValue="Email";
            if(StringUtils.isEmpty(email)) {
                setToolbarTitleText(getResources().getString(R.string.add_email_title));
                operation = "CREATE";
                editTextAddEmail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(emailMaxLength) });
            }else{
                setToolbarTitleText(getResources().getString(R.string.update_email_title));
                operation = "EDIT";
                editTextAddEmail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(emailMaxLength) });
                // As in phone mode, the stored address is set before emailWatcher is attached, so
                // prefilling does not trigger validation.
                editTextAddEmail.setText(email);
                removeSpinnerButton.setVisibility(View.VISIBLE);
                if(isContactVerified) {
                    mButtonResendLink.setVisibility(View.VISIBLE);
                }
            }
            textViewMobileNumberNotes.setText(getResources().getString(R.string.add_email_notes));
            textViewMobileNumberNotesUsage.setText(getResources().getString(R.string.add_email_notes_usage));
            textInputLayoutAddEmail.setVisibility(View.VISIBLE);
            spinnerButtonContinue.setEnabled(false);
            editTextAddEmail.addTextChangedListener(emailWatcher);
            // Both modes share this error view; only email mode sets its text, while the phone
            // watcher just toggles its visibility.
            textViewEmailAddressError.setText(getResources().getString(R.string.email_validation_error));
        }
    }

     /**
      * onTextChanged only disables Continue early when no country is set. afterTextChanged does
      * the full check against the stored phoneNumber and ends with the country rule, so that rule
      * wins over every branch above it.
      */
     public final TextWatcher mobileNumberWatcher = new TextWatcher() {

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
             if(spinnerButtonContinue.isEnabled() && StringUtils.isEmpty(countryFlagIdentifier)){
                 spinnerButtonContinue.setEnabled(false);
             }
         }

         @Override
         public void afterTextChanged(Editable s) {

             // Add mode: Continue turns on only for a valid number of at least phoneMinLength
             // characters; with a minimum of 8, a valid "1234567" stays disabled and a valid
             // "12345678" enables it.
             if (StringUtils.isEmpty(phoneNumber)){
                 if(StringUtils.isValidPhoneNumber(s.toString())){
                     textViewEmailAddressError.setVisibility(View.GONE);
                     spinnerButtonContinue.setEnabled(s.toString().length() < phoneMinLength ? false : true);
                 }else{
                     textViewEmailAddressError.setVisibility(View.VISIBLE);
                     spinnerButtonContinue.setEnabled(false);
                 }
             }else if(!phoneNumber.equalsIgnoreCase(editTextAddMobileNumber.getText().toString()) && StringUtils.isValidPhoneNumber(s.toString())){
                 textViewEmailAddressError.setVisibility(View.GONE);
                 spinnerButtonContinue.setEnabled(s.toString().length() < phoneMinLength ? false : true);
                 if(mButtonResendLink.getVisibility() == View.VISIBLE){
                     mButtonResendLink.setEnabled(false);
                 }
             }else {
                 if(isPhoneEditPending && StringUtils.isValidPhoneNumber(s.toString()))
                 {
                     textViewEmailAddressError.setVisibility(View.GONE);
                     if(mButtonResendLink.getVisibility() == View.VISIBLE){
                         mButtonResendLink.setEnabled(false);
                     }
                     spinnerButtonContinue.setEnabled(s.toString().length() < phoneMinLength ? false : true);
                 }
                 else if(!StringUtils.isValidPhoneNumber(s.toString()))
                 {
                     textViewEmailAddressError.setVisibility(View.VISIBLE);
                     if(mButtonResendLink.getVisibility() == View.VISIBLE){
                         mButtonResendLink.setEnabled(false);
                     }
                     spinnerButtonContinue.setEnabled(false);
                 }else{
                     textViewEmailAddressError.setVisibility(View.GONE);
                     if(mButtonResendLink.getVisibility() == View.VISIBLE){
                         mButtonResendLink.setEnabled(true);
                     }
                     spinnerButtonContinue.setEnabled(false);
                 }
             }

             // Continue stays disabled until a country has been chosen
             if(spinnerButtonContinue.isEnabled() && StringUtils.isEmpty(countryFlagIdentifier)){
                 spinnerButtonContinue.setEnabled(false);
             }
         }
     };

     /**
      * Unlike the phone watcher, this one checks in onTextChanged and has no minimum length or
      * country requirement; the email max length is enforced only by the input filter.
      */
     public final TextWatcher emailWatcher = new TextWatcher() {

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count,
                                       int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

             // Add mode: any address that passes isValidEmail enables Continue.
             if (StringUtils.isEmpty(email)){
                 if(StringUtils.isValidEmail(s.toString())){
                     textViewEmailAddressError.setVisibility(View.GONE);
                     spinnerButtonContinue.setEnabled(true);
                 }else{
                     textViewEmailAddressError.setVisibility(View.VISIBLE);
                     spinnerButtonContinue.setEnabled(false);
                 }
             }else if(!email.equalsIgnoreCase(editTextAddEmail.getText().toString()) && StringUtils.isValidEmail(s.toString())){
                 textViewEmailAddressError.setVisibility(View.GONE);
                 spinnerButtonContinue.setEnabled(true);
                 if(mButtonResendLink.getVisibility() == View.VISIBLE){
                     mButtonResendLink.setEnabled(false);
                 }
             }else{
                 if(!StringUtils.isValidEmail(s.toString())){
                     textViewEmailAddressError.setVisibility(View.VISIBLE);
                     if(mButtonResendLink.getVisibility() == View.VISIBLE){
                         mButtonResendLink.setEnabled(false);
                     }
                 }else{
                     textViewEmailAddressError.setVisibility(View.GONE);
                     if(mButtonResendLink.getVisibility() == View.VISIBLE){
                         mButtonResendLink.setEnabled(true);
                     }
                 }
                 spinnerButtonContinue.setEnabled(false);
             }
         }

         @Override
         public void afterTextChanged(Editable s) {
         }


     };

    /**
     * Blocks the UI and shows the spinner; both callback outcomes undo this before doing anything
     * else.
     */
    @OnClick(R.id.continue_btn)
    public void onContinueButtonClicked() {
        BaseFragment.hideSoftInput(baseActivity);
        String emailAddress = "";
        String mobileNumber = "";
        String code = "";
        String countryFlagCode = "";
        setUiBlocked(true);
        spinnerButtonContinue.setLoading(true);

        // Only the current type's field is filled and the other stays "". A null country code is
        // sent as "", while the flag identifier is sent as stored.
        if(contactType == 0) {
            mobileNumber = editTextAddMobileNumber.getText().toString();
            code = countryCode == null ? "" : countryCode;
            countryFlagCode = countryFlagIdentifier;
        }else{
            emailAddress = editTextAddEmail.getText().toString();
        }

        ContactDetailsManager contactDetailsManager = new ContactDetailsManager(getContext());
        // Sends the contact ID from the arguments, the household ID of the current session and the
        // CREATE or EDIT operation chosen in onViewCreated.
        contactDetailsManager.updateContactDetails(contactId,
                SessionManager.getInstance().currentHousehold.getHouseHoldId(),
                emailAddress,
                mobileNumber,
                contactTypeValue,
                code,
                countryFlagCode,
                operation,
                new ContactDetailsManager.ContactUpdateCallback() {
            @Override
            public void onSuccess(RBCProcessContactDetailsResponseDTO process) {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                if(contactType == 0) {
                    // Uses the contact ID returned by the service, which shadows the field, so the
                    // next screen gets the ID of the created or updated contact.
                    int contactId = process.getNotificationContactID();
                    SecurityCodeFragment securityCodeFragment = new SecurityCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("contactID", contactId);
                    securityCodeFragment.setArguments(bundle);
                    navigateTo(securityCodeFragment, true);
                }else{
                    // Email flow continues with the returned ID, the address as typed, the
                    // operation and the verification flag.
                    navigateTo(EmailVerifyFragment.newInstance(process.getNotificationContactID(), editTextAddEmail.getText().toString(), operation, isContactVerified), true);
                }
                process.toString();
            }

            @Override
            public void onError(ServiceError error) {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                // Errors go to progressHelper and the fragment stays open with the typed input
                // intact, so the user can retry.
                progressHelper.handleError(error);
                error.toString();
            }
        });
    }

    @OnClick(R.id.button_remove)
    public void onRemoveButtonClicked() {

        // Picks the confirmation text by contact type; the RemoveContactAction passed to the
        // dialog holds this fragment and performs the delete.
        String dialogMessage = contactType== 0 ? getString(R.string.remove_phone) : getString(R.string.remove_email);

        DialogFactory.showDeleteDialog(getContext(), "",  dialogMessage, new RemoveContactAction(this)).show();
    }

    @OnClick(R.id.button_resend_link)
    public void onResendLinkButtonClicked() {
        // Calls resendEmailVerification with the stored contact ID in both modes, including phone
        // mode where the button reads resend code; AddMobileResponseHandler receives the result.
        ContactDetailsManager contactDetailsManager = new ContactDetailsManager(getContext());
        contactDetailsManager.resendEmailVerification(contactId, new AddMobileResponseHandler(this));
    }
}
