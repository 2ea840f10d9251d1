/*
 * Holds a back button, root layout, list and title label. It has no bind or inflate method, so
 * whoever builds it must look the views up first.
 */
package binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionBarBinding {

  public final Button backButton;

  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /** The names the more-deals list (MoreDealsFragment) reads its back button and root under. */
  public final Button filterToggle;

  public final ConstraintLayout contentLayout;

  public ActionBarBinding(Button backButton, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView titleText) {
    this.backButton = backButton;
    this.rootView = constraintLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    // The alias fields point at the very same objects, so a listener or visibility change made
    // through filterToggle or contentLayout shows through backButton or rootView too.
    this.filterToggle = backButton;
    this.contentLayout = constraintLayout;
  }

}
