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
        // With no unprocessed reports nothing happens, even if forceSend is set.
        if (crashes.mUnprocessedErrorReports.size() > 0) {
            if (forceSend) {
                crashes.handleUserConfirmation(Crashes.SEND);
            } else {
                // Without force, the reports are sent only with automatic processing on and a
                // listener that does not ask to wait for the user.
                if (!crashes.mAutomaticProcessing) return;
                boolean x = crashes.mCrashesListener.shouldAwaitUserConfirmation();
                if (!x) {
                    crashes.handleUserConfirmation(Crashes.SEND);
                }
            }
        }
    }
}
