package data.json;

import java.util.List;

import t3.a_2;
import t3.d_2;

/**
 * Pairs a schema with item loading. AbstractListSource makes loadItems return an empty list by
 * default.
 */
public interface SchemaSource {
    d_2 getSchema();

    List loadItems(a_2 item);
}
