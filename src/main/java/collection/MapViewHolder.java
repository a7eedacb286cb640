package collection;

/**
 * The collection views of a KeyValueMap.
 */
public final class MapViewHolder<K, V> extends CollectionViews<K, V> {

    public final KeyValueMap<K, V> map;

    public MapViewHolder(KeyValueMap<K, V> map) {
        this.map = map;
    }

    @Override
    protected int colGetSize() {
        return map.size;
    }

    @Override
    protected Object colGetEntry(int index, int offset) {
        return map.array[(index << 1) + offset];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return map.indexOfKey(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return map.indexOfValue(value);
    }

    @Override
    protected void colPut(K key, V value) {
        map.put(key, value);
    }

    @Override
    protected V colSetValue(int index, V value) {
        return map.setValueAt(index, value);
    }

    @Override
    protected void colRemoveAt(int index) {
        map.removeAt(index);
    }

    @Override
    protected void colClear() {
        map.clear();
    }
}
