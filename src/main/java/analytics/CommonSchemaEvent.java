package analytics;

import app.device.payload.BaseEvent;

public final class CommonSchemaEvent extends BaseEvent {
    @Override
    public final String getType() {
        return "commonSchemaEvent";
    }
}
