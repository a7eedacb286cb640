/*
 * Turns the submitted-requests summary response into rows of SubmittedRequestsFragment's items
 * list. showSummaries converts each summary's date, type and status into display text and appends
 * one row per summary. It then walks the rows and marks the first row of each run of equal dates
 * with a header that carries the size of the run. showError shows a dialog and appends an error
 * row. Both methods finish by attaching the fragment's adapter, and both assume items already
 * holds the header row at index 0.
 */
package com.obtelio.mobile.bud.kyc;

import android.app.Dialog;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.kyc.RBCSubmittedRequestsResponse;
import com.obtelio.mobile.volleyws.messages.kyc.RequestSummaryResponse;
import com.obtelio.mobile.volleyws.messages.kyc.RequestType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.flow.DialogFactory;
import app.endpoint.DateUtils;
import listitems.RequestListItem;
import app.network.callbacks.PlaceholderHandler;

public final class SummaryListener implements PlaceholderHandler.ContactRequestCallback{
    public final SubmittedRequestsFragment fragment;

    public SummaryListener(SubmittedRequestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showSummaries(RBCSubmittedRequestsResponse requestSummaryResponse) {
        // An empty summary list yields a single type 2 row, carrying the no-items text, after the
        // header row.
        if (requestSummaryResponse.getRequestSummaryResponseList().size() == 0) {
            // No Items to show.
            RequestListItem item = new RequestListItem();
            item.setTitle(fragment.getString(R.string.kyc_request_no_items_to_show));
            item.setItemType(2);
            fragment.items.add(item);
        } else {
            for (RequestSummaryResponse requestSummary :
                    requestSummaryResponse.getRequestSummaryResponseList()) {
                String caseDate = "";
                caseDate = requestSummary.getCaseDate();
                Date date = new Date();
                // Parsed with this fixed pattern in the US locale and then reformatted by
                // DateUtils; that formatted string is what rows are compared and grouped by.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

                try {
                    date = df.parse(caseDate);
                } catch (ParseException e) {
                    // keeps the current date when the case date cannot be parsed
                }

                caseDate = DateUtils.formatLocalDate(date);

                String requestType = "";
                RequestType.Type requestTypeEnum = null;
                try {
                    requestTypeEnum = RequestType.Type.valueOf(requestSummary.getRequestType());
                } catch (IllegalArgumentException | NullPointerException e) {
                    // leaves requestTypeEnum null so the unknown_status text is shown
                }
                // Only MAILING_REQUEST gets a type label; any other or unparseable type shows the
                // unknown_status text.
                if (requestTypeEnum != null && requestTypeEnum == RequestType.Type.MAILING_REQUEST) {
                    requestType = String.format("%s", fragment.getString(R.string.kyc_request_type_mailing_address));
                } else {
                    requestType = String.format("%s", fragment.getString(R.string.unknown_status));
                }

                String caseNum = requestSummary.getCaseNumber();

                String description = "";
                RequestType.Status status = null;
                try {
                    status = RequestType.Status.valueOf(requestSummary.getCaseStatus());
                } catch (IllegalArgumentException | NullPointerException e) {
                    // leaves status null so the description stays empty
                }
                // A null or unmatched status falls through all three branches and leaves the
                // description empty.
                if (status == RequestType.Status.RESOLVED_OUT_OF_ORDER) {
                    description = String.format("%s", fragment.getString( R.string.kyc_request_status_failed));
                } else if (status == RequestType.Status.PENDING_REVIEW) {
                    description = String.format("%s", fragment.getString( R.string.kyc_request_status_pending));
                } else if (status == RequestType.Status.RESOLVED_COMPLETED) {
                    description = String.format("%s", fragment.getString( R.string.kyc_request_status_completed));
                }

                // The first summary always starts a separator, and the size check keeps getDate()
                // from being called on the header row. After that, a separator is inserted
                // whenever the formatted date differs, ignoring case, from the previous row's
                // date.
                boolean insertSep = fragment.items.size() == 1 || !fragment.items.get(fragment.items.size() - 1).getDate().equalsIgnoreCase(caseDate);

                RequestListItem item = new RequestListItem(requestType, caseNum, description, caseDate, insertSep);
                fragment.items.add(item);
            }

            // marks the first item of each date group with a header showing the group size
            int counter = 1;
            int i = 1;
            // Only consecutive rows are grouped, so equal dates separated by another date form two
            // groups. Example with rows hdr, A(d1), B(d1), C(d2): at i=1, j=2 has the same date
            // (counter 2) and j=3 differs, so A gets "d1 (2)", counter resets, and i becomes 2 and
            // then 3 after i++. At i=3, C is the last row and gets "d2 (1)".
            while (i < fragment.items.size()) {
                // The last row alone forms a group of one.
                if (i == fragment.items.size() - 1) {
                    fragment.items.get(i).setShowHeader(true);
                    fragment.items.get(i).setHeaderTitle(fragment.items.get(i).getDate() + " (" + counter + ")");
                }
                int j = i + 1;
                while (j < fragment.items.size()) {
                    if (fragment.items.get(i).getDate().equalsIgnoreCase(fragment.items.get(j).getDate())) {
                        counter++;
                        // When a run reaches the end of the list, its first row gets the header
                        // here, since no differing date follows to trigger it.
                        if (j == fragment.items.size() - 1) {
                            fragment.items.get(i).setShowHeader(true);
                            fragment.items.get(i).setHeaderTitle(fragment.items.get(i).getDate() + " (" + counter + ")");
                            counter = 1;
                            // Setting i to j lets the i++ below move i past the end, as this run
                            // closes the list.
                            i = j;
                            break;
                        }
                    } else {
                        fragment.items.get(i).setShowHeader(true);
                        fragment.items.get(i).setHeaderTitle(fragment.items.get(i).getDate() + " (" + counter + ")");
                        counter = 1;
                        // Leaves i on the run's last row so that the i++ below moves it to the
                        // first row of the next run.
                        i = (j - 1);
                        break;
                    }
                    j++;
                }
                i++;
            }
        }
        // The list appears only once this adapter is attached, after all rows and headers are in
        // place.
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void showError() {
        Dialog dialog = DialogFactory.createDialog(fragment.getContext(),
                fragment.getString(R.string.kyc_request_show_unexpected_error),
                fragment.getString(R.string.kyc_request_show_error_try_again),
                null,
                fragment.getString(R.string.ok));
        // DialogFactory may return null; the error row below is added either way.
        if (dialog != null) dialog.show();
        // Appended after whatever rows items already holds, as the same type 2 row used for the
        // no-items case.
        RequestListItem error = new RequestListItem();
        error.setTitle(fragment.getString(R.string.kyc_request_show_error_try_again));
        error.setItemType(2);
        fragment.items.add(error);

        // Attaching the adapter here is what makes the list, with its error row, appear when the
        // request fails.
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
