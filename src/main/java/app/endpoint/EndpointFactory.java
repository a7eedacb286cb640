/*
 * Turns a named service operation into a ready-to-send LorveriaVolleyRequest, choosing between two
 * address schemes by the session's loggedIn flag at the moment of the call. When the flag is set,
 * one switch yields a base path and a file part, and a POST request is built from
 * ServerConfig.baseUrl plus those two parts. When it is clear, a second switch yields a single
 * operation name that is appended to a fixed "/ip/service/rbc/" prefix and passed to a shorter
 * request constructor. No state is kept between calls, each call reads the flag afresh, and the
 * caller's class argument is passed through unchanged.
 */
package app.endpoint;

import android.util.Pair;

import com.android.volley.Request;

import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.SessionState;

/**
 * Factory of requests.
 * Takes a ServiceOperation which holds the name of an operation. System maps these to a path and file.
 */
public final class EndpointFactory<T> {

    /**
     * Each constant names one server call, but the enum carries no address itself; a constant
     * reaches a path only through the two switches in createRequest. A new constant needs a case
     * in both switches. Without a case in the logged-in switch, pathFile stays null. Without a
     * case in the other switch, the name stays empty.
     */
    public enum ServiceOperation {
        AUTHORIZE,
        SIGNIN,
        JURISDICTION_LIST,
        FORGET_SURROGATE,
        AUTH_SESSION_VALIDATE,
        FORGOT_PASSWORD,
        USER_CHANGED_PASSWORD,
        SYSTEM_REQUESTS_RESET_PASSWORD,
        PVQ_LIST,
        PVQ_SETUP,
        PVQ_VALIDATION,
        ACCEPT_EULA,
        ENTRUST_CHALLENGE,
        ENTRUST_GRID_CARD_VALIDATION,
        ENTRUST_OTP_SKIP,
        ENTRUST_TOKEN_VALIDATION,
        ENTRUST_OTP_VALIDATE,
        ENTRUST_TOKEN_CREATE,
        ENTRUST_TOKEN_ACTIVATE_COMPLETE,
        ENTRUST_TOKEN_NAME_GET_SET,
        ENTRUST_TOKEN_DELETE,
        ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS,
        /**
         * BIOMETRIC_REGISTER and BIOMETRIC_VALIDATE_SIGN_IN get different paths when logged in,
         * but in the other branch they fall through to the same name, so that route sends both to
         * one address.
         */
        BIOMETRIC_REGISTER,
        BIOMETRIC_VALIDATE_SIGN_IN,
        /**
         * Like AUTHORIZE, ROB_TOKEN_CHALLENGE has a case only in the logged-in switch; in the
         * other branch it keeps the empty name, so its address ends right after
         * "/ip/service/rbc/".
         */
        ROB_TOKEN_CHALLENGE,
        NOTIFICATION_LOAD_SETTINGS,
        NOTIFICATION_UPDATE_SUSPEND_CONTACT,
        NOTIFICATION_UPDATE_CONTACT,
        NOTIFICATION_UPDATE_ALERT_TYPE,
        NOTIFICATION_VERIFY_RESEND,
        NOTIFICATION_VERIFY_OTP,
        NOTIFICATION_LOAD_DIAL_CODES,
        ALERT_SUMMARIES,
        ALERT_DETAILS,
        ALERT_DELETE,
        ALERT_UNREAD_COUNT,
        SECURE_MESSAGE_SUMMARIES,
        SECURE_MESSAGE_DETAILS,
        SECURE_MESSAGE_CREATE,
        SECURE_MESSAGE_PROCESS,
        SECURE_MESSAGE_UNREAD_COUNT,
        ESTATEMENT_LIST,
        ESTATEMENT_ACCOUNTS,
        ESTATEMENT_MANAGE,
        ESTATEMENT_MODIFY,
        PAYEE_LIST,
        PAYEE_SEARCH,
        PAYEE_PAY_BILL,
        PROCESS_PAYEE,
        COUNTRIES,
        CREDIT_CARD_OFFER,
        SYSTEM_CODES,
        KYC_CLIENT_REQUEST_ACTION,
        KYC_REQUEST_SUMMARY,
        KYC_REQUEST_DETAILS,
        PENDING_LIST,
        PENDING_ACTION,
        PENDING_BULK_ACTION,
        PENDING_TRANSFER_DETAILS,
        PENDING_RECURRING_ACTION,
        HISTORY_RECURRING_LIST,
        HISTORY_RECURRING_DETAILS,
        HISTORY_TRANSFER_DETAILS,
        TRANSFER_HISTORY,
        HISTORY_RECURRING_ACTION,
        MULTI_WIRE_FILE_DATA_STREAM_ACTION,
        MULTI_WIRE_PDF,
        DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF,
        /**
         * When logged in this maps to file "personalaction"; otherwise it maps to
         * "PersonalTransferAction", so the two branches use unrelated spellings for the same
         * operation.
         */
        A2A_ACTION,
        C2C_CREATE_ACTION,
        C2C_TEMPLATES,
        C2C_TEMPLATE_ACTION,
        ACH_CREATE_ACTION,
        ACH_TEMPLATES,
        ACH_TEMPLATE_ACTION,
        WIRE_CREATE_ACTION,
        WIRE_TEMPLATES,
        WIRE_TEMPLATE_ACTION,
        DOMINION,
        BANK_ID,
        BENEFICIARY_BANKS,
        CURRENCY,
        EXCHANGE_RATE,
        PENDING_NOTIFICATION,
        ACCOUNT,
        ACCOUNT_DETAILS,
        ACCOUNT_BALANCE,
        ACCOUNT_HOLD,
        SIGNOUT
    }

    /**
     * Builds the request for one operation, choosing the branch from
     * SessionState.getInstance().loggedIn as it stands during this call. A request built before
     * the flag changes keeps the addressing it was built with. A null operation makes the switch
     * throw NullPointerException, because Java dereferences the enum to switch on it. clazz goes
     * as-is to the LorveriaVolleyRequest constructor in both branches. Example: ACCOUNT_HOLD gives
     * path "/auth2/secure/caribbeanbanking/account/v1/accounts/v1/" and file "hold" when logged
     * in, and "/ip/service/rbc/GetAccountHoldDetails" when not.
     */
    public static LorveriaVolleyRequest createRequest(ServiceOperation operation, Class clazz) {
        // Left unassigned here because each branch assigns it exactly once before the return,
        // which satisfies Java's definite-assignment check.
        LorveriaVolleyRequest mRequest;

        // loggedIn is read as a plain field of the SessionState singleton, and its value at this
        // instant alone decides which of the two mappings below is used.
        if (SessionState.getInstance().loggedIn) {

            // Starts null and is set only by a matching case. If no case matches, the read of
            // pathFile.first below throws NullPointerException instead of building a request.
            Pair<String, String> pathFile = null;
            // Each case sets first to a service base path ending in a slash, and second to a file
            // part with no leading slash. The two stay separate because the request constructor
            // takes them as distinct arguments. There is no default branch, and case order has no
            // effect because each case matches one constant.
            switch (operation) {
                // The cases from AUTHORIZE through BIOMETRIC_VALIDATE_SIGN_IN, and SIGNOUT at the
                // end, use the short "/auth/idp/v1/" base; every other case uses a base under
                // "/auth2/secure/caribbeanbanking/".
                case AUTHORIZE:
                    pathFile = new Pair("/auth/idp/v1/", "authorize");
                    break;
                case SIGNIN:
                    pathFile = new Pair("/auth/idp/v1/", "signin");
                    break;
                case JURISDICTION_LIST:
                    pathFile = new Pair("/auth/idp/v1/", "jurisdiction/list");
                    break;
                case FORGET_SURROGATE:
                    pathFile = new Pair("/auth/idp/v1/", "surrogate/forget");
                    break;
                case FORGOT_PASSWORD:
                    // From here on, pairs are made with Pair.create instead of the raw new Pair
                    // used above; both forms put the same two strings into first and second.
                    pathFile = Pair.create("/auth/idp/v1/", "password/reset");
                    break;
                case SYSTEM_REQUESTS_RESET_PASSWORD:
                    pathFile = Pair.create("/auth/idp/v1/", "password/change");
                    break;
                case PVQ_LIST:
                    pathFile = Pair.create("/auth/idp/v1/", "pvq/list");
                    break;
                case PVQ_SETUP:
                    pathFile = Pair.create("/auth/idp/v1/", "pvq/setup");
                    break;
                case PVQ_VALIDATION:
                    pathFile = Pair.create("/auth/idp/v1/", "pvq/validation");
                    break;
                case ACCEPT_EULA:
                    pathFile = Pair.create("/auth/idp/v1/", "eula/accept");
                    break;
                case ENTRUST_CHALLENGE:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/challenge");
                    break;
                case ENTRUST_GRID_CARD_VALIDATION:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/gridcard/validation");
                    break;
                case ENTRUST_OTP_SKIP:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/otp/skip");
                    break;
                case ENTRUST_TOKEN_VALIDATION:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/token/validation");
                    break;
                case ENTRUST_OTP_VALIDATE:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/otp/validate");
                    break;
                case ENTRUST_TOKEN_CREATE:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/token/create");
                    break;
                case ENTRUST_TOKEN_ACTIVATE_COMPLETE:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/token/activate/complete");
                    break;
                case ENTRUST_TOKEN_NAME_GET_SET:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/token/name/getset");
                    break;
                case ENTRUST_TOKEN_DELETE:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/token/delete");
                    break;
                case ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS:
                    pathFile = Pair.create("/auth/idp/v1/", "entrust/twofactor/device/noaccess");
                    break;
                // The file part here is just "token" with no sub-folder, unlike the other entries
                // under this base, which nest under names such as "entrust/" or "pvq/".
                case ROB_TOKEN_CHALLENGE:
                    pathFile = Pair.create("/auth/idp/v1/", "token");
                    break;
                // Biometric sign-in validation stays on the "/auth/idp/v1/" base, while
                // registration, next, goes to the secure system base shared with COUNTRIES,
                // CREDIT_CARD_OFFER, SYSTEM_CODES and the KYC calls.
                case BIOMETRIC_VALIDATE_SIGN_IN:
                    pathFile = Pair.create("/auth/idp/v1/", "biometric/validatesignin");
                    break;
                case BIOMETRIC_REGISTER:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "biometric/register");
                    break;
                // The seven notification cases share one base and differ only in a two-part file
                // such as "load/settings" or "verify/otp".
                case NOTIFICATION_LOAD_SETTINGS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "load/settings");
                    break;
                case NOTIFICATION_UPDATE_SUSPEND_CONTACT:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "update/suspendcontact");
                    break;
                case NOTIFICATION_UPDATE_CONTACT:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "update/contacts");
                    break;
                case NOTIFICATION_UPDATE_ALERT_TYPE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "update/alerttype");
                    break;
                case NOTIFICATION_VERIFY_RESEND:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "verify/resend");
                    break;
                case NOTIFICATION_VERIFY_OTP:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "verify/otp");
                    break;
                case NOTIFICATION_LOAD_DIAL_CODES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/notification/v1/", "load/dialcodes");
                    break;
                // Alert calls sit under the notification service but end in an "alert/v1/"
                // segment, so their base differs from the seven notification cases above.
                case ALERT_SUMMARIES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/alert/v1/", "summaries");
                    break;
                case ALERT_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/alert/v1/", "details");
                    break;
                case ALERT_DELETE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/alert/v1/", "delete");
                    break;
                case ALERT_UNREAD_COUNT:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/notification/v1/alert/v1/", "unreadcount");
                    break;
                // Secure message summaries and unread count reuse the file names "summaries" and
                // "unreadcount" from the alert cases; only the base tells the two services apart.
                case SECURE_MESSAGE_SUMMARIES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/", "summaries");
                    break;
                case SECURE_MESSAGE_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/", "details");
                    break;
                case SECURE_MESSAGE_CREATE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/", "create");
                    break;
                case SECURE_MESSAGE_PROCESS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/", "process");
                    break;
                case SECURE_MESSAGE_UNREAD_COUNT:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/securemessage/v1/securemessage/v1/", "unreadcount");
                    break;
                // The four statement calls use one-word file parts under their own base.
                case ESTATEMENT_LIST:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/", "list");
                    break;
                case ESTATEMENT_ACCOUNTS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/", "accounts");
                    break;
                case ESTATEMENT_MANAGE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/", "manage");
                    break;
                case ESTATEMENT_MODIFY:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/estatement/v1/estatement/v1/", "modify");
                    break;
                // Payee calls are under the transfer service but with a "payee/v1/" segment, so
                // they do not share the base of the transfer cases further down.
                case PAYEE_LIST:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/payee/v1/", "payeelist");
                    break;
                case PROCESS_PAYEE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/payee/v1/", "processpayee");
                    break;
                case PAYEE_SEARCH:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/payee/v1/", "search");
                    break;
                case PAYEE_PAY_BILL:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/payee/v1/", "paybill");
                    break;
                // These six cases share the system base also used by BIOMETRIC_REGISTER; KYC files
                // nest under "kyc/".
                case COUNTRIES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "countries");
                    break;
                case CREDIT_CARD_OFFER:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "creditcard/offer");
                    break;
                case SYSTEM_CODES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "codes");
                    break;
                case KYC_CLIENT_REQUEST_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "kyc/clientrequestaction");
                    break;
                case KYC_REQUEST_SUMMARY:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "kyc/requestsummary");
                    break;
                case KYC_REQUEST_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/system/v1/system/v1/", "kyc/requestdetails");
                    break;
                // From here through ACCOUNT, every case uses the same transfer base, so the file
                // part alone selects the call.
                case PENDING_LIST:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "pending/list");
                    break;
                // PENDING_TRANSFER_DETAILS, HISTORY_TRANSFER_DETAILS and
                // DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF all produce this base with
                // "details", so nothing in the address distinguishes the three.
                case PENDING_TRANSFER_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "details");
                    break;
                case PENDING_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "pending/action");
                    break;
                case PENDING_BULK_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "pending/bulkaction");
                    break;
                case PENDING_RECURRING_ACTION:
                    // PENDING_RECURRING_ACTION and HISTORY_RECURRING_ACTION map to the identical
                    // pair ending in "recurring/recurringaction", which matches their shared name
                    // in the other branch.
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "recurring/recurringaction");
                    break;
                case HISTORY_RECURRING_LIST:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "recurring/recurringlist");
                    break;
                case HISTORY_RECURRING_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "recurring/recurringdetail");
                    break;
                case HISTORY_TRANSFER_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "details");
                    break;
                // Transfer history uses the bare file "history", while the recurring list and
                // detail calls nest under "recurring/".
                case TRANSFER_HISTORY:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "history");
                    break;
                case HISTORY_RECURRING_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "recurring/recurringaction");
                    break;
                case MULTI_WIRE_FILE_DATA_STREAM_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "multiwire/filedatastreamaction");
                    break;
                case MULTI_WIRE_PDF:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "multiwire/pdfreportaction");
                    break;
                case DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF:
                    // The PDF download of details is given the same address as the plain details
                    // calls; this factory gives it no separate path or HTTP method.
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "details");
                    break;
                case A2A_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "personalaction");
                    break;
                case C2C_CREATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "c2c/c2caction");
                    break;
                case C2C_TEMPLATES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "c2c/c2ctemplates");
                    break;
                case C2C_TEMPLATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "c2c/c2ctemplateaction");
                    break;
                case ACH_CREATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "ach/achaction");
                    break;
                case ACH_TEMPLATES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "ach/achtemplates");
                    break;
                case ACH_TEMPLATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "ach/achtemplateaction");
                    break;
                case WIRE_CREATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "wire/wireaction");
                    break;
                case WIRE_TEMPLATES:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "wire/wiretemplates");
                    break;
                case WIRE_TEMPLATE_ACTION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "wire/wiretemplateaction");
                    break;
                case DOMINION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "dominion");
                    break;
                case BANK_ID:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "bankid");
                    break;
                case BENEFICIARY_BANKS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "beneficiarybanks");
                    break;
                case CURRENCY:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "currency");
                    break;
                case EXCHANGE_RATE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "exchangerate");
                    break;
                case PENDING_NOTIFICATION:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "pending/notification");
                    break;
                case ACCOUNT:
                    // ACCOUNT stays on the transfer base, while the three ACCOUNT_* cases below
                    // use the separate base
                    // "/auth2/secure/caribbeanbanking/account/v1/accounts/v1/".
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/transfer/v1/transfer/v1/", "account");
                    break;
                case ACCOUNT_DETAILS:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/account/v1/accounts/v1/", "details");
                    break;
                case ACCOUNT_BALANCE:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/account/v1/accounts/v1/", "balance");
                    break;
                case ACCOUNT_HOLD:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/account/v1/accounts/v1/", "hold");
                    break;
                case AUTH_SESSION_VALIDATE:
                    // Session validation and the user's own password update use a secure idp base,
                    // while FORGOT_PASSWORD and SYSTEM_REQUESTS_RESET_PASSWORD above stay on
                    // "/auth/idp/v1/".
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/auth/v1/idp/v1/", "session/validate");
                    break;
                case USER_CHANGED_PASSWORD:
                    pathFile = Pair.create("/auth2/secure/caribbeanbanking/auth/v1/idp/v1/", "password/update");
                    break;
                case SIGNOUT:
                    // Sign-out returns to the short "/auth/idp/v1/" base used by the sign-in
                    // calls.
                    pathFile = Pair.create("/auth/idp/v1/", "signout");
                    break;
            }

            // This branch always uses Request.Method.POST. The base URL, service path and file go
            // in as three separate strings, and LorveriaVolleyRequest decides how to join them.
            // pathFile must be non-null by this point.
            mRequest = new LorveriaVolleyRequest<>(Request.Method.POST,
                    ServerConfig.baseUrl,
                    pathFile.first,
                    pathFile.second,
                    clazz);
        } else {

            // Defaults to empty so that an operation without a case still yields a string.
            // AUTHORIZE and ROB_TOKEN_CHALLENGE have no case here, so their address ends right
            // after the fixed prefix.
            String endPoint = "";

            // Maps each operation to one name with no slashes. Fall-through cases give several
            // operations the same name, so this mapping is not one-to-one.
            switch (operation) {
                case SIGNIN:
                    endPoint = "MobileSignIn";
                    break;
                case JURISDICTION_LIST:
                    endPoint = "GetJurisdictionList";
                    break;
                case FORGET_SURROGATE:
                    endPoint = "ForgetSurrogate";
                    break;
                case FORGOT_PASSWORD:
                    endPoint = "PasswordReset";
                    break;
                case SYSTEM_REQUESTS_RESET_PASSWORD:
                    endPoint = "ChangePassword";
                    break;
                case PVQ_LIST:
                    endPoint = "GetPVQList";
                    break;
                case PVQ_SETUP:
                    endPoint = "PVQSetup";
                    break;
                case PVQ_VALIDATION:
                    endPoint = "PVQValidation";
                    break;
                case ACCEPT_EULA:
                    endPoint = "AcceptEULA";
                    break;
                case ENTRUST_CHALLENGE:
                    endPoint = "GetClientChallenge";
                    break;
                case ENTRUST_GRID_CARD_VALIDATION:
                    endPoint = "GridCardValidation";
                    break;
                case ENTRUST_OTP_SKIP:
                    endPoint = "SkipOTPNow";
                    break;
                case ENTRUST_TOKEN_VALIDATION:
                    endPoint = "TokenValidation";
                    break;
                case ENTRUST_OTP_VALIDATE:
                    endPoint = "ValidateEntrustOTP";
                    break;
                case ENTRUST_TOKEN_CREATE:
                    endPoint = "CreateSoftToken";
                    break;
                case ENTRUST_TOKEN_ACTIVATE_COMPLETE:
                    endPoint = "CompleteActivateEntrustToken";
                    break;
                case ENTRUST_TOKEN_NAME_GET_SET:
                    endPoint = "GetOrSetTokenSetName";
                    break;
                case ENTRUST_TOKEN_DELETE:
                    endPoint = "DeleteEntrustToken";
                    break;
                case ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS:
                    endPoint = "NoTwoFactorDevice";
                    break;
                // BIOMETRIC_REGISTER falls through, so both biometric operations use
                // "RegisterBiometric" here, even though their logged-in paths differ.
                case BIOMETRIC_REGISTER:
                case BIOMETRIC_VALIDATE_SIGN_IN:
                    endPoint = "RegisterBiometric";
                    break;
                case NOTIFICATION_LOAD_SETTINGS:
                    endPoint = "GetNotificationSettings";
                    break;
                case NOTIFICATION_UPDATE_SUSPEND_CONTACT:
                    endPoint = "SuspendContact";
                    break;
                case NOTIFICATION_UPDATE_CONTACT:
                    endPoint = "ProcessContactDetails";
                    break;
                case NOTIFICATION_UPDATE_ALERT_TYPE:
                    endPoint = "UpdateAlertTypes";
                    break;
                case NOTIFICATION_VERIFY_RESEND:
                    endPoint = "ResendContactVerification";
                    break;
                case NOTIFICATION_VERIFY_OTP:
                    endPoint = "VerifyOTP";
                    break;
                case NOTIFICATION_LOAD_DIAL_CODES:
                    endPoint = "GetDialCodeList";
                    break;
                case ALERT_SUMMARIES:
                    endPoint = "GetAlertSummaries";
                    break;
                case ALERT_DETAILS:
                    endPoint = "GetAlertDetails";
                    break;
                case ALERT_DELETE:
                    endPoint = "DeleteAlert";
                    break;
                case ALERT_UNREAD_COUNT:
                    endPoint = "GetUnreadAlertsCount";
                    break;
                case SECURE_MESSAGE_SUMMARIES:
                    endPoint = "GetSecureMessageSummaries";
                    break;
                case SECURE_MESSAGE_DETAILS:
                    endPoint = "GetSecureMessageDetails";
                    break;
                case SECURE_MESSAGE_CREATE:
                    endPoint = "SendSecureMessage";
                    break;
                case SECURE_MESSAGE_PROCESS:
                    endPoint = "SecureMessageAction";
                    break;
                case SECURE_MESSAGE_UNREAD_COUNT:
                    endPoint = "GetUnreadSecureMessageCount";
                    break;
                case ESTATEMENT_LIST:
                    endPoint = "GetEStatementList";
                    break;
                case ESTATEMENT_ACCOUNTS:
                    endPoint = "GetEStatementAccountList";
                    break;
                case ESTATEMENT_MANAGE:
                    endPoint = "ManageStatementOptions";
                    break;
                case ESTATEMENT_MODIFY:
                    endPoint = "ModifyStatementOptions";
                    break;
                case PAYEE_LIST:
                    endPoint = "GetPayeeList";
                    break;
                case PROCESS_PAYEE:
                    endPoint = "ProcessPayee";
                    break;
                case PAYEE_SEARCH:
                    endPoint = "BillerSearch";
                    break;
                case PAYEE_PAY_BILL:
                    endPoint = "PayBills";
                    break;
                case COUNTRIES:
                    endPoint = "GetAllCountries";
                    break;
                case CREDIT_CARD_OFFER:
                    endPoint = "GetCreditCardOffer";
                    break;
                case SYSTEM_CODES:
                    endPoint = "GetSystemCodes";
                    break;
                case KYC_CLIENT_REQUEST_ACTION:
                    endPoint = "ClientMakeRequestsAction";
                    break;
                case KYC_REQUEST_SUMMARY:
                    endPoint = "GetRequestSummary";
                    break;
                case KYC_REQUEST_DETAILS:
                    endPoint = "GetRequestDetails";
                    break;
                case PENDING_LIST:
                    endPoint = "GetPendingTransfers";
                    break;
                case PENDING_ACTION:
                    endPoint = "PendingTransferAction";
                    break;
                case PENDING_BULK_ACTION:
                    endPoint = "PendingBulkTransferAction";
                    break;
                case HISTORY_RECURRING_LIST:
                    endPoint = "GetRecurringTransfers";
                    break;
                // Both recurring actions fall through to one name, just as they share one pair in
                // the logged-in switch.
                case PENDING_RECURRING_ACTION:
                case HISTORY_RECURRING_ACTION:
                    endPoint = "RecurringTransferAction";
                    break;
                case MULTI_WIRE_FILE_DATA_STREAM_ACTION:
                    endPoint = "GetFileDataStreamAction";
                    break;
                case MULTI_WIRE_PDF:
                    endPoint = "GetPDFReportAction";
                    break;
                // The three detail operations fall through to "GetTransferDetail", matching their
                // shared "details" file in the logged-in switch.
                case PENDING_TRANSFER_DETAILS:
                case HISTORY_TRANSFER_DETAILS:
                case DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF:
                    endPoint = "GetTransferDetail";
                    break;
                case HISTORY_RECURRING_DETAILS:
                    endPoint = "GetRecurringDetail";
                    break;
                case A2A_ACTION:
                    endPoint = "PersonalTransferAction";
                    break;
                case C2C_CREATE_ACTION:
                    endPoint = "C2CTransferAction";
                    break;
                case C2C_TEMPLATES:
                    endPoint = "C2CTransferGetTemplates";
                    break;
                case C2C_TEMPLATE_ACTION:
                    endPoint = "C2CTransferTemplateAction";
                    break;
                case ACH_CREATE_ACTION:
                    endPoint = "ACHTransferAction";
                    break;
                case ACH_TEMPLATES:
                    endPoint = "ACHTransferGetTemplates";
                    break;
                case ACH_TEMPLATE_ACTION:
                    endPoint = "ACHTransferTemplateAction";
                    break;
                case WIRE_CREATE_ACTION:
                    endPoint = "WireTransferAction";
                    break;
                case WIRE_TEMPLATES:
                    endPoint = "WireTransferGetTemplates";
                    break;
                case WIRE_TEMPLATE_ACTION:
                    endPoint = "WireTransferTemplateAction";
                    break;
                case DOMINION:
                    endPoint = "GetDominionSecurityDetail";
                    break;
                case BANK_ID:
                    endPoint = "GetBankId";
                    break;
                case BENEFICIARY_BANKS:
                    endPoint = "GetBeneficiaryBanks";
                    break;
                case CURRENCY:
                    endPoint = "GetTransferCurrencies";
                    break;
                case EXCHANGE_RATE:
                    endPoint = "GetExchangeRate";
                    break;
                case PENDING_NOTIFICATION:
                    endPoint = "GetPendingTransactionNotification";
                    break;
                case ACCOUNT:
                    endPoint = "GetTransferAccounts";
                    break;
                case ACCOUNT_DETAILS:
                    endPoint = "GetAccountDetailsAndTransactionHistory";
                    break;
                // This switch lists TRANSFER_HISTORY among the account cases; its position does
                // not matter because each case matches one constant.
                case TRANSFER_HISTORY:
                    endPoint = "GetTransferHistory";
                    break;
                case ACCOUNT_BALANCE:
                    endPoint = "GetAccountListAndBalances";
                    break;
                case ACCOUNT_HOLD:
                    endPoint = "GetAccountHoldDetails";
                    break;
                // Session validation becomes "CheckSession" here, while the logged-in branch sends
                // it to "session/validate" under the secure idp base.
                case AUTH_SESSION_VALIDATE:
                    endPoint = "CheckSession";
                    break;
                case USER_CHANGED_PASSWORD:
                    endPoint = "UpdatePassword";
                    break;
                case SIGNOUT:
                    endPoint = "MobileSignOut";
                    break;
            }


            // Here the prefix and name are joined into one string, whereas the logged-in branch
            // passes its parts separately. Example: PAYEE_SEARCH gives
            // "/ip/service/rbc/BillerSearch", and AUTHORIZE gives just "/ip/service/rbc/".
            String mockUrl = "/ip/service/rbc/" + endPoint;

            // This constructor takes no HTTP method, so the method on this route is whatever
            // LorveriaVolleyRequest picks for it. It gets the same ServerConfig.baseUrl as the
            // logged-in branch.
            mRequest = new LorveriaVolleyRequest<>(ServerConfig.baseUrl,
                    mockUrl,
                    clazz);
        }

        // Never null: each branch either assigns a newly built request or throws before reaching
        // this line.
        return mRequest;
    }
}
