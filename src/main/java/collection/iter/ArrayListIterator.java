/*
 * Implements a java.util.ListIterator over an ArrayBackedList by reading the list's backing array,
 * offset and length directly. The cursor index sits between elements, and lastIndex remembers
 * which element the last next() or previous() returned. remove() and set() act on that element.
 * Structural changes clear lastIndex, so set() or remove() must follow a fresh next() or
 * previous().
 */
package collection.iter;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator implements ListIterator, ph.a_2 {

    /**
     * The list whose array, offset and length the iterator reads, and whose add, removeAt and set
     * it calls.
     */
    public final ArrayBackedList list;

    /**
     * Cursor position. It ranges from 0 to list.length, and nextIndex() returns it.
     */
    public int index;

    // Position returned by the last next()/previous(), or -1
    public int lastIndex;

    public ArrayListIterator(ArrayBackedList list, int index) {
        hb.a_2.l("list", list);
        this.list = list;
        this.index = index;
        this.lastIndex = -1;
    }

    /**
     * Inserts at the cursor and steps past the new element, so a following next() returns the
     * element that was after it. Clearing lastIndex forbids remove() or set() until the next move.
     */
    @Override
    public final void add(Object obj) {
        int cursor = this.index;
        this.index = cursor + 1;
        this.list.add(cursor, obj);
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        if (this.index < this.list.length) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPrevious() {
        if (this.index > 0) {
            return true;
        }
        return false;
    }

    /**
     * Elements are read at offset + cursor, so a view starting at offset 2 with cursor 1 reads
     * array[3].
     */
    @Override
    public final Object next() {
        int cursor = this.index;
        ArrayBackedList arrayBackedList = this.list;
        if (cursor < arrayBackedList.length) {
            this.index = cursor + 1;
            this.lastIndex = cursor;
            return arrayBackedList.array[arrayBackedList.offset + cursor];
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    /**
     * After stepping back, index and lastIndex are equal. A later remove() then leaves the cursor
     * where it already is.
     */
    @Override
    public final Object previous() {
        int cursor = this.index;
        if (cursor > 0) {
            int previousCursor = cursor - 1;
            this.index = previousCursor;
            this.lastIndex = previousCursor;
            ArrayBackedList arrayBackedList = this.list;
            return arrayBackedList.array[arrayBackedList.offset + previousCursor];
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    /**
     * The cursor is moved back to the removed position. After next() returned index 3 (cursor 4),
     * remove() puts the cursor at 3, so the element that followed is the next one returned rather
     * than being skipped.
     */
    @Override
    public final void remove() {
        boolean hasLast;
        if (this.lastIndex != -1) {
            hasLast = true;
        } else {
            hasLast = false;
        }
        if (!hasLast) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.".toString());
        }
        this.list.removeAt(this.lastIndex);
        this.index = this.lastIndex;
        this.lastIndex = -1;
    }

    /**
     * Unlike add() and remove(), set() keeps lastIndex, so the same element can be replaced
     * several times in a row.
     */
    @Override
    public final void set(Object obj) {
        int hasLast;
        int missingLast = 0;
        if (this.lastIndex != -1) {
            hasLast = 1;
        } else {
            hasLast = 0;
        }
        if (hasLast == 0) {
            missingLast = 1;
        }
        if (missingLast == 0) {
            this.list.set(this.lastIndex, obj);
            return;
        }
        throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.".toString());
    }
}
