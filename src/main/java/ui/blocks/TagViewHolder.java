package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import tasks.TaskExecutor;

public final class TagViewHolder extends RecyclerView.ViewHolder {
   public final TaskExecutor binding;

   public TagViewHolder(TaskExecutor binding) {
      // The view holder is built on the TaskExecutor's root view.
      super(binding.getRoot());
      this.binding = binding;
   }
}
