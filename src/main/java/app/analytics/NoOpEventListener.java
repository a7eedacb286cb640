package app.analytics;

import logs.LogEntry;
import pipeline.BaseChannelListener;

// Channel listener that ignores every log.
public final class NoOpEventListener extends BaseChannelListener {

    /**
     * Receiving a log has no effect here; the entry is left unchanged.
     */
    @Override
    public final void onLog(LogEntry event) {}
}
