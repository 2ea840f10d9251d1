/*
 * Wraps one RecyclerView passed in by the caller, with no root, lookup or inflate step.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {

  public final RecyclerView recyclerView;

  public RecyclerBinding(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
