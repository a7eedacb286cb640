/*
 * Converts an e-statement search response into Estatement objects, then hands the list to the
 * fragment reached through the callback. The fragment stores the list and then refreshes its list
 * and its empty state. An entry that throws IllegalArgumentException or NullPointerException is
 * dropped, and a null response list gives an empty list and still triggers both refreshes.
 */
package app.network.callbacks;

import app.endpoint.DateUtils;
import app.estatements.Estatement;

import com.android.volley.Response;
import com.obtelio.mobile.bud.estatements.ui.ViewEstatementFragment;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementData;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementSearchResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class EstatementSearchListener implements Response.Listener<EstatementSearchResponse> {

    public final ContextService owner;
    public final ContextService.ContextCallbackMarker callback;

    public EstatementSearchListener(
            ContextService contextService,
            ViewEstatementFragment.EstatementsCallback estatementsCallback) {
        owner = contextService;
        callback = estatementsCallback;
    }

    public void onResponse(EstatementSearchResponse result) {
        List<EstatementData> dto = result.getEstatementData();

        String reportName = owner.requestName;
        String.format("Received EstatementSearchResponse: %s", dto);

        List<Estatement> newStatements = new ArrayList<Estatement>();
        if (dto != null) {
            for (EstatementData data : dto) {
                try {
                    Estatement statement = new Estatement();

                    // Value fields
                    String key = data.getStatementKey();
                    // A null key keeps the new Estatement's default key.
                    if (key != null && !key.equals(statement.statementKey)) {
                        statement.statementKey = key;
                    }

                    // A null parse result keeps the default date, while IllegalArgumentException
                    // or NullPointerException thrown here drops the whole entry.
                    Date statementDate = DateUtils.parseIsoDate(data.getStatementDate());
                    if (statementDate != null && !statementDate.equals(statement.statementDate)) {
                        statement.statementDate = statementDate;
                    }

                    // Only entries that converted without those exceptions are added, so the list
                    // can be shorter than the response.
                    newStatements.add(statement);
                } catch (IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert Estatement: %s", e);
                } catch (NullPointerException e) {
                    String.format("Exception parsing fields to convert Estatement: %s", e);
                }
            }
        }
        ((ViewEstatementFragment.EstatementsCallback) callback).outer.statements = newStatements;
        ((ViewEstatementFragment.EstatementsCallback) callback).outer.updateList();
        ((ViewEstatementFragment.EstatementsCallback) callback).outer.updateEmptyState();
    }
}
