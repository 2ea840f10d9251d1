/*
 * Reacts to live-video events for a live-video fragment, with the integer kind choosing the
 * branch. Kind 0 starts playback of a delivered channel and writes its show title and presenter to
 * the video bar. Kinds 1 and 2 pass a boolean to onVideoStateChanged, which switches on kind
 * again. Any other kind maps a player-state enum's ordinal onto the motion layout's progress.
 */
package app.auctions.ui

import cx.amber.gemporia.appauctions.FragmentAuctionsLiveVideo
import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import uk.co.gemtv.appauctions.R

/** Apply live-video state/metadata/video-bar callbacks from [FragmentAuctionsLiveVideo]. */
@Suppress("UNCHECKED_CAST")
class LiveVideoCallback(val video: FragmentAuctionsLiveVideo, val kind: Int) :
        (Any?) -> Unit {

   override fun invoke(data: Any?) {
      when (kind) {
         0 -> {
            val channel = data as AmberLiveChannel
            FragmentAuctionsLiveVideo.playVideo(
                  video,
                  channel.getVideoUrl(video.auctionViewModel.getIsAppGraphicsShowingValue())
            )
            // The bar text is the title plus a trailing space, followed by the presented-by line.
            // For example, title T and presenter P give "T " + presented-by string + " P". Empty
            // fields drop out, leaving "" when both are empty.
            val presentedBy =
                  if (!channel.presenterName.isNullOrEmpty())
                        video.getString(R.string.presented_by) +
                              " " + channel.presenterName
                  else
                        ""
            val channelTitle = if (!channel.showTitle.isNullOrEmpty())
                  channel.showTitle + " "
            else
                  ""
            video.viewBinding.videoPanel.setVideoBarText(channelTitle + presentedBy)
         }
         1 -> onVideoStateChanged(isVideoShowing = data as Boolean)
         2 -> onVideoStateChanged(isVideoShowing = data as Boolean)
         else -> {
            // Only the second player state completes the progress, all others reset it
            when ((data as Enum<*>?)?.ordinal) {
               // A null value, or an ordinal outside 0 to 6, leaves the progress unchanged.
               0, 2, 3, 4, 5, 6 -> {
                  video.viewBinding.motionLayout.progress = 0f
               }
               1 -> {
                  video.viewBinding.motionLayout.progress = 1f
               }
            }
         }
      }
   }

   /**
    * Kind 1 lets the floating video bar show only while video is showing, and hides the bar when
    * it is not. Every other kind restarts playback of the selected channel with a URL chosen by
    * the flag, and does nothing when no channel is selected.
    */
   fun onVideoStateChanged(isVideoShowing: Boolean) {
      when (kind) {
         1 -> {
            val floatingVideoBar: AuctionsVideoPanel = video.viewBinding.videoPanel
            floatingVideoBar.setVideoBarAllowedToShow(isVideoShowing)
            if (!isVideoShowing) {
               video.viewBinding.videoPanel.hideVideoBar()
            }
         }
         else -> {
            val channel =
                  video.auctionViewModel.selectedChannel.value ?: return
            FragmentAuctionsLiveVideo.playVideo(video, channel.getVideoUrl(isVideoShowing))
         }
      }
   }
}
