// Bank server stand-in for local runs and tests (stubs/bank-server), not the real bank: one handler per ServiceOperation, computing each reply from the request and the bank.
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bankserver.BankServer.Ctx;
import bankserver.BankServer.Fail;
import bankserver.BankServer.Session;

import static com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode.*;

/**
 * Bank server stand-in (stubs/bank-server): one handler per ServiceOperation. Each reads the
 * app's request message (JSON, the request class's field names), does the work on the
 * {@link Bank} and writes the reply message's fields; refusals are {@link Fail}s naming the
 * request's own values. The sign-in steps (password, security questions, token code, grid card,
 * biometric key) are a plain sign-in service checking the request against the seeded user.
 */
final class Handlers {
    static final int PAGE = 10;
    static final int PVQ_ASKED = 2;                // security questions asked at sign-in (PvqFragment shows two)
    static final int MAX_TOKENS = 5;               // soft tokens a user may register
    static final long DAILY_LIMIT = 5_000_000;   // cents, per user and day, across transfers
    private final SecureRandom random = new SecureRandom();

    /** Operations sharing one path are told apart by what the request carries. */
    static String pick(List<String> ops, JsonObject req) {
        if (ops.contains("AUTHORIZE")) return req.has("code") ? "ROB_TOKEN_CHALLENGE" : "AUTHORIZE";
        if (ops.contains("BIOMETRIC_REGISTER"))
            return req.has("bioServerChallengeSigned") ? "BIOMETRIC_VALIDATE_SIGN_IN" : "BIOMETRIC_REGISTER";
        if (ops.contains("PENDING_RECURRING_ACTION")) return "PENDING_RECURRING_ACTION";
        return J.bool(req, "isMobile") ? "DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF" : "HISTORY_TRANSFER_DETAILS";
    }

    void handle(Ctx c) {
        runDue(c.bank);
        JsonObject o = c.out, r = c.req;
        switch (c.op) {
            // ---------------------------------------------------------------- sign-in service
            case "AUTHORIZE": {
                String challenge = need(r, "codeChallenge");
                if (!"S256".equals(J.s(r, "codeChallengeMethod")))
                    throw new Fail(FIELD_VALIDATION_ERROR, "codeChallengeMethod " + J.s(r, "codeChallengeMethod") + " is not S256", "codeChallengeMethod");
                c.server.open(c).codeChallenge = challenge;
                return;
            }
            case "SIGNIN":
                signIn(c);
                return;
            case "JURISDICTION_LIST": {
                JsonArray a = new JsonArray();
                for (String[] j : c.bank.jurisdictions)
                    a.add(J.o("jurisdictionId", j[0], "displayName", j[1], "countryCode", j[2], "languageCode", j[3], "selectionMessage", j[4]));
                o.add("jurisdiction", a);
                return;
            }
            case "FORGET_SURROGATE": {
                String sur = need(r, "surrogate");
                Bank.User u = c.bank.users.values().stream().filter(x -> sur.equals(x.surrogate)).findFirst()
                        .orElseThrow(() -> new Fail(MISSING_SURROGATE, "No client remembered as " + sur));
                u.surrogate = "S-" + Long.toHexString(random.nextLong());
                return;
            }
            case "AUTH_SESSION_VALIDATE": {
                Session s = c.session;
                String verifier = J.s(r, "codeVerifier");
                if (s.codeChallenge != null && (verifier == null || !s256(verifier).equals(s.codeChallenge)))
                    throw new Fail(UNAUTHORIZED, "codeVerifier " + verifier + " does not match the session's code challenge");
                if (!s.full) throw new Fail(UNAUTHORIZED, "Session of " + s.user.id + " is not signed in");
                signedIn(c, false);
                return;
            }
            case "ROB_TOKEN_CHALLENGE": {
                Session s = c.session;
                String code = need(r, "code");
                if (s.codeChallenge == null || !(code.equals(s.codeChallenge) || s256(code).equals(s.codeChallenge)))
                    throw new Fail(UNAUTHORIZED, "Code " + code + " was not issued to this session");
                if (!s.full) throw new Fail(UNAUTHORIZED, "Sign-in of " + s.user.id + " is not complete");
                c.server.grantToken(c);
                signedIn(c, false);
                return;
            }
            case "SIGNOUT":
                if (c.session == null) throw new Fail(UNAUTHORIZED, "No session to sign out");
                c.server.sessions.remove(c.session.id);
                c.headers.add(new String[]{"Set-Cookie", "RBCC_SESSION_ID=; Path=/; Max-Age=0"});
                return;
            case "ENTRUST_CHALLENGE": {
                Bank.User u = userOf(c, r);
                Session s = c.server.open(c);
                s.user = u;
                s.full = false;
                s.reset = true;
                s.resetVerified = false;
                challenge(c, u, true);
                return;
            }
            case "PVQ_LIST": {
                o.add("pvqList", J.a(c.bank.pvqList));
                JsonArray xml = new JsonArray();
                for (String q : c.bank.pvqList) xml.add(J.o("pvq", q));
                o.add("pvqListXML", xml);
                return;
            }
            case "PVQ_SETUP":
                pvqSetup(c);
                return;
            case "PVQ_VALIDATION": {
                checkPvq(c, J.arr(r, "pvqAnswer"), null);
                passed(c);
                return;
            }
            case "ACCEPT_EULA": {
                String v = need(r, "eulaVersion");
                if (!v.equals(c.session.user.eulaVersion))
                    throw new Fail(FIELD_VALIDATION_ERROR, "eulaVersion " + v + " is not the current version " + c.session.user.eulaVersion, "eulaVersion");
                c.session.user.acceptedEula = v;
                if (c.session.full) signedIn(c, false);
                return;
            }
            case "ENTRUST_GRID_CARD_VALIDATION": {
                Session s = stepSession(c);
                if (!"GRID".equals(s.user.factor) || s.gridCells == null)
                    throw new Fail(ENTRUST_SETUP_ISSUE, "No grid card challenge is open for " + s.user.id);
                String given = norm(c.server.crypto.open(need(r, "cellValues"))).replaceAll("[^a-z0-9]", "");
                StringBuilder want = new StringBuilder();
                for (String cell : s.gridCells.split("-")) want.append(s.user.grid.get(cell));
                if (!given.equals(norm(want.toString()))) {
                    if (++s.failures >= 3) throw new Fail(ENTRUST_LOCKOUT, "Three wrong grid entries; grid card locked for " + s.user.id);
                    throw new Fail(WRONG_TOKEN, "Values '" + given + "' do not match cells " + s.gridCells);
                }
                passed(c);
                return;
            }
            case "ENTRUST_TOKEN_VALIDATION": {
                Session s = stepSession(c);
                if (s.user.tokens.stream().noneMatch(t -> t.active))
                    throw new Fail(ENTRUST_SETUP_ISSUE, s.user.id + " has no active token");
                String serial = J.s(r, "serialNumber");
                if (serial != null && token(s.user, serial) == null)
                    throw new Fail(WRONG_TOKEN, "Token " + serial + " is not registered to " + s.user.id);
                String code = c.server.crypto.open(need(r, "responseToken"));
                if (!tokenOk(s.user, serial, code)) {
                    if (++s.failures >= 3) throw new Fail(ENTRUST_LOCKOUT, "Three wrong token codes; token locked for " + s.user.id);
                    throw new Fail(WRONG_TOKEN, "Code " + code + " is not the current code of " + (serial == null ? "a token of " + s.user.id : "token " + serial));
                }
                passed(c);
                return;
            }
            case "ENTRUST_OTP_SKIP":
                if (!c.session.otpOffered) throw new Fail(STATE_IS_INVALID, "No one-time password set-up was offered to skip");
                c.session.otpOffered = false;
                signedIn(c, false);
                return;
            case "ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS": {
                Bank.Contact sms = c.session.user.contacts.stream().filter(x -> "SMS".equals(x.type)).findFirst()
                        .orElseThrow(() -> new Fail(ENTRUST_SETUP_ISSUE, c.session.user.id + " has no phone to send a code to"));
                c.session.smsOtp = String.format(Locale.US, "%08d", random.nextInt(100_000_000));
                c.session.user.lastSentCode = c.session.smsOtp;
                System.out.println("bank-server: one-time password for " + c.session.user.id + " sent to " + sms.phone + ": " + c.session.smsOtp);
                o.add("loginCondition", J.o("entrustOTPRequired", J.o("token", "y", "skipNow", "N")));
                return;
            }
            case "ENTRUST_OTP_VALIDATE": {
                Session s = c.session;
                String otp = c.server.crypto.open(need(r, "OTP"));
                if (s.smsOtp == null) throw new Fail(STATE_IS_INVALID, "No one-time password was sent in this session");
                if (!s.smsOtp.equals(otp)) {
                    if (++s.failures >= 3) throw new Fail(OTP_USER_LOCKED, "Three wrong one-time passwords for " + s.user.id);
                    throw new Fail(INVALID_ONE_TIME_PASSWORD, "One-time password " + otp + " does not match");
                }
                s.smsOtp = null;
                if (!s.full) {
                    s.full = true;
                    c.server.grantToken(c);
                }
                return;
            }
            case "ENTRUST_TOKEN_CREATE": {
                Bank.User u = c.session.user;
                String name = need(r, "twoFactorName");
                if (u.tokens.stream().anyMatch(t -> t.active && name.equalsIgnoreCase(t.name)))
                    throw new Fail(DUPLICATE_TWO_FACTOR_NAME, "A token named " + name + " exists already");
                u.tokens.removeIf(t -> !t.active);   // a token created but never activated gives way to the new one
                if (u.tokens.size() >= MAX_TOKENS) throw new Fail(MULTIPLE_TFA_DEVICES_REACHED, u.id + " has " + u.tokens.size() + " tokens already");
                Bank.Token t = new Bank.Token();
                t.serial = withCheckDigit(9, 100_000_000 + random.nextInt(900_000_000), 5);
                // 15 digits; bit 1 of the payload asks for 8-digit codes (CommonHelper.decodeActivationCode)
                t.activation = (100_000_000_000_000L + (random.nextLong() & Long.MAX_VALUE) % 899_999_999_999_999L) | 2;
                t.name = name;
                u.tokens.add(t);
                String activation = withCheckDigit(15, t.activation, 4);
                System.out.println("bank-server: token " + t.serial + " created for " + u.id + " with activation code " + activation);
                o.addProperty("serialNumber", t.serial);
                o.addProperty("activationCode", activation);
                o.addProperty("clientId", u.id);
                return;
            }
            case "ENTRUST_TOKEN_ACTIVATE_COMPLETE": {
                Bank.User u = c.session.user;
                String serial = need(r, "serialNumber");
                Bank.Token t = token(u, serial);
                if (t == null) throw new Fail(WRONG_TOKEN, "Token " + serial + " was not created for " + u.id);
                String code = need(r, "registrationCode"); // the app sends the registration code as it is
                String digits = code.replaceAll("[-\\s]", "");
                if (!digits.matches("[0-9]{10}") || !withCheckDigit(9, Long.parseLong(digits.substring(0, 9)), 10).equals(digits))
                    throw new Fail(FIELD_VALIDATION_ERROR, "Registration code " + code + " is not ten digits with their check digit", "registrationCode");
                // The app's SoftTokenFactory: the payload carries two bytes made on the device (low 16 bits) and, above
                // them, a check value of the seed it derived from them and the activation data.
                long payload = Long.parseLong(digits.substring(0, 9));
                byte[] password = new byte[9];
                for (int i = 6; i >= 0; i--) password[i] = (byte) (t.activation >>> (8 * (6 - i)));
                password[7] = (byte) (payload >>> 8);
                password[8] = (byte) payload;
                byte[] seed = Crypto.tokenSeed(password, t.serial.replace("-", "").getBytes(StandardCharsets.UTF_8));
                if ((((seed[0] & 0xff) << 8) | (seed[1] & 0xff)) % 15258 != payload >>> 16)
                    throw new Fail(WRONG_TOKEN, "Registration code " + code + " does not match the activation data of token " + serial);
                t.seed = seed;
                t.active = true;
                o.addProperty("entrustEnabledSuccessfully", 1);
                return;
            }
            case "ENTRUST_TOKEN_NAME_GET_SET": {
                Bank.User u = c.session.user;
                String serial = J.s(r, "serialNumber");
                Bank.Token t = serial == null ? null : token(u, serial);
                if (serial != null && t == null) throw new Fail(WRONG_TOKEN, "Token " + serial + " is not " + u.id + "'s");
                if ("SET".equalsIgnoreCase(need(r, "action"))) {
                    if (t == null) throw new Fail(FIELD_VALIDATION_ERROR, "serialNumber is required to name a token", "serialNumber");
                    t.name = need(r, "twoFactorDeviceName");
                }
                // without a serial: a name for a new device that no token of the user has yet
                String name = u.first + "'s device";
                for (int n = 2; t == null && named(u, name); n++) name = u.first + "'s device " + n;
                o.addProperty("result", t == null ? name : t.name);
                return;
            }
            case "ENTRUST_TOKEN_DELETE": {
                Bank.User u = c.session.user;
                String serial = need(r, "serialNumber");
                if (!u.tokens.remove(token(u, serial))) throw new Fail(WRONG_TOKEN, "Token " + serial + " is not registered to " + u.id);
                return;
            }
            case "BIOMETRIC_REGISTER": {
                Bank.User u = c.session.user;
                String key = need(r, "publicKey");
                try {
                    java.security.spec.X509EncodedKeySpec spec = new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(key));
                    java.security.KeyFactory.getInstance("EC").generatePublic(spec);
                } catch (Exception e) {
                    throw new Fail(FIELD_VALIDATION_ERROR, "publicKey is not a Base64 EC public key", "publicKey");
                }
                String id = first(r, "serviceID", "deviceBioRegistrationID");
                if (id == null) throw new Fail(FIELD_VALIDATION_ERROR, "serviceID is required", "serviceID");
                u.bioKeys.put(id, key);
                return;
            }
            case "BIOMETRIC_VALIDATE_SIGN_IN": {
                Session s = c.session;
                if (s.bioChallenge == null) throw new Fail(STATE_IS_INVALID, "No biometric challenge was issued in this session");
                String sig = c.server.crypto.open(need(r, "bioServerChallengeSigned"));
                String key = s.user.bioKeys.get(J.s(r, "serviceID"));
                if (key == null) key = s.user.bioKeys.get(J.s(r, "deviceBioRegistrationID"));
                if (key == null) throw new Fail(PASSWORD_RESET_BIO_SOFT_OFF, "No biometric key registered as " + J.s(r, "serviceID"));
                if (!Crypto.verifyBio(key, s.bioChallenge, sig))
                    throw new Fail(UNAUTHORIZED, "Signature does not verify against " + s.user.id + "'s biometric key");
                s.bioChallenge = null;
                complete(c);
                return;
            }
            case "FORGOT_PASSWORD": {
                Session s = c.session;
                if (!s.resetVerified) throw new Fail(UNAUTHORIZED_ACCESS, "The second step was not passed for a password reset");
                setPassword(s.user, c.server.crypto.open(need(r, "newPassword")), "newPassword");
                c.server.sessions.remove(s.id);
                return;
            }
            case "SYSTEM_REQUESTS_RESET_PASSWORD":
            case "USER_CHANGED_PASSWORD": {
                Bank.User u = c.session.user;
                String old = c.server.crypto.open(need(r, "oldPassword"));
                if (!old.equals(u.password)) throw new Fail(INVALID_PW, "Current password does not match for " + u.id);
                setPassword(u, c.server.crypto.open(need(r, "newPassword")), "newPassword");
                if (c.session.full) signedIn(c, false);
                return;
            }
            // ---------------------------------------------------------------- accounts
            case "ACCOUNT_BALANCE": {
                JsonArray a = new JsonArray();
                for (Bank.Account acc : c.bank.accountsOf(household(c, J.s(r, "houseHoldId")))) a.add(rbcAccount(acc));
                o.add("accountList", a);
                return;
            }
            case "ACCOUNT_DETAILS": {
                Bank.Account acc = account(c, need(r, "accountKey"), "accountKey");
                int page = 1;
                for (JsonElement e : J.arr(r, "Parameter"))
                    if ("1001".equals(J.s(e.getAsJsonObject(), "key"))) page = intOf(J.s(e.getAsJsonObject(), "value"), "Parameter 1001");
                if (page < 1) throw new Fail(FIELD_VALIDATION_ERROR, "Page " + page + " is before the first", "Parameter");
                int from = (page - 1) * PAGE, to = Math.min(acc.txns.size(), from + PAGE);
                if (from > acc.txns.size()) throw new Fail(LAST_PAGE_ACCOUNT_DETAILS, "Page " + page + " is past the last page");
                JsonObject a = rbcAccount(acc);
                JsonArray t = new JsonArray();
                for (Bank.Txn x : acc.txns.subList(from, to))
                    t.add(J.o("id", x.id, "date", x.date, "debit", x.debit, "amount", dollar(x.amount, acc.currency),
                            "additionalData", List.of(J.o("key", "description", "value", x.description))));
                a.add("RBCTransaction", t);
                o.add("RBCAccount", a);
                o.add("Parameter", J.a(List.of(J.o("key", "1002", "value", String.valueOf(acc.txns.size())),
                        J.o("key", "1003", "value", String.valueOf(to < acc.txns.size())))));
                return;
            }
            case "ACCOUNT_HOLD": {
                Bank.Account acc = account(c, need(r, "accountKey"), "accountKey");
                JsonArray a = new JsonArray();
                for (String[] h : acc.holds)
                    a.add(J.o("description", h[0], "amount", acc.currency + " " + money(Long.parseLong(h[1])), "expiryDate", h[2]));
                o.add("accountHoldDetail", a);
                return;
            }
            case "ACCOUNT": {
                String hh = household(c, J.s(r, "houseHoldId"));
                String type = J.s(r, "transferType") == null ? "PERSONAL_TRANSFER" : J.s(r, "transferType");
                JsonArray from = new JsonArray(), to = new JsonArray();
                for (Bank.Account a : c.bank.accountsOf(hh)) {
                    boolean source = "DDA".equals(a.type) || ("VSA".equals(a.type) && "PERSONAL_TRANSFER".equals(type));
                    if (source) from.add(transferAccount(c.bank, a));
                    if ("PERSONAL_TRANSFER".equals(type)) to.add(transferAccount(c.bank, a));
                }
                o.add("fromAccountList", from);
                o.add("toAccountList", to);
                return;
            }
            case "CREDIT_CARD_OFFER": {
                Bank.User u = c.session.user;
                List<Bank.Offer> offers = new ArrayList<>();
                for (Bank.Offer x : c.bank.offers) if (x.user.equals(u.id) && x.expiryDate.compareTo(Bank.today()) >= 0) offers.add(x);
                if (!offers.isEmpty()) {
                    Bank.Offer x = offers.get(0);
                    o.addProperty("id", x.id);
                    o.addProperty("productName", x.productName);
                    o.addProperty("productType", x.productType);
                    o.addProperty("firstName", u.first);
                    o.addProperty("lastName", u.last);
                    o.addProperty("address", x.address);
                    o.addProperty("expiryDate", x.expiryDate);
                }
                // AccountSummaryFragment reads the number of offers from Body.OFFS.TTL.
                o.add("Body", J.o("OFFS", J.o("TTL", offers.size())));
                return;
            }
            // ---------------------------------------------------------------- money movement
            case "A2A_ACTION":
                move(c, "PERSONAL_TRANSFER", "fromAccountKey");
                return;
            case "PAYEE_PAY_BILL":
                move(c, "BILLPAY_TRANSFER", "accountKey");
                return;
            case "C2C_CREATE_ACTION":
                move(c, "C2C_TRANSFER", "fromAccountKey");
                return;
            case "ACH_CREATE_ACTION":
                move(c, "ACH_TRANSFER", "fromAccountKey");
                return;
            case "WIRE_CREATE_ACTION":
                move(c, "WIRE_TRANSFER", "fromAccountKey");
                return;
            case "PENDING_LIST": {
                JsonArray a = new JsonArray();
                List<Bank.Transfer> list = new ArrayList<>(c.bank.pending);
                list.sort(Comparator.comparing((Bank.Transfer t) -> t.effectiveDate).thenComparing(t -> t.id));
                for (Bank.Transfer t : list) if (mine(c, t.household)) a.add(pendingData(c, t));
                o.add("transfers", a);
                return;
            }
            case "PENDING_ACTION": {
                Bank.Transfer t = pendingAction(c, r);
                o.addProperty("transferId", t.id);
                o.addProperty("transferStatus", t.status);
                o.addProperty("category", queue(t));
                return;
            }
            case "PENDING_BULK_ACTION": {
                // RBCPendingBulkTransferActionRequest: each item is a single-action RBCPendingTransferActionRequest.
                JsonArray items = J.arr(r, "transfers");
                if (items.size() == 0) throw new Fail(FIELD_VALIDATION_ERROR, "transfers is required", "transfers");
                JsonArray done = new JsonArray();
                for (JsonElement e : items) done.add(pendingData(c, pendingAction(c, e.getAsJsonObject())));
                o.add("transfers", done);
                return;
            }
            case "PENDING_TRANSFER_DETAILS":
            case "HISTORY_TRANSFER_DETAILS":
            case "DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF": {
                String id = need(r, "id");
                Bank.Transfer t = find(c, id);
                boolean pend = c.bank.pending.contains(t);
                JsonObject data = pend ? pendingData(c, t) : historyData(c, t);
                c.responseClass = BankServer.MESSAGES + (pend ? "pendingtransfers.RBCGetPendingTransfersResponse" : "historyandupcoming.TransferHistoryResponseDTO");
                if (J.bool(r, "isMobile"))
                    data.add("businessPayTransferDetails", J.o("pdfData", Crypto.b64(Crypto.pdf(describe(c, t))), "totalCount", "1"));
                o.add("transfer", data);
                return;
            }
            case "TRANSFER_HISTORY": {
                List<Bank.Transfer> list = new ArrayList<>();
                for (Bank.Transfer t : c.bank.history) if (mine(c, t.household)) list.add(t);
                String by = J.s(r, "sortBy") == null ? "date" : J.s(r, "sortBy").toLowerCase(Locale.ROOT);
                Comparator<Bank.Transfer> cmp;
                if (by.contains("amount")) cmp = Comparator.comparingLong(t -> t.amount);
                else if (by.contains("type")) cmp = Comparator.comparing(t -> t.type);
                else if (by.contains("status")) cmp = Comparator.comparing(t -> t.status);
                else if (by.contains("name")) cmp = Comparator.comparing(t -> c.bank.label(t));
                else cmp = Comparator.comparing((Bank.Transfer t) -> t.effectiveDate).thenComparing(t -> t.processedDate);
                String order = J.s(r, "sortOrder");
                if (order == null || order.toLowerCase(Locale.ROOT).startsWith("desc")) cmp = cmp.reversed();
                list.sort(cmp);
                int start = J.s(r, "start") == null ? 0 : intOf(J.s(r, "start"), "start") - 1; // the app counts rows from 1
                if (start < 0) throw new Fail(FIELD_VALIDATION_ERROR, "start " + (start + 1) + " is before the first row", "start");
                JsonArray page = new JsonArray();
                for (int i = start; i < Math.min(list.size(), start + PAGE); i++) page.add(historyData(c, list.get(i)));
                o.add("history", J.o("transfer", page));
                o.addProperty("resultSize", list.size());
                return;
            }
            case "HISTORY_RECURRING_LIST": {
                JsonArray a = new JsonArray();
                for (Bank.Recurring x : c.bank.recurring.values())
                    if (mine(c, x.household) && !"CANCELED".equals(x.status)) a.add(scheduledData(c, x));
                o.add("recurringSeriesList", a);
                return;
            }
            case "HISTORY_RECURRING_DETAILS": {
                o.add("recurringSeries", scheduledData(c, series(c, first(r, "recurringId", "id"))));
                return;
            }
            case "PENDING_RECURRING_ACTION":
            case "HISTORY_RECURRING_ACTION": {
                Bank.Recurring x = series(c, J.s(r, "recurringId"));
                String action = need(r, "action").toLowerCase(Locale.ROOT);
                if (action.startsWith("cancel") || action.startsWith("delete") || action.startsWith("stop")) x.status = "CANCELED";
                else if (action.startsWith("skip")) x.nextDate = next(x.nextDate, x.frequency);
                else if (action.startsWith("suspend") || action.startsWith("hold")) x.status = "SUSPENDED";
                else if (action.startsWith("resume")) x.status = "ACTIVE";
                else if (action.startsWith("approve") || action.startsWith("release")) {
                    // approves (releases) each of the series' payments that waits for approval (release), as PENDING_ACTION does one
                    List<Bank.Transfer> waiting = new ArrayList<>();
                    for (Bank.Transfer t : c.bank.pending) if (x.id.equals(t.recurringId) && (action.startsWith("release") ? "APPROVED".equals(t.status) : "ENTERED".equals(t.status) && t.steps > 0)) waiting.add(t);
                    if (waiting.isEmpty()) throw new Fail(STATE_IS_INVALID, "Recurring series " + x.id + " has no payment awaiting " + action);
                    for (Bank.Transfer t : waiting) {
                        JsonObject one = r.deepCopy();
                        one.addProperty("transferId", t.id);
                        pendingAction(c, one);
                    }
                }
                else throw new Fail(FIELD_VALIDATION_ERROR, "Action " + J.s(r, "action") + " is not one of Cancel, Skip, Suspend, Resume, Approve, Release", "action");
                if ("CANCELED".equals(x.status)) c.bank.recurring.remove(x.id);
                o.addProperty("recurringId", x.id);
                o.addProperty("recurringStatus", seriesStatus(x));
                o.addProperty("category", x.type);
                return;
            }
            case "MULTI_WIRE_FILE_DATA_STREAM_ACTION": {
                String id = need(r, "transferId"); // the pending details screen sends the approval id
                Bank.Transfer t = c.bank.pending.stream().filter(x -> id.equals(x.approvalId) && mine(c, x.household)).findFirst().orElseGet(() -> find(c, id));
                StringBuilder csv = new StringBuilder("transferId,type,status,effectiveDate,fromAccount,amount,currency,beneficiary\n");
                JsonArray items = J.arr(t.details, "items"); // a file's wires, one line each; any other transfer is one line
                if (items.size() == 0) items.add(J.o("name", c.bank.label(t), "amount", t.amount));
                for (JsonElement e : items) {
                    JsonObject w = e.getAsJsonObject();
                    csv.append(String.join(",", t.id, t.type, t.status, t.effectiveDate, c.bank.account(t.fromKey).number,
                            money(w.get("amount").getAsLong()), t.currency, csvSafe(J.s(w, "name")))).append('\n');
                }
                o.addProperty("fileName", "transfer-" + t.id + ".csv");
                o.addProperty("blob", Crypto.b64(csv.toString().getBytes(StandardCharsets.UTF_8)));
                return;
            }
            case "MULTI_WIRE_PDF": {
                Bank.Transfer t = find(c, need(r, "transferId"));
                o.addProperty("fileName", "transfer-" + t.id + ".pdf");
                o.addProperty("PDFData", Crypto.b64(Crypto.pdf(describe(c, t))));
                return;
            }
            case "PENDING_NOTIFICATION": {
                int n = 0;
                for (Bank.Transfer t : c.bank.pending)
                    if (mine(c, t.household) && (("ENTERED".equals(t.status) && t.steps > 0) || "APPROVED".equals(t.status))) n++;
                o.addProperty("count", String.valueOf(n));
                if (J.bool(r, "determinePollingInterval")) o.addProperty("pollingInterval", "60");
                return;
            }
            // ---------------------------------------------------------------- payees and templates
            case "PAYEE_LIST": {
                String hh = household(c, J.s(r, "houseHoldId"));
                JsonArray a = new JsonArray();
                for (Bank.Payee p : c.bank.payees.values()) if (p.household.equals(hh)) a.add(payeeData(c.bank, p));
                o.add("rbcPayee", a);
                return;
            }
            case "PROCESS_PAYEE":
                processPayee(c);
                return;
            case "PAYEE_SEARCH": {
                String q = first(r, "searchName", "billerName", "name", "previousSearchName");
                List<Bank.Biller> hits = new ArrayList<>();
                for (Bank.Biller b : c.bank.billers.values())
                    if (q == null || b.name.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) hits.add(b);
                int begin = J.s(r, "searchResultBegin") == null ? 1 : intOf(J.s(r, "searchResultBegin"), "searchResultBegin");
                JsonArray a = new JsonArray();
                for (int i = begin - 1; i >= 0 && i < Math.min(hits.size(), begin - 1 + PAGE); i++) a.add(billerData(hits.get(i)));
                o.add("biller", a);
                if (q != null) o.addProperty("previousSearchName", q);
                o.addProperty("searchResultBegin", begin);
                o.addProperty("searchResultEnd", begin - 1 + a.size());
                o.addProperty("searchResultTotal", hits.size());
                return;
            }
            case "C2C_TEMPLATES":
            case "ACH_TEMPLATES":
            case "WIRE_TEMPLATES": {
                String kind = c.op.substring(0, c.op.indexOf('_'));
                String hh = household(c, J.s(r, "houseHoldId"));
                JsonArray a = new JsonArray();
                for (Map.Entry<String, JsonObject> e : c.bank.templates.entrySet())
                    if (kind.equals(c.bank.templateKind.get(e.getKey())) && hh.equals(J.s(e.getValue(), "houseHoldId"))) a.add(e.getValue().deepCopy());
                o.add("template", a);
                return;
            }
            case "C2C_TEMPLATE_ACTION":
            case "ACH_TEMPLATE_ACTION":
            case "WIRE_TEMPLATE_ACTION": {
                String kind = c.op.substring(0, c.op.indexOf('_'));
                o.add("C2C".equals(kind) ? "c2CTransferTemplate" : "template", templateAction(c, kind));
                return;
            }
            // ---------------------------------------------------------------- reference data
            case "COUNTRIES": {
                JsonArray a = new JsonArray();
                for (String[] k : c.bank.countries)
                    a.add(J.o("ISO2LetterCode", k[0], "ISO3LetterCode", k[1], "ISONumericCode", k[2], "name", k[3]));
                o.add("countryList", J.o("country", a));
                return;
            }
            case "NOTIFICATION_LOAD_DIAL_CODES": {
                JsonArray a = new JsonArray();
                for (String[] k : c.bank.countries) a.add(J.o("flagIdentifier", k[0], "name", k[3], "dialCode", "+" + k[4]));
                o.add("dialCodeDetails", a);
                return;
            }
            case "SYSTEM_CODES": {
                String type = need(r, "codeType");
                List<String[]> items = c.bank.codes.get(type);
                if (items == null) throw new Fail(FIELD_VALIDATION_ERROR, "codeType " + type + " is not a known code list", "codeType");
                JsonArray a = new JsonArray();
                for (String[] i : items) a.add(J.o("code", i[0], "label", i[1]));
                o.add("item", a);
                o.addProperty("codeType", type);
                return;
            }
            case "BENEFICIARY_BANKS": {
                String type = need(r, "transferType");
                JsonArray a = new JsonArray();
                for (String[] b : c.bank.banks) if (b[5].contains(type)) a.add(bankData(c.bank, b));
                o.add("beneficiaryBanks", a);
                return;
            }
            case "BANK_ID": {
                String q = J.s(r, "searchParam"), country = J.s(r, "bankCountry"), city = J.s(r, "bankCity"), name = J.s(r, "bankName");
                if (q == null && name == null) throw new Fail(FIELD_VALIDATION_ERROR, "searchParam is required", "searchParam");
                JsonArray a = new JsonArray();
                for (String[] b : c.bank.banks) {
                    boolean hit = (q == null || b[1].equalsIgnoreCase(q) || b[2].toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)))
                            && (name == null || b[2].toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                            && (country == null || b[4].equalsIgnoreCase(country)) && (city == null || b[3].equalsIgnoreCase(city));
                    if (hit) a.add(J.o("bankId", b[1], "bankIdType", b[1].matches("\\d{9}") ? "ABA" : "SWIFT", "bankName", b[2],
                            "address1", b[3], "country", b[4], "countryName", countryName(c.bank, b[4])));
                }
                o.add("bankIdList", a);
                return;
            }
            case "DOMINION": {
                List<String> currencies = new ArrayList<>();
                for (Bank.Securities x : c.bank.securities) {
                    if (!x.jurisdiction.equals(c.session.user.jurisdiction)) continue;
                    o.add(x.currency.toLowerCase(Locale.ROOT), J.o("beneficiary", J.copy(x.beneficiary), "beneficiaryBank", bankData(c.bank, x.bank),
                            "intermediaryBank", x.intermediaryBank == null ? null : bankData(c.bank, x.intermediaryBank)));
                    currencies.add(x.currency);
                }
                o.add("transferCurrencies", J.o("currency", currencies));
                return;
            }
            case "CURRENCY": {
                String type = J.s(r, "transferType") == null ? "PERSONAL_TRANSFER" : J.s(r, "transferType");
                List<String> cur = new ArrayList<>();
                if ("WIRE_TRANSFER".equals(type)) cur.addAll(c.bank.usdRate.keySet());
                else for (String hh : c.session.user.households)
                    for (Bank.Account a : c.bank.accountsOf(hh)) if (!cur.contains(a.currency)) cur.add(a.currency);
                o.add("transferCurrencies", J.o("currency", cur));
                return;
            }
            case "EXCHANGE_RATE": {
                Bank.Account from = account(c, need(r, "fromAccountKey"), "fromAccountKey");
                Bank.Account to = J.s(r, "toAccountKey") == null ? null : account(c, J.s(r, "toAccountKey"), "toAccountKey");
                long cents = cents(J.obj(r, "amount"), "amount");
                String src = J.s(r, "amount.currency") == null ? from.currency : J.s(r, "amount.currency");
                String dst = to != null && !to.currency.equals(src) ? to.currency : from.currency;
                if (!c.bank.usdRate.containsKey(src)) throw new Fail(FIELD_VALIDATION_ERROR, "Currency " + src + " is not traded", "amount.currency");
                double rate = c.bank.usdRate.get(dst) / c.bank.usdRate.get(src);
                o.add("convertedAmount", J.o("currency", dst, "value", c.bank.convert(cents, src, dst)));
                o.addProperty("exchangeRate", String.format(Locale.US, "%.6f", rate));
                o.addProperty("specialRate", false);
                return;
            }
            // ---------------------------------------------------------------- alerts, messages
            case "ALERT_SUMMARIES": {
                JsonArray a = new JsonArray();
                for (Bank.Alert x : alerts(c))
                    a.add(J.o("alertId", x.id, "alertType", x.user == null ? "GLOBAL" : "USER", "date", x.date, "messageType", x.messageType, "title", x.title, "isRead", x.read));
                o.add("alertSummary", a);
                return;
            }
            case "ALERT_DETAILS": {
                Bank.Alert x = alert(c, need(r, "alertId"));
                x.read = true;
                o.addProperty("alertId", x.id);
                o.addProperty("alertType", x.user == null ? "GLOBAL" : "USER");
                o.addProperty("content", x.content);
                o.addProperty("date", x.date);
                o.addProperty("messageType", x.messageType);
                o.addProperty("title", x.title);
                o.addProperty("read", "true");
                o.addProperty("contentType", "TEXT");
                o.add("properties", J.a(List.of(J.o("key", "user", "value", x.user))));
                return;
            }
            case "ALERT_DELETE":
                c.bank.alerts.remove(alert(c, need(r, "alertId")));
                return;
            case "ALERT_UNREAD_COUNT": {
                long n = alerts(c).stream().filter(x -> !x.read).count();
                o.addProperty("unreadCount", String.valueOf(n));
                o.addProperty("pollingIntervalInSeconds", "60");
                return;
            }
            case "SECURE_MESSAGE_SUMMARIES": {
                JsonArray a = new JsonArray();
                for (Bank.Message m : messages(c))
                    a.add(J.o("messageId", m.id, "read", String.valueOf(m.read), "forced", "false", "subject", m.subject, "sentDate", m.date, "category", folder(m)));
                o.add("messages", a);
                return;
            }
            case "SECURE_MESSAGE_DETAILS": {
                Bank.Message m = message(c, need(r, "messageId"));
                m.read = true;
                o.addProperty("messageId", m.id);
                o.addProperty("allowReply", String.valueOf(!m.fromClient));
                o.addProperty("archived", String.valueOf(m.archived));
                o.addProperty("inReplyTo", m.inReplyTo);
                o.addProperty("subject", m.subject);
                o.addProperty("body", m.body);
                o.addProperty("forced", "false");
                o.addProperty("read", "true");
                o.addProperty("sentDate", m.date);
                o.addProperty("category", folder(m));
                return;
            }
            case "SECURE_MESSAGE_CREATE": {
                String subject = need(r, "subject"), body = need(r, "body"), reply = J.s(r, "inReplyTo");
                if (reply != null) message(c, reply);
                Bank.Message m = c.bank.message(c.session.user.id, subject, body, null, 0, true);
                m.fromClient = true;
                m.inReplyTo = reply;
                o.addProperty("messageId", m.id);
                return;
            }
            case "SECURE_MESSAGE_PROCESS": {
                Bank.Message m = message(c, need(r, "messageId"));
                String action = need(r, "action").toLowerCase(Locale.ROOT);
                if (action.startsWith("archive")) m.archived = true;
                else if (action.startsWith("delete")) m.deleted = true;
                else if (action.startsWith("unarchive") || action.startsWith("restore")) m.archived = false;
                else if (action.startsWith("read")) m.read = true;
                else if (action.startsWith("unread")) m.read = false;
                else throw new Fail(FIELD_VALIDATION_ERROR, "Action " + J.s(r, "action") + " is not Archive, Delete, Restore, Read or Unread", "action");
                return;
            }
            case "SECURE_MESSAGE_UNREAD_COUNT":
                o.addProperty("unreadCount", String.valueOf(messages(c).stream().filter(m -> !m.read && !m.fromClient && !m.archived).count()));
                return;
            // ---------------------------------------------------------------- statements
            case "ESTATEMENT_ACCOUNTS": {
                JsonArray a = new JsonArray();
                for (Bank.Account acc : c.bank.accountsOf(household(c, J.s(r, "houseHoldId")))) a.add(transferAccount(c.bank, acc));
                o.add("account", a);
                return;
            }
            case "ESTATEMENT_LIST": {
                Bank.Account acc = account(c, need(r, "accountKey"), "accountKey");
                String start = date(J.s(r, "startDate"), "startDate"), end = date(J.s(r, "endDate"), "endDate");
                int max = J.s(r, "fetchCount") == null ? Integer.MAX_VALUE : intOf(J.s(r, "fetchCount"), "fetchCount");
                JsonArray a = new JsonArray();
                List<Bank.Statement> list = new ArrayList<>();
                for (Bank.Statement s : c.bank.statements)
                    if (s.accountKey.equals(acc.key) && (start == null || s.date.compareTo(start) >= 0) && (end == null || s.date.compareTo(end) <= 0)) list.add(s);
                list.sort(Comparator.comparing((Bank.Statement s) -> s.date).reversed());
                for (Bank.Statement s : list.subList(0, Math.min(max, list.size()))) a.add(J.o("statementKey", s.key, "statementDate", s.date));
                o.add("statement", a);
                return;
            }
            case "ESTATEMENT_MANAGE":
                o.add("account", statementOptions(c, c.bank.accountsOf(household(c, J.s(r, "houseHoldId")))));
                return;
            case "ESTATEMENT_MODIFY": {
                JsonArray changes = J.arr(r, "optionChange");
                if (changes.size() == 0) throw new Fail(FIELD_VALIDATION_ERROR, "optionChange is required", "optionChange");
                List<Bank.Account> touched = new ArrayList<>();
                for (JsonElement e : changes) {
                    Bank.Account acc = account(c, J.s(e.getAsJsonObject(), "accountKey"), "optionChange.accountKey");
                    String opt = J.s(e.getAsJsonObject(), "changeToOption");
                    if (!List.of("PAPER", "ESTATEMENT", "BOTH").contains(opt))
                        throw new Fail(FIELD_VALIDATION_ERROR, "changeToOption " + opt + " is not PAPER, ESTATEMENT or BOTH", "optionChange.changeToOption");
                    acc.estatement = opt;
                    touched.add(acc);
                }
                o.add("account", statementOptions(c, touched));
                return;
            }
            // ---------------------------------------------------------------- notifications
            case "NOTIFICATION_LOAD_SETTINGS": {
                Bank.User u = c.session.user;
                JsonArray cs = new JsonArray(), as = new JsonArray();
                for (Bank.Contact k : u.contacts) cs.add(contactData(k));
                u.alertTypes.forEach((t, s) -> as.add(J.o("alertType", t, "alertStatus", "ON".equals(s) ? "Y" : "N")));
                o.add("contactDetails", cs);
                o.add("alertDetails", as);
                return;
            }
            case "NOTIFICATION_UPDATE_SUSPEND_CONTACT": {
                Bank.Contact k = contact(c, r);
                String s = need(r, "suspendStatus");
                if (!s.equals("Y") && !s.equals("N")) throw new Fail(FIELD_VALIDATION_ERROR, "suspendStatus " + s + " is not Y or N", "suspendStatus");
                k.suspend = s;
                return;
            }
            case "NOTIFICATION_UPDATE_ALERT_TYPE": {
                Bank.User u = c.session.user;
                List<String> on = new ArrayList<>();
                for (JsonElement e : J.arr(r, "selectedAlertTypeList")) {
                    if (!u.alertTypes.containsKey(e.getAsString()))
                        throw new Fail(FIELD_VALIDATION_ERROR, "Alert type " + e.getAsString() + " is not known", "selectedAlertTypeList");
                    on.add(e.getAsString());
                }
                u.alertTypes.replaceAll((t, s) -> on.contains(t) ? "ON" : "OFF");
                return;
            }
            case "NOTIFICATION_UPDATE_CONTACT":
                o.addProperty("notificationContactId", updateContact(c));
                return;
            case "NOTIFICATION_VERIFY_RESEND": {
                Bank.Contact k = contact(c, r);
                if (!"PENDING".equals(k.status)) throw new Fail(STATE_IS_INVALID, "Contact " + k.id + " is already " + k.status);
                sendOtp(c.session.user, k);
                return;
            }
            case "NOTIFICATION_VERIFY_OTP": {
                Bank.Contact k = contact(c, r);
                String otp = c.server.crypto.open(need(r, "encryptedOTP"));
                if (!"PENDING".equals(k.status)) throw new Fail(STATE_IS_INVALID, "Contact " + k.id + " is already " + k.status);
                if (!otp.equals(k.otp)) throw new Fail(INVALID_ONE_TIME_PASSWORD, "Code " + otp + " does not match the code sent to contact " + k.id);
                k.status = "VERIFIED";
                k.otp = null;
                return;
            }
            // ---------------------------------------------------------------- requests (KYC)
            case "KYC_CLIENT_REQUEST_ACTION": {
                String type = need(r, "transactionType");
                if (c.bank.codes.get("MakeRequestTypes").stream().noneMatch(x -> x[0].equals(type)))
                    throw new Fail(FIELD_VALIDATION_ERROR, "transactionType " + type + " is not a request type", "transactionType");
                JsonArray details = J.arr(r, "requestDetails");
                if (details.size() == 0) throw new Fail(FIELD_VALIDATION_ERROR, "requestDetails is required", "requestDetails");
                Bank.Case k = c.bank.newCase(c.session.user.id, type, "PENDING_REVIEW", 0);
                for (JsonElement e : details) {
                    // the app sends every detail, optional ones (addressLine2) empty
                    String key = J.s(e.getAsJsonObject(), "key"), value = J.s(e.getAsJsonObject(), "value") == null ? "" : J.s(e.getAsJsonObject(), "value");
                    if (key == null) throw new Fail(FIELD_VALIDATION_ERROR, "requestDetails entry " + e + " needs a key", "requestDetails");
                    if (key.toLowerCase(Locale.ROOT).contains("country") && c.bank.codes.get("MailingRequestCountries").stream().noneMatch(x -> x[0].equalsIgnoreCase(value)))
                        throw new Fail(INVALID_DESTINATION_ISLAND, "Country " + value + " is not one mail can be sent to", key);
                    k.details.add(new String[]{key, value});
                }
                c.bank.cases.add(k);
                o.addProperty("caseId", k.id);
                o.addProperty("caseStatus", k.status);
                return;
            }
            case "KYC_REQUEST_SUMMARY": {
                JsonArray a = new JsonArray();
                for (Bank.Case k : c.bank.cases)
                    if (k.user.equals(c.session.user.id)) a.add(J.o("CaseNumber", k.id, "CaseStatus", k.status, "CaseDate", k.date, "RequestType", k.type));
                o.add("RequestSummaryResponse", a);
                return;
            }
            case "KYC_REQUEST_DETAILS": {
                String id = first(r, "caseID", "caseId");
                if (id == null) throw new Fail(FIELD_VALIDATION_ERROR, "caseID is required", "caseID");
                Bank.Case k = c.bank.cases.stream().filter(x -> x.id.equals(id) && x.user.equals(c.session.user.id)).findFirst()
                        .orElseThrow(() -> new Fail(FIELD_VALIDATION_ERROR, "No request " + id + " for " + c.session.user.id, "caseID"));
                JsonArray a = new JsonArray();
                for (String[] d : k.details) a.add(J.o("key", d[0], "value", d[1]));
                o.addProperty("caseStatus", k.status);
                o.addProperty("messageID", k.id);
                o.addProperty("transactionType", k.type);
                o.add("requestDetails", a);
                return;
            }
            default:
                throw new Fail(UNKNOWN, "Operation " + c.op + " has no handler");
        }
    }

    // ==================================================================== sign-in helpers

    private void signIn(Ctx c) {
        JsonObject r = c.req;
        Bank.User u = userOf(c, r);
        String jur = J.s(r, "jurisdictionId");
        if (jur != null && c.bank.jurisdictions.stream().noneMatch(j -> j[0].equals(jur) || j[2].equals(jur)))
            throw new Fail(UNKNOWN_JURISDICTION, "Jurisdiction " + jur + " is not served");
        JsonObject bio = J.obj(r, "bioIdentifiers");
        if (bio != null && J.bool(bio, "deleteRecord")) u.bioKeys.remove(J.s(bio, "serviceID"));
        String pw = J.s(r, "password");
        Session s = c.server.open(c);
        s.user = u;
        s.full = false;
        if (pw == null) {
            if (u.bioKeys.isEmpty()) throw new Fail(FIELD_VALIDATION_ERROR, "password is required (no biometric key registered for " + u.id + ")", "password");
            s.bioChallenge = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            c.out.add("loginCondition", J.o("bioLogin", J.o("bioServerChallenge", s.bioChallenge)));
            return;
        }
        if (u.failedPasswords >= 5) throw new Fail(LOCKED_OUT, u.id + " is locked after " + u.failedPasswords + " wrong passwords");
        if (!c.server.crypto.open(pw).equals(u.password)) {
            s.user = null;
            u.failedPasswords++;
            throw new Fail(INVALID_PW, "Password does not match for " + u.id + " (" + u.failedPasswords + " of 5 tries)");
        }
        u.failedPasswords = 0;
        if (J.bool(r, "remember")) c.out.addProperty("surrogate", u.surrogate);
        challenge(c, u, false);
    }

    /** Asks the user's second step and keeps what was asked in the session. */
    private void challenge(Ctx c, Bank.User u, boolean topLevel) {
        Session s = c.session;
        JsonObject cond = new JsonObject();
        switch (u.factor) {
            case "PVQ": {
                if (u.pvq.isEmpty() && !topLevel) {
                    s.pvqSetup = true;
                    cond.add("updatePVQs", J.o("token", "y"));
                    break;
                }
                JsonArray q = askPvq(s, u);
                if (topLevel) c.out.add("loginCondition", J.o("pvqChallenge", J.o("question", q)));
                else cond.add("pvqChallenge", J.o("question", q));
                break;
            }
            case "GRID": {
                s.gridCells = askCells(u);
                (topLevel ? c.out : cond).add("entrustChallenge", J.o("challengeType", "GRID", "cells", s.gridCells));
                break;
            }
            default: {
                JsonArray info = new JsonArray();
                for (Bank.Token t : u.tokens) {
                    if (!t.active) continue;
                    System.out.println("bank-server: token " + t.serial + " code now: " + Crypto.totp(t.seed, System.currentTimeMillis()));
                    info.add(J.o("serialNumber", t.serial, "tokenSet", t.name));
                }
                if (info.size() == 0) {
                    complete(c);
                    c.out.getAsJsonObject("loginCondition").add("entrustTwoFactorSetpRequired", J.o("token", "y"));
                    return;
                }
                (topLevel ? c.out : cond).add("entrustChallenge", J.o("challengeType", "TOKEN", "tokenInfo", info));
            }
        }
        if (!topLevel) c.out.add("loginCondition", cond);
    }

    /** The session a second-step check runs in; a password-reset check may open it from the identifier. */
    private Session stepSession(Ctx c) {
        if (J.bool(c.req, "passwordReset") && c.session == null) throw new Fail(STATE_IS_INVALID, "Ask for the challenge first");
        if (c.session == null || c.session.user == null) throw new Fail(UNAUTHORIZED, "No sign-in session; sign in first");
        if (J.obj(c.req, "identifier") != null && !userOf(c, c.req).equals(c.session.user))
            throw new Fail(UNAUTHORIZED_ACCESS, "Identifier " + J.s(c.req, "identifier.value") + " is not the user of this session");
        if (J.bool(c.req, "passwordReset")) c.session.reset = true;
        return c.session;
    }

    /** The second step passed: a reset may go on, a sign-in is complete. */
    private void passed(Ctx c) {
        c.session.failures = 0;
        if (c.session.reset) {
            c.session.resetVerified = true;
            c.out.add("updatePassword", J.o("appConfigTree", J.o("node", configTree(appConfig(c.bank, c.session.user)))));
            return;
        }
        complete(c);
    }

    private void complete(Ctx c) {
        Session s = c.session;
        s.full = true;
        c.server.grantToken(c);
        signedIn(c, true);
        if (J.s(c.req, "mobileDeviceIdentifiers.deviceModel") != null) {
            s.user.lastDeviceModel = J.s(c.req, "mobileDeviceIdentifiers.deviceModel");
            s.user.lastDeviceOs = J.s(c.req, "mobileDeviceIdentifiers.deviceOSVersion");
        }
        s.user.lastLogin = java.time.ZonedDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /** The signed-in state the app builds its session from (SignInState). */
    private void signedIn(Ctx c, boolean fresh) {
        Bank.User u = c.session.user;
        JsonArray hh = new JsonArray();
        for (String h : u.households) hh.add(J.o("houseHoldId", h, "houseHoldName", c.bank.households.get(h).name));
        JsonObject info = J.o("fullName", u.first + " " + u.last, "firstName", u.first, "lastName", u.last,
                "type", business(c, u) ? "BUSINESS" : "PERSONAL", "lastLoginDate", u.lastLogin,
                "lastLoginDeviceInfo", J.o("devicePlatform", "Android", "deviceModel", u.lastDeviceModel, "deviceOSVersion", u.lastDeviceOs),
                "eulaUrl", "/eula/v" + u.eulaVersion, "entrustEnabled", u.tokens.stream().anyMatch(t -> t.active) || !u.grid.isEmpty(),
                "isMfaUser", true, "houseHold", hh);
        c.out.add("userInfo", info);
        c.out.add("entitlements", J.o("grant", u.grants));
        c.out.add("appConfigTree", J.o("node", configTree(appConfig(c.bank, u))));
        c.out.addProperty("surrogate", u.surrogate);
        JsonObject cond = new JsonObject();
        if (!u.eulaVersion.equals(u.acceptedEula)) cond.add("acceptEula", J.o("eulaUrl", "/eula/v" + u.eulaVersion, "eulaVersion", u.eulaVersion));
        if (fresh && c.session.codeChallenge != null) cond.add("robTokenChallenge", J.o("token", "y"));
        if (fresh && u.tokens.stream().noneMatch(t -> t.active) && u.contacts.stream().anyMatch(k -> "SMS".equals(k.type))) {
            cond.add("entrustOTPRequired", J.o("token", "n", "skipNow", "Y"));
            c.session.otpOffered = true;
        }
        c.out.add("loginCondition", cond);
    }

    /**
     * The settings the app keeps in its PropertyTree (SessionManager.config), from the bank's own
     * data: the user's jurisdiction, whether hold details are served, each transfer kind's
     * default bank code (the first of its code list) and the bank's form rules.
     */
    private static Map<String, String> appConfig(Bank bank, Bank.User u) {
        Map<String, String> cfg = new java.util.LinkedHashMap<>();
        for (String[] j : bank.jurisdictions) if (j[2].equals(u.jurisdiction)) cfg.put("common.jurisdiction_id", j[0]);
        boolean holds = false;
        for (String h : u.households) for (Bank.Account a : bank.accountsOf(h)) holds |= !a.holds.isEmpty();
        cfg.put("common.holdlist.enabled", String.valueOf(holds));
        String[][] kinds = {{"personal_transfer", "Personal"}, {"billpay_transfer", "BillPay"}, {"c2c_transfer", "C2C"},
                {"ach_transfer", "ACH"}, {"wire_transfer", "Wire"}};
        for (String[] k : kinds) {
            List<String[]> codes = bank.codes.get(k[1] + "TransferBankCodes");
            if (codes != null && !codes.isEmpty()) cfg.put(k[0] + ".defaults.bank_code", codes.get(0)[0]);
        }
        cfg.putAll(bank.formRules);
        return cfg;
    }

    /** Dotted keys as the app's AppConfigTreeDTO: nodes of {token, value, node[]}, one level per key part. */
    private static JsonArray configTree(Map<String, String> flat) {
        JsonArray roots = new JsonArray();
        for (Map.Entry<String, String> e : flat.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            JsonArray level = roots;
            JsonObject node = null;
            for (int i = 0; i < parts.length; i++) {
                if (node != null) {
                    if (!node.has("node")) node.add("node", new JsonArray());
                    level = node.getAsJsonArray("node");
                }
                node = null;
                for (JsonElement x : level) if (parts[i].equals(J.s(x.getAsJsonObject(), "token"))) node = x.getAsJsonObject();
                if (node == null) {
                    node = J.o("token", parts[i]);
                    level.add(node);
                }
            }
            node.addProperty("value", e.getValue());
        }
        return roots;
    }

    private boolean business(Ctx c, Bank.User u) {
        return u.households.stream().anyMatch(h -> c.bank.households.get(h).business);
    }

    private Bank.User userOf(Ctx c, JsonObject r) {
        String id = J.s(r, "identifier.value");
        if (id == null) throw new Fail(FIELD_VALIDATION_ERROR, "identifier is required", "identifier");
        boolean surrogate = "surrogate".equals(J.s(r, "identifier.type"));
        for (Bank.User u : c.bank.users.values())
            if (surrogate ? id.equals(u.surrogate) : id.equalsIgnoreCase(u.id)) return u;
        throw new Fail(surrogate ? MISSING_SURROGATE : INVALID_LOGIN_OR_JURISDICTION, "No client " + id);
    }

    private void pvqSetup(Ctx c) {
        JsonArray items = J.arr(c.req, "pvqa");
        if (items.size() < 3) throw new Fail(FIELD_VALIDATION_ERROR, "Three questions are needed, " + items.size() + " were sent", "pvqa");
        if (!c.session.full && !c.session.pvqSetup) throw new Fail(UNAUTHORIZED, "Sign in first to set up security questions");
        java.util.LinkedHashMap<String, String[]> set = new java.util.LinkedHashMap<>();
        int n = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            String q = J.s(i, "question"), a = c.server.crypto.open(J.s(i, "answer"));
            if (q == null || !c.bank.pvqList.contains(q)) throw new Fail(FIELD_VALIDATION_ERROR, "Question '" + q + "' is not in the list", "pvqa");
            String answerField = "PVQ_" + (n + 1) + "_ANSWER";   // the app shows it under that answer
            if (a == null || a.trim().isEmpty()) throw new Fail(FIELD_VALIDATION_ERROR, "An answer to '" + q + "' is required", answerField);
            if (a.length() > 40) throw new Fail(ANSWER_IS_TOO_LONG, "The answer to '" + q + "' is longer than 40", "pvqa");
            for (String[] prev : set.values()) if (prev[0].equals(q)) throw new Fail(FIELD_VALIDATION_ERROR, "Question '" + q + "' is chosen twice", "pvqa");
            for (String[] prev : set.values())
                if (norm(prev[1]).equals(norm(a))) throw new Fail(FIELD_VALIDATION_ERROR, "'" + prev[0] + "' and '" + q + "' have the same answer", answerField);
            set.put(String.valueOf(++n), new String[]{q, a});
        }
        c.session.user.pvq = set;
        if ("PVQ".equals(c.session.user.factor) || c.session.user.factor == null) c.session.user.factor = "PVQ";
        if (c.session.full) {
            signedIn(c, false);
        } else {
            c.session.pvqSetup = false;
            complete(c);
        }
    }

    private static void setPassword(Bank.User u, String pw, String field) {
        if (pw.length() < 8) throw new Fail(PASSWORD_TOO_SHORT, "New password has " + pw.length() + " characters; 8 are needed", field);
        if (!pw.matches(".*[0-9].*") || !pw.matches(".*[A-Za-z].*")) throw new Fail(INVALID_PASSWORD_FORMAT, "New password needs letters and digits", field);
        if (pw.equals(u.password)) throw new Fail(SAME_OLD_NEW_PASSWORD, "New password is the current password", field);
        u.password = pw;
    }

    /** Whether code is the current (or the last) code of the user's active token with this serial, or of any of them when serial is null. */
    private static boolean tokenOk(Bank.User u, String serial, String code) {
        long now = System.currentTimeMillis();
        for (Bank.Token t : u.tokens)
            if (t.active && (serial == null || serial.equals(t.serial)) && code != null
                    && (code.equals(Crypto.totp(t.seed, now)) || code.equals(Crypto.totp(t.seed, now - 30_000)))) return true;
        return false;
    }

    static Bank.Token token(Bank.User u, String serial) {
        for (Bank.Token t : u.tokens) if (t.serial.equals(serial)) return t;
        return null;
    }

    private static boolean named(Bank.User u, String name) {
        return u.tokens.stream().anyMatch(t -> name.equalsIgnoreCase(t.name));
    }

    /** digits-digit payload followed by its check digit (the app's CommonHelper.computeCheckDigit, Luhn), in dash-separated groups of group. */
    static String withCheckDigit(int digits, long payload, int group) {
        int sum = 0;
        long p = payload;
        for (int i = 0; i < digits; i++, p /= 10) {
            int d = (int) (p % 10);
            sum += i % 2 == 1 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        String code = String.format(Locale.US, "%0" + digits + "d%d", payload, (10 - sum % 10) % 10);
        return String.join("-", code.split("(?<=\\G.{" + group + "})"));
    }

    static String s256(String verifier) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ==================================================================== money helpers

    /** Creates, updates or schedules a transfer or bill payment from the request's data block. */
    private void move(Ctx c, String type, String fromField) {
        JsonObject r = c.req;
        String kind = r.has("createSingle") ? "createSingle" : r.has("createRecurring") ? "createRecurring"
                : r.has("updateSingle") ? "updateSingle" : r.has("updateRecurring") ? "updateRecurring" : null;
        if (kind == null) throw new Fail(FIELD_VALIDATION_ERROR, "createSingle is required", "createSingle");
        JsonObject d = J.obj(r, kind);
        String hh = household(c, J.s(d, "houseHoldId"));
        Bank.Account from = account(c, J.s(d, fromField), kind + "." + fromField);
        if (!from.household.equals(hh)) throw new Fail(COM_ACCESSLIMIT_JOINTANDACCOUNTNOACCESS, "Account " + from.number + " is not in household " + hh);
        long cents = cents(J.obj(d, "amount"), kind + ".amount");
        String cur = J.s(d, "amount.currency") == null ? from.currency : J.s(d, "amount.currency");
        String day = date(J.s(d, "effectiveDate"), kind + ".effectiveDate");
        if (day == null) day = Bank.today();
        if (day.compareTo(Bank.today()) < 0) throw new Fail(NET_DATE_CANNNOT_BE_PRIOR_THAN_TODAY, "effectiveDate " + day + " is before today");
        Bank.Transfer t;
        if (kind.startsWith("update") && kind.endsWith("Single")) {
            String id = first(d, "transferId", "paymentId");
            t = c.bank.pending.stream().filter(x -> x.id.equals(id) && x.household.equals(hh)).findFirst()
                    .orElseThrow(() -> new Fail(FIELD_VALIDATION_ERROR, "No pending transfer " + id + " in " + hh, kind + ".transferId"));
            if (!"ENTERED".equals(t.status)) throw new Fail(STATE_IS_INVALID, "Transfer " + id + " is " + t.status + " and can no longer change");
            t.step = 0;
            t.approvedBy = null;
        } else {
            t = c.bank.newTransfer(type, hh, from.key, cents, cur, c.session.user.id);
        }
        t.fromKey = from.key;
        t.amount = cents;
        t.currency = cur;
        t.effectiveDate = day;
        t.memo = J.s(d, "memo");
        t.clientMemo = J.s(d, "clientMemo");
        t.creditMemo = J.s(d, "creditMemo");
        t.bankCode = J.s(d, "bankCode");
        t.name = J.s(d, "transferName");
        counterparty(c, t, d, kind);
        long debit = c.bank.convert(cents, cur, from.currency);
        if (debit > c.bank.available(from))
            throw new Fail(TRANSACTION_EXCEED, "Insufficient funds: " + from.number + " has " + money(c.bank.available(from)) + " " + from.currency
                    + " available, " + money(debit) + " requested");
        long spent = 0;
        for (Bank.Transfer h : c.bank.history)
            if (c.session.user.id.equals(h.createdBy) && Bank.today().equals(h.effectiveDate)) spent += c.bank.convert(h.amount, h.currency, "TTD");
        if (spent + c.bank.convert(cents, cur, "TTD") > DAILY_LIMIT)
            throw new Fail(DAILY_LIMIT_EXCEEDED, "Daily limit " + money(DAILY_LIMIT) + " TTD reached: " + money(spent) + " sent today");
        JsonObject o = c.out;
        if (kind.endsWith("Recurring")) {
            Bank.Recurring x = kind.startsWith("update") ? series(c, J.s(d, "recurringId")) : new Bank.Recurring();
            if (x.id == null) x.id = c.bank.nextId("R");
            x.type = type;
            x.household = hh;
            x.fromKey = t.fromKey;
            x.toKey = t.toKey;
            x.payeeId = t.payeeId;
            x.amount = cents;
            x.currency = cur;
            x.frequency = need(d, "frequency");
            x.duration = String.valueOf(J.s(d, "duration")).matches("[1-9]\\d*") ? J.s(d, "duration") : "UFN"; // an ongoing series ("0", "Ongoing" or none) runs until further notice
            x.status = "ACTIVE";
            x.firstDate = x.firstDate == null ? day : x.firstDate;
            x.nextDate = day;
            x.name = t.name;
            x.bankCode = t.bankCode;
            x.memo = t.memo == null ? J.s(t.details, "senderNote") : t.memo; // ACH and wire requests give their memo as the sender note
            x.clientMemo = t.clientMemo;
            x.creditMemo = t.creditMemo;
            x.details = t.details;
            if (x.createdBy == null) x.createdBy = t.createdBy;
            if (x.createdAt == null) x.createdAt = t.createdAt;
            c.bank.recurring.put(x.id, x);
            runDue(c.bank);
            o.addProperty("transferId", x.id);
            status(o, type, seriesStatus(x));
            return;
        }
        Bank.Household h = c.bank.households.get(hh);
        boolean approval = h.business && List.of("C2C_TRANSFER", "ACH_TRANSFER", "WIRE_TRANSFER").contains(type);
        t.steps = approval ? h.approvalSteps : 0;
        if (!c.bank.pending.contains(t)) c.bank.pending.add(t);
        if (!approval && day.equals(Bank.today())) c.bank.complete(t, c.session.user.id);
        o.addProperty("transferId", t.id);
        if (!"BILLPAY_TRANSFER".equals(type)) o.addProperty("approvalId", t.approvalId);
        status(o, type, t.status);
    }

    private static void status(JsonObject o, String type, String status) {
        if ("BILLPAY_TRANSFER".equals(type)) {
            o.addProperty("paymentId", o.get("transferId").getAsString());
            o.addProperty("paymentStatus", status);
        } else {
            o.addProperty("transferStatus", status);
        }
    }

    /** The receiving side: own account, payee, or beneficiary (with its bank for ACH and wire). */
    private void counterparty(Ctx c, Bank.Transfer t, JsonObject d, String kind) {
        switch (t.type) {
            case "PERSONAL_TRANSFER": {
                Bank.Account to = account(c, J.s(d, "toAccountKey"), kind + ".toAccountKey");
                if (to.key.equals(t.fromKey)) throw new Fail(SAME_FROM_TO_ACCOUNT, "From and to are both " + to.number);
                t.toKey = to.key;
                return;
            }
            case "BILLPAY_TRANSFER": {
                String id = J.s(d, "payeeId");
                if (id == null) throw new Fail(FIELD_VALIDATION_ERROR, "payeeId is required", kind + ".payeeId");
                Bank.Payee p = c.bank.payees.get(id);
                if (p == null || !p.household.equals(t.household)) throw new Fail(FIELD_VALIDATION_ERROR, "No payee " + id + " in " + t.household, kind + ".payeeId");
                t.payeeId = id;
                return;
            }
            default: {
                JsonObject b = J.obj(d, "beneficiary");
                if (b == null || J.s(b, "accountNumber") == null) throw new Fail(FIELD_VALIDATION_ERROR, "beneficiary.accountNumber is required", kind + ".beneficiary.accountNumber");
                if (J.s(b, "name") == null) throw new Fail(FIELD_VALIDATION_ERROR, "beneficiary.name is required", kind + ".beneficiary.name");
                JsonObject details = J.o("beneficiary", b.deepCopy(), "senderNote", J.s(d, "senderNote"), "swiftCharges", J.s(d, "swiftCharges"));
                if (!"C2C_TRANSFER".equals(t.type)) {
                    String bank = J.first(d, "beneficiaryBank.bankIdCode", "beneficiaryBank.bankId");
                    if (bank == null) throw new Fail(FIELD_VALIDATION_ERROR, "beneficiaryBank is required", kind + ".beneficiaryBank");
                    if (c.bank.banks.stream().noneMatch(x -> x[0].equals(bank) || x[1].equalsIgnoreCase(bank)))
                        throw new Fail(INVALID_CORPORATE_BANKCODE, "Bank " + bank + " is not known");
                    details.add("beneficiaryBank", J.obj(d, "beneficiaryBank").deepCopy());
                    if (J.obj(d, "intermediaryBank") != null) details.add("intermediaryBank", J.obj(d, "intermediaryBank").deepCopy());
                }
                t.details = details;
            }
        }
    }

    /** Approve, reject, release or cancel one pending item, as the request's action says. */
    private Bank.Transfer pendingAction(Ctx c, JsonObject r) {
        String id = need(r, "transferId");
        Bank.Transfer t = c.bank.pending.stream().filter(x -> x.id.equals(id) && mine(c, x.household)).findFirst()
                .orElseThrow(() -> new Fail(FIELD_VALIDATION_ERROR, "No pending transfer " + id, "transferId"));
        String step = J.s(r, "currentStep");
        if (step != null && !step.equals(String.valueOf(t.step)))
            throw new Fail(STATE_IS_INVALID, "Transfer " + id + " is at step " + t.step + ", not " + step);
        String action = need(r, "action").toLowerCase(Locale.ROOT);
        String who = c.session.user.id;
        if (action.startsWith("approve")) {
            if (!"ENTERED".equals(t.status) || t.steps == 0) throw new Fail(STATE_IS_INVALID, "Transfer " + id + " is " + t.status + " and needs no approval");
            stepUp(c, r, t);
            t.step++;
            t.approvedBy = who;
            t.approvedAt = Bank.now();
            if (t.step >= t.steps) t.status = "APPROVED";
        } else if (action.startsWith("release")) {
            if (!"APPROVED".equals(t.status)) throw new Fail(NET_WORKFLOW_NOT_ENOUGH_STEP, "Transfer " + id + " has " + t.step + " of " + t.steps + " approvals");
            stepUp(c, r, t);
            Bank.Account from = c.bank.account(t.fromKey);
            long debit = c.bank.convert(t.amount, t.currency, from.currency);
            if (debit > c.bank.available(from))
                throw new Fail(TRANSACTION_EXCEED, "Insufficient funds: " + from.number + " has " + money(c.bank.available(from)) + " available, " + money(debit) + " requested");
            if (t.effectiveDate.compareTo(Bank.today()) > 0) {
                t.status = "RELEASED";
                t.releasedBy = who;
            } else {
                c.bank.complete(t, who);
            }
        } else if (action.startsWith("reject")) {
            String why = need(r, "rejectedReason");
            t.status = "REJECTED";
            t.rejectedBy = who;
            t.rejectedReason = why;
            t.processedDate = Bank.now();
            c.bank.pending.remove(t);
            c.bank.history.add(0, t);
        } else if (action.startsWith("cancel") || action.startsWith("delete")) {
            t.status = "CANCELED";
            c.bank.pending.remove(t);
        } else {
            throw new Fail(FIELD_VALIDATION_ERROR, "Action " + J.s(r, "action") + " is not Approve, Reject, Release or Cancel", "action");
        }
        return t;
    }

    /** Wire approvals and releases ask the user's second step again unless the request answers it. */
    private void stepUp(Ctx c, JsonObject r, Bank.Transfer t) {
        JsonObject a = J.obj(r, "stepUpAuthResponse");
        Bank.User u = c.session.user;
        Session s = c.session;
        if (a == null) {
            if (!"WIRE_TRANSFER".equals(t.type)) return;
            // The challenge comes back as the app's StepUpAuthRequired; the app answers it in stepUpAuthResponse.
            if ("PVQ".equals(u.factor)) {
                JsonArray q = askPvq(s, u);
                throw new Fail(PVQ_CHALLENGE, "Answer the security questions to act on transfer " + t.id)
                        .stepUp(J.o("challengeType", "PVQ", "pvqQuestion", q));
            }
            if ("GRID".equals(u.factor)) {
                s.gridCells = askCells(u);
                throw new Fail(ENTRUST_CHALLENGE, "Enter grid card cells " + s.gridCells + " to act on transfer " + t.id)
                        .stepUp(J.o("challengeType", "EntrustGridCard", "gridCardCells", s.gridCells.replace('-', ',')));
            }
            throw new Fail(ENTRUST_CHALLENGE, "Enter the code of a token of " + u.id + " to act on transfer " + t.id)
                    .stepUp(J.o("challengeType", "EntrustToken"));
        }
        if (J.s(a, "tokenValue") != null) {
            if (!tokenOk(u, null, c.server.crypto.open(J.s(a, "tokenValue"))))
                throw new Fail(WRONG_TOKEN, "Token code does not match for " + u.id);
        } else if (J.s(a, "gridCardValue") != null) {
            if (c.session.gridCells == null) throw new Fail(STATE_IS_INVALID, "No grid cells were asked");
            StringBuilder want = new StringBuilder();
            for (String cell : c.session.gridCells.split("-")) want.append(u.grid.get(cell));
            if (!norm(c.server.crypto.open(J.s(a, "gridCardValue"))).replaceAll("[^a-z0-9]", "").equals(norm(want.toString())))
                throw new Fail(WRONG_TOKEN, "Grid values do not match cells " + c.session.gridCells);
        } else {
            checkPvq(c, J.arr(a, "pvqAnswer"), "stepUpAuthResponse.pvqAnswer");
        }
    }

    /** Asks PVQ_ASKED of the user's security questions (the app's PvqFragment shows two) and keeps their seq in the session. */
    private JsonArray askPvq(Session s, Bank.User u) {
        List<String> seqs = new ArrayList<>(u.pvq.keySet());
        java.util.Collections.shuffle(seqs, random);
        s.pvqSeqs = new ArrayList<>(seqs.subList(0, Math.min(PVQ_ASKED, seqs.size())));
        JsonArray q = new JsonArray();
        for (String seq : s.pvqSeqs) q.add(J.o("seq", seq, "value", u.pvq.get(seq)[0]));
        return q;
    }

    /** Three distinct cells of the user's grid card, joined with '-' (the form of EntrustChallenge.cells). */
    private String askCells(Bank.User u) {
        List<String> cells = new ArrayList<>(u.grid.keySet());
        java.util.Collections.shuffle(cells, random);
        return String.join("-", cells.subList(0, 3));
    }

    /**
     * Every question asked in this session must be answered, only asked questions may be, and
     * every answer must match. Wrong answers count towards the lock-out; a step-up re-asks the
     * same questions with its refusal.
     */
    private void checkPvq(Ctx c, JsonArray answers, String stepUpField) {
        Session s = c.session;
        String field = stepUpField == null ? "pvqAnswer" : stepUpField;
        if (s.pvqSeqs == null) throw new Fail(STATE_IS_INVALID, "No security question was asked in this session");
        Map<String, String> given = new java.util.LinkedHashMap<>();
        for (JsonElement e : answers) {
            String seq = J.s(e.getAsJsonObject(), "seq");
            if (!s.pvqSeqs.contains(seq))
                throw new Fail(FIELD_VALIDATION_ERROR, "Question " + seq + " was not asked; asked were " + s.pvqSeqs, field);
            given.put(seq, c.server.crypto.open(J.s(e.getAsJsonObject(), "value")));
        }
        for (String seq : s.pvqSeqs)
            if (given.get(seq) == null) throw new Fail(FIELD_VALIDATION_ERROR, "An answer to question " + seq + " is required", field);
        List<String> wrong = new ArrayList<>();
        for (String seq : s.pvqSeqs) if (!norm(given.get(seq)).equals(norm(s.user.pvq.get(seq)[1]))) wrong.add(seq);
        if (!wrong.isEmpty()) {
            if (++s.failures >= 3) throw new Fail(PVQ_LOCKOUT, "Three wrong answers; security questions are locked for " + s.user.id);
            Fail f = new Fail(ANSWER_INCORRECT, "Answers to questions " + wrong + " are not correct");
            if (stepUpField == null) throw f;
            JsonArray q = new JsonArray();
            for (String seq : s.pvqSeqs) q.add(J.o("seq", seq, "value", s.user.pvq.get(seq)[0]));
            throw f.stepUp(J.o("challengeType", "PVQ", "pvqQuestion", q));
        }
        s.failures = 0;
        s.pvqSeqs = null;
    }

    /** Runs what has fallen due: released future transfers and recurring occurrences. */
    static void runDue(Bank bank) {
        String today = Bank.today();
        for (Bank.Transfer t : new ArrayList<>(bank.pending)) {
            boolean ready = ("RELEASED".equals(t.status) || ("ENTERED".equals(t.status) && t.steps == 0)) && t.effectiveDate.compareTo(today) <= 0;
            if (ready && bank.available(bank.account(t.fromKey)) >= bank.convert(t.amount, t.currency, bank.account(t.fromKey).currency))
                bank.complete(t, t.createdBy);
        }
        for (Bank.Recurring x : bank.recurring.values()) {
            int limit = x.duration == null ? 0 : Integer.parseInt(x.duration.replaceAll("\\D", "").isEmpty() ? "0" : x.duration.replaceAll("\\D", ""));
            while ("ACTIVE".equals(x.status) && x.nextDate.compareTo(today) <= 0 && (limit == 0 || x.done < limit)) {
                Bank.Transfer t = bank.newTransfer(x.type, x.household, x.fromKey, x.amount, x.currency, "recurring " + x.id);
                t.toKey = x.toKey;
                t.payeeId = x.payeeId;
                t.details = x.details;
                t.recurringId = x.id;
                t.effectiveDate = x.nextDate;
                Bank.Household h = bank.households.get(x.household);
                boolean approval = h.business && !"PERSONAL_TRANSFER".equals(x.type) && !"BILLPAY_TRANSFER".equals(x.type);
                t.steps = approval ? h.approvalSteps : 0;
                bank.pending.add(t);
                Bank.Account from = bank.account(x.fromKey);
                if (!approval && bank.available(from) >= bank.convert(x.amount, x.currency, from.currency)) bank.complete(t, t.createdBy);
                x.done++;
                x.nextDate = next(x.nextDate, x.frequency);
            }
            if (limit > 0 && x.done >= limit) x.status = "COMPLETED";
        }
    }

    static String next(String day, String frequency) {
        LocalDate d = LocalDate.parse(day);
        String f = frequency == null ? "" : frequency.toUpperCase(Locale.ROOT);
        if (f.startsWith("BI")) return d.plusWeeks(2).format(Bank.DAY);
        if (f.startsWith("WEEK")) return d.plusWeeks(1).format(Bank.DAY);
        if (f.startsWith("QUART")) return d.plusMonths(3).format(Bank.DAY);
        if (f.startsWith("ANN") || f.startsWith("YEAR")) return d.plusYears(1).format(Bank.DAY);
        return d.plusMonths(1).format(Bank.DAY);
    }

    private void processPayee(Ctx c) {
        JsonObject r = c.req;
        String kind = r.has("createPayee") ? "createPayee" : r.has("updatePayee") ? "updatePayee" : r.has("deletePayee") ? "deletePayee" : null;
        if (kind == null) throw new Fail(FIELD_VALIDATION_ERROR, "createPayee is required", "createPayee");
        JsonObject d = J.obj(r, kind);
        String hh = household(c, J.s(d, "houseHoldId"));
        Bank.Payee p;
        if (kind.equals("createPayee")) {
            p = null;
        } else {
            String id = J.s(d, "payeeId");
            p = id == null ? null : c.bank.payees.get(id);
            if (p == null || !p.household.equals(hh)) throw new Fail(FIELD_VALIDATION_ERROR, "No payee " + id + " in " + hh, kind + ".payeeId");
            if (kind.equals("deletePayee")) {
                c.bank.payees.remove(p.id);
                c.out.add("rbcPayee", payeeData(c.bank, p));
                return;
            }
        }
        String billerId = J.s(d, "billerId") == null && p != null ? p.billerId : J.s(d, "billerId");
        Bank.Biller b = billerId == null ? null : c.bank.billers.get(billerId);
        if (b == null) throw new Fail(FIELD_VALIDATION_ERROR, "Biller " + billerId + " is not known", kind + ".billerId");
        String number = J.s(d, "accountNumber") == null && p != null ? p.accountNumber : J.s(d, "accountNumber");
        if (number == null) throw new Fail(FIELD_VALIDATION_ERROR, "accountNumber is required", kind + ".accountNumber");
        if (!number.matches("\\d+") || number.length() < b.minLen || number.length() > b.maxLen)
            throw new Fail(FIELD_VALIDATION_ERROR, "Account number " + number + " must be " + b.minLen + "-" + b.maxLen + " digits for " + b.name, kind + ".accountNumber");
        for (Bank.Payee x : c.bank.payees.values())
            if (x != p && x.household.equals(hh) && x.billerId.equals(b.id) && x.accountNumber.equals(number))
                throw new Fail(FIELD_VALIDATION_ERROR, "Payee " + b.name + " " + number + " exists already", kind + ".accountNumber");
        String holder = J.s(d, "accountHolderName") != null ? J.s(d, "accountHolderName")
                : p != null ? p.holder : c.session.user.first + " " + c.session.user.last;
        if (p == null) p = c.bank.payee(hh, b.id, number, holder);
        p.billerId = b.id;
        p.accountNumber = number;
        p.holder = holder;
        c.out.add("rbcPayee", payeeData(c.bank, p));
    }

    private JsonObject templateAction(Ctx c, String kind) {
        JsonObject r = c.req;
        String which = r.has("createTemplate") ? "createTemplate" : r.has("updateTemplate") ? "updateTemplate" : r.has("deleteTemplate") ? "deleteTemplate" : null;
        if (which == null) throw new Fail(FIELD_VALIDATION_ERROR, "createTemplate is required", "createTemplate");
        JsonObject d = J.obj(r, which).deepCopy();
        String hh = household(c, J.s(d, "houseHoldId"));
        d.addProperty("houseHoldId", hh);
        String id = J.s(d, "templateId");
        if (!which.equals("createTemplate")) {
            JsonObject old = id == null ? null : c.bank.templates.get(id);
            if (old == null || !kind.equals(c.bank.templateKind.get(id)) || !hh.equals(J.s(old, "houseHoldId")))
                throw new Fail(FIELD_VALIDATION_ERROR, "No " + kind + " template " + id + " in " + hh, which + ".templateId");
            if (which.equals("deleteTemplate")) {
                c.bank.templates.remove(id);
                c.bank.templateKind.remove(id);
                return old;
            }
        }
        String name = J.s(d, "templateName");
        if (name == null) throw new Fail(FIELD_VALIDATION_ERROR, "templateName is required", which + ".templateName");
        for (Map.Entry<String, JsonObject> e : c.bank.templates.entrySet())
            if (!e.getKey().equals(id) && kind.equals(c.bank.templateKind.get(e.getKey())) && hh.equals(J.s(e.getValue(), "houseHoldId"))
                    && name.equalsIgnoreCase(J.s(e.getValue(), "templateName")))
                throw new Fail(FIELD_VALIDATION_ERROR, "Template name " + name + " is used already", which + ".templateName");
        account(c, J.s(d, "fromAccountKey"), which + ".fromAccountKey");
        if (J.s(d, "beneficiary.name") == null || J.s(d, "beneficiary.accountNumber") == null)
            throw new Fail(FIELD_VALIDATION_ERROR, "beneficiary name and accountNumber are required", which + ".beneficiary");
        if (J.obj(d, "amount") != null) cents(J.obj(d, "amount"), which + ".amount");
        if (which.equals("createTemplate")) {
            d.remove("templateId");
            c.bank.template(kind, d);
        } else {
            c.bank.templates.put(id, d);
        }
        return d.deepCopy();
    }

    private int updateContact(Ctx c) {
        JsonObject r = c.req;
        JsonObject nested = J.obj(r, "createContactDetails") != null ? J.obj(r, "createContactDetails")
                : J.obj(r, "updateContactDetails") != null ? J.obj(r, "updateContactDetails") : J.obj(r, "deleteContactDetails");
        String action = J.first(r, "action", "operation");
        if (action == null && nested != null) action = J.s(nested, "Action");
        if (action == null) action = r.has("deleteContactDetails") ? "DELETE" : "";
        String type = J.s(r, "contactType") != null ? J.s(r, "contactType") : nested == null ? null : J.s(nested, "ContactType");
        String email = J.s(r, "email") != null ? J.s(r, "email") : nested == null ? null : J.s(nested, "Email");
        String phone = J.s(r, "phoneNumber") != null ? J.s(r, "phoneNumber") : nested == null ? null : J.s(nested, "PhoneNumber");
        String cc = J.s(r, "countryCode") != null ? J.s(r, "countryCode") : nested == null ? null : J.s(nested, "CountryCode");
        Bank.User u = c.session.user;
        int id = J.s(r, "contactId") == null ? 0 : intOf(J.s(r, "contactId"), "contactId");
        Bank.Contact k = id == 0 ? null : contact(c, r);
        if (action.toUpperCase(Locale.ROOT).startsWith("DEL") || action.toUpperCase(Locale.ROOT).startsWith("REM")) {
            if (k == null) throw new Fail(FIELD_VALIDATION_ERROR, "contactId is required to delete", "contactId");
            u.contacts.remove(k);
            return k.id;
        }
        if (type == null) type = k != null ? k.type : email != null ? "EMAIL" : "SMS";
        type = type.toUpperCase(Locale.ROOT).contains("MAIL") ? "EMAIL" : "SMS";
        if ("EMAIL".equals(type) && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
            throw new Fail(FIELD_VALIDATION_ERROR, "Email '" + email + "' is not an address", "email");
        if ("SMS".equals(type) && (phone == null || !phone.replaceAll("[\\s()-]", "").matches("\\+?\\d{7,15}")))
            throw new Fail(FIELD_VALIDATION_ERROR, "Phone '" + phone + "' is not a number", "phoneNumber");
        if (k == null) {
            k = new Bank.Contact();
            k.id = Integer.parseInt(c.bank.nextId("").trim());
            u.contacts.add(k);
        }
        k.type = type;
        k.email = "EMAIL".equals(type) ? email : null;
        k.phone = "SMS".equals(type) ? phone : null;
        k.countryCode = cc;
        k.flag = J.s(r, "flagIdentifier");
        k.status = "PENDING";
        sendOtp(c.session.user, k);
        return k.id;
    }

    private void sendOtp(Bank.User u, Bank.Contact k) {
        k.otp = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        u.lastSentCode = k.otp;
        System.out.println("bank-server: verification code for contact " + k.id + " (" + (k.email != null ? k.email : k.phone) + "): " + k.otp);
    }

    byte[] statementPdf(BankServer server, Session s, String key) {
        for (Bank.Statement st : server.bank.statements) {
            if (!st.key.equals(key)) continue;
            Bank.Account a = server.bank.account(st.accountKey);
            if (!s.user.households.contains(a.household)) return null;
            String month = st.date.substring(0, 7);
            List<String> lines = new ArrayList<>();
            lines.add("Statement " + month + " - " + a.name + " " + a.number + " (" + a.currency + ")");
            for (Bank.Txn t : a.txns)
                if (t.date.startsWith(month)) lines.add(t.date + "  " + t.description + "  " + (t.debit ? "-" : "+") + money(t.amount));
            lines.add("Balance now: " + money(a.balance));
            return Crypto.pdf(lines);
        }
        return null;
    }

    // ==================================================================== lookups

    private static String need(JsonObject r, String path) {
        String v = J.s(r, path);
        if (v == null) throw new Fail(FIELD_VALIDATION_ERROR, path + " is required", path);
        return v;
    }

    private static String first(JsonObject r, String... paths) {
        return J.first(r, paths);
    }

    private static boolean mine(Ctx c, String household) {
        return c.session.user.households.contains(household);
    }

    private static String household(Ctx c, String given) {
        if (given == null) return c.session.user.households.get(0);
        if (!mine(c, given)) throw new Fail(UNAUTHORIZED_ACCESS, "Household " + given + " is not one of " + c.session.user.id + "'s");
        return given;
    }

    private static Bank.Account account(Ctx c, String key, String field) {
        if (key == null) throw new Fail(FIELD_VALIDATION_ERROR, field + " is required", field);
        Bank.Account a = c.bank.account(key);
        if (a == null) throw new Fail(FIELD_VALIDATION_ERROR, "No account " + key, field);
        if (!mine(c, a.household)) throw new Fail(COM_ACCESSLIMIT_JOINTANDACCOUNTNOACCESS, "Account " + a.number + " is not " + c.session.user.id + "'s");
        return a;
    }

    private static Bank.Transfer find(Ctx c, String id) {
        for (Bank.Transfer t : c.bank.pending) if (t.id.equals(id) && mine(c, t.household)) return t;
        for (Bank.Transfer t : c.bank.history) if (t.id.equals(id) && mine(c, t.household)) return t;
        throw new Fail(FIELD_VALIDATION_ERROR, "No transfer " + id, "id");
    }

    private static Bank.Recurring series(Ctx c, String id) {
        Bank.Recurring x = id == null ? null : c.bank.recurring.get(id);
        if (x == null || !mine(c, x.household)) throw new Fail(FIELD_VALIDATION_ERROR, "No recurring series " + id, "recurringId");
        return x;
    }

    private static List<Bank.Alert> alerts(Ctx c) {
        List<Bank.Alert> l = new ArrayList<>();
        for (Bank.Alert a : c.bank.alerts) if (a.user == null || a.user.equals(c.session.user.id)) l.add(a);
        l.sort(Comparator.comparing((Bank.Alert a) -> a.date).reversed());
        return l;
    }

    private static Bank.Alert alert(Ctx c, String id) {
        for (Bank.Alert a : alerts(c)) if (a.id.equals(id)) return a;
        throw new Fail(FIELD_VALIDATION_ERROR, "No alert " + id, "alertId");
    }

    private static List<Bank.Message> messages(Ctx c) {
        List<Bank.Message> l = new ArrayList<>();
        for (Bank.Message m : c.bank.messages) if (m.user.equals(c.session.user.id) && !m.deleted) l.add(m);
        l.sort(Comparator.comparing((Bank.Message m) -> m.date).reversed());
        return l;
    }

    private static Bank.Message message(Ctx c, String id) {
        for (Bank.Message m : messages(c)) if (m.id.equals(id)) return m;
        throw new Fail(FIELD_VALIDATION_ERROR, "No message " + id, "messageId");
    }

    private static String folder(Bank.Message m) {
        return m.archived ? "Archived" : m.fromClient ? "Sent" : "Inbox";
    }

    private static Bank.Contact contact(Ctx c, JsonObject r) {
        String id = need(r, "contactId");
        for (Bank.Contact k : c.session.user.contacts) if (String.valueOf(k.id).equals(id)) return k;
        throw new Fail(FIELD_VALIDATION_ERROR, "No contact " + id, "contactId");
    }

    private static int intOf(String s, String field) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(FIELD_VALIDATION_ERROR, field + " '" + s + "' is not a number", field);
        }
    }

    /** Amount in cents from a DollarAmount or AmountItem ({value, currency}). */
    private static long cents(JsonObject amount, String field) {
        String v = amount == null ? null : J.s(amount, "value");
        if (v == null) throw new Fail(FIELD_VALIDATION_ERROR, field + " is required", field);
        long cents;
        try {
            cents = v.contains(".") ? Math.round(Double.parseDouble(v) * 100) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Fail(FIELD_VALIDATION_ERROR, field + " '" + v + "' is not an amount", field);
        }
        if (cents <= 0) throw new Fail(FIELD_VALIDATION_ERROR, field + " " + v + " must be more than zero", field);
        return cents;
    }

    private static String date(String s, String field) {
        if (s == null) return null;
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).format(Bank.DAY);
        } catch (DateTimeParseException e) {
            throw new Fail(FIELD_VALIDATION_ERROR, field + " '" + s + "' is not a date", field);
        }
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String csvSafe(String s) {
        return "\"" + s.replace("\"", "\"\"") + "\"";
    }

    static String money(long cents) {
        return String.format(Locale.US, "%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    private static String countryName(Bank bank, String iso) {
        for (String[] k : bank.countries) if (k[0].equals(iso)) return k[3];
        return iso;
    }

    // ==================================================================== reply shapes

    private static JsonObject dollar(long cents, String cur) {
        return J.o("value", String.valueOf(cents), "currency", cur);
    }

    private static JsonObject amountItem(long cents, String cur) {
        return J.o("currency", cur, "value", cents);
    }

    private static JsonObject rbcAccount(Bank.Account a) {
        JsonObject o = J.o("id", a.key, "accountNumber", a.number, "name", a.name, "balance", dollar(a.balance, a.currency),
                "typeName", a.type, "currency", a.currency, "alias", a.name, "productName", a.product, "dormant", false,
                "balanceTimestamp", Bank.now(), "additionalData", List.of(J.o("key", "secondaryType", "value", a.subtype)));
        if (a.creditLimit > 0) {
            o.add("creditLimit", dollar(a.creditLimit, a.currency));
            o.add("availableFunds", dollar(a.creditLimit - a.balance, a.currency));
        } else if (!"OLN".equals(a.type)) {
            o.add("availableFunds", dollar(a.balance, a.currency));
        }
        if ("LOC".equals(a.type) || "A/C".equals(a.type)) {
            // what the line of credit and home line overviews read: balance, limit and credit left
            o.add("additionalBalanceData", J.a(List.of(J.o("balanceDataType", "currentBalance", "amount", dollar(a.balance, a.currency)),
                    J.o("balanceDataType", "plocCreditLimit", "amount", dollar(a.creditLimit, a.currency)),
                    J.o("balanceDataType", "plocAvailableCredit", "amount", dollar(a.creditLimit - a.balance, a.currency)))));
            o.getAsJsonArray("additionalData").add(J.o("key", "availableCredit", "value", String.valueOf(a.creditLimit - a.balance)));
        }
        long held = 0;
        for (String[] h : a.holds) held += Long.parseLong(h[1]);
        if (!a.holds.isEmpty()) {
            if (!o.has("additionalBalanceData")) o.add("additionalBalanceData", new JsonArray());
            o.getAsJsonArray("additionalBalanceData").add(J.o("balanceDataType", "holdTotal", "amount", dollar(held, a.currency)));
        }
        return o;
    }

    private static JsonObject transferAccount(Bank bank, Bank.Account a) {
        return J.o("value", a.name, "key", a.key, "number", a.number, "currency", a.currency, "balance", String.valueOf(a.balance),
                "type", a.type, "houseHoldId", a.household, "houseHoldName", bank.households.get(a.household).name);
    }

    private static JsonObject payeeData(Bank bank, Bank.Payee p) {
        Bank.Biller b = bank.billers.get(p.billerId);
        return J.o("accountHolderName", p.holder, "accountNumber", p.accountNumber, "billerId", b.id, "billerName", b.name,
                "billerRules", billerData(b).get("billerRules"), "currencyCode", b.currency, "houseHoldId", p.household, "payeeId", p.id);
    }

    private static JsonObject billerData(Bank.Biller b) {
        return J.o("billerId", b.id, "billerName", b.name, "billerRules", List.of(J.o("rule", "MIN_LENGTH", "value", String.valueOf(b.minLen)),
                J.o("rule", "MAX_LENGTH", "value", String.valueOf(b.maxLen)), J.o("rule", "NUMERIC", "value", "true")));
    }

    private static JsonObject bankData(Bank bank, String[] b) {
        return J.o("bankId", b[0], "bankIdCode", b[1], "name", b[2],
                "address", J.o("address1", b[3], "countryISO", b[4], "countryName", countryName(bank, b[4])));
    }

    private static JsonObject party(Bank bank, String user, String date, String reason) {
        if (user == null) return null;
        Bank.User u = bank.users.get(user);
        return J.o("firstName", u == null ? user : u.first, "lastName", u == null ? "" : u.last, "date", date, "rejectedReason", reason);
    }

    private static void details(Ctx c, Bank.Transfer t, JsonObject o, boolean history) {
        Bank bank = c.bank;
        switch (t.type) {
            case "PERSONAL_TRANSFER": {
                Bank.Account to = bank.account(t.toKey);
                o.add("personalTransferDetails", J.o("from", J.o("houseHoldId", t.household, "houseHoldName", bank.households.get(t.household).name),
                        "to", J.o("houseHoldId", to.household, "houseHoldName", bank.households.get(to.household).name),
                        "toAccount", transferAccount(bank, to)));
                return;
            }
            case "BILLPAY_TRANSFER": {
                Bank.Payee p = bank.payees.get(t.payeeId);
                o.add("billPayDetails", J.o("payee", p == null ? J.o("id", t.payeeId)
                        : J.o("id", p.id, "account", p.accountNumber, "value", bank.billers.get(p.billerId).name)));
                return;
            }
            case "BUSINESSPAY_TRANSFER":
                o.add("businessPayTransferDetails", J.o("totalCount", String.valueOf(J.arr(t.details, "items").size())));
                return;
            case "MULTI_WIRE_TRANSFER":
                o.add("multiWireTransferDetails", J.o("fileName", J.s(t.details, "fileName"), "totalCount", String.valueOf(J.arr(t.details, "items").size())));
                return;
            case "C2C_TRANSFER":
                o.add("c2cTransferDetails", J.o("beneficiary", J.obj(t.details, "beneficiary"), "senderNote", J.s(t.details, "senderNote")));
                return;
            case "ACH_TRANSFER":
                o.add("achTransferDetails", J.o("beneficiary", J.obj(t.details, "beneficiary"), "beneficiaryBank", J.obj(t.details, "beneficiaryBank"),
                        "senderNote", J.s(t.details, "senderNote")));
                return;
            case "STOP_PAYMENT":
                o.add("stopPaymentDetails", t.details);
                return;
            default:
                o.add("wireTransferDetails", J.o("beneficiary", J.obj(t.details, "beneficiary"), "beneficiaryBank", J.obj(t.details, "beneficiaryBank"),
                        "intermediaryBank", J.obj(t.details, "intermediaryBank"), "senderNote", J.s(t.details, "senderNote"),
                        "swiftCharges", J.s(t.details, "swiftCharges")));
        }
    }

    /** The app's queue (PendingTransfer.ApprovalStatus) of a transfer: waiting for an approval or release, upcoming (dated later), else processing. */
    private static String queue(Bank.Transfer t) {
        if (("ENTERED".equals(t.status) && t.steps > 0) || "APPROVED".equals(t.status)) return "APPROVAL";
        return t.effectiveDate.compareTo(Bank.today()) > 0 ? "PENDING" : "PROCESSING";
    }

    private static JsonObject pendingData(Ctx c, Bank.Transfer t) {
        Bank bank = c.bank;
        List<String> actions = new ArrayList<>();
        if ("ENTERED".equals(t.status) && t.steps > 0) actions.addAll(List.of("Approve", "Reject"));
        if ("APPROVED".equals(t.status)) actions.addAll(List.of("Release", "Reject"));
        if (!"CANCELED".equals(t.status)) actions.add("Cancel");
        JsonObject o = J.o("type", t.type, "transferName", t.name, "docsReqd", false, "houseHoldId", t.household,
                "companyName", bank.households.get(t.household).name, "transferId", t.id, "approvalId", t.approvalId,
                "fromAccount", transferAccount(bank, bank.account(t.fromKey)), "amount", dollar(t.amount, t.currency),
                "effectiveDate", t.effectiveDate, "bankCode", t.bankCode, "memo", t.memo, "clientMemo", t.clientMemo, "creditMemo", t.creditMemo,
                "category", queue(t), "status", t.status, "created", party(bank, t.createdBy, t.createdAt, null),
                "approved", party(bank, t.approvedBy, t.approvedAt, null), "released", party(bank, t.releasedBy, null, null),
                "actionList", actions, "currentStep", String.valueOf(t.step), "noOfSteps", String.valueOf(t.steps),
                "convertedAmount", amountItem(bank.convert(t.amount, t.currency, bank.account(t.fromKey).currency), bank.account(t.fromKey).currency));
        if (t.recurringId != null && bank.recurring.containsKey(t.recurringId)) {
            Bank.Recurring x = bank.recurring.get(t.recurringId);
            o.add("recurring", J.o("id", x.id, "firstInstallmentDate", x.firstDate, "frequency", x.frequency,
                    "sequence", String.valueOf(x.done), "total", x.duration));
        }
        details(c, t, o, false);
        return o;
    }

    private static JsonObject historyData(Ctx c, Bank.Transfer t) {
        Bank bank = c.bank;
        JsonObject o = J.o("transferId", t.id, "approvalId", t.approvalId, "fromAccount", transferAccount(bank, bank.account(t.fromKey)),
                "type", t.type, "companyName", bank.households.get(t.household).name, "status", t.status, "bankCode", t.bankCode,
                "memo", t.memo, "clientMemo", t.clientMemo, "creditMemo", t.creditMemo, "houseHoldId", t.household,
                "amount", amountItem(t.amount, t.currency),
                "convertedAmount", amountItem(bank.convert(t.amount, t.currency, bank.account(t.fromKey).currency), bank.account(t.fromKey).currency),
                "created", party(bank, t.createdBy, t.createdAt, null), "released", party(bank, t.releasedBy, t.processedDate, null),
                "approved", party(bank, t.approvedBy, t.approvedAt, null), "rejected", party(bank, t.rejectedBy, t.processedDate, t.rejectedReason),
                "effectiveDate", t.effectiveDate, "transferName", t.name == null ? bank.label(t) : t.name, "processedDate", t.processedDate);
        details(c, t, o, true);
        return o;
    }

    /** A series' state as the app's TransferStatus names it: running = RELEASED, suspended = AWAITING_RELEASE. */
    private static String seriesStatus(Bank.Recurring x) {
        return "ACTIVE".equals(x.status) ? "RELEASED" : "SUSPENDED".equals(x.status) ? "AWAITING_RELEASE" : x.status;
    }

    private static JsonObject scheduledData(Ctx c, Bank.Recurring x) {
        Bank.Transfer shape = new Bank.Transfer();
        shape.type = x.type;
        shape.toKey = x.toKey;
        shape.payeeId = x.payeeId;
        shape.details = x.details == null ? null : x.details.deepCopy();
        if (shape.details != null) shape.details.addProperty("senderNote", x.memo); // the note that a series' details show is its memo
        shape.household = x.household;
        JsonObject o = J.o("fromAccount", transferAccount(c.bank, c.bank.account(x.fromKey)), "type", x.type,
                "companyName", c.bank.households.get(x.household).name, "status", seriesStatus(x), "houseHoldId", x.household,
                "amount", amountItem(x.amount, x.currency), "effectiveDate", x.nextDate, "transferName", x.name, "bankCode", x.bankCode,
                "memo", x.memo, "clientMemo", x.clientMemo, "creditMemo", x.creditMemo,
                "seriesInfo", J.o("id", x.id, "frequency", x.frequency, "duration", x.duration, "firstDate", x.firstDate, "nextDate", x.nextDate));
        JsonObject created = party(c.bank, x.createdBy, x.createdAt, null);
        if (created != null) created.addProperty("byLoggedInUser", x.createdBy.equals(c.session.user.id));
        o.add("created", created);
        details(c, shape, o, false);
        return o;
    }

    private static JsonArray statementOptions(Ctx c, List<Bank.Account> list) {
        JsonArray a = new JsonArray();
        for (Bank.Account acc : list)
            a.add(J.o("accountKey", acc.key, "accountName", acc.name, "accountNumber", acc.number, "accountType", acc.type,
                    "lastUpdated", Bank.today(), "selectedOption", J.o("label", label(acc.estatement), "value", acc.estatement),
                    "optionsList", List.of(J.o("label", label("PAPER"), "value", "PAPER"), J.o("label", label("ESTATEMENT"), "value", "ESTATEMENT"),
                            J.o("label", label("BOTH"), "value", "BOTH"))));
        return a;
    }

    private static String label(String option) {
        return "PAPER".equals(option) ? "Paper statement" : "ESTATEMENT".equals(option) ? "eStatement only" : "Paper and eStatement";
    }

    private static JsonObject contactData(Bank.Contact k) {
        return J.o("contactId", k.id, "contactType", "SMS".equals(k.type) ? "PHONE" : k.type, "email", k.email, "phone", k.phone, "countryCode", k.countryCode,
                "flagIdentifier", k.flag, "status", k.status, "suspendStatus", k.suspend);
    }

    private static List<String> describe(Ctx c, Bank.Transfer t) {
        Bank.Account from = c.bank.account(t.fromKey);
        List<String> l = new ArrayList<>();
        l.add("Transfer " + t.id + " (" + t.type + ")");
        l.add("Status: " + t.status);
        l.add("From: " + from.name + " " + from.number);
        l.add("To: " + c.bank.label(t));
        l.add("Amount: " + money(t.amount) + " " + t.currency);
        l.add("Effective date: " + t.effectiveDate);
        if (t.memo != null) l.add("Memo: " + t.memo);
        for (JsonElement e : J.arr(t.details, "items")) {
            JsonObject i = e.getAsJsonObject();
            l.add("Payment to " + J.s(i, "name") + " " + J.s(i, "accountNumber") + ": " + money(i.get("amount").getAsLong()) + " " + t.currency);
        }
        return l;
    }
}
