/*
 * Converts an alert-summaries response into a list of PayeeInfo rows, one per AlertSummary in
 * response order, and passes the list to the listener's onLoaded. Each row carries the alert type,
 * message type, read flag, title, id and a reformatted date.
 */
package app.network.callbacks;

import app.endpoint.DateUtils;
import app.payments.pending.PayeeInfo;
import app.payments.pending.ScopeType;
import com.android.volley.Response;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.volleyws.messages.alert.AlertSummary;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertSummariesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AlertSummariesListener implements Response.Listener {
    public final AlertService presenter;
    public final AlertService.AlertCallbackMarker listener;

    public AlertSummariesListener(AlertService presenter,
                                  AlertService.AlertCallbackMarker listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        RBCGetAlertSummariesResponse resp = (RBCGetAlertSummariesResponse) o;
        List<AlertSummary> summariesList = resp.getAlertSummary();
        List<PayeeInfo> list = new ArrayList<PayeeInfo>();
        // A null summary list still produces a call to onLoaded, with an empty list
        // rather than null.
        if (summariesList != null) {
            java.util.Iterator iterator = summariesList.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                AlertSummary alertSummary = (AlertSummary) iterator.next();
                PayeeInfo payeeInfo = new PayeeInfo();
                // Unlike in the details listener, the type and message type are not null-checked
                // here. A null or unknown value throws out of onResponse, and no list is
                // delivered.
                payeeInfo.scope = ScopeType.valueOf(alertSummary.getAlertType().toUpperCase(Locale.ROOT));
                payeeInfo.memo = alertSummary.getMessageType().toUpperCase(Locale.ROOT);
                payeeInfo.active = alertSummary.isRead();
                payeeInfo.nickname = alertSummary.getTitle();
                payeeInfo.accountNumber = alertSummary.getAlertID();
                // The date string is parsed as ISO and then reformatted for display. A row is
                // added only after this step succeeds.
                payeeInfo.institution = DateUtils.formatLocalDate(DateUtils.parseIsoDate(alertSummary.getDate()));
                list.add(payeeInfo);
            } while (true);
        }
        // The raw ArrayList cast holds because list was created as an ArrayList above.
        this.listener.onLoaded((ArrayList) list);
    }
}
