/*
 * Forwards list-diff callbacks to a RecyclerView adapter, shifting every position by a fixed
 * offset of one so that list index 0 reaches the adapter as position 1. Counts and payloads pass
 * through unchanged, which keeps the slot at adapter position 0 out of the diff's reach.
 */
package app.adapter.updates;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterListUpdateCallback implements ListUpdateCallback {

    public final RecyclerView.Adapter adapter;

    /** Shift added to every position before it reaches the adapter. */
    public final int offset;

    public AdapterListUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The offset is fixed here and cannot be chosen by the caller: an insert at list position
        // 3 notifies adapter position 4.
        this.offset = 1;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        int offset;
        RecyclerView.Adapter adapter = this.adapter;
        offset = this.offset;
        // Both ends of a move are shifted: a move from 0 to 2 notifies the adapter of a move from
        // 1 to 3.
        adapter.notifyItemMoved(fromPosition + offset, offset + toPosition);
    }

    @Override
    public final void onInserted(int position, int count) {
        int offset;
        RecyclerView.Adapter adapter = this.adapter;
        offset = this.offset;
        adapter.notifyItemRangeInserted(position + offset, count);
    }

    @Override
    public final void onRemoved(int position, int count) {
        int offset;
        RecyclerView.Adapter adapter = this.adapter;
        offset = this.offset;
        adapter.notifyItemRangeRemoved(position + offset, count);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        int offset;
        RecyclerView.Adapter adapter = this.adapter;
        offset = this.offset;
        adapter.notifyItemRangeChanged(position + offset, count, payload);
    }
}
