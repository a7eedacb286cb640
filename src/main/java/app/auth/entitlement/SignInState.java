/*
 * Turns one SignInResponse into flat public fields that describe what the sign-in screen should do
 * next, with the result held in step. The constructor first copies user details, households and
 * granted entitlements. It then checks each login condition in a fixed order, and every later
 * match overwrites step, so the last matching check wins. A top-level challenge or password update
 * is checked after all login conditions and overrides them. A nonzero entrust flag is also written
 * into the shared SessionManager instance.
 */
package app.auth.entitlement;

import app.root.StringUtils;
import app.session.SessionManager;
import com.obtelio.mobile.volleyws.messages.auth.HouseHoldItem;
import com.obtelio.mobile.volleyws.messages.auth.PvqQuestion;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Breaks a SignInResponse down into states that can be easily handled...
 */
public final class SignInState {
    /**
     * Stays null when the response has no userInfo and no condition below matches.
     */
    public AuthStep step;
    public String eulaUrl;
    public String eulaVersion;
    public boolean resetPassword;
    /**
     * Previous sign-in time in the display locale: abbreviated month, two-digit day, year, 12-hour
     * clock with AM/PM and zone name.
     */
    public String lastLoginText;
    /** Weekday of the previous sign-in, in the display locale. */
    public String lastLoginDay;
    /**
     * Challenge cells split on hyphens, so "A1-B2-C3" gives three entries.
     */
    public String[] gridCells;
    public String surrogate;
    public String bioChallenge;
    /**
     * Maps each question's seq to its value; a repeated seq keeps the last value.
     */
    public HashMap pvqAnswers;
    public boolean mfaUser;
    public boolean skipOtp;
    public ArrayList<HouseHold> households;
    /**
     * Left null when the challenge carries no token info or an empty array.
     */
    public List<TokenInfo> tokens;
    /**
     * Null when nothing is granted; names that match no Entitlement constant are dropped.
     */
    public HashSet<Entitlement> entitlements;
    public String deviceModel;
    /**
     * Filled from a password-update tree, then replaced by the response's own tree when one is
     * present.
     */
    public HashMap appConfig;

    /**
     * The next screen or action the sign-in flow needs.
     */
    public enum AuthStep {
        AUTH_COMPLETE,

        PVQ_REQUIRED,
        ENTRUST_GRID,
        ENTRUST_TOKEN,
        ACCEPT_EULA,
        UPDATE_PVQ,
        UPDATE_PW,
        ROB_TOKEN_REQUIRED,
        ENTRUST_OTP_REQUIRED,
        ENTRUST_TWO_FACTOR_SETUP_REQUIRED,
        ENTRUST_PIN_REQUIRED,
        BIO_SERVER_CHALLENGE
    }

    /**
     * Reads the response without a null check, so _response must not be null.
     */
    public SignInState(final SignInResponse _response) {
        resetPassword = false;
        skipOtp = false;

        // Without userInfo, the user fields and households stay null, and step is set only by the
        // checks below.
        if (_response.userInfo != null) {
            step = AuthStep.AUTH_COMPLETE;
            eulaUrl = _response.userInfo.eulaUrl;

            final String last = _response.userInfo.lastName;
            final String first = _response.userInfo.firstName;
            final String date = _response.userInfo.lastLoginDate;

            // Convert to our last login format...
            Date oDate = new Date();
            // US locale keeps parsing of the digits and the literal 'T' independent of the device
            // locale; Z expects a numeric offset such as -0500.
            final SimpleDateFormat format_in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

            try {
                // If parsing fails, oDate keeps the current time, so the text shows the current
                // time rather than the last sign-in.
                oDate = format_in.parse(date);
            } catch (final ParseException e) {
                // leave date as current...
            }

            final SimpleDateFormat format_out = new SimpleDateFormat("MMM dd, yyyy, hh:mm a zzz", Locale.getDefault(Locale.Category.DISPLAY));
            lastLoginText = format_out.format(oDate);
            lastLoginDay = new SimpleDateFormat("EEEE", Locale.getDefault(Locale.Category.DISPLAY)).format(oDate);
            if (_response.userInfo.lastLoginDeviceInfo != null) {
                deviceModel = _response.userInfo.lastLoginDeviceInfo.deviceModel;
            }

            final String name = (_response.userInfo.firstName != null) ? _response.userInfo.firstName : _response.userInfo.lastName;

            boolean entrustActivated = _response.userInfo.entrustEnabled;
            mfaUser = _response.userInfo.isMfaUser;

            // If the user has a household configured, save it
            final List<HouseHoldItem> input = _response.userInfo.houseHold;
            // Copies each item into a new HouseHold model; an empty list gives an empty, non-null
            // households.
            final ArrayList<HouseHold> houseHolds = new ArrayList<>();
            for (final HouseHoldItem item : input) {
                final HouseHold household = new HouseHold();
                household.setHouseHoldId(item.houseHoldId);
                household.setHouseHoldName(item.houseHoldName);
                houseHolds.add(household);
            }
            households = houseHolds;
        }

        if (_response.entitlements != null && _response.entitlements.grant != null && !_response.entitlements.grant.isEmpty()) {
            entitlements = new HashSet();

            for (String s : _response.entitlements.grant) {
                try {
                    // valueOf needs the exact, case-sensitive constant name; anything else throws
                    // and is skipped by the catch.
                    Entitlement e = Entitlement.valueOf(s);
                    entitlements.add(e);
                } catch (Exception e) {
                    String.format("Unable to convert entitlement: %s, %s", s, e);
                }
            }
        }

        // Each check below may overwrite step, so the order sets priority: the biometric challenge
        // last, hence strongest.
        if (_response.loginCondition != null) {
            // EULA
            if (_response.loginCondition.acceptEula != null) {
                step = AuthStep.ACCEPT_EULA;
                eulaUrl = _response.loginCondition.acceptEula.eulaUrl;
                eulaVersion = _response.loginCondition.acceptEula.eulaVersion;
            }

            if (_response.loginCondition.pvqQuestions != null && !_response.loginCondition.pvqQuestions.isEmpty()) {
                step = AuthStep.PVQ_REQUIRED;
                pvqAnswers = new HashMap();

                for (final PvqQuestion pvqQuestion : _response.loginCondition.pvqQuestions) {
                    pvqAnswers.put(pvqQuestion.seq, pvqQuestion.value);
                }
            }
            // A pvqChallenge replaces any map built from pvqQuestions just above.
            if (_response.loginCondition.pvqChallenge != null) {
                step = AuthStep.PVQ_REQUIRED;
                pvqAnswers = new HashMap();

                for (final PvqQuestion pvqQuestion : _response.loginCondition.pvqChallenge.question) {
                    pvqAnswers.put(pvqQuestion.seq, pvqQuestion.value);
                }
            }
            if (_response.loginCondition.entrustChallenge != null) {
                // Determine type of Entrust... Grid/Token
                if (_response.loginCondition.entrustChallenge.challengeType.equalsIgnoreCase("GRID")) {
                    step = AuthStep.ENTRUST_GRID;
                    gridCells = _response.loginCondition.entrustChallenge.cells.split("-");
                } else {
                    step = AuthStep.ENTRUST_TOKEN;
                    final TokenInfo[] challenges = _response.loginCondition.entrustChallenge.tokenInfo;
                    if (challenges != null && challenges.length > 0) {
                        tokens = Arrays.asList(challenges);
                    }
                }
            }
            if (_response.loginCondition.updatePassword != null) {
                // Without a config tree this condition leaves step unchanged.
                if (_response.loginCondition.updatePassword.appConfigTree != null) {
                    appConfig = PropertyNode.build(_response.loginCondition.updatePassword.appConfigTree.node);
                    step = AuthStep.UPDATE_PW;
                }
            }
            if (_response.loginCondition.updatePVQsXML != null || _response.loginCondition.updatePVQs != null) {
                step = AuthStep.UPDATE_PVQ;
            }

            // token and skipNow are read separately, so skipOtp can be set even when the OTP step
            // is not chosen.
            if (_response.loginCondition.entrustOTPRequired != null) {
                if (_response.loginCondition.entrustOTPRequired.token.equalsIgnoreCase("y")) {
                    step = AuthStep.ENTRUST_OTP_REQUIRED;
                }
                // A missing skipNow leaves skipOtp false.
                String value = _response.loginCondition.entrustOTPRequired.skipNow;
                if (value != null && value.equalsIgnoreCase("y")) {
                    skipOtp = true;
                }
            }

            if (_response.loginCondition.entrustTwoFactorSetpRequired != null) {
                if (_response.loginCondition.entrustTwoFactorSetpRequired.token.equalsIgnoreCase("y")) {
                    step = AuthStep.ENTRUST_TWO_FACTOR_SETUP_REQUIRED;
                }
            }

            if (_response.loginCondition.pinScreen != null) {
                if (_response.loginCondition.pinScreen.token.equalsIgnoreCase("y")) {
                    step = AuthStep.ENTRUST_PIN_REQUIRED;
                }
            }

            if (_response.loginCondition.robTokenChallenge != null) {
                if (_response.loginCondition.robTokenChallenge.token.equalsIgnoreCase("y")) {
                    step = AuthStep.ROB_TOKEN_REQUIRED;
                }
            }
            if (_response.loginCondition.bioLogin != null) {
                // An empty challenge string does not count, so step keeps its earlier value.
                if (!StringUtils.isEmpty(_response.loginCondition.bioLogin.bioServerChallenge)) {
                    bioChallenge = _response.loginCondition.bioLogin.bioServerChallenge;
                    step = AuthStep.BIO_SERVER_CHALLENGE;
                }
            }
        }
        if (_response.entrustChallenge != null) {
            // A top-level challenge belongs to a password reset, whatever its type, unlike the loginCondition challenge above.
            resetPassword = true;

            // Determine type of Entrust... Grid/PIN/Token
            if (_response.entrustChallenge.challengeType.equalsIgnoreCase("GRID")) {

                step = AuthStep.ENTRUST_GRID;
                gridCells = _response.entrustChallenge.cells.split("-");
            } else if (_response.entrustChallenge.challengeType.equalsIgnoreCase("PIN")) {
                step = AuthStep.ENTRUST_PIN_REQUIRED;
            } else {
                final TokenInfo[] challenges = _response.entrustChallenge.tokenInfo;
                if (challenges != null && challenges.length > 0) {
                    tokens = Arrays.asList(challenges);
                }
                // The token step is set even when no token info came with the challenge, leaving
                // tokens as before.
                step = AuthStep.ENTRUST_TOKEN;
            }
        }
        if (_response.updatePassword != null) {
            if (_response.updatePassword.appConfigTree != null) {
                // A top-level password update also belongs to a password reset.
                resetPassword = true;
                appConfig = PropertyNode.build(_response.updatePassword.appConfigTree.node);
                step = AuthStep.UPDATE_PW;
            }
        }

        // The null check keeps any earlier surrogate value.
        if (_response.surrogate != null) {
            surrogate = _response.surrogate;
        }

        if (_response.appConfigTree != null) {
            appConfig = PropertyNode.build(_response.appConfigTree.node);
        }

        // Zero leaves the session's existing entrust status untouched; any other value is written
        // to the shared singleton.
        if (_response.entrustEnabledSuccessfully != 0) {
            SessionManager.getInstance().entrustStatus = _response.entrustEnabledSuccessfully;
        }
    }
}
