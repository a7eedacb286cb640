package data.json;

import java.util.Collections;
import java.util.List;

import t3.a_2;

/**
 * By default loadItems returns an immutable empty list, so callers must not add to it.
 */
public abstract class AbstractListSource implements SchemaSource {
    @Override
    public List loadItems(a_2 item) {
        return Collections.emptyList();
    }
}
