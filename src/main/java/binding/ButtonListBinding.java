package binding;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The button and list are stored as given, in constructor order.
 */
public final class ButtonListBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  /** The name the request-a-demo list (FragmentMoreDealsRequestDemo) reads its filter button under. */
  public final Button filterButton;

  public ButtonListBinding(Button button, RecyclerView recyclerView) {
    this.button = button;
    this.recyclerView = recyclerView;
    this.filterButton = button;
  }
}
