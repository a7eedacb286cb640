/*
 * A Set that keeps its elements in one Object array, matched slot for slot by an int array of
 * their hash codes and ordered by hash. Lookups binary-search the hashes, then scan the neighbours
 * with equal hashes for an equals match, and null is stored with hash 0. add and removeAt shift
 * both arrays together so the order holds. Arrays of length 4 and 8 are recycled through static
 * free lists that every instance shares, guarded by the class lock: free pushes old arrays and
 * allocArrays pops them. Iteration goes through a SetViewHolder that is created on first use.
 */
package collection;


import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * ArraySet is a set that keeps its elements in an array sorted by hash code, next to an array of
 * those hashes, instead of one object per entry. Arrays of length 4 and 8 are reused through
 * static caches.
 */
public final class ArraySet<E> implements Collection<E>, Set<E> {
    /**
     * Created by the first iterator call and reused after that.
     */
    public SetViewHolder views;

    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Hash codes of the first size elements, in ascending order as binarySearch requires. Slots at
     * index size and above are unused.
     */
    public int[] hashes = EMPTY_HASHES;
    /**
     * The element at index i has the hash code hashes[i].
     */
    public Object[] array = EMPTY_OBJECTS;
    /**
     * Number of live elements, which never exceeds hashes.length.
     */
    public int size = 0;

    @Override
    public final Object[] toArray() {
        // Copies only the live slots, so spare capacity never leaks into the result.
        Object[] result = new Object[size];
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T[] toArray(T[] a) {
        // Uses the caller's array when it is big enough. Otherwise it creates an array of the same
        // component type with exactly size slots.
        T[] result = a;
        if (a.length < size) {
            result = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
        }
        System.arraycopy(array, 0, result, 0, size);
        // Marks the end with null when the target array is longer. For example, 2 elements copied
        // into an array of length 5 leave index 2 null.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    public static Object[] smallCache; // cached arrays of length 4
    public static Object[] bigCache; // cached arrays of length 8
    public static int smallCacheSize; // number of arrays in smallCache
    public static int bigCacheSize; // number of arrays in bigCache

    // A cached array links to the next one through slot 0 and keeps its hashes in slot 1.
    public static void free(int[] hashes, Object[] array, int size) {
        // Pushes the released pair onto the matching free list, but only for length 8 or 4 and
        // only while that list holds fewer than 10 arrays. Any other length, or a full list,
        // leaves the pair to the garbage collector.
        if (hashes.length == 8) {
            // The lists are static and shared by all instances, so every push holds the class
            // lock.
            synchronized (ArraySet.class) {
                if (bigCacheSize < 10) {
                    array[0] = bigCache;
                    array[1] = hashes;
                    // Nulls the element slots from size-1 down to 2 so a cached array keeps no
                    // element references. Slots 0 and 1 were just overwritten with the link and
                    // the hashes.
                    for (int seek = size - 1; seek >= 2; seek--) {
                        array[seek] = null;
                    }
                    bigCache = array;
                    bigCacheSize++;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                if (smallCacheSize < 10) {
                    array[0] = smallCache;
                    array[1] = hashes;
                    for (int seek = size - 1; seek >= 2; seek--) {
                        array[seek] = null;
                    }
                    smallCache = array;
                    smallCacheSize++;
                }
            }
        }
    }

    /**
     * Gives this set a hashes/array pair of the requested length. For 4 or 8 it pops a cached pair
     * when one exists; otherwise it allocates new arrays. It neither copies nor releases the old
     * pair, which is the caller's job.
     */
    public final void allocArrays(final int size) {
        if (size == 8) {
            synchronized (ArraySet.class) {
                if (bigCache != null) {
                    final Object[] array = bigCache;
                    this.array = array;
                    // Slot 0 holds the next cached array and slot 1 holds this pair's hashes, as
                    // free wrote them.
                    bigCache = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    // Clears the link and hashes slots so the reused array holds no stale
                    // references in slots 0 and 1.
                    array[0] = array[1] = null;
                    bigCacheSize--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArraySet.class) {
                if (smallCache != null) {
                    final Object[] array = smallCache;
                    this.array = array;
                    smallCache = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[size];
    }

    /**
     * A non-negative index means the value is already present, and nothing changes. Otherwise
     * ~index is the insertion point that keeps hashes sorted. For example, with hashes [3,7],
     * adding hash 5 gives -2, and ~(-2) is 1, so 7 moves right and 5 goes to index 1.
     */
    @Override
    public final boolean add(E value) {
        final int hash;
        int index;
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfHashed(hash, value);
        }
        if (index >= 0) {
            return false;
        }
        index = ~index;
        final int size = this.size;
        final int[] localHashes = this.hashes;
        // Replaces the arrays when they are full. A set of size 4 gets length 8, and from size 8
        // up the new length is size plus half, so 8 becomes 12 and 12 becomes 18.
        if (size >= localHashes.length) {
            // grow to 4, then 8, then by half
            final int n = size >= 8 ? (size + (size >> 1))
                    : (size >= 4 ? 8 : 4);
            final Object[] oldArray = array;
            allocArrays(n);
            // Copies the old contents to the front of the new pair before the old pair is offered
            // to the cache.
            if (hashes.length > 0) {
                System.arraycopy(localHashes, 0, hashes, 0, localHashes.length);
                System.arraycopy(oldArray, 0, array, 0, oldArray.length);
            }
            // free must run after the copy, because it overwrites slots 0 and 1 of the old array
            // and nulls its other element slots.
            free(localHashes, oldArray, this.size);
        }
        // Shifts both arrays one place right from the insertion point to open a slot without
        // breaking hash order.
        if (index < this.size) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
            System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
        }
        this.hashes[index] = hash;
        this.array[index] = value;
        this.size++;
        return true;
    }

    /**
     * Grows once, up front, to fit size plus c.size(), then adds each element. Duplicates, whether
     * within c or already in the set, leave that extra capacity unused. Returns true if any single
     * add changed the set.
     */
    @Override
    public final boolean addAll(Collection<? extends E> c) {
        int thisSize = size;
        int indexSize = c.size();
        int newSize = thisSize + indexSize;
        if (this.hashes.length < newSize) {
            int[] localHashes = this.hashes;
            Object[] oldArray = array;
            allocArrays(newSize);
            if (size > 0) {
                System.arraycopy(localHashes, 0, this.hashes, 0, size);
                System.arraycopy(oldArray, 0, array, 0, size);
            }
            // The old pair is released only after its live slots have been copied.
            free(localHashes, oldArray, size);
        }
        boolean changed = false;
        for (E e : c) {
            changed = (changed | add(e));
        }
        return changed;
    }

    /**
     * binarySearch may land anywhere inside a run of equal hashes, so this checks equals at the
     * hit, then walks forward and backward through that run. If the hash exists but no key is
     * equal, it returns ~limit, the slot just past the run, so add inserts after existing
     * collisions. If no hash matches, it returns binarySearch's own negative insertion point.
     */
    public final int indexOfHashed(int hash, Object key) {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int index = java.util.Arrays.binarySearch(this.hashes, 0, size, hash);
        if (index < 0) {
            return index;
        }
        if (key.equals(array[index])) {
            return index;
        }
        int limit = index + 1;
        while (limit < size && this.hashes[limit] == hash) {
            if (key.equals(array[limit])) {
                return limit;
            }
            limit++;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        return ~limit;
    }

    @Override
    public final void clear() {
        // A set that is already empty keeps the shared empty arrays untouched.
        if (size != 0) {
            free(hashes, array, size);
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public final boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public final boolean containsAll(Collection<?> c) {
        for (Object key : c) {
            if (!contains(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same search as indexOfHashed, but with hash 0 and a null check instead of equals, because
     * null has no equals. Non-null elements whose hashCode is 0 sit in the same run and are
     * skipped.
     */
    public final int indexOfNull() {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        final int index = java.util.Arrays.binarySearch(this.hashes, 0, size, 0);
        if (index < 0) {
            return index;
        }
        if (array[index] == null) {
            return index;
        }
        int limit = index + 1;
        while (limit < size && hashes[limit] == 0) {
            if (array[limit] == null) {
                return limit;
            }
            limit++;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (array[i] == null) {
                return i;
            }
        }
        return ~limit;
    }

    /**
     * Removes by position and does no range check of its own. Removing the last element releases
     * both arrays and resets the set to the empty constants. Otherwise the tail is shifted left in
     * place, unless the set has become sparse, in which case it moves into smaller arrays.
     */
    public final void removeAt(int index) {
        final Object old = array[index];
        if (size <= 1) {
            free(hashes, array, size);
            hashes = EMPTY_HASHES;
            array = EMPTY_OBJECTS;
            size = 0;
        } else {
            final int[] oldHashes = hashes;
            final Object[] oldArray = array;
            // Shrinks when capacity exceeds 8 and fewer than a third of the slots are used. For
            // example, length 24 holding 7 elements shrinks because 7 < 8. The new length is 8 for
            // sizes up to 8; above that it is size plus half, so size 10 gives 15.
            if (oldHashes.length > 8 && (size < oldHashes.length / 3)) {
                final int n = size > 8 ? (size + (size >> 1)) : 8;
                allocArrays(n);
                // size is decremented before the copies, so size - index counts the elements that
                // follow the removed one.
                --size;
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, hashes, 0, index);
                    System.arraycopy(oldArray, 0, array, 0, index);
                }
                if (index < size) {
                    System.arraycopy(oldHashes, index + 1, hashes, index, size - index);
                    System.arraycopy(oldArray, index + 1, array, index, size - index);
                }
            } else {
                size--;
                if (index < size) {
                    System.arraycopy(oldHashes, index + 1, oldHashes, index, size - index);
                    System.arraycopy(oldArray, index + 1, oldArray, index, size - index);
                }
                // Clears the vacated last slot so the array no longer holds the removed reference.
                array[size] = null;
            }
        }
    }

    /**
     * Equal to any Set of the same size that contains every element stored here. A
     * NullPointerException or ClassCastException thrown by the other set's contains counts as not
     * equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            final Set<?> that = (Set<?>) object;
            if (this.size() != that.size()) {
                return false;
            }
            int index = 0;
            try {
                for (; index < size; index++) {
                    E e = (E) array[index];
                    if (!that.contains(e)) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Sums the stored hashes, with null counting as 0, which matches the Set contract of summing
     * element hash codes.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        final int[] hashes = this.hashes;
        final int sz = size;
        for (int i = 0; i < sz; i++) {
            result += hashes[i];
        }
        return result;
    }

    public final int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOfHashed(key.hashCode(), key);
    }

    @Override
    public final boolean isEmpty() {
        return size <= 0;
    }

    /**
     * Builds the view holder and its key-set view on first call and reuses them after that.
     */
    @Override
    public final Iterator<E> iterator() {
        if (views == null) {
            views = new SetViewHolder(this);
        }
        CollectionViews collectionViews = views;
        if (collectionViews.keySet == null) {
            collectionViews.keySet = collectionViews.new KeySetView();
        }
        return collectionViews.keySet.iterator();
    }

    @Override
    public final boolean remove(Object object) {
        final int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        boolean removed = false;
        for (Object o : c) {
            removed |= remove(o);
        }
        return removed;
    }

    /**
     * Walks from the end so that removeAt's left shift never moves an element that hasn't been
     * checked yet.
     */
    @Override
    public final boolean retainAll(Collection<?> c) {
        boolean removed = false;
        for (int i = size - 1; i >= 0; i--) {
            if (!c.contains(array[i])) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        return size;
    }

    /**
     * Prints "(this Set)" for a self-reference instead of recursing into its own toString. The
     * size * 14 value only sets the builder's starting capacity.
     */
    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 14);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object e = array[i];
            if (e != this) {
                buffer.append(e);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

}
