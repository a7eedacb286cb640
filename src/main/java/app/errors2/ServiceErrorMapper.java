/*
 * Turns Volley network failures into ServiceError subclasses that the UI can show. mapVolleyError
 * picks a builder by failure type: server, LorveriaError, timeout, no connection, parse or other,
 * and any exception thrown while mapping becomes a generic unknownError. toStatusError switches on
 * the parsed server status code to build specific error types, and several of its cases also write
 * a jurisdiction_needed flag to session preferences. Codes the switch does not list, and
 * InvalidStatusCodeException, go to toClientError, which classifies through a string-array
 * resource found by reflection. The timeout, parse, server and unknown builders make a synthetic
 * LorveriaStatus and additional status so StatusMessages can produce a title and message.
 */
package app.errors2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.auth.PvqQuestion;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;
import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;
import com.obtelio.mobile.volleyws.messages.common.PVQQuestion;
import com.obtelio.mobile.volleyws.messages.common.StepUpAuthRequired;

import app.errors.AndroidErrorCode;
import app.lorveria.volley.InvalidStatusCodeException;
import app.lorveria.volley.LorveriaError;
import app.lorveria.volley.SignInError;
import app.network.callbacks.CertificateService;
import app.resource.ids.StringIds;
import app.root.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/**
 * Maps Volley and Lorveria errors to ServiceError instances
 */

public class ServiceErrorMapper implements CodeOption
{
    /**
     * Supplies resources, shared preferences and strings to every builder, so it must be non-null.
     */
    public final Context context;

    public ServiceErrorMapper(final Context context) {
        this.context = context;
    }


    /**
     * Collects security questions keyed by sequence. For a SignInError it reads them from the
     * sign-in response, otherwise from the step-up block. A null list or a null step-up yields an
     * empty map.
     */
    public static HashMap buildQuestionMap(LorveriaError errors)
    {
        HashMap<String,String> questionsMap = new HashMap<>();


        if (errors instanceof SignInError) {
            SignInError signInError = (SignInError)errors;
            List<PvqQuestion> questions = signInError.signInResponse.question;
            if(questions!=null) {
                for(PvqQuestion question : questions){
                    // HashMap.put replaces earlier entries, so a repeated seq keeps the last
                    // question's value.
                    questionsMap.put(question.seq,question.value);
                }
            }
        } else {
            StepUpAuthRequired stepUp = errors.stepUpAuth;
            if(stepUp!=null) {
                List<PVQQuestion> questions = stepUp.getPvqQuestions();
                if(questions!=null) {
                    for(PVQQuestion question : questions){
                        questionsMap.put(question.getSeq(),question.getName());
                    }
                }
            }
        }

        return questionsMap;
    }

    /**
     * Title and message always come from StatusMessages. The ErrorKind starts as FAILURE and
     * becomes UNKNOWN_ERROR when the status's resource array has an empty second entry, when the
     * lookup fails, or for several listed codes. Other listed codes give INCOMPLETE_ERROR or
     * TRANSFER_DUPLICATION_ERROR.
     */
    public final TitledServiceError toClientError(LorveriaError errors)
    {
        String serverMessage = StatusMessages.message(context, errors.status, errors.additionalStatus);
        String uiTitle = StatusMessages.title(context, errors.status);
        LorveriaStatus st = errors.status;
        // This stays FAILURE only when the resource lookup succeeds, entry 1 is non-empty and the
        // code matches none of the listed statuses.
        ErrorKind errorCategory = ErrorKind.FAILURE;
        try
        {

            Resources res = context.getResources();
            String code = st.getCode();
            // the message resource for a status code is looked up by field name
            Field customField = StringIds.class.getField("err_msg_"+code);
            // getField throws when StringIds has no err_msg_ field for the code: status "1234"
            // needs a static field err_msg_1234, and getInt(null) reads that static field. A
            // missing field, a missing resource or an array shorter than two entries all land in
            // the catch below.
            int resourceId = customField.getInt(null);
            String[] customMessages = res.getStringArray(resourceId);

            // An empty entry 1 forces UNKNOWN_ERROR before any code is compared.
            if(StringUtils.isEmpty(customMessages[1])) {
                errorCategory = ErrorKind.UNKNOWN_ERROR;
            }
            else if (LorveriaStatusCode.UNKNOWN.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.UNKNOWN_ERROR;
            } else if (LorveriaStatusCode.UNKNOWN_FIELD_VALIDATION_ERR.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.UNKNOWN_ERROR;
            } else if (LorveriaStatusCode.TIMEOUT_ERROR.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.UNKNOWN_ERROR;
            }  else if (LorveriaStatusCode.APPROVE_RECUR_TFR_ERROR.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.INCOMPLETE_ERROR;
            }  else if (LorveriaStatusCode.RELEASE_RECUR_TFR_ERROR.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.INCOMPLETE_ERROR;
            } else if (LorveriaStatusCode.DECRYPTION_FAILED.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.UNKNOWN_ERROR;
            } else if (LorveriaStatusCode.TRANSFER_EXCEPTION.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.INCOMPLETE_ERROR;
            } else if (LorveriaStatusCode.TRANSFER_DUPLICATION.getCode().equals(st.getCode())) {
                errorCategory = ErrorKind.TRANSFER_DUPLICATION_ERROR;
            }
        }catch(Exception ex)
        {
            // Reflection failures, missing resources and out-of-range indices all end here in the
            // same way.
            errorCategory = ErrorKind.UNKNOWN_ERROR;
        }



        // Only these three kinds carry a source, sub-code and category. FAILURE errors get title
        // and message only, so their getFormattedCode returns null.
        if (ErrorKind.UNKNOWN_ERROR.equals(errorCategory) ||  ErrorKind.INCOMPLETE_ERROR.equals(errorCategory)
                || ErrorKind.TRANSFER_DUPLICATION_ERROR.equals(errorCategory))
        {
            // errors.additionalStatus is dereferenced on this branch, and its context string is
            // mapped through ClientContext.getContext.
            return new TitledServiceError(
                    uiTitle,
                    serverMessage,
                    ClientContext.getContext(errors.additionalStatus.getContext()),
                    errors.additionalStatus.getCode(),
                    errorCategory);
        }
        else
        {
            return new TitledServiceError(uiTitle, serverMessage);
        }

    }

    /**
     * ServerError is tested before LorveriaError, so an instance of both would take the server
     * branch.
     */
    public final ServiceError mapVolleyError(final VolleyError volleyError) {


        ServiceError error;

        // Any exception from the per-type builders, such as a missing resource, is replaced by an
        // unknownError without a cause suffix.
        try {
            if(volleyError instanceof ServerError) {
                error = serverError((ServerError)volleyError);
            }
            else if(volleyError instanceof LorveriaError) {
                error = toStatusError((LorveriaError) volleyError);
            }
            else if(volleyError instanceof TimeoutError) {
                error = timeoutError();
            }
            else if(volleyError instanceof NoConnectionError) {

                // No-connection errors use their own strings instead of StatusMessages, with
                // ClientContext.ANDROID, the cannot-connect sub-code and UNKNOWN_ERROR.
                Resources res = context.getResources();
                final String title = res.getString(R.string.no_internet_connectivity_title);
                final String msg = res.getString(R.string.no_internet_connectivity_message);
                error = new TitledServiceError(
                        title,
                        msg,
                        ClientContext.ANDROID,
                        AndroidErrorCode.CANNOT_CONNECT_TO_SERVER.getCode(),
                        ErrorKind.UNKNOWN_ERROR);

            }
            else if(volleyError instanceof ParseError) {
                error = parseError();
            }
            else {
                error = unknownError(volleyError);
            }
        } catch (Exception e) {
            String.format("Unknown error: Type: %s Message: %s",e.getClass().getSimpleName(),e.getMessage());
            // Passing null skips unknownError's cause-class suffix.
            error = unknownError(null);
        }
        return error;
    }



    /**
     * Builds a specific ServiceError subclass for each status code and stamps the status code onto
     * the result before returning it.
     */
    public ServiceError toStatusError(LorveriaError errors)
    {
        ServiceError error;

        try {


            // InvalidStatusCodeException is the only exception caught here, and it falls back to
            // toClientError. Any other exception reaches the caller; in mapVolleyError that
            // becomes unknownError.
            LorveriaStatusCode statusCode = LorveriaStatusCode.parseCode(errors.status.getCode());

            Resources res = context.getResources();
            // Several cases below write jurisdiction_needed to these session preferences. Invalid
            // login or jurisdiction and unknown jurisdiction set it true; answer, password and
            // credential failures set it false. apply() commits in memory and writes to disk
            // asynchronously.
            SharedPreferences sharedPreferences = context.getSharedPreferences(res.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);

            // Both are final, so each path through the switch may assign them only once. The
            // ANSWER_INCORRECT branches therefore break right after assigning msg.
            final String errorMsg;
            final String msg;
            switch (statusCode) {

                case PVQ_CHALLENGE:
                    HashMap<String,String> questions = buildQuestionMap(errors);
                    error = new ParameterizedChallenge(questions,"PVQ Challenge");
                    break;

                // Tried in order: sign-in questions if present, then a step-up whose challenge
                // type equals "PVQ" ignoring case, and finally a plain AuthenticationError. Each
                // question path re-issues the challenge with the status message.
                case ANSWER_INCORRECT:
                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), false).apply();

                    if (errors instanceof SignInError) {
                        SignInError signInError = (SignInError)errors;
                        if(signInError.signInResponse.question!=null) {
                            msg = StatusMessages.messageForCode(context, statusCode.getCode());
                            HashMap<String,String>signInQuestions = buildQuestionMap(errors);
                            error = new ParameterizedChallenge(signInQuestions,msg);
                            break;
                        }
                    }


                    StepUpAuthRequired stepUp = errors.stepUpAuth;
                    if(stepUp!=null){

                        if ("PVQ".equalsIgnoreCase(stepUp.getChallengeType())) {
                            msg = StatusMessages.messageForCode(context, statusCode.getCode());
                            // Builds the same seq-to-name map that buildQuestionMap gives for a
                            // non-SignInError.
                            HashMap<String,String> stepUpQuestions = new HashMap<>();
                            List<PVQQuestion> pvqQuestions = stepUp.getPvqQuestions();
                            if(pvqQuestions!=null) {
                                for(PVQQuestion question : pvqQuestions){
                                    stepUpQuestions.put(question.getSeq(),question.getName());
                                }
                            }
                            error = new ParameterizedChallenge(stepUpQuestions,msg);
                            break;
                        }
                    }
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new AuthenticationError(msg);

                    break;

                case FIELD_VALIDATION_ERROR:
                    List<MobilizerFieldError> validationErrors = errors.fieldErrors;
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new FieldErrorException(msg, validationErrors);
                    break;



                case UNSUPPORTED_APP_VERSION:
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new UnsupportedVersionError(msg);
                    break;


                case INVALID_LOGIN_OR_JURISDICTION:
                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), true).apply();
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new AuthenticationError(msg);
                    break;

                case UNAUTHORIZED_ACCESS:
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new UnsupportedException(msg);
                    break;



                // Both errors are built with no message or status text; callers tell them apart by
                // type alone.
                case MULTIPLE_COMPANIES:

                    error = new MultipleHouseholdsException();
                    break;


                case LAST_PAGE_ACCOUNT_DETAILS:
                    error = new LastPageException();
                    break;

                // Clears the stored certificate, then rewrites the code to "9999" on the caller's
                // LorveriaError. Both toClientError's resource lookup and the statusCode stamp at
                // the end then see the rewritten code, not the original.
                case DECRYPTION_FAILED:
                    new CertificateService(context).clearCertificate();
                    errors.status.setCode("9999");
                    error = toClientError(errors);
                    break;

                // Password-change rejections pass the server code as subCode with a null source,
                // so getFormattedCode yields "[code]".
                case REUSE_PASSWORD:
                case PASSWORD_NOT_ENOUGH_DIFF:
                case INVALID_PASSWORD_FORMAT:
                case SAME_OLD_NEW_PASSWORD:

                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), false).apply();
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());

                    final String serverStatus = statusCode.getCode();


                    error = new AuthenticationError(
                                msg,
                                serverStatus);
                    break;



                // Transfer and payment rule violations become message-only FieldErrorException,
                // with no per-field details.
                case INVALID_PERSONAL_BANKCODE:
                case INVALID_CORPORATE_BANKCODE:
                case INVALID_DESTINATION_ISLAND:
                case DAILY_LIMIT_EXCEEDED:
                case SAME_FROM_TO_ACCOUNT:
                case TRANSACTION_EXCEED:
                case COMPANY_PAYMENT_LIMIT_EXCEEDED:
                case INVALID_BRANCH_CODE:
                case NET_WC_OVERPAYMENT:
                case DIFFERENT_JURISDICATION_TRANSFER:
                case NET_WORKFLOW_NOT_ENOUGH_STEP:
                case FROM_AND_PAYEE_CURRENY_MATCH:
                case COM_ACCESSLIMIT_JOINTANDACCOUNTNOACCESS:
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new FieldErrorException(msg);
                    break;

                // Credential failures reset the flag to false and produce an AuthenticationError
                // with no sub-code.
                case INVALID_ONE_TIME_PASSWORD:
                case INVALID_ONE_TIME_PASSWORD_USER_LOCKED:
                case DUPLICATE_TWO_FACTOR_NAME:
                case INVALID_PW:
                case MISSING_SURROGATE:
                case PASSWORD_EXPIRED:
                case ENTRUST_BLOCKED:
                case LOCKED_OUT:
                case WRONG_TOKEN:
                case COM_PWD_RESET_CLIENT_NOT_FOUND:
                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), false).apply();

                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new AuthenticationError(msg);
                    break;


                // Expects stepUpAuth and its challenge type to be present. Only an exact,
                // case-sensitive match of the grid-card type builds a GridCardChallenge from the
                // cell text; any other value gives a TokenChallenge.
                case ENTRUST_CHALLENGE:
                    String certVersion = errors.stepUpAuth.getChallengeType();
                    if(certVersion.equals("EntrustGridCard")) {

                        final String xml = errors.stepUpAuth.getGridCardCells();
                        error = new GridCardChallenge(xml);

                    } else {
                        error = new TokenChallenge();
                    }

                    break;


                case UNSECURED_DEVICE:

                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new UnexpectedResponseException(msg);
                    break;



                // Uses a fixed app string instead of a StatusMessages lookup, so no server-derived
                // text is shown.
                case ONLINE_BANKING_DISABLED:

                    errorMsg = context.getString(R.string.online_banking_disabled);
                    error = new NetworkException(errorMsg);
                    break;

                // Unlike most cases, the message comes from the status plus additional status, and
                // the result is a base ServiceError.
                case UNAUTHORIZED_PAYMENT_TYPE:
                    msg = StatusMessages.message(context, errors.status, errors.additionalStatus);

                    error = new ServiceError(msg);
                    break;

                case UNAUTHORIZED:
                    // UNAUTHORIZED and both lockout codes below share the same too-many-times
                    // text.
                    errorMsg = context.getString(R.string.too_many_times);
                    error = new NetworkException(errorMsg);
                    break;

                case FORGOT_PASSWORD_MULTIPLE_TOKEN:
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new ProtocolException(msg);
                    break;

                case UNKNOWN_JURISDICTION:
                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), true).apply();
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    error = new AuthenticationError(msg);
                    break;

                case ENTRUST_LOCKOUT:
                case ENTRUST_SETUP_ISSUE:
                    errorMsg = context.getString(R.string.too_many_times);
                    error = new NetworkException(errorMsg);
                    break;

                case NON_MFA_BIO_LOGIN_HARD_OFF:
                case PVQ_LOCKOUT:
                case PASSWORD_RESET_BIO_SOFT_OFF:
                    sharedPreferences.edit().putBoolean(res.getString(R.string.jurisdiction_needed), false).apply();
                    msg = StatusMessages.messageForCode(context, statusCode.getCode());
                    // The code string is parsed back into a LorveriaStatusCode so StatusException
                    // keeps the enum form.
                    error = new StatusException(msg,LorveriaStatusCode.parseCode(statusCode.getCode()));
                    break;

                case TRANSFER_DUPLICATION:
                    // The constructor takes only the code and the server's description, so
                    // category is assigned afterwards for callers that test it.
                    error = new WrappedException(statusCode.getCode(), errors.status.getDescription());
                    error.category = ErrorKind.TRANSFER_DUPLICATION_ERROR;
                    break;

                default:
                    // Codes that parse but are not listed above fall back to resource-based
                    // classification.
                    error = toClientError(errors);
            }
        }catch (InvalidStatusCodeException ex) {
            error = toClientError(errors);
        }


        // Runs on every path, including the catch fallback. After DECRYPTION_FAILED it records the
        // rewritten code.
        error.statusCode = errors.status.getCode();
        return error;
    }

    /**
     * Builds a synthetic status and a timeout sub-code so the shared StatusMessages lookup gives
     * the title and message. The result is always UNKNOWN_ERROR.
     */
    public final TitledServiceError timeoutError()
    {
        LorveriaStatus status = new LorveriaStatus();
        status.setCode("9001");
        status.setDescription("Android Server call timeout");

        LorveriaAdditionalStatus additionalStatus =
                new LorveriaAdditionalStatus("ANDR", AndroidErrorCode.SERVER_CALL_TIMEOUT.getCode());

        String message = StatusMessages.message(context, status, additionalStatus);
        String uiTitle = StatusMessages.title(context,status);

        // The client context is resolved from the additional status's context string rather than
        // set directly.
        return new TitledServiceError(
                uiTitle,
                message,
                ClientContext.getContext(additionalStatus.getContext()),
                additionalStatus.getCode(),
                ErrorKind.UNKNOWN_ERROR);
    }

    /**
     * Uses ClientContext.ANDROID directly rather than resolving it from "ANDR".
     */
    public final TitledServiceError parseError() {

        final LorveriaStatus status = new LorveriaStatus();
        status.setCode("9999");
        status.setDescription("Response Parsing Error");

        final LorveriaAdditionalStatus additionalStatus = new LorveriaAdditionalStatus("ANDR",
                AndroidErrorCode.PARSE_RESPONSE_ERROR.getCode());

        final String message = StatusMessages.message(context, status, additionalStatus);
        final String uiTitle = StatusMessages.title(context,status);

        return new TitledServiceError(
                uiTitle,
                message,
                ClientContext.ANDROID,
                additionalStatus.getCode(),
                ErrorKind.UNKNOWN_ERROR);

    }

    /**
     * With no response it uses the cannot-connect sub-code, and with status 0 the
     * unknown-server-call sub-code; both keep UNKNOWN_ERROR. Otherwise it uses context "HTTP" with
     * the status as sub-code: for example 404 gives sub-code "404" and FAILURE, while 503 gives
     * "503" and UNKNOWN_ERROR.
     */
    public final TitledServiceError serverError(final ServerError serverError) {


        final LorveriaAdditionalStatus additionalStatus;
        ErrorKind logic = ErrorKind.UNKNOWN_ERROR;
        final LorveriaStatus status = new LorveriaStatus();
        status.setCode("9999");
        status.setDescription("Unknown Server Error");
        // The title depends only on the synthetic status, so it is computed before the response is
        // inspected.
        String uiTitle = StatusMessages.title(context,status);

        if(serverError.networkResponse!=null)
        {
            int statusCode = serverError.networkResponse.statusCode;
            if(statusCode != 0)
            {
                additionalStatus = new LorveriaAdditionalStatus("HTTP",String.valueOf(statusCode));
                if(serverError.networkResponse.statusCode<500){
                    logic = ErrorKind.FAILURE;
                } else {
                    logic = ErrorKind.UNKNOWN_ERROR;
                }
            }
            else
            {
                additionalStatus = new LorveriaAdditionalStatus("ANDR", AndroidErrorCode.SERVER_CALL_UNKNOWN_ERROR.getCode());
            }
        }
        else
        {
            additionalStatus = new LorveriaAdditionalStatus("ANDR", AndroidErrorCode.CANNOT_CONNECT_TO_SERVER.getCode());

        }
        String message = StatusMessages.message(context, status, additionalStatus);


        return new TitledServiceError(
                uiTitle,
                message,
                ClientContext.getContext(additionalStatus.getContext()),
                additionalStatus.getCode(),
                logic);
    }

    /**
     * Appends the simple class name of the error's cause after a platform line separator, for
     * example the message followed by "IOException". A null error or null cause leaves the message
     * unchanged.
     */
    public final TitledServiceError unknownError(final VolleyError volleyError) {

        final LorveriaStatus status = new LorveriaStatus();
        status.setCode("9999");
        status.setDescription("Unknown Android Service Error");

        final LorveriaAdditionalStatus additionalStatus = new LorveriaAdditionalStatus(
                "ANDR", AndroidErrorCode.UNKNOWN_ANDROID_SERVICE_LEVEL_ERROR.getCode());

        String message = StatusMessages.message(context, status, additionalStatus);
        String uiTitle = StatusMessages.title(context,status);

        if(volleyError!=null&&volleyError.getCause()!=null) {
            message = String.format("%s%n%s",
                    message,
                    volleyError.getCause().getClass().getSimpleName());
        }


        return new TitledServiceError(
                uiTitle,
                message,
                ClientContext.getContext(additionalStatus.getContext()),
                additionalStatus.getCode(),
                ErrorKind.UNKNOWN_ERROR);
    }
}
