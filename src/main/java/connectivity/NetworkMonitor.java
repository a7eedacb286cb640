package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Tells whether the device can reach the network.
 */
public final class NetworkMonitor {

    /** The state seen by the last check; starts as connected. */
    public static volatile boolean connected = true;

    private NetworkMonitor() {
    }

    /** True when the active network has internet access. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = context != null
                ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Re-reads the connection after a connectivity broadcast and keeps the result in connected.
     */
    public static void checkConnectivity(Context context) {
        connected = isConnected(context);
    }
}
