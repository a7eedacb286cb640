/*
 * An App Center common schema log whose type is always "commonSchemaEvent".
 */
package analytics;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public final class CommonSchemaEvent extends CommonSchemaLog {
    @Override
    public final String getType() {
        return "commonSchemaEvent";
    }
}
