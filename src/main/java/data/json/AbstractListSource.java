/*
 * Base schema source whose loadItems returns an immutable empty list for any log, leaving
 * getSchema to subclasses.
 */
package data.json;

import java.util.Collections;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.AbstractLog;

public abstract class AbstractListSource implements SchemaSource {
    @Override
    public List loadItems(AbstractLog item) {
        return Collections.emptyList();
    }
}
