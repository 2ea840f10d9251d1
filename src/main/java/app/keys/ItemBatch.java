/*
 * Holds a copied list of items, a count and a closed flag that the constructor always sets to
 * false. Equality and hashing use only the items and the flag, so two batches with equal items but
 * different counts compare equal.
 */
package app.keys;

import java.util.ArrayList;

public final class ItemBatch {
    public final ArrayList items;
    public final int count;
    public final boolean closed;

    public ItemBatch(int count, ArrayList list) {
        // Copying the list means later changes to the caller's list do not reach this batch.
        this.items = new ArrayList(list);
        this.count = count;
        this.closed = false;
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }

    public final boolean equals(Object o) {
        if (!(o instanceof ItemBatch)) {
            return false;
        }
        ItemBatch itemBatch = (ItemBatch) o;
        return this.items.equals(itemBatch.items) && this.closed == itemBatch.closed;
    }

    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.closed).hashCode();
    }
}
