package cx.amber.gemporia.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_whats_new_cell, one release-note page. WhatsNewCellBindingFactory looks them
 * up and builds this.
 */
public final class FragmentWhatsNewCellBinding {
  @NonNull
  public final Button btnNavigation;

  @NonNull
  public final RecyclerView rvNewPoints;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final ImageView ivImage;

  public FragmentWhatsNewCellBinding(@NonNull Button btnNavigation, @NonNull RecyclerView rvNewPoints,
      @NonNull TextView tvVersionTitle, @NonNull ImageView ivImage) {
    this.btnNavigation = btnNavigation;
    this.rvNewPoints = rvNewPoints;
    this.tvVersionTitle = tvVersionTitle;
    this.ivImage = ivImage;
  }
}
