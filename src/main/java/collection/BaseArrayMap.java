package collection;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * A map kept in two arrays: the key hashes, sorted, and the keys and values interleaved
 * (key at 2i, value at 2i + 1). Lookups search the hashes with a binary search, so the map
 * uses little memory and suits small maps.
 */
public class BaseArrayMap<K, V> {

    static final int[] EMPTY_HASHES = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    public int[] hashes = EMPTY_HASHES;
    public Object[] array = EMPTY_OBJECTS;
    public int size = 0;

    public BaseArrayMap() {
    }

    /** Index of the hash, or the bitwise complement of where it would be inserted. */
    static int binarySearch(int[] hashes, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = hashes[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /** Index of the key with the given hash, or the complement of where it would be inserted. */
    int indexOf(Object key, int hash) {
        final int n = size;
        if (n == 0) {
            return ~0;
        }
        int index = binarySearch(hashes, n, hash);
        if (index < 0) {
            return index;
        }
        if (equal(key, array[index << 1])) {
            return index;
        }
        // Several keys can share a hash: look at the neighbours with the same hash.
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (equal(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (equal(key, array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    public int indexOfKey(Object key) {
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public int indexOfValue(Object value) {
        final int n = size * 2;
        for (int i = 1; i < n; i += 2) {
            if (equal(value, array[i])) {
                return i >> 1;
            }
        }
        return -1;
    }

    /** Makes room for at least the given number of entries. */
    public void ensureCapacity(int minimumCapacity) {
        if (hashes.length < minimumCapacity) {
            int[] oldHashes = hashes;
            Object[] oldArray = array;
            hashes = new int[minimumCapacity];
            array = new Object[minimumCapacity << 1];
            if (size > 0) {
                System.arraycopy(oldHashes, 0, hashes, 0, size);
                System.arraycopy(oldArray, 0, array, 0, size << 1);
            }
        }
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        index = (index << 1) + 1;
        V old = (V) array[index];
        array[index] = value;
        return old;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    /** Adds or replaces the mapping; returns the value it replaced, or null. */
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        final int osize = size;
        final int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            index = (index << 1) + 1;
            final V old = (V) array[index];
            array[index] = value;
            return old;
        }
        index = ~index;
        if (osize >= hashes.length) {
            final int n = osize >= 8 ? (osize + (osize >> 1)) : (osize >= 4 ? 8 : 4);
            ensureCapacity(n);
        }
        if (osize != size) {
            throw new ConcurrentModificationException();
        }
        if (index < osize) {
            System.arraycopy(hashes, index, hashes, index + 1, osize - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (osize - index) << 1);
        }
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    public V remove(Object key) {
        final int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes the entry at index and returns its value. */
    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        final Object old = array[(index << 1) + 1];
        final int osize = size;
        if (index < osize - 1) {
            System.arraycopy(hashes, index + 1, hashes, index, osize - 1 - index);
            System.arraycopy(array, (index + 1) << 1, array, index << 1, (osize - 1 - index) << 1);
        }
        array[(osize - 1) << 1] = null;
        array[((osize - 1) << 1) + 1] = null;
        size = osize - 1;
        return (V) old;
    }

    public void clear() {
        if (size > 0) {
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) object;
        if (size() != map.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            K key = keyAt(i);
            V mine = valueAt(i);
            Object theirs = map.get(key);
            if (mine == null ? (theirs != null || !map.containsKey(key)) : !mine.equals(theirs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0, v = 1; i < size; i++, v += 2) {
            Object value = array[v];
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = keyAt(i);
            buffer.append(key != this ? key : "(this Map)");
            buffer.append('=');
            Object value = valueAt(i);
            buffer.append(value != this ? value : "(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }

    static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
