/*
 * ListUpdateCallback that passes DiffUtil results on to a BlockAdapter whose list rows start at
 * adapter position 1.
 */
package ui.blocks;

import androidx.recyclerview.widget.ListUpdateCallback;

import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter;

// Forwards list updates to the adapter with positions offset by one item.
public final class BlockListUpdateCallback implements ListUpdateCallback {
   public final BlockAdapter adapter;

   public BlockListUpdateCallback(BlockAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onMoved(int fromPosition, int toPosition) {
      // Every position shifts by one while counts stay the same. Example: a move from 0 to 4
      // becomes 1 to 5, and onInserted(2, 3) becomes notifyItemRangeInserted(3, 3).
      this.adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
   }

   @Override
   public final void onInserted(int position, int count) {
      this.adapter.notifyItemRangeInserted(position + 1, count);
   }

   @Override
   public final void onRemoved(int position, int count) {
      this.adapter.notifyItemRangeRemoved(position + 1, count);
   }

   @Override
   public final void onChanged(int position, int count, Object payload) {
      // The payload is passed on unchanged so the adapter can do a partial rebind.
      this.adapter.notifyItemRangeChanged(position + 1, count, payload);
   }
}
