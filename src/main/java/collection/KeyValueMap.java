/*
 * Map built on BaseArrayMap's storage: a hashes array plus a second array with two slots per
 * entry, so copying n entries moves n hashes and 2n slots. This class adds a copy constructor, a
 * bulk putAll, and key, value and entry views that are created on first request and kept in one
 * MapViewHolder.
 */
package collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * KeyValueMap is a map backed by two arrays, one with the hashes of the keys and one with the
 * keys and values interleaved, instead of one object per entry.
 */
public final class KeyValueMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    public MapViewHolder mapViews;

    /**
     * Create a new empty KeyValueMap.
     */
    public KeyValueMap() {
        super();
    }

    /**
     * Create a new KeyValueMap with the mappings from the given map.
     */
    public KeyValueMap(KeyValueMap<K, V> map) {
        // A null source leaves the map empty. If size is still zero after construction, the arrays
        // are copied directly; for example, 3 entries copy 3 hashes and 6 slots. The put loop runs
        // only when size is already nonzero.
        if (map != null) {
            int tempSize = map.size;
            ensureCapacity(size + tempSize);
            if (size == 0) {
                if (tempSize > 0) {
                    System.arraycopy(map.hashes, 0, hashes, 0, tempSize);
                    System.arraycopy(map.array, 0, array, 0, tempSize << 1);
                    size = tempSize;
                }
            } else {
                for (int tempIndx = 0; tempIndx < tempSize; tempIndx++) {
                    put(map.keyAt(tempIndx), map.valueAt(tempIndx));
                }
            }
        }
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        // Each view is created once, and every later call returns the same instance.
        if ((mapViews == null)) {
            mapViews = new MapViewHolder(this);
        }
        CollectionViews views = mapViews;
        if (views.entrySet == null) {
            views.entrySet = views.new EntrySetView();
        }
        return views.entrySet;
    }

    @Override
    public final Set<K> keySet() {
        if ((mapViews == null)) {
            mapViews = new MapViewHolder(this);
        }
        CollectionViews views = mapViews;
        if (views.keySet == null) {
            views.keySet = views.new KeySetView();
        }
        return views.keySet;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        int tempSize = size;
        // Reserves room for the worst case, where no key overlaps, before putting each entry. Keys
        // already present are overwritten by put.
        ensureCapacity(map.size() + tempSize);
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection<V> values() {
        if (this.mapViews == null) {
            this.mapViews = new MapViewHolder(this);
        }
        CollectionViews views = this.mapViews;
        if (views.values == null) {
            views.values = views.new ValuesView();
        }
        return views.values;
    }
}
