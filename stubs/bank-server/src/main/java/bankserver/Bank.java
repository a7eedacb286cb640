// Bank server stand-in for local runs and tests (stubs/bank-server), not the real bank: the seeded in-memory bank (users, households, accounts, transfers, messages...).
package bankserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bank server stand-in (stubs/bank-server): the small in-memory bank. It is seeded at start with
 * four users and six households (accounts with balances and transactions, payees, templates,
 * pending approvals, history, recurring series, alerts, secure messages, statements, requests,
 * notification contacts, card offers) plus the reference lists (system codes, countries, banks,
 * currencies, the securities firm's accounts).
 * Amounts are kept in cents, as the app's DollarAmount carries them.
 */
final class Bank {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter CASE_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"); // request (case) dates as the app reads them

    static final class User {
        String id, password, first, last, surrogate, jurisdiction = "TT";
        String factor;                      // PVQ, TOKEN or GRID: the second step after the password
        Map<String, String[]> pvq = new LinkedHashMap<>();   // seq -> {question, answer}
        List<Token> tokens = new ArrayList<>();             // soft tokens registered to the user
        Map<String, String> grid = new LinkedHashMap<>();    // cell (A1) -> value
        String eulaVersion = "3", acceptedEula;
        List<String> households = new ArrayList<>();
        List<String> grants = new ArrayList<>();
        Map<String, String> bioKeys = new LinkedHashMap<>(); // serviceID -> Base64 SPKI public key
        List<Contact> contacts = new ArrayList<>();
        Map<String, String> alertTypes = new LinkedHashMap<>(); // type -> ON/OFF
        String lastLogin = "2024-01-02T08:30:00+0000";
        String lastSentCode;                    // last one-time code "sent" by SMS or e-mail
        int failedPasswords;
        String lastDeviceModel = "Pixel 7", lastDeviceOs = "14";   // device of the previous sign-in (seeded with lastLogin)
    }

    /** A soft token: created with its serial and activation data, active once the app's registration code matches. */
    static final class Token {
        String serial, name;
        long activation;       // the activation code's 15-digit payload
        byte[] seed;           // the code seed, as the app derives it at activation
        boolean active;
    }

    static final class Household {
        String id, name;
        boolean business;      // business households send C2C/ACH/wire through approval
        int approvalSteps;
    }

    static final class Account {
        String key, number, name, type, subtype, currency, household, product;
        long balance, creditLimit;
        String estatement = "PAPER";
        List<Txn> txns = new ArrayList<>();     // newest first
        List<String[]> holds = new ArrayList<>(); // {description, amount cents, expiry}
    }

    static final class Txn {
        String id, date, description;
        boolean debit;
        long amount;
    }

    static final class Biller {
        String id, name, currency;
        int minLen, maxLen;
    }

    static final class Payee {
        String id, billerId, accountNumber, holder, household;
    }

    /** A transfer of any kind; pending while in the pending list, then moved to history. */
    static final class Transfer {
        String id, approvalId, type, household, fromKey, toKey, payeeId, status, effectiveDate;
        String name, memo, clientMemo, creditMemo, bankCode, currency, createdBy, createdAt, processedDate;
        String approvedBy, releasedBy, rejectedBy, rejectedReason, recurringId;
        String approvedAt;    // when approvedBy gave the latest approval
        long amount;
        int step, steps;
        JsonObject details;   // beneficiary / bank data exactly as the request carried it
    }

    static final class Recurring {
        String id, type, household, fromKey, toKey, payeeId, frequency, duration, status, firstDate, nextDate, currency, name, bankCode;
        String memo, clientMemo, creditMemo;
        String createdBy, createdAt;   // who set the series up, and when
        long amount;
        int done;
        JsonObject details;
    }

    static final class Alert {
        String id, user, type, date, messageType, title, content;
        boolean read;
    }

    static final class Message {
        String id, user, subject, body, date, category, inReplyTo;
        boolean read, archived, fromClient, deleted;
    }

    static final class Statement {
        String key, accountKey, date;
    }

    static final class Case {
        String id, user, type, status, date;
        List<String[]> details = new ArrayList<>();
    }

    static final class Contact {
        int id;
        String type, email, phone, countryCode, flag, status = "VERIFIED", suspend = "N", otp;
    }

    /** A card the bank offers a user, to be mailed to the address given, until its expiry date. */
    static final class Offer {
        int id;
        String user, productName, productType, address, expiryDate;
    }

    /** Where a transfer to a client's securities account goes, for the clients of one jurisdiction, in one currency. */
    static final class Securities {
        String jurisdiction, currency;
        JsonObject beneficiary;              // accountNumber, name and address of the securities firm's account
        String[] bank, intermediaryBank;     // rows of banks; the intermediary may be null
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Household> households = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Biller> billers = new LinkedHashMap<>();
    final Map<String, Payee> payees = new LinkedHashMap<>();
    final Map<String, JsonObject> templates = new LinkedHashMap<>();   // templateId -> data (with kind)
    final Map<String, String> templateKind = new LinkedHashMap<>();
    final List<Transfer> pending = new ArrayList<>();
    final List<Transfer> history = new ArrayList<>();
    final Map<String, Recurring> recurring = new LinkedHashMap<>();
    final List<Alert> alerts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Statement> statements = new ArrayList<>();
    final List<Case> cases = new ArrayList<>();
    final List<Offer> offers = new ArrayList<>();
    final List<Securities> securities = new ArrayList<>();
    final Map<String, List<String[]>> codes = new LinkedHashMap<>();  // codeType -> {code,label}
    final List<String[]> countries = new ArrayList<>();              // {iso2, iso3, numeric, name, dial}
    final List<String[]> banks = new ArrayList<>();                  // {bankId, code, name, city, country, types}
    final Map<String, Double> usdRate = new LinkedHashMap<>();       // currency -> units per USD
    final List<String[]> jurisdictions = new ArrayList<>();
    final List<String> pvqList = new ArrayList<>();
    final Map<String, String> formRules = new LinkedHashMap<>();     // app config key -> the bank's form setting
    private final AtomicInteger seq = new AtomicInteger(1000);

    String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    Account account(String key) {
        return key == null ? null : accounts.get(key);
    }

    List<Account> accountsOf(String household) {
        List<Account> r = new ArrayList<>();
        for (Account a : accounts.values()) if (a.household.equals(household)) r.add(a);
        return r;
    }

    /** Posts one entry on an account and moves its balance (credit cards: balance is owed). */
    Txn post(Account a, boolean debit, long cents, String description, String date) {
        Txn t = new Txn();
        t.id = nextId("T");
        t.date = date;
        t.debit = debit;
        t.amount = cents;
        t.description = description;
        boolean owed = "VSA".equals(a.type) || "OLN".equals(a.type) || "LOC".equals(a.type) || "A/C".equals(a.type);
        a.balance += (debit ^ owed) ? -cents : cents;
        a.txns.add(0, t);
        return t;
    }

    /** What may still leave an account: the balance, or the unused credit on a card. */
    long available(Account a) {
        if ("VSA".equals(a.type)) return a.creditLimit - a.balance;
        if ("OLN".equals(a.type)) return 0;
        return a.balance;
    }

    // ------------------------------------------------------------------ seed

    Bank() {
        Random r = new Random(7);
        household("H100", "Alice Personal", false, 0);
        household("H200", "Ridgeway Trading Ltd", true, 2);
        household("H300", "Bob Personal", false, 0);
        household("H400", "Carol & Co", true, 1);
        household("H500", "Okafor Freight Ltd", true, 1);   // carol approves, bob (soft token) releases

        User alice = user("alice", "Winter2024!", "Alice", "Moreau", "PVQ", "H100", "H200");
        alice.pvq.put("1", new String[]{"What was the name of your first pet?", "rex"});
        alice.pvq.put("2", new String[]{"In what city were you born?", "paris"});
        alice.pvq.put("3", new String[]{"What is your favourite colour?", "green"});
        User bob = user("bob", "Summer2024!", "Bob", "Okafor", "TOKEN", "H300", "H500");
        Token phone = new Token();
        phone.serial = "30001-00010";
        phone.seed = "bob-token-secret".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        phone.name = "Bob's phone";
        phone.active = true;
        bob.tokens.add(phone);
        User carol = user("carol", "Autumn2024!", "Carol", "Lindqvist", "GRID", "H400", "H500");
        String letters = "ABCDEFGHIJ";
        for (int row = 1; row <= 5; row++)
            for (int c = 0; c < letters.length(); c++)
                carol.grid.put("" + letters.charAt(c) + row, String.valueOf((char) ('A' + r.nextInt(26))) + r.nextInt(10));
        for (User u : users.values()) {
            if (u != bob) contact(u, "EMAIL", u.id + "@mail.example", null, null); // bob has a phone only, so he can add an e-mail contact
            contact(u, "SMS", null, "555" + (1000000 + r.nextInt(8999999)), "1");
            for (String t : Arrays.asList("LOW_BALANCE", "LARGE_DEBIT", "TRANSFER_RECEIVED", "PAYMENT_DUE", "SIGN_IN"))
                u.alertTypes.put(t, r.nextBoolean() ? "ON" : "OFF");
        }
        User dave = user("dave", "Spring2024!", "Dave", "Lindqvist", "GRID", "H400");
        Random daveCard = new Random(11);
        for (String cell : carol.grid.keySet()) dave.grid.put(cell, String.valueOf((char) ('A' + daveCard.nextInt(26))) + daveCard.nextInt(10));

        account("H100", "DDA", "C", "TTD", "Everyday Chequing", 542_310, 0, r);
        account("H100", "DDA", "S", "TTD", "High Interest Savings", 1_250_000, 0, r);
        account("H100", "VSA", "VISA", "TTD", "Classic Visa", 83_455, 1_500_000, r);
        account("H100", "OLN", "", "TTD", "Car Loan", 2_340_000, 0, r);
        account("H200", "DDA", "C", "TTD", "Business Operating", 9_875_000, 0, r);
        account("H200", "DDA", "C", "USD", "Business USD", 1_520_000, 0, r);
        account("H300", "DDA", "C", "TTD", "Chequing", 310_020, 0, r);
        account("H300", "DDA", "S", "TTD", "Savings", 700_000, 0, r);
        account("H400", "DDA", "C", "TTD", "Operating Account", 4_410_000, 0, r);
        account("H400", "VSA", "Mastercard", "TTD", "Business Mastercard", 120_000, 2_500_000, r);
        account("H100", "LOC", "RCL", "TTD", "Personal Line of Credit", 1_275_000, 5_000_000, r);
        account("H100", "A/C", "PerLineCred", "TTD", "Home Line", 18_450_000, 25_000_000, r).number = String.format("1000%015d", (long) (r.nextDouble() * 1e15)); // home line numbers are 19 digits
        account("H500", "DDA", "C", "TTD", "Freight Operating", 2_600_000, 0, r);
        accounts.get(firstKey("H100")).holds.add(new String[]{"Cheque deposit hold", "25000", LocalDate.now().plusDays(3).format(DAY)});
        accounts.get(firstKey("H300")).holds.add(new String[]{"Card pre-authorisation", "4599", LocalDate.now().plusDays(5).format(DAY)});

        biller("B01", "Power & Light Co", "TTD", 8, 10);
        biller("B02", "City Water Authority", "TTD", 6, 8);
        biller("B03", "Telecom Mobile", "TTD", 7, 7);
        biller("B04", "Island Insurance", "TTD", 9, 12);
        biller("B05", "National Cable", "USD", 6, 6);
        payee("H100", "B01", "12345678", "Alice Moreau");
        payee("H100", "B03", "7654321", "Alice Moreau");
        payee("H200", "B04", "9988776655", "Ridgeway Trading Ltd");
        payee("H300", "B02", "556677", "Bob Okafor");
        payee("H400", "B05", "443322", "Carol Lindqvist");

        for (String[] c : new String[][]{{"TT", "TTO", "780", "Trinidad and Tobago", "1868"}, {"BB", "BRB", "052", "Barbados", "1246"},
                {"JM", "JAM", "388", "Jamaica", "1876"}, {"US", "USA", "840", "United States", "1"}, {"CA", "CAN", "124", "Canada", "1"},
                {"GB", "GBR", "826", "United Kingdom", "44"}, {"GY", "GUY", "328", "Guyana", "592"}, {"LC", "LCA", "662", "Saint Lucia", "1758"}})
            countries.add(c);
        for (String[] b : new String[][]{{"BK01", "021000021", "First Harbour Bank", "New York", "US", "WIRE_TRANSFER ACH_TRANSFER"},
                {"BK02", "026009593", "Continental Trust", "Chicago", "US", "WIRE_TRANSFER ACH_TRANSFER"},
                {"BK03", "HARBTTPS", "Harbour Bank Trinidad", "Port of Spain", "TT", "WIRE_TRANSFER C2C_TRANSFER ACH_TRANSFER"},
                {"BK04", "ISLDBBBB", "Island Bank Barbados", "Bridgetown", "BB", "WIRE_TRANSFER C2C_TRANSFER"},
                {"BK05", "NORTCATT", "Northern Dominion Bank", "Toronto", "CA", "WIRE_TRANSFER"},
                {"BK06", "KINGJMKN", "Kingston Savings Bank", "Kingston", "JM", "WIRE_TRANSFER C2C_TRANSFER"}})
            banks.add(b);
        securities("TT", "CAD", "0002-118822-1", "BK05", null);
        securities("TT", "USD", "4001-556677-9", "BK05", "BK01");
        offer(bob, "Classic Visa", "VSA", "12 Harbour Road, Port of Spain", LocalDate.now().plusMonths(1).format(DAY));
        usdRate.put("USD", 1.0);
        usdRate.put("TTD", 6.78);
        usdRate.put("BBD", 2.0);
        usdRate.put("JMD", 155.2);
        usdRate.put("CAD", 1.36);
        usdRate.put("GBP", 0.79);
        usdRate.put("EUR", 0.92);
        jurisdictions.add(new String[]{"ROL_TT", "Trinidad and Tobago", "TT", "en", "Sign in to banking in Trinidad and Tobago"});
        jurisdictions.add(new String[]{"ROL_BB", "Barbados", "BB", "en", "Sign in to banking in Barbados"});
        jurisdictions.add(new String[]{"ROL_JM", "Jamaica", "JM", "en", "Sign in to banking in Jamaica"});
        pvqList.addAll(Arrays.asList("What was the name of your first pet?", "In what city were you born?",
                "What is your favourite colour?", "What was your first car?", "What is your mother's maiden name?",
                "What street did you grow up on?"));
        String[] freq = {"WEEKLY", "Weekly", "BIWEEKLY", "Every two weeks", "MONTHLY", "Monthly", "QUARTERLY", "Quarterly", "ANNUALLY", "Yearly"};
        for (String t : new String[]{"PersonalTransferFrequencyCodes", "BillPayTransferFrequencyCodes", "C2CTransferFrequencyCodes",
                "WireTransferFrequencyCodes", "ACHTransferFrequencyCodes"})
            codes.put(t, pairs(freq));
        for (String t : new String[]{"PersonalTransferBankCodes", "BillPayTransferBankCodes", "C2CTransferBankCodes",
                "ACHTransferBankCodes", "WireTransferBankCodes"})
            codes.put(t, pairs("TT01", "Port of Spain Main", "TT02", "San Fernando", "BB01", "Bridgetown"));
        codes.put("MakeRequestTypes", pairs("MAILING_REQUEST", "Change mailing address", "CHEQUE_BOOK", "Order cheque book",
                "CARD_REPLACEMENT", "Replace a card", "ACCOUNT_CONFIRMATION", "Account confirmation letter"));
        for (String[] t : codes.get("MakeRequestTypes")) codes.put(t[0], pairs(t[0], t[1])); // the app asks each type's profile information types by its code
        List<String[]> mc = new ArrayList<>();
        for (String[] c : countries) mc.add(new String[]{c[0], c[3]});
        codes.put("MailingRequestCountries", mc);

        // Wire form rules the bank configures: the beneficiary bank is looked up by BIC (8 or 11),
        // ABA routing number (9) or name, city and country; free text takes these characters besides letters, digits and spaces;
        // one wire is at most 1,000,000; a template carries no date or frequency.
        rules("wire_transfer.template.", "EFFECTIVE_DATE.disabled", "true", "FREQUENCY.disabled", "true");
        for (String f : new String[]{"form", "template"}) {
            String w = "wire_transfer." + f + ".";
            rules(w + "BANK_LOOKUP_BIC.", "required", "true", "minLength", "8", "maxLength", "11");
            rules(w + "BANK_LOOKUP_ABA.", "required", "true", "minLength", "9", "maxLength", "9");
            rules(w + "BANK_LOOKUP_BANK_NAME.", "required", "true", "minLength", "3", "maxLength", "35");
            rules(w + "BANK_LOOKUP_CITY.", "required", "true", "minLength", "3", "maxLength", "35");
            rules(w + "BANK_LOOKUP_COUNTRY.", "required", "true");
            rules(w + "AMOUNT.", "max", "1000000");
            for (String field : new String[]{"TRANSFER_MEMO", "CLIENT_MEMO", "BENEFICIARY_NAME", "BANK_NAME"})
                rules(w + field + ".", "allowedCharacters", ".,-/'&()#:");
        }

        // C2C memos: at most 140 characters each; the credit memo may not hold these characters.
        rules("c2c_transfer.form.CLIENT_MEMO.", "maxLength", "140");
        rules("c2c_transfer.form.CREDIT_MEMO.", "maxLength", "140", "restrictedCharacters", "<>{}");

        // Contact forms: a mobile number is 7 to 15 digits, an e-mail address at most 60 characters.
        rules("notification_settings.form.SMS.", "minLength", "7", "maxLength", "15");
        rules("notification_settings.form.EMAIL.", "maxLength", "60");

        seedActivity(r);

        // erin has no security questions yet: her sign-in asks her to set them up
        household("H600", "Erin Personal", false, 0);
        User erin = user("erin", "Spring2024!", "Erin", "Walcott", "PVQ", "H600");
        account("H600", "DDA", "C", "TTD", "Personal Chequing", 265_000, 0, new Random(11));
        contact(erin, "EMAIL", "erin@mail.example", null, null);

        // A second approved wire of H500, which bob releases from its row in Pending approvals.
        Transfer w = newTransfer("WIRE_TRANSFER", "H500", accountsOf("H500").get(0).key, 42_000, "TTD", "carol");
        w.details = J.o("beneficiary", J.o("accountNumber", "CA6677889900", "name", "Lakeshore Carriers",
                        "address", J.o("address1", "40 Bay St", "countryISO", "CA", "countryName", "Canada")),
                "beneficiaryBank", J.o("bankId", "BK05", "bankIdCode", "NORTCATT", "name", "Northern Dominion Bank"), "swiftCharges", "OUR");
        awaitRelease(w);

        // An approved monthly wire series of H500 whose two payments (today's and next month's) await bob's release.
        Recurring lease = series("WIRE_TRANSFER", firstKey("H500"), 54_000, "TTD", "MONTHLY", "6", "Depot lease", "Depot rent", null,
                J.o("beneficiary", J.o("accountNumber", "CA5566778899", "name", "Lakeshore Depots Ltd",
                                "address", J.o("address1", "40 Queens Quay", "countryISO", "CA", "countryName", "Canada")),
                        "beneficiaryBank", J.o("bankId", "BK05", "bankIdCode", "NORTCATT", "name", "Northern Dominion Bank"), "swiftCharges", "OUR"));
        lease.firstDate = today();
        lease.nextDate = LocalDate.now().plusMonths(2).format(DAY);
        lease.done = 2;
        lease.createdAt = null;
        for (String day : new String[]{lease.firstDate, LocalDate.now().plusMonths(1).format(DAY)}) {
            Transfer t = newTransfer("WIRE_TRANSFER", "H500", lease.fromKey, lease.amount, lease.currency, "carol");
            t.details = lease.details;
            t.recurringId = lease.id;
            t.effectiveDate = day;
            awaitRelease(t);
        }

        // An upcoming stop payment on a cheque of H200, which alice may cancel.
        alice.grants.add("STOP_PAYMENT_CANCEL");
        Recurring stop = series("STOP_PAYMENT", firstKey("H200"), 231_840, "TTD", null, "1", "Stop payment cheque 000583", "Cheque lost", "alice",
                J.o("chequeNumber", "000583", "expirationDate", LocalDate.now().plusMonths(6).format(DAY)));
        stop.firstDate = stop.nextDate = LocalDate.now().plusDays(2).format(DAY);
        stop.done = 0;
        stop.createdAt = now();

        for (Recurring x : recurring.values()) x.bankCode = "TT01";
        // An ACH series and a wire series of carol's H400, each to a beneficiary with an address.
        series("ACH_TRANSFER", firstKey("H400"), 215_000, "TTD", "MONTHLY", "UFN", "Cleaning contract", "Spotless invoice", "carol",
                J.o("beneficiary", J.o("accountNumber", "6677889900", "name", "Spotless Cleaning Ltd",
                                "address", J.o("address1", "9 Queen Street", "address3", "Port of Spain", "countryISO", "TT", "countryName", "Trinidad and Tobago")),
                        "beneficiaryBank", J.o("bankId", "BK03", "bankIdCode", "HARBTTPS", "name", "Harbour Bank Trinidad")));
        series("WIRE_TRANSFER", firstKey("H400"), 327_500, "TTD", "MONTHLY", "6", "Tooling lease", "Lease 22", "carol",
                J.o("beneficiary", J.o("accountNumber", "US00778899", "name", "Pacific Tooling LLC",
                                "address", J.o("address1", "40 Harbor Blvd", "address2", "Oakland", "countryISO", "US", "countryName", "United States")),
                        "beneficiaryBank", J.o("bankId", "BK01", "bankIdCode", "021000021", "name", "First Harbour Bank"), "swiftCharges", "OUR"));
    }

    /** Marks a one-step transfer of H500 as approved by carol and puts it in the queue for bob's release. */
    private void awaitRelease(Transfer t) {
        t.steps = 1;
        t.step = 1;
        t.approvedBy = "carol";
        t.approvedAt = now();
        t.status = "APPROVED";
        pending.add(t);
    }

    /**
     * A running series with these details (bank code TT02), first paid a month ago and next due in
     * a week; the caller changes on the series it returns what differs.
     */
    private Recurring series(String type, String from, long cents, String cur, String frequency, String duration, String name, String memo, String by, JsonObject details) {
        Recurring rc = new Recurring();
        rc.id = nextId("R");
        rc.type = type;
        rc.fromKey = from;
        rc.household = accounts.get(from).household;
        rc.amount = cents;
        rc.currency = cur;
        rc.frequency = frequency;
        rc.duration = duration;
        rc.status = "ACTIVE";
        rc.firstDate = LocalDate.now().minusMonths(1).format(DAY);
        rc.nextDate = LocalDate.now().plusWeeks(1).format(DAY);
        rc.done = 1;
        rc.name = name;
        rc.memo = memo;
        rc.createdBy = by;
        rc.createdAt = LocalDateTime.now().minusMonths(1).format(STAMP);
        rc.details = details;
        rc.bankCode = "TT02";
        recurring.put(rc.id, rc);
        return rc;
    }

    private void rules(String prefix, String... kv) {
        for (String[] p : pairs(kv)) formRules.put(prefix + p[0], p[1]);
    }

    private static List<String[]> pairs(String... kv) {
        List<String[]> l = new ArrayList<>();
        for (int i = 0; i + 1 < kv.length; i += 2) l.add(new String[]{kv[i], kv[i + 1]});
        return l;
    }

    private void household(String id, String name, boolean business, int steps) {
        Household h = new Household();
        h.id = id;
        h.name = name;
        h.business = business;
        h.approvalSteps = steps;
        households.put(id, h);
    }

    private User user(String id, String pw, String first, String last, String factor, String... hh) {
        User u = new User();
        u.id = id;
        u.password = pw;
        u.first = first;
        u.last = last;
        u.factor = factor;
        u.surrogate = "S-" + Integer.toHexString(id.hashCode());
        u.households.addAll(Arrays.asList(hh));
        u.grants.addAll(Arrays.asList("ACCOUNT_DETAILS", "ACCOUNT_NICKNAME", "PERSONAL_TRANSFER_CREATE_EDIT", "PERSONAL_TRANSFER_VIEW",
                "PERSONAL_TRANSFER_CANCEL", "BILLPAY_CREATE_EDIT", "BILLPAY_VIEW", "BILLPAY_CANCEL", "BILLPAY_MANAGE_PAYEE",
                "TRANSFER_HISTORY", "DOWNLOAD_TRANSACTIONS", "E_STATEMENT", "MANAGE_STATEMENTS", "SECURE_MESSAGE",
                "NOTIFICATION_MANAGE", "MAKE_REQUEST", "CHANGE_PASSWORD"));
        boolean business = false;
        for (String h : hh) business |= households.get(h).business;
        if (business) {
            for (String k : new String[]{"C2C_TRANSFER", "ACH_TRANSFER", "WIRE_TRANSFER"}) {
                for (String s : new String[]{"_APPROVE", "_CANCEL", "_CREATE_EDIT", "_MANAGE_TEMPLATES", "_RELEASE"}) u.grants.add(k + s);
            }
            u.grants.addAll(Arrays.asList("ACH_TRANSFER_VIEW", "BILLPAY_APPROVE", "BILLPAY_RELEASE", "PERSONAL_TRANSFER_APPROVE",
                    "PERSONAL_TRANSFER_RELEASE", "BULK_APPROVAL", "WIRE_TRANSFER_DOMINION_SECURITIES", "STOP_PAYMENT_CREATE_EDIT"));
        }
        users.put(id, u);
        return u;
    }

    private void contact(User u, String type, String email, String phone, String cc) {
        Contact c = new Contact();
        c.id = seq.incrementAndGet();
        c.type = type;
        c.email = email;
        c.phone = phone;
        c.countryCode = cc;
        c.flag = cc == null ? null : "TT";
        u.contacts.add(c);
    }

    private void securities(String jurisdiction, String currency, String number, String bankId, String intermediaryBankId) {
        Securities s = new Securities();
        s.jurisdiction = jurisdiction;
        s.currency = currency;
        s.beneficiary = J.o("accountNumber", number, "name", "Northern Dominion Securities Inc",
                "address", J.o("address1", "200 Bay Street", "address2", "North Tower", "address3", "Toronto", "countryISO", "CA", "countryName", "Canada"));
        for (String[] b : banks) {
            if (b[0].equals(bankId)) s.bank = b;
            if (b[0].equals(intermediaryBankId)) s.intermediaryBank = b;
        }
        securities.add(s);
    }

    private void offer(User u, String product, String type, String address, String expiry) {
        Offer o = new Offer();
        o.id = seq.incrementAndGet();
        o.user = u.id;
        o.productName = product;
        o.productType = type;
        o.address = address;
        o.expiryDate = expiry;
        offers.add(o);
    }

    private String firstKey(String household) {
        return accountsOf(household).get(0).key;
    }

    private static final String[] SHOPS = {"Grocery Mart", "Fuel Station", "Salary", "Pharmacy", "Restaurant", "Online Store",
            "ATM Withdrawal", "Transfer In", "Hardware Depot", "Cinema", "Book Shop", "Interest"};

    private Account account(String hh, String type, String sub, String cur, String name, long balance, long limit, Random r) {
        Account a = new Account();
        a.key = "ACC" + (accounts.size() + 1) + "-" + hh;
        a.number = String.format("%s%07d", type.equals("VSA") ? "4520" : "1000", 1000000 + r.nextInt(8999999));
        a.name = name;
        a.product = name;
        a.type = type;
        a.subtype = sub;
        a.currency = cur;
        a.household = hh;
        a.creditLimit = limit;
        a.balance = balance;
        // Older entries first, so the opening balance works back from the seeded balance.
        LocalDate d = LocalDate.now().minusDays(45);
        List<Txn> seeded = new ArrayList<>();
        for (int i = 0; i < 24 && !type.equals("OLN"); i++) {
            d = d.plusDays(1 + r.nextInt(2));
            Txn t = new Txn();
            t.id = nextId("T");
            t.date = d.format(DAY);
            t.description = SHOPS[r.nextInt(SHOPS.length)];
            t.debit = !(t.description.equals("Salary") || t.description.equals("Transfer In") || t.description.equals("Interest"));
            t.amount = 500 + r.nextInt(t.debit ? 20_000 : 150_000);
            seeded.add(0, t);
        }
        a.txns.addAll(seeded);
        accounts.put(a.key, a);
        for (int m = 1; m <= 6; m++) {
            Statement s = new Statement();
            s.accountKey = a.key;
            s.date = LocalDate.now().withDayOfMonth(1).minusMonths(m).format(DAY);
            s.key = "ST-" + a.key + "-" + s.date;
            statements.add(s);
        }
        return a;
    }

    private void biller(String id, String name, String cur, int min, int max) {
        Biller b = new Biller();
        b.id = id;
        b.name = name;
        b.currency = cur;
        b.minLen = min;
        b.maxLen = max;
        billers.put(id, b);
    }

    Payee payee(String hh, String billerId, String number, String holder) {
        Payee p = new Payee();
        p.id = nextId("P");
        p.household = hh;
        p.billerId = billerId;
        p.accountNumber = number;
        p.holder = holder;
        payees.put(p.id, p);
        return p;
    }

    Transfer newTransfer(String type, String hh, String from, long cents, String cur, String by) {
        Transfer t = new Transfer();
        t.id = nextId("TR");
        t.approvalId = nextId("AP");
        t.type = type;
        t.household = hh;
        t.fromKey = from;
        t.amount = cents;
        t.currency = cur;
        t.createdBy = by;
        t.createdAt = now();
        t.effectiveDate = today();
        t.status = "ENTERED";
        return t;
    }

    private void seedActivity(Random r) {
        List<Account> a1 = accountsOf("H100"), a2 = accountsOf("H200"), a3 = accountsOf("H300"), a4 = accountsOf("H400");
        // History: a few completed transfers, each also posted on the accounts.
        Transfer t = newTransfer("PERSONAL_TRANSFER", "H100", a1.get(0).key, 50_000, "TTD", "alice");
        t.toKey = a1.get(1).key;
        t.effectiveDate = LocalDate.now().minusDays(12).format(DAY);
        complete(t, "alice");
        t = newTransfer("BILLPAY_TRANSFER", "H300", a3.get(0).key, 12_550, "TTD", "bob");
        t.payeeId = payees.values().stream().filter(p -> p.household.equals("H300")).findFirst().get().id;
        t.effectiveDate = LocalDate.now().minusDays(8).format(DAY);
        complete(t, "bob");
        t = newTransfer("C2C_TRANSFER", "H200", a2.get(0).key, 230_000, "TTD", "alice");
        t.details = J.o("beneficiary", J.o("accountNumber", "200300400", "name", "Sunrise Supplies"));
        t.effectiveDate = LocalDate.now().minusDays(5).format(DAY);
        complete(t, "alice");
        // Stop payments on cheques (household, by, cheque, amount): filed in history, they move no money.
        for (String[] sp : new String[][]{{"H200", "alice", "000457", "125000"}, {"H400", "carol", "000912", "64500"}}) {
            t = newTransfer("STOP_PAYMENT", sp[0], firstKey(sp[0]), Long.parseLong(sp[3]), "TTD", sp[1]);
            t.details = J.o("chequeNumber", sp[2], "expirationDate", LocalDate.now().plusMonths(6).format(DAY));
            t.name = "Stop payment cheque " + sp[2];
            t.effectiveDate = LocalDate.now().minusDays(3).format(DAY);
            t.status = "COMPLETED";
            t.processedDate = now();
            history.add(0, t);
        }
        // Pending approvals in the business households.
        t = newTransfer("C2C_TRANSFER", "H200", a2.get(0).key, 480_000, "TTD", "alice");
        t.details = J.o("beneficiary", J.o("accountNumber", "998877", "name", "Harbour Logistics"));
        t.steps = 2;
        pending.add(t);
        t = newTransfer("WIRE_TRANSFER", "H200", a2.get(1).key, 310_000, "USD", "alice");
        t.details = J.o("beneficiary", J.o("accountNumber", "US00112233", "name", "Acme Imports Inc",
                        "address", J.o("address1", "12 Dock St", "countryISO", "US", "countryName", "United States")),
                "beneficiaryBank", J.o("bankId", "BK01", "bankIdCode", "021000021", "name", "First Harbour Bank"), "swiftCharges", "OUR");
        t.steps = 2;
        t.step = 1;
        t.approvedBy = "alice";
        t.approvedAt = now();
        pending.add(t);
        t = newTransfer("ACH_TRANSFER", "H400", a4.get(0).key, 75_000, "TTD", "carol");
        t.details = J.o("beneficiary", J.o("accountNumber", "5566778899", "name", "Payroll Services"),
                "beneficiaryBank", J.o("bankId", "BK03", "bankIdCode", "HARBTTPS", "name", "Harbour Bank Trinidad"));
        t.steps = 1;
        pending.add(t);
        // More pending approvals: two C2C transfers of H400 to approve together, one of H200 that takes two approvals.
        for (String[] c : new String[][]{{"Bulk approval A", "Keel Marine Supplies", "41200"}, {"Bulk approval B", "Northgate Couriers", "63900"}}) {
            t = newTransfer("C2C_TRANSFER", "H400", a4.get(0).key, Long.parseLong(c[2]), "TTD", "carol");
            t.name = c[0];
            t.details = J.o("beneficiary", J.o("accountNumber", "7766" + c[2], "name", c[1]));
            t.steps = 1;
            pending.add(t);
        }
        t = newTransfer("C2C_TRANSFER", "H200", a2.get(0).key, 157_000, "TTD", "alice");
        t.name = "Two approvals";
        t.details = J.o("beneficiary", J.o("accountNumber", "5544332211", "name", "Bayside Fittings"));
        t.steps = 2;
        pending.add(t);
        // Payment files awaiting approval in H200: a BusinessPay file (its row opens the file's PDF)
        // and a multi-wire file (its details offer the CSV of its wires).
        paymentFile("BUSINESSPAY_TRANSFER", a2.get(0), "payroll-0412.txt",
                new String[][]{{"Dana Pierce", "110220330", "125000"}, {"Ravi Persad", "110220331", "98000"}, {"Mei Lin Chow", "110220332", "104500"}});
        paymentFile("MULTI_WIRE_TRANSFER", a2.get(1), "suppliers-0412.csv",
                new String[][]{{"Acme Imports Inc", "US00112233", "210000"}, {"Pacific Tooling LLC", "US00445566", "87500"}});
        t = newTransfer("ACH_TRANSFER", "H500", accountsOf("H500").get(0).key, 185_000, "TTD", "carol");
        t.details = J.o("beneficiary", J.o("accountNumber", "4455667788", "name", "Blue Mountain Haulage"),
                "beneficiaryBank", J.o("bankId", "BK03", "bankIdCode", "HARBTTPS", "name", "Harbour Bank Trinidad"));
        awaitRelease(t);
        // Another approved ACH of H500, which bob releases from its details.
        t = newTransfer("ACH_TRANSFER", "H500", accountsOf("H500").get(0).key, 64_000, "TTD", "carol");
        t.details = J.o("beneficiary", J.o("accountNumber", "4455667799", "name", "Coastal Movers"),
                "beneficiaryBank", J.o("bankId", "BK03", "bankIdCode", "HARBTTPS", "name", "Harbour Bank Trinidad"));
        awaitRelease(t);
        // An approved wire of H500 that bob releases with his token.
        t = newTransfer("WIRE_TRANSFER", "H500", accountsOf("H500").get(0).key, 96_000, "TTD", "carol");
        t.details = J.o("beneficiary", J.o("accountNumber", "CA4433221100", "name", "Maple Freight Inc",
                        "address", J.o("address1", "8 Front St", "countryISO", "CA", "countryName", "Canada")),
                "beneficiaryBank", J.o("bankId", "BK05", "bankIdCode", "NORTCATT", "name", "Northern Dominion Bank"), "swiftCharges", "OUR");
        awaitRelease(t);
        // Recurring series.
        Recurring rc = new Recurring();
        rc.id = nextId("R");
        rc.type = "PERSONAL_TRANSFER";
        rc.household = "H100";
        rc.fromKey = a1.get(0).key;
        rc.toKey = a1.get(1).key;
        rc.amount = 20_000;
        rc.currency = "TTD";
        rc.frequency = "MONTHLY";
        rc.duration = "12";
        rc.status = "ACTIVE";
        rc.firstDate = LocalDate.now().minusMonths(2).withDayOfMonth(1).format(DAY);
        rc.nextDate = LocalDate.now().plusMonths(1).withDayOfMonth(1).format(DAY);
        rc.done = 2;
        rc.name = "Monthly savings";
        rc.memo = "Rainy day fund";
        rc.createdBy = "alice";
        rc.createdAt = LocalDateTime.now().minusMonths(2).format(STAMP);
        recurring.put(rc.id, rc);
        rc = new Recurring();
        rc.id = nextId("R");
        rc.type = "BILLPAY_TRANSFER";
        rc.household = "H300";
        rc.fromKey = a3.get(0).key;
        rc.payeeId = payees.values().stream().filter(p -> p.household.equals("H300")).findFirst().get().id;
        rc.amount = 9_900;
        rc.currency = "TTD";
        rc.frequency = "MONTHLY";
        rc.duration = "UFN";
        rc.status = "ACTIVE";
        rc.firstDate = LocalDate.now().minusMonths(1).format(DAY);
        rc.nextDate = LocalDate.now().plusDays(10).format(DAY);
        rc.name = "Water bill";
        rc.memo = "Meter 4471";
        rc.createdBy = "bob";
        rc.createdAt = LocalDateTime.now().minusMonths(1).format(STAMP);
        recurring.put(rc.id, rc);
        rc = new Recurring();
        rc.id = nextId("R");
        rc.type = "PERSONAL_TRANSFER";
        rc.household = "H100";
        rc.fromKey = a1.get(0).key;
        rc.toKey = a1.get(2).key;
        rc.amount = 15_000;
        rc.currency = "TTD";
        rc.frequency = "WEEKLY";
        rc.duration = "UFN";
        rc.status = "ACTIVE";
        rc.firstDate = LocalDate.now().minusWeeks(3).format(DAY);
        rc.nextDate = LocalDate.now().plusDays(4).format(DAY);
        rc.done = 3;
        rc.name = "Visa top-up";
        rc.memo = "Card top-up";
        rc.createdBy = "alice";
        rc.createdAt = LocalDateTime.now().minusWeeks(3).format(STAMP);
        recurring.put(rc.id, rc);
        // A monthly C2C series of H400 whose first payment waits for approval.
        rc = new Recurring();
        rc.id = nextId("R");
        rc.type = "C2C_TRANSFER";
        rc.household = "H400";
        rc.fromKey = a4.get(0).key;
        rc.amount = 180_000;
        rc.currency = "TTD";
        rc.frequency = "MONTHLY";
        rc.duration = "6";
        rc.status = "ACTIVE";
        rc.firstDate = today();
        rc.nextDate = LocalDate.now().plusMonths(1).format(DAY);
        rc.done = 1;
        rc.name = "Office rent";
        rc.memo = "Harbour unit 4";
        rc.createdBy = "carol";
        rc.createdAt = now();
        rc.details = J.o("beneficiary", J.o("accountNumber", "300400500600700", "name", "Harbour Properties"));
        recurring.put(rc.id, rc);
        t = newTransfer("C2C_TRANSFER", "H400", rc.fromKey, rc.amount, rc.currency, "carol");
        t.details = rc.details;
        t.recurringId = rc.id;
        t.steps = 1;
        pending.add(t);
        // Templates (one of each kind in the business households).
        template("C2C", J.o("templateName", "Harbour Logistics", "houseHoldId", "H200", "fromAccountKey", a2.get(0).key,
                "amount", J.o("value", "150000", "currency", "TTD"), "memo", "Freight",
                "beneficiary", J.o("accountNumber", "998877", "name", "Harbour Logistics")));
        template("ACH", J.o("templateName", "Payroll", "houseHoldId", "H400", "fromAccountKey", a4.get(0).key,
                "amount", J.o("value", "75000", "currency", "TTD"), "bankCode", "TT01",
                "beneficiary", J.o("accountNumber", "5566778899", "name", "Payroll Services"),
                "beneficiaryBank", J.o("bankId", "BK03", "bankIdCode", "HARBTTPS", "name", "Harbour Bank Trinidad")));
        template("WIRE", J.o("templateName", "Acme Imports", "houseHoldId", "H200", "fromAccountKey", a2.get(1).key,
                "amount", J.o("value", "310000", "currency", "USD"), "swiftCharges", "OUR",
                "beneficiary", J.o("accountNumber", "US00112233", "name", "Acme Imports Inc"),
                "beneficiaryBank", J.o("bankId", "BK01", "bankIdCode", "021000021", "name", "First Harbour Bank")));
        // Alerts, messages and requests for each user.
        for (User u : users.values()) {
            String first = u.households.get(0);
            Account acc = accountsOf(first).get(0);
            alert(u.id, "LOW_BALANCE", "Low balance", "The balance of account " + acc.number + " fell below 1,000.00.", 3);
            alert(u.id, "SIGN_IN", "New sign-in", "You signed in from a new device.", 2);
            alert(u.id, "PAYMENT_DUE", "Payment due", "A payment is due on " + LocalDate.now().plusDays(6).format(DAY) + ".", 1);
            message(u.id, "Welcome to secure messaging", "Hello " + u.first + ", you can write to us here.", "GENERAL", 20, true);
            message(u.id, "Your new card", "Your replacement card was sent on " + LocalDate.now().minusDays(4).format(DAY) + ".", "CARDS", 4, false);
            message(u.id, "Statement ready", "Your statement for last month is ready.", "STATEMENTS", 1, false);
            if (u.id.equals("alice")) cases.add(newCase(u.id, "CHEQUE_BOOK", "PENDING_REVIEW", 12)); // a cheque book order of alice, under review
            Case c = newCase(u.id, "MAILING_REQUEST", "RESOLVED_COMPLETED", 30);
            c.details.add(new String[]{"addressLine1", "12 Harbour Road"});
            c.details.add(new String[]{"addressLine2", ""});
            c.details.add(new String[]{"city", "Port of Spain"});
            c.details.add(new String[]{"zipcode", "100101"});
            c.details.add(new String[]{"country", u.jurisdiction});
            cases.add(c);
        }
    }

    /** A new request (case) of this user, filed this many days ago, with no details yet; not yet listed. */
    Case newCase(String user, String type, String status, int daysAgo) {
        Case k = new Case();
        k.id = nextId("CASE");
        k.user = user;
        k.type = type;
        k.status = status;
        k.date = LocalDateTime.now().minusDays(daysAgo).format(CASE_STAMP);
        return k;
    }

    String template(String kind, JsonObject data) {
        String id = nextId(kind.charAt(0) + "TPL");
        data.addProperty("templateId", id);
        templates.put(id, data);
        templateKind.put(id, kind);
        return id;
    }

    /** A pending file of payments ({name, account number, cents} each) from one account; its amount is their sum. */
    private void paymentFile(String type, Account from, String fileName, String[][] items) {
        List<JsonObject> list = new ArrayList<>();
        long sum = 0;
        for (String[] i : items) {
            list.add(J.o("name", i[0], "accountNumber", i[1], "amount", Long.parseLong(i[2])));
            sum += Long.parseLong(i[2]);
        }
        Transfer t = newTransfer(type, from.household, from.key, sum, from.currency, "alice");
        t.name = fileName;
        t.details = J.o("fileName", fileName, "items", list);
        t.steps = households.get(from.household).approvalSteps;
        pending.add(t);
    }

    private void alert(String user, String type, String title, String content, int daysAgo) {
        Alert a = new Alert();
        a.id = nextId("AL");
        a.user = user;
        a.type = type;
        a.messageType = "INFO";
        a.title = title;
        a.content = content;
        a.date = LocalDateTime.now().minusDays(daysAgo).format(STAMP);
        alerts.add(a);
    }

    Message message(String user, String subject, String body, String category, int daysAgo, boolean read) {
        Message m = new Message();
        m.id = nextId("M");
        m.user = user;
        m.subject = subject;
        m.body = body;
        m.category = category;
        m.date = LocalDateTime.now().minusDays(daysAgo).format(STAMP);
        m.read = read;
        messages.add(m);
        return m;
    }

    /** Executes a transfer: debits the source, credits an own account when there is one, files it in history. */
    void complete(Transfer t, String by) {
        Account from = account(t.fromKey);
        String label = label(t);
        post(from, true, convert(t.amount, t.currency, from.currency), label, t.effectiveDate);
        Account to = account(t.toKey);
        if (to != null) post(to, false, convert(t.amount, t.currency, to.currency), label, t.effectiveDate);
        t.status = "COMPLETED";
        t.releasedBy = by;
        t.processedDate = now();
        pending.remove(t);
        history.add(0, t);
    }

    String label(Transfer t) {
        switch (t.type) {
            case "BILLPAY_TRANSFER":
                Payee p = payees.get(t.payeeId);
                return "Bill payment " + (p == null ? "" : billers.get(p.billerId).name);
            case "PERSONAL_TRANSFER":
                Account to = account(t.toKey);
                return "Transfer to " + (to == null ? "" : to.number);
            default:
                String name = t.details == null ? null : J.s(t.details, "beneficiary.name");
                return t.type.replace("_TRANSFER", "") + " transfer " + (name == null ? "" : name);
        }
    }

    long convert(long cents, String from, String to) {
        if (from == null || to == null || from.equals(to)) return cents;
        Double f = usdRate.get(from), tt = usdRate.get(to);
        if (f == null || tt == null) return cents;
        return Math.round(cents / f * tt);
    }
}
