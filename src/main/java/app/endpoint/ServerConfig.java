package app.endpoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains the current environment that the app connects, and provides the corresponding
 * server URLs.
 */
public final class ServerConfig {
    /**
     * Server Environment enum.
     */
    public enum Environment {
        DEV_CA, QA1, QA2, QA3, DEV3, DEV1, DEV, IST, PROD, LOCAL, MOCK_QA, MOCK, DEFAULT;
    }

    /**
     * Environment => Server Base URL
     */
    public static final Map<ServerConfig.Environment, String> environmentUrls;

    static {
        // Every Environment constant needs an entry here; selecting one without an entry leaves
        // baseUrl null.
        Map<ServerConfig.Environment, String> m = new HashMap<>();

        m.put(ServerConfig.Environment.DEV_CA, "https://dev6.staging.example");
        m.put(ServerConfig.Environment.QA1, "https://qa1.staging.example");
        m.put(ServerConfig.Environment.QA2, "https://qa2.staging.example");
        m.put(ServerConfig.Environment.QA3, "https://qa3.staging.example");
        m.put(ServerConfig.Environment.DEV3, "https://dev3.staging.example");
        m.put(ServerConfig.Environment.DEV1, "https://dev1.staging.example");
        m.put(ServerConfig.Environment.DEV, "https://dev.staging.example");
        m.put(ServerConfig.Environment.IST, "https://ist.staging.example");
        m.put(ServerConfig.Environment.PROD, "https://prod.service.example");
        // LOCAL is the bank server stand-in (stubs/bank-server): the system property
        // bank.server.url names it, else port 8081 on this machine.
        m.put(ServerConfig.Environment.LOCAL, System.getProperty("bank.server.url", "http://127.0.0.1:8081"));
        m.put(ServerConfig.Environment.MOCK_QA, "http://mock-qa.testing.example");
        m.put(ServerConfig.Environment.MOCK, "http://mock.testing.example");
        // DEFAULT shares the MOCK_QA base URL.
        m.put(ServerConfig.Environment.DEFAULT, "http://mock-qa.testing.example");

        // The map is wrapped read-only, so the set of environments and URLs is fixed at class
        // load.
        environmentUrls = Collections.unmodifiableMap(m);
    }

    /**
     * Currently selected server's environment.
     */
    public static ServerConfig.Environment environment;

    /**
     * Base URL of the currently select server.
     */
    public static String baseUrl;

    // Starts with the default environment
    static {
        // This block must stay after the map's initializer. Static blocks run in source order, and
        // reading environmentUrls earlier would hit a null map.
        environment = Environment.DEFAULT;
        baseUrl = environmentUrls.get(environment);
    }

    /**
     * Updates the current environment and URL.
     *
     * @param env the environment that the app should connect to.
     */
    public static void setEnvironment(final Environment env) {
        environment = env;
        // A null env leaves both fields null, because the map holds no null key.
        baseUrl = environmentUrls.get(env);
    }
}
