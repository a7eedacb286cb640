// Bank server stand-in for local runs and tests (stubs/bank-server), not the real bank: HTTP front: routes every ServiceOperation path to its handler and replies in the app's message form.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bank server stand-in (stubs/bank-server): answers the app's bank service on this machine.
 *
 * <p>Every EndpointFactory.ServiceOperation is served at both forms of its URL: the signed-in
 * form (path + file, POST) and the signed-out form (/ip/service/rbc/&lt;Name&gt;). The request body
 * is the JSON of the app's request message; the reply is built from the in-memory {@link Bank},
 * read back through the app's own response class with Gson (so a field the class does not declare
 * cannot be sent, and any such key is logged) and sent with the session cookie / token headers the
 * app's LorveriaVolleyRequest reads. Business errors come back with HTTP 200 and a non-zero
 * Status code, as the app expects. It also serves the encryption certificate, the feature flag
 * that picks the URL form, and statement downloads.
 *
 * <p>Start: {@code BankServer.main(new String[]{"8081"})} or {@code BankServer.start(0)} in tests.
 */
public final class BankServer {
    static final String OUT_PREFIX = "/ip/service/rbc/";
    static final String MESSAGES = "com.obtelio.mobile.volleyws.messages.";
    /** Where the app's ViewEstatementFragment.DownloadTask GETs a statement PDF (?statementKey=, session cookie). */
    static final String STATEMENT_DOWNLOAD = "/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/download";

    /** operation, signed-in path, signed-out name ("-": none, i.e. the bare prefix), response class. */
    static final String TABLE = """
            AUTHORIZE /auth/idp/v1/authorize - auth.AuthorizeResponse
            SIGNIN /auth/idp/v1/signin MobileSignIn auth.SignInResponse
            JURISDICTION_LIST /auth/idp/v1/jurisdiction/list GetJurisdictionList jurisdiction.GetJurisdictionListResponse
            FORGET_SURROGATE /auth/idp/v1/surrogate/forget ForgetSurrogate auth.SignInResponse
            AUTH_SESSION_VALIDATE /auth2/secure/caribbeanbanking/auth/v1/idp/v1/session/validate CheckSession auth.SignInResponse
            FORGOT_PASSWORD /auth/idp/v1/password/reset PasswordReset passwordReset.RBCPasswordResetResponse
            USER_CHANGED_PASSWORD /auth2/secure/caribbeanbanking/auth/v1/idp/v1/password/update UpdatePassword changePassword.RBCChangePasswordResponse
            SYSTEM_REQUESTS_RESET_PASSWORD /auth/idp/v1/password/change ChangePassword changePassword.RBCChangePasswordResponse
            PVQ_LIST /auth/idp/v1/pvq/list GetPVQList pvqlist.RBCGetPVQListResponse
            PVQ_SETUP /auth/idp/v1/pvq/setup PVQSetup pvqlist.RBCPVQSetupResponse
            PVQ_VALIDATION /auth/idp/v1/pvq/validation PVQValidation auth.SignInResponse
            ACCEPT_EULA /auth/idp/v1/eula/accept AcceptEULA auth.SignInResponse
            ENTRUST_CHALLENGE /auth/idp/v1/entrust/challenge GetClientChallenge clientchallenge.GetClientChallengeResponse
            ENTRUST_GRID_CARD_VALIDATION /auth/idp/v1/entrust/gridcard/validation GridCardValidation auth.SignInResponse
            ENTRUST_OTP_SKIP /auth/idp/v1/entrust/otp/skip SkipOTPNow auth.SignInResponse
            ENTRUST_TOKEN_VALIDATION /auth/idp/v1/entrust/token/validation TokenValidation auth.SignInResponse
            ENTRUST_OTP_VALIDATE /auth/idp/v1/entrust/otp/validate ValidateEntrustOTP common.LorveriaResponse
            ENTRUST_TOKEN_CREATE /auth/idp/v1/entrust/token/create CreateSoftToken entrust.CreateSoftTokenResponseDTO
            ENTRUST_TOKEN_ACTIVATE_COMPLETE /auth/idp/v1/entrust/token/activate/complete CompleteActivateEntrustToken auth.SignInResponse
            ENTRUST_TOKEN_NAME_GET_SET /auth/idp/v1/entrust/token/name/getset GetOrSetTokenSetName entrust.GetTwoFactorDefaultName
            ENTRUST_TOKEN_DELETE /auth/idp/v1/entrust/token/delete DeleteEntrustToken common.LorveriaResponse
            ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS /auth/idp/v1/entrust/twofactor/device/noaccess NoTwoFactorDevice entrust.SkipForNowResponse
            BIOMETRIC_REGISTER /auth2/secure/caribbeanbanking/system/v1/system/v1/biometric/register RegisterBiometric biometrics.RBCBiometricsRegistrationResponse
            BIOMETRIC_VALIDATE_SIGN_IN /auth/idp/v1/biometric/validatesignin RegisterBiometric auth.SignInResponse
            ROB_TOKEN_CHALLENGE /auth/idp/v1/token - auth.SignInResponse
            NOTIFICATION_LOAD_SETTINGS /auth2/secure/caribbeanbanking/notification/v1/notification/v1/load/settings GetNotificationSettings alertsnotifications.RBCGetContactDetailsListResponseDTO
            NOTIFICATION_UPDATE_SUSPEND_CONTACT /auth2/secure/caribbeanbanking/notification/v1/notification/v1/update/suspendcontact SuspendContact common.LorveriaResponse
            NOTIFICATION_UPDATE_CONTACT /auth2/secure/caribbeanbanking/notification/v1/notification/v1/update/contacts ProcessContactDetails alertsnotifications.RBCProcessContactDetailsResponseDTO
            NOTIFICATION_UPDATE_ALERT_TYPE /auth2/secure/caribbeanbanking/notification/v1/notification/v1/update/alerttype UpdateAlertTypes common.LorveriaResponse
            NOTIFICATION_VERIFY_RESEND /auth2/secure/caribbeanbanking/notification/v1/notification/v1/verify/resend ResendContactVerification common.LorveriaResponse
            NOTIFICATION_VERIFY_OTP /auth2/secure/caribbeanbanking/notification/v1/notification/v1/verify/otp VerifyOTP common.LorveriaResponse
            NOTIFICATION_LOAD_DIAL_CODES /auth2/secure/caribbeanbanking/notification/v1/notification/v1/load/dialcodes GetDialCodeList alertsnotifications.RBCDialCodeDetailsResponseDTO
            ALERT_SUMMARIES /auth2/secure/caribbeanbanking/notification/v1/alert/v1/summaries GetAlertSummaries alert.RBCGetAlertSummariesResponse
            ALERT_DETAILS /auth2/secure/caribbeanbanking/notification/v1/alert/v1/details GetAlertDetails alert.RBCGetAlertDetailsResponse
            ALERT_DELETE /auth2/secure/caribbeanbanking/notification/v1/alert/v1/delete DeleteAlert alert.RBCDeleteAlertResponse
            ALERT_UNREAD_COUNT /auth2/secure/caribbeanbanking/notification/v1/alert/v1/unreadcount GetUnreadAlertsCount alert.RBCGetUnreadAlertsCountResponse
            SECURE_MESSAGE_SUMMARIES /auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/summaries GetSecureMessageSummaries secure_msg.SecureMessageSummariesResponseDTO
            SECURE_MESSAGE_DETAILS /auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/details GetSecureMessageDetails secure_msg.SecureMessageDetailsResponseDTO
            SECURE_MESSAGE_CREATE /auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/create SendSecureMessage secure_msg.SecureMessageSendResponseDTO
            SECURE_MESSAGE_PROCESS /auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/process SecureMessageAction secure_msg.SecureMessageActionResponseDTO
            SECURE_MESSAGE_UNREAD_COUNT /auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/unreadcount GetUnreadSecureMessageCount secure_msg.SecureMessagesUnreadCountResponseDTO
            ESTATEMENT_LIST /auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/list GetEStatementList estatements.EstatementSearchResponse
            ESTATEMENT_ACCOUNTS /auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/accounts GetEStatementAccountList estatements.EstatementAccountsGetResponse
            ESTATEMENT_MANAGE /auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/manage ManageStatementOptions estatements.ManageEstatementResponse
            ESTATEMENT_MODIFY /auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/modify ModifyStatementOptions estatements.ManageEstatementResponse
            PAYEE_LIST /auth2/secure/caribbeanbanking/transfer/v1/payee/v1/payeelist GetPayeeList payees.RBCGetPayeeListResponseDTO
            PAYEE_SEARCH /auth2/secure/caribbeanbanking/transfer/v1/payee/v1/search BillerSearch billers.RBCBillerSearchResponse
            PAYEE_PAY_BILL /auth2/secure/caribbeanbanking/transfer/v1/payee/v1/paybill PayBills movemoney.RBCPayBillsResponse
            PROCESS_PAYEE /auth2/secure/caribbeanbanking/transfer/v1/payee/v1/processpayee ProcessPayee payees.RBCProcessPayeeResponseDTO
            COUNTRIES /auth2/secure/caribbeanbanking/system/v1/system/v1/countries GetAllCountries wiretransfers.GetCountriesResponse
            CREDIT_CARD_OFFER /auth2/secure/caribbeanbanking/system/v1/system/v1/creditcard/offer GetCreditCardOffer alert.RBCCreditCardOfferResponse
            SYSTEM_CODES /auth2/secure/caribbeanbanking/system/v1/system/v1/codes GetSystemCodes systemcodes.GetSystemCodesResponse
            KYC_CLIENT_REQUEST_ACTION /auth2/secure/caribbeanbanking/system/v1/system/v1/kyc/clientrequestaction ClientMakeRequestsAction kyc.RBCClientMakeRequestsActionResponse
            KYC_REQUEST_SUMMARY /auth2/secure/caribbeanbanking/system/v1/system/v1/kyc/requestsummary GetRequestSummary kyc.RBCSubmittedRequestsResponse
            KYC_REQUEST_DETAILS /auth2/secure/caribbeanbanking/system/v1/system/v1/kyc/requestdetails GetRequestDetails kyc.RBCRequestDetailsResponse
            PENDING_LIST /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/pending/list GetPendingTransfers pendingtransfers.RBCGetPendingTransfersResponse
            PENDING_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/pending/action PendingTransferAction pendingtransfers.RBCPendingTransferActionResponse
            PENDING_BULK_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/pending/bulkaction PendingBulkTransferAction pendingtransfers.RBCGetPendingTransfersResponse
            PENDING_TRANSFER_DETAILS /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/details GetTransferDetail pendingtransfers.RBCGetPendingTransfersResponse
            PENDING_RECURRING_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/recurring/recurringaction RecurringTransferAction pendingtransfers.RBCRecurringTransferActionResponse
            HISTORY_RECURRING_LIST /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/recurring/recurringlist GetRecurringTransfers historyandupcoming.ScheduledTransferResponseDTO
            HISTORY_RECURRING_DETAILS /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/recurring/recurringdetail GetRecurringDetail historyandupcoming.ScheduledTransferResponseDTO
            HISTORY_TRANSFER_DETAILS /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/details GetTransferDetail historyandupcoming.TransferHistoryResponseDTO
            TRANSFER_HISTORY /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/history GetTransferHistory historyandupcoming.TransferHistoryResponseDTO
            HISTORY_RECURRING_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/recurring/recurringaction RecurringTransferAction historyandupcoming.ActionUpcomingTransferResponseDTO
            MULTI_WIRE_FILE_DATA_STREAM_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/multiwire/filedatastreamaction GetFileDataStreamAction pendingtransfers.DownloadCsvResponseDTO
            MULTI_WIRE_PDF /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/multiwire/pdfreportaction GetPDFReportAction historyandupcoming.ViewReportResponseDTO
            DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/details GetTransferDetail historyandupcoming.TransferHistoryResponseDTO
            A2A_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/personalaction PersonalTransferAction movemoney.RBCPersonalTransferResponse
            C2C_CREATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/c2c/c2caction C2CTransferAction c2ctransfer.CreateC2CTransferResponseDTO
            C2C_TEMPLATES /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/c2c/c2ctemplates C2CTransferGetTemplates c2ctransfertemplates.RBCGetC2CCaltaRoResponse
            C2C_TEMPLATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/c2c/c2ctemplateaction C2CTransferTemplateAction c2ctransfertemplates.ProcessC2CTransferTemplateResponse
            ACH_CREATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/ach/achaction ACHTransferAction achtransfers.CreateACHTransferResponseDTO
            ACH_TEMPLATES /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/ach/achtemplates ACHTransferGetTemplates achtransfertemplates.RBCGetACHCaltaRoResponseDTO
            ACH_TEMPLATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/ach/achtemplateaction ACHTransferTemplateAction achtransfertemplates.ProcessACHTransferTemplateResponseDTO
            WIRE_CREATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/wire/wireaction WireTransferAction wiretransfers.CreateWireTransferResponseDTO
            WIRE_TEMPLATES /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/wire/wiretemplates WireTransferGetTemplates wiretransferTemplates.RBCGetWireCaltaRoResponseDTO
            WIRE_TEMPLATE_ACTION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/wire/wiretemplateaction WireTransferTemplateAction wiretransferTemplates.ProcessWireTransferTemplateResponseDTO
            DOMINION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/dominion GetDominionSecurityDetail wiretransfers.DominionSecurityResponseDTO
            BANK_ID /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/bankid GetBankId wiretransfers.BankIdLookupResponseDTO
            BENEFICIARY_BANKS /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/beneficiarybanks GetBeneficiaryBanks beneficiarybanks.GetBeneficiaryBanksResponse
            CURRENCY /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/currency GetTransferCurrencies transfercurrencies.GetTransferCurrenciesResponse
            EXCHANGE_RATE /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/exchangerate GetExchangeRate exchangerate.GetExchangeRateResponse
            PENDING_NOTIFICATION /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/pending/notification GetPendingTransactionNotification approval_badges.ApprovalBadgesResponseDTO
            ACCOUNT /auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/account GetTransferAccounts transferaccounts.GetTransferAccountsResponse
            ACCOUNT_DETAILS /auth2/secure/caribbeanbanking/account/v1/accounts/v1/details GetAccountDetailsAndTransactionHistory accounts.RBCAccountDetailsResponse
            ACCOUNT_BALANCE /auth2/secure/caribbeanbanking/account/v1/accounts/v1/balance GetAccountListAndBalances accounts.RBCAccountListResponse
            ACCOUNT_HOLD /auth2/secure/caribbeanbanking/account/v1/accounts/v1/hold GetAccountHoldDetails accounts.RBCHoldDetailsResponse
            SIGNOUT /auth/idp/v1/signout MobileSignOut auth.SignOutResponse
            """;

    /** One signed-in user (or a sign-in in progress). */
    static final class Session {
        String id = UUID.randomUUID().toString();
        String accessToken;
        Bank.User user;
        boolean full;              // all sign-in steps passed
        boolean resetVerified;     // second factor passed for a password reset
        String codeChallenge;      // from AUTHORIZE
        String gridCells;          // cells asked in the grid challenge
        String bioChallenge;
        List<String> pvqSeqs;      // seq of each security question asked at this sign-in
        String smsOtp;             // one-time password sent for a device-less sign-in
        boolean otpOffered;        // the sign-in offered to skip setting up a one-time password
        boolean reset;             // opened by the password-reset challenge
        boolean pvqSetup;          // the sign-in asked to set up security questions
        int failures;
    }

    /** A reply in the app's status form, from the request's own values. */
    static final class Fail extends RuntimeException {
        final LorveriaStatusCode code;
        final String field;
        JsonObject stepUpAuthRequired;   // a second step the refused request must answer

        Fail(LorveriaStatusCode code, String text) {
            this(code, text, null);
        }

        Fail(LorveriaStatusCode code, String text, String field) {
            super(text);
            this.code = code;
            this.field = field;
        }

        Fail stepUp(JsonObject challenge) {
            stepUpAuthRequired = challenge;
            return this;
        }
    }

    /** Everything a handler sees and writes. */
    static final class Ctx {
        String op;
        JsonObject req;
        Session session;
        JsonObject out = new JsonObject();
        String responseClass;
        final List<String[]> headers = new ArrayList<>();
        BankServer server;
        Bank bank;
    }

    final Bank bank = new Bank();
    /** The reply to each transfer booked, by the Unique-Transfer-ID that the app sent with it. */
    private final Map<String, Ctx> bookedTransfers = new HashMap<>();
    final Crypto crypto;
    final Gson gson = new GsonBuilder().create();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, List<String>> routes = new LinkedHashMap<>();
    final Map<String, String> responseClasses = new LinkedHashMap<>();
    final Map<String, String> outNames = new LinkedHashMap<>();
    /** Answer of the feature flag: true sends the app to the signed-in URL form. */
    volatile boolean routeToApiGateway = Boolean.parseBoolean(System.getProperty("bankserver.gateway", "true"));
    /** What the comparison with the app's EndpointFactory found at start. */
    String appCheck;
    private final HttpServer http;
    private final Handlers handlers = new Handlers();
    private final SecureRandom random = new SecureRandom();

    private BankServer(int port) throws Exception {
        crypto = new Crypto();
        for (String line : TABLE.strip().split("\n")) {
            String[] f = line.trim().split("\\s+");
            route(f[1], f[0]);
            route(OUT_PREFIX + ("-".equals(f[2]) ? "" : f[2]), f[0]);
            responseClasses.put(f[0], MESSAGES + f[3]);
            outNames.put(f[0], f[2]);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
    }

    private void route(String path, String op) {
        routes.computeIfAbsent(path, k -> new ArrayList<>()).add(op);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BankServer start(int port) {
        try {
            BankServer s = new BankServer(port);
            s.appCheck = s.checkAgainstApp();
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("bank server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** For tests: the current code of a user's first active soft token (what the token app would show). */
    public String tokenCode(String userId) {
        Bank.User u = bank.users.get(userId);
        Bank.Token t = u == null ? null : u.tokens.stream().filter(x -> x.active).findFirst().orElse(null);
        return t == null ? null : Crypto.totp(t.seed, System.currentTimeMillis());
    }

    /** For tests: the value printed in a cell (e.g. "B3") of a user's grid card. */
    public String gridValue(String userId, String cell) {
        Bank.User u = bank.users.get(userId);
        return u == null ? null : u.grid.get(cell);
    }

    /** For tests: the last one-time code sent to a user by SMS or e-mail. */
    public String sentCode(String userId) {
        Bank.User u = bank.users.get(userId);
        return u == null ? null : u.lastSentCode;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        BankServer s = start(port);
        System.out.println("Bank server stand-in listening on " + s.baseUrl() + " (" + s.routes.size() + " paths)");
        System.out.println(s.appCheck);
        for (Bank.User u : s.bank.users.values()) {
            System.out.println("  user " + u.id + " / " + u.password + "  second step: " + u.factor
                    + ("PVQ".equals(u.factor) ? " answers " + pvqText(u) : "")
                    + ("TOKEN".equals(u.factor) ? " token " + (u.tokens.isEmpty() ? null : u.tokens.get(0).serial) + " (code printed at each challenge)" : "")
                    + ("GRID".equals(u.factor) ? " grid " + u.grid : ""));
        }
    }

    private static String pvqText(Bank.User u) {
        StringBuilder b = new StringBuilder();
        u.pvq.forEach((k, v) -> b.append(k).append('=').append(v[1]).append(' '));
        return b.toString().trim();
    }

    /**
     * Compares the path table with the app's own EndpointFactory when the app's classes can be
     * loaded here (they need the Android classes on the class path); any difference is added as
     * a route and reported.
     */
    String checkAgainstApp() {
        try {
            Class<?> ef = Class.forName("app.endpoint.EndpointFactory");
            Class<?> opType = Class.forName("app.endpoint.EndpointFactory$ServiceOperation");
            Class<?> state = Class.forName("app.lorveria.volley.SessionState");
            Object st = state.getMethod("getInstance").invoke(null);
            Method create = ef.getMethod("createRequest", opType, Class.class);
            List<String> diffs = new ArrayList<>();
            boolean was = state.getField("loggedIn").getBoolean(st);
            try {
                for (Object op : opType.getEnumConstants()) {
                    for (boolean in : new boolean[]{true, false}) {
                        state.getField("loggedIn").setBoolean(st, in);
                        Object req = create.invoke(null, op, Class.forName(MESSAGES + "common.LorveriaResponse"));
                        String url = (String) req.getClass().getMethod("getUrl").invoke(req);
                        String path = url.replaceFirst("^(null|https?://[^/]+)", "");
                        List<String> ops = routes.get(path);
                        if (ops == null || !ops.contains(op.toString())) {
                            diffs.add(op + " -> " + path);
                            route(path, op.toString());
                        }
                    }
                }
            } finally {
                state.getField("loggedIn").setBoolean(st, was);
            }
            return diffs.isEmpty() ? "Path table matches the app's EndpointFactory." : "Paths added from EndpointFactory: " + diffs;
        } catch (Throwable t) {
            return "EndpointFactory not loadable here (" + t + "); serving the path table.";
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && (path.equals("/auth/idp/v1/certs") || path.startsWith("/ip/certs/"))) {
                send(ex, 200, "application/x-pem-file", crypto.certPem().getBytes(StandardCharsets.US_ASCII), null);
                return;
            }
            if (path.equals("/auth/feature/flag")) {
                Ctx c = new Ctx();
                c.out.addProperty("routeToApiGateway", routeToApiGateway);
                c.responseClass = MESSAGES + "auth.RouteToAPIGatewayResponse";
                reply(ex, c);
                return;
            }
            if ("GET".equals(method) && path.equals(STATEMENT_DOWNLOAD)) {
                Session s = session(ex.getRequestHeaders());
                String key = query(ex, "statementKey");
                byte[] pdf = s != null && s.full ? handlers.statementPdf(this, s, key) : null;
                send(ex, pdf == null ? 404 : 200, "application/pdf", pdf == null ? new byte[0] : pdf, null);
                return;
            }
            List<String> ops = routes.get(path);
            if (ops == null) {
                send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            Ctx c = new Ctx();
            c.req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            c.op = ops.size() == 1 ? ops.get(0) : Handlers.pick(ops, c.req);
            c.responseClass = responseClasses.get(c.op);
            c.session = session(ex.getRequestHeaders());
            c.server = this;
            c.bank = bank;
            // The app sends one Unique-Transfer-ID for all sends of one transfer: a repeated send is
            // answered as the booked one was, not booked again.
            String transferId = ex.getRequestHeaders().getFirst("Unique-Transfer-ID");
            try {
                synchronized (bank) {
                    Ctx booked = transferId == null ? null : bookedTransfers.get(transferId);
                    if (booked != null) {
                        c = booked;
                    } else {
                        access(c);
                        handlers.handle(c);
                        if (transferId != null) bookedTransfers.put(transferId, c);
                    }
                }
            } catch (Fail f) {
                c.out = new JsonObject();
                c.out.add("Status", J.o("code", f.code.getCode(), "value", f.getMessage()));
                if (f.stepUpAuthRequired != null) c.out.add("stepUpAuthRequired", f.stepUpAuthRequired);
                if (f.field != null) {
                    c.out.add("fieldErrors", J.o("fieldError", List.of(J.o("code", LorveriaStatusCode.IS_REQUIRED.getCode(),
                            "field", f.field, "reason", f.getMessage()))));
                }
            }
            reply(ex, c);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static final java.util.Set<String> OPEN = java.util.Set.of("AUTHORIZE", "SIGNIN", "JURISDICTION_LIST", "FORGET_SURROGATE",
            "ENTRUST_CHALLENGE", "PVQ_LIST", "SIGNOUT", "ENTRUST_GRID_CARD_VALIDATION", "ENTRUST_TOKEN_VALIDATION");
    private static final java.util.Set<String> DURING_SIGN_IN = java.util.Set.of("PVQ_VALIDATION", "PVQ_SETUP",
            "ENTRUST_OTP_SKIP", "ENTRUST_OTP_VALIDATE", "BIOMETRIC_VALIDATE_SIGN_IN", "ROB_TOKEN_CHALLENGE", "ACCEPT_EULA",
            "SYSTEM_REQUESTS_RESET_PASSWORD", "FORGOT_PASSWORD", "AUTH_SESSION_VALIDATE", "ENTRUST_TOKEN_CREATE",
            "ENTRUST_TOKEN_ACTIVATE_COMPLETE", "ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS", "ENTRUST_TOKEN_NAME_GET_SET");

    /** Operations past sign-in need a signed-in session; sign-in steps need one in progress. */
    private static void access(Ctx c) {
        if (OPEN.contains(c.op)) return;
        if (c.session == null || c.session.user == null)
            throw new Fail(LorveriaStatusCode.UNAUTHORIZED, "No sign-in session for " + c.op + "; sign in first");
        if (!c.session.full && !DURING_SIGN_IN.contains(c.op))
            throw new Fail(LorveriaStatusCode.UNAUTHORIZED, "Sign-in of " + c.session.user.id + " is not complete; " + c.op + " is refused");
    }

    private static final Pattern SESSION_COOKIE = Pattern.compile("RBCC_SESSION_ID=([A-Za-z0-9-]+)");

    Session session(Headers h) {
        String cookie = h.getFirst("Cookie");
        if (cookie != null) {
            Matcher m = SESSION_COOKIE.matcher(cookie);
            if (m.find() && sessions.containsKey(m.group(1))) return sessions.get(m.group(1));
        }
        String auth = h.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            for (Session s : sessions.values()) if (auth.substring(7).equals(s.accessToken)) return s;
        }
        return null;
    }

    /** Opens a session and has the reply carry its cookie (and token, once signed in). */
    Session open(Ctx c) {
        Session s = c.session != null ? c.session : new Session();
        sessions.put(s.id, s);
        c.session = s;
        c.headers.add(new String[]{"Set-Cookie", "RBCC_SESSION_ID=" + s.id + "; Path=/; HttpOnly"});
        return s;
    }

    void grantToken(Ctx c) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        c.session.accessToken = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        c.headers.add(new String[]{"access_token", c.session.accessToken});
        c.headers.add(new String[]{"Csrf-Token", UUID.randomUUID().toString()});
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String p : q.split("&")) {
            int i = p.indexOf('=');
            if (i > 0 && p.substring(0, i).equals(name)) return URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sends the reply as the app's response class serialises it. Keys that class does not
     * declare are reported on stderr (they would be lost in the app too).
     */
    private void reply(HttpExchange ex, Ctx c) throws IOException {
        if (!c.out.has("Status")) c.out.add("Status", J.o("code", LorveriaStatusCode.SUCCESS.getCode(), "value", "Success"));
        String json;
        try {
            Object typed = gson.fromJson(c.out, Class.forName(c.responseClass));
            JsonElement back = gson.toJsonTree(typed);
            List<String> lost = new ArrayList<>();
            lost(c.out, back, "", lost);
            if (!lost.isEmpty()) System.err.println("bank-server: " + c.responseClass + " does not carry " + lost);
            json = gson.toJson(back);
        } catch (ClassNotFoundException | LinkageError e) {
            json = gson.toJson(c.out);
        } catch (com.google.gson.JsonParseException e) {
            System.err.println("bank-server: reply does not fit " + c.responseClass + ": " + e.getMessage());
            json = gson.toJson(c.out);
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), c.headers);
    }

    private static void lost(JsonElement sent, JsonElement kept, String path, List<String> acc) {
        if (sent.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                JsonElement k = kept != null && kept.isJsonObject() ? kept.getAsJsonObject().get(e.getKey()) : null;
                if (e.getValue().isJsonNull()) continue;
                if (k == null) acc.add(path + e.getKey());
                else lost(e.getValue(), k, path + e.getKey() + ".", acc);
            }
        } else if (sent.isJsonArray() && kept != null && kept.isJsonArray() && sent.getAsJsonArray().size() > 0
                && kept.getAsJsonArray().size() > 0) {
            lost(sent.getAsJsonArray().get(0), kept.getAsJsonArray().get(0), path + "[0].", acc);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, List<String[]> headers) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        if (headers != null) for (String[] h : headers) ex.getResponseHeaders().add(h[0], h[1]);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
        ex.close();
    }
}
