/*
 * Holds the C2C services, the lists they fill and the counter that joins the lookups.
 * loadTemplates starts the codes, accounts and currencies requests, or fills a skipped one with an
 * empty list, and whichever completion brings the counter to 3 calls fetchTemplates. That method
 * queues the templates request with the lists gathered so far, and the caller's
 * C2cTemplatesCallback gets the templates or the error of a failed lookup.
 */
package app.transfer.templates;

import android.content.Context;

import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.RBCGetC2CCaltaRoRequest;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.RBCGetC2CCaltaRoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import account.Account;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.C2CTransferTemplateService;
import app.network.callbacks.C2cCaltaRoListener;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TemplatesFetchErrorListener;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.payments.pending.Frequency;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferSummary;
import app.transfer.model.TransferType;

/**
 * Runs three lookups side by side: system codes, accounts and currencies. The templates are
 * fetched only after all three finish.
 */
public final class C2cCaltaRo {

    /**
     * All five services are built in the constructor on the same context.
     */
    public SystemCodeService codesService;
    public TransferAccountsService accountsService;
    public TransferCurrenciesService currenciesService;
    public C2CTransferTemplateService templatesService;
    /**
     * A second TransferCurrenciesService, kept apart from currenciesService.
     */
    public TransferCurrenciesService recipientsService;

    /**
     * An empty list when the lookup is skipped, else the system codes; fetchTemplates passes it to
     * the templates listener.
     */
    public List<TransferCategory> bankCodes;
    public List<Account> sourceAccounts;
    /**
     * An empty list when skipped; fetchTemplates does not pass it to the templates request.
     */
    public List<StringHolder> currencies;
    public List<TransferSummary> c2cTemplates;
    public TransferSummary selectedC2cTemplate;

    // Counts finished lookups; the templates are fetched once all three are done.
    public AtomicInteger pendingCount;

    /**
     * A failed lookup calls onError and leaves the counter short of 3, so the templates are then
     * never fetched; if two lookups fail, onError runs twice.
     */
    public interface C2cTemplatesCallback {
        void onTemplatesLoaded(ArrayList templates);
        void onError(ServiceError error);
    }

    public interface SelectedC2cTemplateCallback {
        void onSuccess(TransferSummary templateItem);
        void onError(ServiceError error);
    }

    public C2cCaltaRo(Context cx) {

        this.codesService = new SystemCodeService(cx);
        this.accountsService = new TransferAccountsService(cx);
        this.currenciesService = new TransferCurrenciesService(cx);
        this.templatesService = new C2CTransferTemplateService(cx);
        this.recipientsService = new TransferCurrenciesService(cx);
    }

    /**
     * Builds the request from the sourceAccounts and bankCodes references held at call time.
     * Reassigning those fields later does not affect this request.
     */
    public final void fetchTemplates(final String customerId, final C2cTemplatesCallback callback) {
        C2CTransferTemplateService c2cService = this.templatesService;
        // These locals are what the listener sees, whatever the fields hold later.
        List<Account> types = this.sourceAccounts;
        List<TransferCategory> categories = this.bankCodes;
        // Forwards both outcomes to the caller's callback unchanged.
        C2CTransferTemplateService.TemplateMarker marker = new C2CTransferTemplateService.TemplateMarker() {
            @Override
            public void onTemplatesLoaded(ArrayList templates) {
                callback.onTemplatesLoaded(templates);
            }

            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }
        };

        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.C2C_TEMPLATES, RBCGetC2CCaltaRoResponse.class);
        request.setTag("p0");
        // The request body carries only the customer id.
        RBCGetC2CCaltaRoRequest body = new RBCGetC2CCaltaRoRequest(customerId);

        request.prepareRequest(body, c2cService.context);
        request.successListener = new C2cCaltaRoListener(c2cService, marker, types, categories);
        request.errorListener = new TemplatesFetchErrorListener(c2cService, marker);

        // Queued only; the result arrives later through the marker.
        VolleyManager.getInstance(c2cService.context).addToQueue(request);
    }

    public final void loadTemplates(final String customerId, boolean skipBankCodes, boolean skipCurrencies, final C2cTemplatesCallback callback) {
        // A new counter for each call. The callbacks capture this local, so a later loadTemplates
        // call replaces pendingCount without changing the counts of earlier calls.
        final AtomicInteger counter = new AtomicInteger(0);
        this.pendingCount = counter;

        // A skipped lookup counts at once through pendingCount, which is the same object as
        // counter here.
        if (skipBankCodes) {
            this.bankCodes = new ArrayList();
            // For example, with bank codes skipped and currencies fetched, this makes 1, then the
            // accounts and currencies replies make 2 and 3 in either order; incrementAndGet hands
            // 3 to exactly one caller, so fetchTemplates runs at most once per call.
            if (this.pendingCount.incrementAndGet() == 3) {
                this.fetchTemplates(customerId, callback);
            }
        } else {
            this.codesService.fetchSystemCodes(
                    Frequency.CodeTable.C2C_TRANSFER_CODES,
                    new SystemCodeService.CodeOptionsCallback() {
                        @Override
                        public void onCodeOptions(ArrayList list) {
                            C2cCaltaRo.this.bankCodes = list;
                            if (counter.incrementAndGet() == 3) {
                                C2cCaltaRo.this.fetchTemplates(customerId, callback);
                            }
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // The lookups that are still running carry on, but the counter can no
                            // longer reach 3.
                            callback.onError(error);
                        }
                    }
            );
        }

        // Accounts have no skip flag and are always requested.
        this.accountsService.fetchTransferAccounts(
                TransferType.C2C_TRANSFER,
                customerId,
                new TransferAccountsService.ToAccountsCallback() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        C2cCaltaRo.this.sourceAccounts = list;
                        if (counter.incrementAndGet() == 3) {
                            C2cCaltaRo.this.fetchTemplates(customerId, callback);
                        }
                    }

                    @Override
                    public void onError(ServiceError error) {
                        callback.onError(error);
                    }
                }
        );

        // Same rule as for bank codes: a skipped lookup counts at once and leaves an empty list.
        if (skipCurrencies) {
            this.currencies = new ArrayList();
            if (this.pendingCount.incrementAndGet() == 3) {
                this.fetchTemplates(customerId, callback);
            }
        } else {
            this.currenciesService.fetchCurrencies(
                    TransferType.C2C_TRANSFER,
                    new TransferCurrenciesService.TransferCurrenciesCallback() {
                        @Override
                        public void onSuccess(ArrayList list) {
                            C2cCaltaRo.this.currencies = list;
                            if (counter.incrementAndGet() == 3) {
                                C2cCaltaRo.this.fetchTemplates(customerId, callback);
                            }
                        }

                        @Override
                        public void onError(ServiceError error) {
                            callback.onError(error);
                        }
                    }
            );
        }
    }

}
