/*
 * Plays the selected channel's live video in a video panel. onViewCreated installs a
 * LiveVideoListener as the panel delegate and observes the video-bar flag, app-graphics visibility
 * and selected channel through LiveVideoCallback handlers. Playback starts in onStart. In onStop
 * the media player is stopped, released and cleared.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.auctions.ui.BindingFactory
import app.auctions.ui.LiveVideoCallback
import app.auctions.ui.SwitchingObserver
import app.auctions.ui.liveVideoDelayJob
import binding.VideoPanelHolderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auctions.ui.LiveVideoListener
import uk.co.gemtv.appauctions.R

class FragmentAuctionsLiveVideo : Fragment(R.layout.fragment_auctions_live_video) {
    val viewBinding by viewLifecycleLazy { BindingFactory(4, this).invoke() as VideoPanelHolderBinding }
    val auctionViewModel: AuctionsViewModel by activityViewModels()

    /**
     * Only playVideo sets this flag. It belongs to the fragment instance, so once it is true,
     * later playVideo calls do nothing, even after the view is recreated.
     */
    var videoLoaded = false

    override fun onStart() {
        super.onStart()
        viewBinding.videoPanel.startPlayback()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.videoPanel.let {
            it.mediaPlayer?.let { mp ->
                mp.stop()
                mp.release()
            }
            // Clearing the reference means no released player is left on the panel for the next
            // start.
            it.mediaPlayer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        auctionViewModel.isVideoBarAllowedToShow.observe(viewLifecycleOwner, SwitchingObserver(9, LiveVideoCallback(this, 1)))
        auctionViewModel.isAppGraphicsShowing().observe(viewLifecycleOwner, SwitchingObserver(10, LiveVideoCallback(this, 2)))

        viewBinding.videoPanel.setDelegate(panelDelegate)
        auctionViewModel.selectedChannel.observe(viewLifecycleOwner, SwitchingObserver(11, LiveVideoCallback(this, 0)))
    }

    private val panelDelegate = LiveVideoListener(this)

    companion object {
        // Uses the fragment's viewLifecycleOwner, which throws if the fragment has no view when
        // this is called.
        fun playVideo(fragment: FragmentAuctionsLiveVideo, videoUrl: String) {
            if (!fragment.videoLoaded) {
                fragment.videoLoaded = true
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // launch returns at once, so the URL is set and playback starts without
                    // waiting for this job. The job is cancelled when the view lifecycle is
                    // destroyed.
                    fragment.liveVideoDelayJob()
                }
                fragment.viewBinding.videoPanel.setVideoUrl(videoUrl)
                fragment.viewBinding.videoPanel.startPlayback()
            }
        }
    }

}
