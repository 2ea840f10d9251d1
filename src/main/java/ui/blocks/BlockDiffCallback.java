/*
 * DiffUtil item callback used for two kinds of list, chosen by the constructor's type: blocks or
 * subscription frequencies. DiffUtil calls areItemsTheSame to pair old and new entries, then calls
 * areContentsTheSame on each pair to decide whether a row needs rebinding.
 */
package ui.blocks;

import androidx.recyclerview.widget.DiffUtil;
import java.util.Objects;

import cx.amber.gemporia.core.data.adapters.blockadapter.models.Block;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

// Type 0 compares blocks, any other type compares subscription frequencies.
public final class BlockDiffCallback extends DiffUtil.ItemCallback {
   public final int type;

   public BlockDiffCallback(int type) {
      this.type = type;
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      switch(this.type) {
      case 0: {
         Block oldBlock = (Block)oldItem;
         Block newBlock = (Block)newItem;
         // A block with the same id but a changed type or data is reported as changed.
         return Objects.equals(oldBlock.getType(), newBlock.getType()) && Objects.equals(oldBlock.getData(), newBlock.getData());
      }
      default: {
         // Items must match the type given at construction, because any other class fails this
         // cast with ClassCastException.
         SettingSubscriptionFrequency oldFrequency = (SettingSubscriptionFrequency)oldItem;
         SettingSubscriptionFrequency newFrequency = (SettingSubscriptionFrequency)newItem;
         // Two frequencies have the same content when their type names match, compared
         // null-safely.
         return Objects.equals(oldFrequency.getFrequencyTypeName(), newFrequency.getFrequencyTypeName());
      }
      }
   }

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      switch(this.type) {
      case 0: {
         Block oldBlock = (Block)oldItem;
         Block newBlock = (Block)newItem;
         // A block's identity is its id alone, compared null-safely.
         return Objects.equals(oldBlock.getId(), newBlock.getId());
      }
      default: {
         SettingSubscriptionFrequency oldFrequency = (SettingSubscriptionFrequency)oldItem;
         SettingSubscriptionFrequency newFrequency = (SettingSubscriptionFrequency)newItem;
         return oldFrequency.getFrequencyTypeId() == newFrequency.getFrequencyTypeId();
      }
      }
   }
}
