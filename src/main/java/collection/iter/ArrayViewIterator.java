/*
 * Iterates an ArrayBackedMap's parallel key and value arrays as entries, keys or values, as chosen
 * by kind. Position state (index, lastIndex) and the map come from ArrayCursor, and each
 * successful step records lastIndex and then calls moveToNext() before returning. All three modes
 * throw NoSuchElementException once index reaches the map's length.
 */
package collection.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayViewIterator extends ArrayCursor implements Iterator, ph.a_2 {

    // 0 yields entries, 1 yields keys, anything else yields values
    public final int kind;

    public ArrayViewIterator(ArrayBackedMap map, int kind) {
        super(map);
        hb.a_2.l("map", map);
        this.kind = kind;
    }

    /**
     * One next() serves all three views: the switch picks which array slot is turned into the
     * result. The cursor bookkeeping is identical in each branch.
     */
    @Override
    public final Object next() {
        int kind = this.kind;
        ArrayBackedMap arrayBackedMap = this.map;
        switch (kind) {
            case 0:
                int entryIndex = this.index;
                if (entryIndex < arrayBackedMap.length) {
                    this.index = entryIndex + 1;
                    this.lastIndex = entryIndex;
                    // The entry keeps the map and the slot index rather than a copied key and
                    // value.
                    IndexedEntry entry = new IndexedEntry(arrayBackedMap, entryIndex);
                    // moveToNext() runs after index and lastIndex are updated and after the result
                    // is captured, so it sees the post-step cursor.
                    moveToNext();
                    return entry;
                }
                throw new NoSuchElementException();
            case 1:
                int keyIndex = this.index;
                if (keyIndex < arrayBackedMap.length) {
                    this.index = keyIndex + 1;
                    this.lastIndex = keyIndex;
                    Object key = arrayBackedMap.keys[keyIndex];
                    moveToNext();
                    return key;
                }
                throw new NoSuchElementException();
            default:
                int valueIndex = this.index;
                if (valueIndex < arrayBackedMap.length) {
                    this.index = valueIndex + 1;
                    this.lastIndex = valueIndex;
                    Object[] values = arrayBackedMap.values;
                    hb.a_2.i(values);
                    // Reads through lastIndex, which was just set to valueIndex, so this is the
                    // same slot the bounds check covered.
                    Object value = values[this.lastIndex];
                    moveToNext();
                    return value;
                }
                throw new NoSuchElementException();
        }
    }
}
