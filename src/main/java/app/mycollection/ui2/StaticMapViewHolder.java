/*
 * Holds one static map page binding and wires its attribution view to an AttributionClickListener
 * of kind 0. Kind 0 is the only kind that opens the credits dialog.
 */
package app.mycollection.ui2;

import androidx.recyclerview.widget.RecyclerView;

import bindings.StaticMapBinding;

public final class StaticMapViewHolder extends RecyclerView.ViewHolder {

  public static final int DEFAULT_KIND = 0;

  public final StaticMapBinding binding;

  public StaticMapViewHolder(StaticMapBinding binding) {
    super(binding.root);
    this.binding = binding;

    binding.attribution.setOnClickListener(new AttributionClickListener(DEFAULT_KIND));
  }

}
