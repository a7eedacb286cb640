package collection;

/**
 * The collection views of an ArraySet: its elements serve as both keys and values.
 */
public final class SetViewHolder<E> extends CollectionViews<E, E> {

    public final ArraySet<E> set;

    public SetViewHolder(ArraySet<E> set) {
        this.set = set;
    }

    @Override
    protected int colGetSize() {
        return set.size;
    }

    @Override
    protected Object colGetEntry(int index, int offset) {
        return set.array[index];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return set.indexOf(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return set.indexOf(value);
    }

    @Override
    protected void colPut(E key, E value) {
        set.add(key);
    }

    @Override
    protected E colSetValue(int index, E value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    protected void colRemoveAt(int index) {
        set.removeAt(index);
    }

    @Override
    protected void colClear() {
        set.clear();
    }
}
