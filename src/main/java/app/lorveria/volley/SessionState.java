/*
 * Holds login session values in one lazily created shared instance; ByteArrayRequest reads its
 * cookie when it builds headers.
 */
package app.lorveria.volley;

public final class SessionState {
    public static SessionState instance;
    public String cookie;
    public String host;
    public boolean loggedIn;
    public String sessionToken;
    public String token;
    public String userId;

    public static SessionState getInstance() {
        // The first call creates the instance, whose fields start as null or false.
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }
}
