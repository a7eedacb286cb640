/*
 * Gives onPreparingLog an empty body, so registering this listener leaves every log being prepared
 * as it was.
 */
package app.analytics;

import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.channel.AbstractChannelListener;

// Channel listener that ignores every log.
public final class NoOpEventListener extends AbstractChannelListener {

    @Override
    public final void onPreparingLog(Log event, String groupName) {}
}
