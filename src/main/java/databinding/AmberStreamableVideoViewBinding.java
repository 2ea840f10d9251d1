package databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

/**
 * Views of amber_streamable_video_view that AmberStreamableVideoView keeps: the player, the play
 * button and the thumbnail. The view looks them up and builds this.
 */
public final class AmberStreamableVideoViewBinding {
  @NonNull
  public final PlayerView asvvExoPlayer;

  @NonNull
  public final ImageView asvvIvPlay;

  @NonNull
  public final ImageView asvvIvThumbnail;

  public AmberStreamableVideoViewBinding(@NonNull PlayerView asvvExoPlayer, @NonNull ImageView asvvIvPlay,
      @NonNull ImageView asvvIvThumbnail) {
    this.asvvExoPlayer = asvvExoPlayer;
    this.asvvIvPlay = asvvIvPlay;
    this.asvvIvThumbnail = asvvIvThumbnail;
  }
}
