package app.session;

import android.content.SharedPreferences;

import app.config.PropertyTree;
import app.lorveria.volley.SessionState;
import app.prefs.AppPreferences;
import app.rules.EntitlementChecker;

import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Keeps at most ten recent sessions keyed by start timestamp and persists them under the
 * "sessions" preference as "timestamp/uuid/sequence" strings. It also holds the state of the
 * signed-in user: app configuration, households and entitlements.
 */
public final class SessionManager {
    public static SessionManager instance;

    /**
     * Synchronized, so concurrent first calls cannot create two managers.
     */
    public synchronized static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    public final TreeMap<Long, Session> sessions = new TreeMap<>();
    public final long startTime;

    /** App configuration received at sign-in. */
    public final PropertyTree config = new PropertyTree();

    public List<HouseHold> households;
    public HouseHold currentHousehold;
    public boolean mfaUser;
    public String lastLoginText;
    public String deviceModel;
    /** True from a completed sign-in until the session is cleared. */
    public boolean signedIn;
    /**
     * Outcome of the two-factor (Entrust) set-up reported at sign-in: 0 when nothing was set up,
     * 1 for a new client, 2 for an existing client, 3 for an activated soft token.
     */
    public int entrustStatus;
    /** Weekday of the previous sign-in, shown ahead of lastLoginText. */
    public String lastLoginDay;
    /** Entitlements of the signed-in user. */
    public final EntitlementChecker entitlementChecker = new EntitlementChecker();

    public SessionManager() {
        startTime = System.currentTimeMillis();

        Set<String> stringSet;

        stringSet = AppPreferences.preferences.getStringSet("sessions", null);

        if (stringSet != null)
        {
            for (String sessionString : stringSet) {
                // The -1 limit keeps trailing empty fields, so "100/" yields an empty uuid field
                // instead of too few fields.
                String[] sessionStringSplit = sessionString.split("/", -1);
                try {
                    long timestamp = Long.parseLong(sessionStringSplit[0]);
                    String uuidString = sessionStringSplit[1];
                    UUID uuid = uuidString.isEmpty() ? null : UUID.fromString(uuidString);
                    // Entries with only two fields take the timestamp as their sequence.
                    long sequence = sessionStringSplit.length > 2 ? Long.parseLong(sessionStringSplit[2]) : timestamp;
                    // A malformed entry (missing field, bad number or bad UUID) throws and is
                    // skipped.
                    sessions.put(timestamp, new Session(timestamp, uuid, sequence));
                } catch (RuntimeException doh) {
                    // just ignore
                }
            }
        }

        Objects.toString(sessions);

        // Every construction records a new session with no uuid and rewrites the stored set.
        saveSession(null);
    }

    public static final class Session {
        public final long timestamp;
        public final UUID uuid;
        public final long sequence;

        public Session(long timestamp, UUID uuid, long sequence) {
            this.timestamp = timestamp;
            this.uuid = uuid;
            this.sequence = sequence;
        }

        @Override
        public String toString() {
            // The format must match the constructor's parser: a null uuid leaves the middle field
            // empty, e.g. "100//100".
            String s = timestamp + "/";
            if (uuid != null) {
                s += uuid;
            }
            return s + "/" + sequence;
        }
    }

    public final synchronized void saveSession(UUID uuid) {
        long timestamp = System.currentTimeMillis();
        // The sequence is this manager's start time. A second save in the same millisecond
        // replaces the first.
        sessions.put(timestamp, new Session(timestamp, uuid, startTime));

        // Dropping one oldest entry per save keeps the count at ten when it held at most ten
        // before.
        if (sessions.size() > 10) {
            sessions.pollFirstEntry();
        }

        Set<String> setToSave = new LinkedHashSet<>();
        for (Session session : sessions.values()) {
            setToSave.add(session.toString());
        }

        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        editor.putStringSet("sessions", setToSave);
        editor.apply();
    }

    /**
     * Returns the latest session that started at or before the timestamp, or null if none did.
     * With sessions at 100 and 200, 150 gives the one at 100.
     */
    public final synchronized Session findSession(long timestamp) {
        Map.Entry<Long, Session> entry = sessions.floorEntry(timestamp);

        if (entry != null) {
            return entry.getValue();
        }

        return null;
    }

    /**
     * Starts a new session: the state of any previous sign-in is dropped and the start is
     * recorded.
     */
    public final synchronized void start() {
        clear();
        saveSession(UUID.randomUUID());
    }

    /** Drops the state of the signed-in user. */
    public final synchronized void clear() {
        households = null;
        currentHousehold = null;
        mfaUser = false;
        lastLoginText = null;
        deviceModel = null;
        signedIn = false;
        entrustStatus = 0;
        lastLoginDay = null;
        entitlementChecker.theme = null;
    }

    /** Token of the signed-in session, as links to the web pages expect it. */
    public final String getSessionToken() {
        return SessionState.getInstance().sessionToken;
    }

    /** Id of the signed-in user that the service returned. */
    public final String getUserId() {
        return SessionState.getInstance().userId;
    }

    /**
     * Name of the company (household) with the given id, or the given text itself when no
     * household of the user has that id.
     */
    public final String getCompanyName(String householdId) {
        if (households != null && householdId != null) {
            for (HouseHold household : households) {
                if (household != null && householdId.equals(household.getHouseHoldId())) {
                    return household.getHouseHoldName();
                }
            }
        }
        return householdId;
    }

    public final PropertyTree getConfig() {
        return config;
    }

    public final List<HouseHold> getHouseholds() {
        return households;
    }

    public final HouseHold getCurrentHousehold() {
        return currentHousehold;
    }

    public final void setCurrentHousehold(HouseHold household) {
        currentHousehold = household;
    }

    public static EntitlementChecker getEntitlementChecker() {
        return getInstance().entitlementChecker;
    }

    /** Id of the household the user works in, or null when none is selected. */
    public final String getHouseholdId() {
        return currentHousehold != null ? currentHousehold.getHouseHoldId() : null;
    }

    /** Orders households by name, ignoring case; households without a name come last. */
    public static final class HouseholdComparator implements Comparator<HouseHold>, Serializable {
        @Override
        public int compare(HouseHold first, HouseHold second) {
            String a = first != null ? first.getHouseHoldName() : null;
            String b = second != null ? second.getHouseHoldName() : null;
            if (a == null) {
                return b == null ? 0 : 1;
            }
            if (b == null) {
                return -1;
            }
            return a.compareToIgnoreCase(b);
        }
    }

} // end class SessionManager
