/*
 * Holder for a text-only block cell, plus two static helpers that render nested BlockItem lists
 * into a StringBuilder as plain text. Both helpers recurse into each item's child list with the
 * nest level raised by one. Output is therefore depth-first, and each line ends with a newline.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.CellBlockTextOnlyBinding;

import cx.amber.gemporia.core.data.adapters.blockadapter.models.BlockItem;

import java.util.Iterator;
import java.util.List;

public final class BlockTextViewHolder extends RecyclerView.ViewHolder {
   public final CellBlockTextOnlyBinding binding;

   public BlockTextViewHolder(CellBlockTextOnlyBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   // Appends the items as a bulleted list, alternating bullet style per level and indenting with tabs.
   public static final void appendBulletList(StringBuilder builder, BlockTextViewHolder holder, List items, int itemIndex, int nestLevel) {
      // An odd itemIndex gives a filled bullet and an even one a hollow bullet. Each level passes
      // itemIndex + 1, so the style flips per level. Example with itemIndex 1: "•Ring\n" followed
      // by a child line "\t◦Stone\n".
      String bullet = itemIndex % 2 == 1 ? "\u2022" : "\u25e6";

      for(Object element : items) {
         BlockItem item = (BlockItem)element;
         // component1 and component2 are the item's text and its child list.
         String text = item.component1();
         List<BlockItem> nested = item.component2();
         String indent;
         // Level 0 has no indent and level 1 one tab. Deeper levels repeat the tab level times.
         if(nestLevel != 0) {
            indent = "\t";
            if(nestLevel != 1) {
               indent = kotlin.text.StringsKt.repeat("\t", nestLevel);
            }
         } else {
            indent = "";
         }

         builder.append(indent + bullet + text + "\n");
         // An empty child list ends the recursion for this item.
         if(!nested.isEmpty()) {
            appendBulletList(builder, holder, nested, itemIndex + 1, nestLevel + 1);
         }
      }

   }

   // Appends the items as a numbered list, indenting nested lists with tabs.
   public static final void appendNumberedList(StringBuilder builder, BlockTextViewHolder holder, List items, int itemIndex, int nestLevel) {
      Iterator iterator = items.iterator();
      // The counter is local to each call, so numbering restarts at 1 for every nested list.
      // Example: A with children X and Y, then B, gives "1. A\n\t1. X\n\t2. Y\n2. B\n".
      int count = 0;

      while(iterator.hasNext()) {
         count++;
         BlockItem item = (BlockItem)iterator.next();
         String number = count + ". ";
         String indent;
         if(nestLevel != 0) {
            indent = "\t";
            if(nestLevel != 1) {
               indent = kotlin.text.StringsKt.repeat("\t", nestLevel);
            }
         } else {
            indent = "";
         }

         builder.append(indent + number + item.getContent() + "\n");
         if(!item.getBlockItems().isEmpty()) {
            appendNumberedList(builder, holder, item.getBlockItems(), 1 + itemIndex, nestLevel + 1);
         }
      }

   }
}
