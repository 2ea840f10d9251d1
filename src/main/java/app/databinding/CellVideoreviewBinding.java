package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a story's cell, res/layout/cell_videoreview.xml; VideoReviewAdapter looks the
 * views up and builds this.
 */
public final class CellVideoreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline mainGuideNegative100;

  @NonNull
  public final ConstraintLayout videoRoot;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final Guideline progressGuideline;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  public CellVideoreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull Guideline mainGuideNegative100, @NonNull ConstraintLayout videoRoot,
      @NonNull FrameLayout progressFrame, @NonNull Guideline progressGuideline,
      @NonNull ImageView playButton, @NonNull ImageView thumbnail, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar downloadProgressBar, @NonNull TextView dateText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.mainGuideNegative100 = mainGuideNegative100;
    this.videoRoot = videoRoot;
    this.progressFrame = progressFrame;
    this.progressGuideline = progressGuideline;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.downloadProgressBar = downloadProgressBar;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
