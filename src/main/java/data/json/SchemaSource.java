/*
 * Contract pairing a schema log with a loader for per-log items.
 */
package data.json;

import java.util.List;

import com.microsoft.appcenter.ingestion.models.AbstractLog;
import com.microsoft.appcenter.ingestion.models.Log;

public interface SchemaSource {
    Log getSchema();

    List loadItems(AbstractLog item);
}
