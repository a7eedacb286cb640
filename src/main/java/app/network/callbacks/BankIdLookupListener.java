/*
 * Turns a successful bank ID search response into a list of BankDetails and hands it to the search
 * callback. Each entry is copied field by field, and its three address lines are joined into one
 * display address. An entry whose conversion throws IllegalArgumentException or
 * NullPointerException is left out while the rest go on. A missing list yields an empty list, and
 * the callback runs once in every case.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.transfers.ui.BankSearchBaseFragment;
import com.obtelio.mobile.volleyws.messages.wiretransfers.BankIdLookupData;
import com.obtelio.mobile.volleyws.messages.wiretransfers.BankIdLookupResponseDTO;

import app.root.StringUtils;
import app.transfer.model.BankDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BankIdLookupListener implements Response.Listener {
    public final SettingsService owner;
    public final SettingsService.SettingsMarker callback;

    public BankIdLookupListener(SettingsService owner, SettingsService.SettingsMarker callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        String requestName = this.owner.requestName;
        Object[] args = new Object[]{" response"};
        String.format("Received bankIDsearch: %s", args);
        // The cast expects the request to be parsed as BankIdLookupResponseDTO; any other type
        // throws ClassCastException before the callback runs.
        BankIdLookupResponseDTO lookupResponse = (BankIdLookupResponseDTO) response;
        List bankIdList = lookupResponse.getBankIdList();
        ArrayList banks = new ArrayList();
        // A null list skips the loop, so onBanksFound still receives an empty list rather than
        // null.
        if (bankIdList != null) {
            Iterator iterator = bankIdList.iterator();

            while (iterator.hasNext()) {
                BankIdLookupData data = (BankIdLookupData) iterator.next();

                try {
                    BankDetails bankDetails = new BankDetails();
                    bankDetails.name = data.getBankName();
                    bankDetails.bankId = data.getBankId();
                    bankDetails.bankIdType = data.getBankIdType();
                    bankDetails.address1 = data.getAddress1();
                    bankDetails.address2 = data.getAddress2();
                    bankDetails.address3 = data.getAddress3();
                    bankDetails.country = data.getCountry();
                    bankDetails.countryName = data.getCountryName();
                    // Joins the non-empty address lines with ", ": lines "1 Main St", "", "Suite
                    // 5" give "1 Main St, Suite 5"; only a third line gives just that line; no
                    // lines give an empty string.
                    String fullAddress = "";
                    if (!StringUtils.isEmpty(data.getAddress1())) {
                        fullAddress = "".concat(data.getAddress1());
                    }

                    if (!StringUtils.isEmpty(data.getAddress2())) {
                        // The separator is added only once text precedes it, so an empty first
                        // line never leaves a leading comma.
                        if (!StringUtils.isEmpty(fullAddress)) {
                            fullAddress = fullAddress.concat(", " + data.getAddress2());
                        } else {
                            fullAddress = fullAddress.concat(data.getAddress2());
                        }
                    }

                    if (!StringUtils.isEmpty(data.getAddress3())) {
                        if (!StringUtils.isEmpty(fullAddress)) {
                            fullAddress = fullAddress.concat(", " + data.getAddress3());
                        } else {
                            fullAddress = fullAddress.concat(data.getAddress3());
                        }
                    }

                    bankDetails.address = fullAddress;
                    banks.add(bankDetails);
                } catch (IllegalArgumentException e) {
                    Object[] errorArgs = new Object[]{e};
                    String.format("Exception parsing fields to convert Bank ID lookup: %s", errorArgs);
                } catch (NullPointerException e) {
                    Object[] errorArgs = new Object[]{e};
                    String.format("Exception parsing fields to convert Bank ID lookup: %s", errorArgs);
                }
            }
        }

        // Called once per response with whatever converted, which may be empty.
        this.callback.onBanksFound(banks);
    }
}
