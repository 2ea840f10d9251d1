package binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {

  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final FrameLayout frame;

  public final RecyclerView recyclerView;

  /** The name the channel list's observer (ChannelsObserver) reads the list under, shown only with channels in it. */
  public final RecyclerView emptyView;

  /**
   * Arguments are stored as given, with no null checks. All fields are final.
   */
  public ListPanelBinding(ConstraintLayout constraintLayout, Button button, FrameLayout frameLayout
      , RecyclerView recyclerView) {

    this.rootView = constraintLayout;
    this.actionButton = button;
    this.frame = frameLayout;
    this.recyclerView = recyclerView;
    this.emptyView = recyclerView;
  }

}
