package com.obtelio.mobile.bud.estatements.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementAccountsGetRequest;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementAccountsGetResponse;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementSearchRequest;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementSearchResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import account.Account;
import app.annotation.LayoutRes;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.endpoint.ServerConfig;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.estatements.Estatement;
import app.lorveria.volley.ByteArrayRequest;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.ContextService;
import app.network.callbacks.EstatementAccountsErrorListener;
import app.network.callbacks.EstatementAccountsResponseListener;
import app.network.callbacks.EstatementDownloader;
import app.network.callbacks.EstatementErrorListener;
import app.network.callbacks.EstatementSearchListener;
import app.network.callbacks.EstatementsErrorListener;
import app.session.SessionManager;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.FooterCodePickerDialog;
import estatement.EstatementQuery;
import butterknife.BindView;

/**
 * View eStatements tab: the user picks an account and a time period, the statements issued in
 * that period are listed, and a tapped statement is downloaded and opened in a PDF viewer.
 */
@LayoutRes(R.layout.view_estatement_fragment)
public class ViewEstatementFragment extends BaseFragment {

    /**
     * Months back from today that each time period choice covers.
     */
    public static final int[] PERIOD_MONTHS = {3, 6, 12};

    @BindView(R.id.selectFromAccount)
    public CompoundSpinnerSelector sourceAccountSpinner;
    @BindView(R.id.selectTimePeriod)
    public CompoundSpinnerSelector timePeriodSpinner;
    @BindView(R.id.continue_btn)
    public SpinnerButton continueButton;
    @BindView(R.id.txtNoEligibleAccnts)
    public TextView txtNoEligibleAccnts;
    @BindView(R.id.fragment_estatement_ll)
    public LinearLayout fragment_estatement_ll;
    @BindView(R.id.error_overlay_layout_rl)
    public View overlay_fragment_container;
    @BindView(R.id.btn_goHome)
    public TextView btn_goHome;
    @BindView(R.id.estatement_progress)
    public ProgressBar estatementProgressBar;
    @BindView(R.id.company_name)
    public TextView companyName;
    @BindView(R.id.list_of_estatements)
    public ListView listView;
    @BindView(R.id.no_estatements)
    public TextView noEstatementsTxt;
    @BindView(R.id.results_txt)
    public TextView estatementResultsTxt;

    public ContextService estatementsService;
    /**
     * Accounts that can show e-statements, filled by AccountsLoadedCallback.
     */
    public ArrayList accounts;
    public AccountPickerDialog<Account> accountPicker;
    public FooterCodePickerDialog<TimePeriod> timePeriodPicker;
    public EstatementQuery estatementQuery;
    public TimePeriod selectedPeriod;
    /**
     * Statements of the last search, in the order the server sent them.
     */
    public List<Estatement> statements;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        estatementsService = new ContextService(Application.instance);
        estatementQuery = new EstatementQuery();
        statements = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        HouseHold household = SessionManager.getInstance().getCurrentHousehold();
        companyName.setText(household != null ? household.getHouseHoldName() : "");

        accountPicker = new AccountPickerDialog<>();

        ArrayList<TimePeriod> periods = new ArrayList<>();
        for (int months : PERIOD_MONTHS) {
            periods.add(new TimePeriod(months, getString(R.string.estatements_last_months, months)));
        }
        timePeriodPicker = new FooterCodePickerDialog<>();
        timePeriodPicker.titleResId = R.string.estatements_time_period_title;
        timePeriodPicker.items = periods;
        timePeriodPicker.dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TimePeriod period = timePeriodPicker.selectedItem;
                // A new period means the listed statements no longer match the choice.
                if (period != null && period != selectedPeriod) {
                    selectedPeriod = period;
                    estatementQuery.changed = true;
                }
                updateView();
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                downloadStatement(statements.get(position));
            }
        });

        updateView();
        updateList();
        loadAccounts();
    }

    /**
     * Requests the accounts of the current household that can show e-statements.
     * AccountsLoadedCallback fills the account picker with them.
     */
    public final void loadAccounts() {
        sourceAccountSpinner.setLoading(true);
        HouseHold household = SessionManager.getInstance().getCurrentHousehold();
        AccountsLoadedCallback callback = new AccountsLoadedCallback(this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.ESTATEMENT_ACCOUNTS, EstatementAccountsGetResponse.class);
        request.setTag(estatementsService.getTag());
        request.prepareRequest(new EstatementAccountsGetRequest(household != null ? household.getHouseHoldId() : null),
                estatementsService.context);
        request.successListener = new EstatementAccountsResponseListener(estatementsService, callback);
        request.errorListener = new EstatementAccountsErrorListener(estatementsService, callback);
        VolleyManager.getInstance(estatementsService.context).addToQueue(request);
    }

    public final void fromAccountsFieldClicked() {
        // Nothing to pick from until the accounts have loaded.
        if (accounts != null && !accounts.isEmpty()) {
            accountPicker.show(getParentFragmentManager(), getString(R.string.estatements_from_which_account));
        }
    }

    public final void timePeriodFieldClicked() {
        timePeriodPicker.show(getParentFragmentManager(), getString(R.string.estatements_time_period_title));
    }

    /**
     * Shows the chosen account and period. Searching needs both.
     */
    public final void updateView() {
        Account account = estatementQuery.account;
        if (account != null) {
            sourceAccountSpinner.setAccountInfo(account.getName(), null, account.accountNumber, null);
        }
        if (selectedPeriod != null) {
            timePeriodSpinner.setAccountInfo(selectedPeriod.label, null, null, null);
        }
        continueButton.setEnabled(account != null && selectedPeriod != null);
    }

    /**
     * Searches the statements the chosen account received from selectedPeriod's months back until
     * today.
     */
    public final void continueClicked() {
        Account account = estatementQuery.account;
        if (account == null || selectedPeriod == null) {
            return;
        }
        setLoading(true, continueButton);
        estatementProgressBar.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance();
        Date endDate = calendar.getTime();
        calendar.add(Calendar.MONTH, -selectedPeriod.months);
        Date startDate = calendar.getTime();

        EstatementsCallback callback = new EstatementsCallback(this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.ESTATEMENT_LIST, EstatementSearchResponse.class);
        request.setTag(estatementsService.getTag());
        // No fetch count is sent, so every statement of the period is returned.
        request.prepareRequest(new EstatementSearchRequest(account.accountName, DateUtils.formatIsoDate(startDate),
                DateUtils.formatIsoDate(endDate), null), estatementsService.context);
        request.successListener = new EstatementSearchListener(estatementsService, callback);
        request.errorListener = new EstatementsErrorListener(estatementsService, callback);
        VolleyManager.getInstance(estatementsService.context).addToQueue(request);
        estatementQuery.changed = false;
    }

    /**
     * Lists the statements of the last search by issue date and shows how many were found.
     */
    public final void updateList() {
        setLoading(false, continueButton);
        estatementProgressBar.setVisibility(View.GONE);
        ArrayList<String> rows = new ArrayList<>();
        for (Estatement statement : statements) {
            rows.add(statement.statementDate != null ? DateUtils.formatLocalDate(statement.statementDate) : "");
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        if (statements.isEmpty()) {
            estatementResultsTxt.setVisibility(View.GONE);
        } else {
            estatementResultsTxt.setText(getString(R.string.estatements_results, statements.size()));
            estatementResultsTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a search, shows the no-statements message in place of an empty list.
     */
    public final void updateEmptyState() {
        boolean empty = statements.isEmpty();
        noEstatementsTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Downloads the statement and opens it; the screen stays blocked until the download ends.
     */
    public final void downloadStatement(Estatement statement) {
        setUiBlocked(Boolean.TRUE);
        estatementProgressBar.setVisibility(View.VISIBLE);
        new DownloadTask(this, statement).start(new DownloadTask.DownloadCallback() {
            @Override
            public void onDownloaded(Intent intent) {
                setUiBlocked(Boolean.FALSE);
                estatementProgressBar.setVisibility(View.GONE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DialogFactory.showActionDialog(getContext(), getString(R.string.estatements_noviewer_title),
                            getString(R.string.estatements_noviewer_message), null, getString(R.string.ok)).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                setUiBlocked(Boolean.FALSE);
                estatementProgressBar.setVisibility(View.GONE);
                ServiceError serviceError = ((ServiceErrorMapper) estatementsService.errorParser).mapVolleyError(error);
                progressHelper.showError(serviceError);
            }
        });
    }

    /**
     * One choice of the time period picker; the picker shows its label.
     */
    public static final class TimePeriod {
        public final int months;
        public final String label;

        public TimePeriod(int months, String label) {
            this.months = months;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Receives the statements found by a search, or the error that stopped it.
     */
    public static final class EstatementsCallback implements ContextService.ContextCallbackMarker, ContextService.ErrorListener {
        public final ViewEstatementFragment outer;

        public EstatementsCallback(ViewEstatementFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onError(ServiceError error) {
            outer.setLoading(false, outer.continueButton);
            outer.estatementProgressBar.setVisibility(View.GONE);
            outer.progressHelper.showError(error);
        }
    }

    /**
     * Fetches one statement's PDF and hands back an intent that views the saved file.
     */
    public static final class DownloadTask {
        /**
         * The statement service folder; the download is addressed by statement key below it.
         */
        public static final String DOWNLOAD_PATH = "/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/download";

        public final ViewEstatementFragment fragment;
        public final Estatement statement;

        public DownloadTask(ViewEstatementFragment fragment, Estatement statement) {
            this.fragment = fragment;
            this.statement = statement;
        }

        public final void start(DownloadCallback callback) {
            String url = ServerConfig.baseUrl + DOWNLOAD_PATH + "?statementKey=" + Uri.encode(statement.statementKey);
            ContextService service = fragment.estatementsService;
            ByteArrayRequest request = new ByteArrayRequest(url,
                    new EstatementDownloader(service, fragment.estatementQuery, statement.statementKey, callback),
                    new EstatementErrorListener(callback));
            request.setTag(service.getTag());
            VolleyManager.getInstance(service.context).addToQueue(request);
        }

        /**
         * Told when the statement file is ready to view, or why the download failed.
         */
        public interface DownloadCallback {
            void onDownloaded(Intent intent);

            void onError(VolleyError error);
        }
    }
}
