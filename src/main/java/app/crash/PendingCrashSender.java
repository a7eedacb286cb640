package app.crash;

import com.microsoft.appcenter.crashes.Crashes;

/**
 * Pending crash sender
 */
public final class PendingCrashSender implements Runnable {

    public final Crashes crashes;
    public final boolean forceSend;

    public PendingCrashSender(Crashes parent, boolean force) {
        crashes = parent;
        forceSend = force;
    }

    @Override
    public final void run() {
        Crashes crashes = this.crashes;
        // When d is empty nothing happens, even if forceSend is set.
        if (crashes.d.size() > 0) {
            if (forceSend) {
                crashes.v(0);
            } else {
                // Without force, v(0) runs only when n is true and k.x() returns false.
                if (!crashes.n) return;
                boolean x = crashes.k.x();
                if (!x) {
                    crashes.v(0);
                }
            }
        }
    }
}
