/*
 * Builds the rows of the alerts settings list when contact and alert details arrive, and reports
 * load failures. The success callback hides the fragment's progress layout, then scans the
 * contacts for email and phone entries with a non-empty value and stores their contact ids in the
 * fragment's selectedIndex and pendingIndex fields, or -1 when none is found. From each contact's
 * presence, pending status and suspend flag it decides which suspend toggles and alert toggles are
 * enabled and switched on. It then appends fixed header rows, the two contact rows with their
 * suspend rows, and one row per alert. The list goes into a new AlertsAdapter, which is stored on
 * the fragment and attached to its recycler view.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.AlertDetails;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.ContactDetails;

import java.util.ArrayList;
import java.util.List;

import alerts.AlertContact;
import alerts.AlertsAdapter;
import app.errors2.ServiceError;
import app.network.callbacks.ContactDetailsManager;
import app.root.StringUtils;

public final class AlertsResponseHandler implements ContactDetailsManager.ContactsCallback {
    /**
     * Both callbacks write straight into this fragment's views and fields, so it must still have
     * its views when a callback runs.
     */
    public final AlertsNotificationFragment fragment;

    public AlertsResponseHandler(AlertsNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceError error) {
        // Hide the progress bar and report the error.
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
        fragment.progressHelper.showError(error);

        error.toString();
    }

    @Override
    public void onAlertsLoaded(List<ContactDetails> contactDetailsArrayList, List<AlertDetails> listAlerts) {

        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);

        // Rows are appended in display order: profile header, email, email suspend, mobile, mobile
        // suspend, alerts header, two fixed rows, then one row per alert.
        ArrayList<AlertContact> dataSet = new ArrayList<>();

        String alertProfile = fragment.getString(R.string.alert_profile);

        dataSet.add(new AlertContact(1, alertProfile));

        String emailSuspendStatus = "";
        // -1 marks "no usable email contact"; the checks below and the email row rely on it, and
        // resetting it here keeps an id from an earlier load from carrying over.
        fragment.selectedIndex = -1;
        String emailHint = fragment.getString(R.string.email_hint_two);
        // Pending defaults to true, so a missing contact is treated like a pending one and leaves
        // its toggles disabled.
        boolean isEmailPending = true;

        String mobileSuspendStatus = "";
        fragment.pendingIndex = -1;
        String mobileHint = fragment.getString(R.string.mobile_hint_two);
        boolean isMobilePending = true;
        String mobileIdentifierToBeDisplayed = "";
        String mobileCountryCodeToBeDisplayed = "";

        // Each match overwrites the earlier values, so if several entries share a type, the last
        // one with a non-empty value wins; type names are matched in any case.
        for (ContactDetails details : contactDetailsArrayList) {
            // get email details
            if (details.getContactType().equalsIgnoreCase("email") && !StringUtils.isEmpty(details.getEmail())) {
                fragment.selectedIndex = details.getContactId();
                emailHint = details.getEmail();
                // Any status other than "pending", in any case, counts as confirmed.
                isEmailPending = details.getStatus().equalsIgnoreCase("pending");
                emailSuspendStatus = details.getSuspendStatus();
            }
            // get mobile details
            if (details.getContactType().equalsIgnoreCase("phone") && !StringUtils.isEmpty(details.getPhone())) {
                fragment.pendingIndex = details.getContactId();
                mobileHint = details.getPhone();
                isMobilePending = details.getStatus().equalsIgnoreCase("pending");
                mobileCountryCodeToBeDisplayed = details.getCountryCode();
                mobileIdentifierToBeDisplayed = details.getFlagIdentifier();
                mobileSuspendStatus = details.getSuspendStatus();
            }
        }

        // a contact only enables its alerts once it exists and is no longer pending
        boolean isSuspendEmailAlert;
        boolean isEmailAlertEnabled;
        // Example: email id 7 with status "active" and suspend status "y" gives suspend on and
        // enabled; with status "Pending", both stay false whatever the suspend status says.
        if (fragment.selectedIndex != -1 && !isEmailPending) {
            isSuspendEmailAlert = emailSuspendStatus.equalsIgnoreCase("Y");
            isEmailAlertEnabled = true;
        } else {
            isSuspendEmailAlert = false;
            isEmailAlertEnabled = false;
        }

        boolean isSuspendMobileAlert = false;
        boolean isMobileAlertEnabled;
        boolean areAlertsEnabled;
        // areAlertsEnabled is true when either contact is usable: a usable mobile sets it
        // directly, otherwise it copies the email result; the per-alert rows use it as their
        // enabled flag.
        if (fragment.pendingIndex != -1 && !isMobilePending) {
            isSuspendMobileAlert = mobileSuspendStatus.equalsIgnoreCase("Y");
            isMobileAlertEnabled = true;
            areAlertsEnabled = true;
        } else {
            isMobileAlertEnabled = false;
            areAlertsEnabled = isEmailAlertEnabled;
        }

        // The email row carries the id (-1 when absent), the address or the default hint, and the
        // pending flag.
        dataSet.add(new AlertContact(fragment.selectedIndex, fragment.getString(R.string.email_hint), emailHint, isEmailPending));

        dataSet.add(new AlertContact(fragment.getString(R.string.alert_suspend_alerts), isSuspendEmailAlert, isEmailAlertEnabled, null));

        AlertContact mobileContact = new AlertContact(fragment.pendingIndex, fragment.getString(R.string.mobile_hint), mobileHint, isMobilePending);
        // Country code and flag stay empty strings when no phone contact matched.
        mobileContact.countryCode = mobileCountryCodeToBeDisplayed;
        mobileContact.countryFlag = mobileIdentifierToBeDisplayed;
        dataSet.add(mobileContact);

        dataSet.add(new AlertContact(fragment.getString(R.string.alert_suspend_mobile_alerts), isSuspendMobileAlert, isMobileAlertEnabled, null));

        String navAlerts = fragment.getString(R.string.nav_alerts);

        dataSet.add(new AlertContact(1, navAlerts));

        String alertCompound = fragment.getString(R.string.alert_compound_selector);

        dataSet.add(new AlertContact(3, alertCompound));

        String alertPayment = fragment.getString(R.string.alert_payment_notification);

        dataSet.add(new AlertContact(4, alertPayment));

        for (AlertDetails details : listAlerts) {
            // A row is switched on only for alert status "Y", in any case; every other value,
            // including an empty one, leaves it off.
            boolean isAlertEnabled = details.getAlertStatus().equalsIgnoreCase("Y");
            // The lowercased alert type must name a string resource. For example, type "ABC" looks
            // up "abc". Without one, getIdentifier returns 0 and the raw alert type is
            // shown instead.
            int alertTypeIdentifier = fragment.getResources().getIdentifier(details.getAlertType().toLowerCase(), "string", fragment.getContext().getPackageName());
            String alertTypeDisplayText = alertTypeIdentifier != 0 ? fragment.getResources().getString(alertTypeIdentifier) : details.getAlertType();
            // The raw alert type, not the display text, is passed as the row's fourth argument, so
            // the row keeps the key even when a translated label is shown.
            String accountNumber = details.getAlertType();
            dataSet.add(new AlertContact(alertTypeDisplayText, isAlertEnabled, areAlertsEnabled, accountNumber));
        }

        // Each load builds a new adapter from scratch and replaces the earlier one.
        fragment.alertsAdapter = new AlertsAdapter(fragment, dataSet);

        fragment.recyclerView.setAdapter(fragment.alertsAdapter);
        fragment.getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // Fixed size tells RecyclerView that content changes do not resize the view itself, so it
        // can skip a full relayout on item updates.
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setLayoutManager(layoutManager);
    }
}
