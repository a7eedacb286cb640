/*
 * Shows the screen for verifying an email contact and lets the user resend the verification link.
 * newInstance puts the contact id, the address, an action and a verified flag into the arguments,
 * and onCreate reads them back into fields. When the view is created, the screen shows the
 * address, and the resend button is made visible when the flag is true. Continue navigates to
 * AlertsNotificationFragment. Resend asks ContactDetailsManager to send the email again for the
 * stored contact id, and on success it disables the button.
 */
package com.obtelio.mobile.bud.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.network.callbacks.ContactDetailsManager;
import app.root.StringUtils;

@LayoutRes(R.layout.fragment_email_verify)
public class EmailVerifyFragment extends BaseFragment {
    @BindView(R.id.continue_btn)
    SpinnerButton spinnerButtonContinue;

    @BindView(R.id.email_valid_icon)
    ImageView imageViewValidEmailIcon;

    @BindView(R.id.email_id_italic)
    TextView textViewEmailId;

    @BindView(R.id.button_resend_link)
    Button buttonResendLink;

    @BindView(R.id.mobile_number_notes_usage)
    TextView textViewResendEmailLinkClicked;

    public ContactDetailsManager verificationService;
    public int contactId;
    public String contactString;
    public boolean contactVerified;

    /**
     * The keys written here are the ones onCreate reads back; keeping the values in the arguments
     * Bundle lets them survive when the system recreates the fragment.
     */
    public static EmailVerifyFragment newInstance(int contactId, String contactString, String action, boolean isContactVerified) {
        EmailVerifyFragment emailVerifyFragment = new EmailVerifyFragment();
        Bundle args = new Bundle();
        args.putString("contact_string", contactString);
        args.putString("action", action);
        args.putInt("contact_id", contactId);
        args.putBoolean("is_contact_verified", isContactVerified);
        emailVerifyFragment.setArguments(args);
        return emailVerifyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.contactString = getArguments().getString("contact_string");
            // If a key is missing, getInt returns 0, getBoolean returns false and getString
            // returns null.
            this.contactId = getArguments().getInt("contact_id");
            getArguments().getString("action");
            this.contactVerified = getArguments().getBoolean("is_contact_verified");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getResources().getString(R.string.verify_email_title));
        // A null or empty address leaves the text that the layout gives the view.
        if (!StringUtils.isEmpty(contactString)) {
            textViewEmailId.setText(contactString);
        }
        // The button is only ever made visible here; when the flag is false it keeps the
        // visibility set in the layout.
        if(contactVerified) {
            buttonResendLink.setVisibility(View.VISIBLE);
        }
        // Created here and used by onResendButtonClicked, which can only run once this view and
        // its button exist.
        verificationService = new ContactDetailsManager(getContext());
    }

    @OnClick(R.id.continue_btn)
    public void onContinueButtonClicked() {
        navigateTo(AlertsNotificationFragment.newInstance(), true);
    }

    @OnClick(R.id.button_resend_link)
    public void onResendButtonClicked() {
        verificationService.resendEmailVerification(this.contactId, new ContactDetailsManager.VerifyEmailCallback() {
            @Override
            public void onSuccess() {
                // Both callbacks first unblock the UI and stop the continue button's spinner, and
                // then handle their own outcome.
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                buttonResendLink.setText(getString(R.string.resend_link_text));
                buttonResendLink.setBackgroundColor(getContext().getColor(R.color.deactive_resend_link));
                buttonResendLink.setAlpha(0.5f);
                // After a successful send the button stays disabled, dimmed to half opacity, for
                // as long as this view exists, so the link can be resent only once per view.
                buttonResendLink.setEnabled(false);
                textViewResendEmailLinkClicked.setText(getString(R.string.email_sent_button_clicked));
            }

            @Override
            public void onError(ServiceError re) {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                // On error the resend button is left enabled, so the user can try again.
                progressHelper.showError(re);
            }
        });
    }

    public static final int DEFAULT_INT = 0;
}
