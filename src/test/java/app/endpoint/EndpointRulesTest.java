package app.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.errors2.ClientContext;
import app.errors2.ErrorKind;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.SessionState;

@RunWith(RobolectricTestRunner.class)
public class EndpointRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ServerConfig.Environment savedEnvironment = ServerConfig.environment;

    @After
    public void restoreGlobals() {
        ServerConfig.setEnvironment(savedEnvironment);
        SessionState.instance = null;
    }

    @Test
    public void moneyFormatterMapsLocalesSpellsAmountsAndForcesStandardSymbols() {
        assertEquals(Locale.CANADA_FRENCH, MoneyFormatter.toCanadaLocale(Locale.CANADA_FRENCH));
        assertEquals(Locale.CANADA, MoneyFormatter.toCanadaLocale(Locale.FRANCE));
        assertEquals(Locale.CANADA, MoneyFormatter.toCanadaLocale(null));

        String dollars = context.getString(R.string.access_dollars);
        String cents = context.getString(R.string.access_cents);
        assertEquals("0" + dollars + "0" + cents, MoneyFormatter.localizeCurrency(context, ""));
        assertEquals("0" + dollars + "0" + cents, MoneyFormatter.localizeCurrency(context, "0"));
        assertEquals("12" + dollars + "34" + cents, MoneyFormatter.localizeCurrency(context, "12.34"));
        assertEquals("5" + cents, MoneyFormatter.localizeCurrency(context, "5"));

        assertEquals("1,234.50", MoneyFormatter.createCurrencyFormat(Locale.CANADA_FRENCH, true).format(1234.5));
        assertEquals("0,50", MoneyFormatter.createCurrencyFormat(Locale.CANADA_FRENCH, false).format(0.5));

        assertEquals("a b c", MoneyFormatter.spaceOutCharacters("abc"));
        assertEquals("", MoneyFormatter.spaceOutCharacters(null));
    }

    @Test
    public void endpointFormsAndHeadersFollowSignInStateAndEnvironment() throws Exception {
        ServerConfig.setEnvironment(ServerConfig.Environment.PROD);
        SessionState session = SessionState.getInstance();
        session.loggedIn = true;
        session.sessionToken = "tok";
        session.cookie = "c=1";
        LorveriaVolleyRequest signedIn = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACCOUNT_BALANCE, LorveriaResponse.class);
        assertEquals("https://prod.service.example/auth2/secure/caribbeanbanking/account/v1/accounts/v1/balance", signedIn.getUrl());
        assertEquals(Request.Method.POST, signedIn.getMethod());
        assertEquals("Bearer tok", signedIn.getHeaders().get("Authorization"));
        assertEquals("https://prod.service.example", signedIn.getHeaders().get("Origin"));

        session.loggedIn = false;
        LorveriaVolleyRequest signedOut = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACCOUNT_BALANCE, LorveriaResponse.class);
        assertEquals("https://prod.service.example/ip/service/rbc/GetAccountListAndBalances", signedOut.getUrl());
        assertEquals("c=1", signedOut.getHeaders().get("Cookie"));
        assertNull(signedOut.getHeaders().get("Authorization"));

        ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
        assertEquals(System.getProperty("bank.server.url", "http://127.0.0.1:8081"), ServerConfig.baseUrl);
        ServerConfig.setEnvironment(null);
        assertNull(ServerConfig.baseUrl);
    }

    @Test
    public void responseStatusDecidesSuccessOrLorveriaErrorAndCopiesSessionHeaders() {
        LorveriaVolleyRequest<LorveriaResponse> request = new LorveriaVolleyRequest<>("http://h", "/x", LorveriaResponse.class);
        Response<LorveriaResponse> ok = request.parseNetworkResponse(response("{\"Status\":{\"code\":\"0\"}}",
                new Header("Set-Cookie", "a=1"), new Header("Set-Cookie", "RBCC_SESSION_ID=z"), new Header("Csrf-Token", "t")));
        assertTrue(ok.isSuccess());
        assertEquals("a=1; RBCC_SESSION_ID=z", ok.result.getCookie());
        assertEquals("RBCC_SESSION_ID=z", ok.result.getRbcSessionId());
        assertEquals("t", ok.result.getCsrfToken());

        Response<LorveriaResponse> failed = request.parseNetworkResponse(response("{\"Status\":{\"code\":\"2002\"}}"));
        assertFalse(failed.isSuccess());
        assertEquals("2002", ((LorveriaError) failed.error).status.getCode());
        Response<LorveriaResponse> noStatus = request.parseNetworkResponse(response("{}"));
        assertEquals("9999", ((LorveriaError) noStatus.error).status.getCode());
    }

    private static NetworkResponse response(String body, Header... headers) {
        return new NetworkResponse(200, body.getBytes(), false, 0L, Arrays.asList(headers));
    }

    @Test
    public void volleyErrorsMapToCategoryContextAndSubCode() {
        ServiceErrorMapper mapper = new ServiceErrorMapper(context);
        assertError(mapper.mapVolleyError(new ServerError()), ErrorKind.UNKNOWN_ERROR, ClientContext.ANDROID, "SERVER_CONNECTION");
        assertError(mapper.mapVolleyError(new ServerError(http(404))),
                ErrorKind.FAILURE, ClientContext.UNKNOWN, "404");
        assertError(mapper.mapVolleyError(new ServerError(http(503))), ErrorKind.UNKNOWN_ERROR, ClientContext.UNKNOWN, "503");
        assertError(mapper.mapVolleyError(new ServerError(http(0))), ErrorKind.UNKNOWN_ERROR, ClientContext.ANDROID, "UNKNOWN_SERVER_ERROR");
        assertError(mapper.mapVolleyError(new TimeoutError()), ErrorKind.UNKNOWN_ERROR, ClientContext.ANDROID, "TIMEOUT");
        assertError(mapper.mapVolleyError(new NoConnectionError()), ErrorKind.UNKNOWN_ERROR, ClientContext.ANDROID, "SERVER_CONNECTION");
        ServiceError unknown = mapper.mapVolleyError(new VolleyError(new IOException("x")));
        assertEquals(ErrorKind.UNKNOWN_ERROR, unknown.category);
        assertTrue(unknown.getMessage().endsWith("IOException"));
    }

    private static NetworkResponse http(int status) {
        return new NetworkResponse(status, new byte[0], false, 0L, new ArrayList<Header>());
    }

    private static void assertError(ServiceError error, ErrorKind kind, ClientContext source, String subCode) {
        assertEquals(kind, error.category);
        assertEquals(source, error.source);
        assertEquals(subCode, error.subCode);
    }
}
