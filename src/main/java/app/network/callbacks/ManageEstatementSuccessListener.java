/*
 * Converts a manage-estatements response into fresh ManageEstatementData copies and hands them to
 * the ManageEstatementFragment behind the callback. Each account is copied field by field, with
 * its last-updated date reformatted through DateUtils and its options copied item by item. An
 * account whose copy throws IllegalArgumentException or NullPointerException is skipped, and the
 * rest are kept. The fragment's list is then replaced and redrawn, even when it ends up empty.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementCallback;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementFragment;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementData;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementResponse;
import com.obtelio.mobile.volleyws.messages.estatements.OptionsData;

import app.endpoint.DateUtils;
import app.root.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Called when the listing of available accounts completes successfully on
 * the server. A small amount of processing is done to tidy up some
 * information before handing it back to the caller.
 */
public final class ManageEstatementSuccessListener implements Response.Listener<ManageEstatementResponse> {
    public final ContextService manager;
    public final ContextService.ErrorListener callback;

    public ManageEstatementSuccessListener(final ContextService manager, final ManageEstatementCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(final ManageEstatementResponse response) {
        // Starts empty, so a null account list in the response still replaces the fragment's list
        // with an empty one.
        ArrayList<ManageEstatementData> statements;
        statements = new ArrayList<>();

        final List<ManageEstatementData> responseStatements =
                response.getAccountList();

        if (responseStatements != null) {
            for (final ManageEstatementData statement : responseStatements) {
                try {
                    final ManageEstatementData copy = new ManageEstatementData();
                    copy.setAccountKey(statement.getAccountKey());
                    copy.setAccountName(statement.getAccountName());
                    copy.setAccountNumber(statement.getAccountNumber());
                    copy.setAccountType(statement.getAccountType());
                    // An empty or missing date is left unset on the copy. A non-empty value is
                    // parsed and then reformatted by DateUtils.formatLocalDate.
                    if (!StringUtils.isEmpty(statement.getLastUpdated())) {
                        copy.setLastUpdated(DateUtils.formatLocalDate(DateUtils.parseDate(statement.getLastUpdated())));
                    }
                    copy.setSelectedOption(statement.getSelectedOption());
                    // A null options list stays null on the copy. Otherwise each label and value
                    // pair is copied into new OptionsData objects.
                    if (statement.getOptionsList() != null) {
                        final ArrayList<OptionsData> options = new ArrayList<>();
                        for (final OptionsData option : statement.getOptionsList()) {
                            final OptionsData optionCopy = new OptionsData();
                            optionCopy.setLabel(option.getLabel());
                            optionCopy.setValue(option.getValue());
                            options.add(optionCopy);
                        }
                        copy.setOptionsList(options);
                    }
                    // Added only after every field is set, so a failure part-way leaves the
                    // partial copy out of the list.
                    statements.add(copy);
                } catch (final IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert Manage Estatement: %s", e);
                } catch (final NullPointerException e) {
                    String.format("Exception parsing fields to convert Manage Estatement: %s", e);
                }
            }
        }

        // The fragment's list is replaced before showEstatements so the refresh shows the new
        // entries.
        final ManageEstatementFragment fragment = ((ManageEstatementCallback) this.callback).fragment;
        fragment.estatements = statements;
        fragment.showEstatements();
    }
}
