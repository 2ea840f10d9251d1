package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentAuctionsLiveVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auctions.ui.LiveVideoDelayJob
import app.auctions.ui.LiveVideoListener
import uk.co.gemtv.appauctions.R
import viewmodels.ChannelListViewModel

class FragmentAuctionsLiveVideo : Fragment(R.layout.fragment_auctions_live_video) {
    private val viewBinding by viewLifecycleLazy { FragmentAuctionsLiveVideoBinding.bind(it) }
    private val auctionViewModel: AuctionsViewModel by activityViewModels()
    private val liveAuctionViewModel: ChannelListViewModel by activityViewModels()

    /**
     * Only ever set to true, so playVideo runs once per fragment instance and later URLs are
     * ignored.
     */
    private var videoLoaded = false

    override fun onStart() {
        super.onStart()
        viewBinding.videoPanel.startPlayback()
    }

    /**
     * The player is stopped, released and cleared on every stop, so no player is kept while the
     * fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        viewBinding.videoPanel.let {
            it.mediaPlayer?.let { mp ->
                mp.stop()
                mp.release()
            }
            it.mediaPlayer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        auctionViewModel.joinAuctionResponseLive.observe(viewLifecycleOwner, {})
        auctionViewModel.videoDataLive.observe(viewLifecycleOwner, {})
        auctionViewModel.isAppGraphicsShowing().observe(viewLifecycleOwner, {})

        viewBinding.videoPanel.setDelegate(panelDelegate)
        liveAuctionViewModel.amberChannelLive.observe(viewLifecycleOwner, {})
    }

    private val panelDelegate = LiveVideoListener(this)

    companion object {
        // Needs a live view: viewLifecycleOwner throws when the fragment has no view.
        fun playVideo(fragment: FragmentAuctionsLiveVideo, videoUrl: String) {
            if (!fragment.videoLoaded) {
                fragment.videoLoaded = true
                // Runs in the view's scope on the main thread and is cancelled when the view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    LiveVideoDelayJob(fragment)
                }
                fragment.viewBinding.videoPanel.setVideoUrl(videoUrl)
                fragment.viewBinding.videoPanel.startPlayback()
            }
        }
    }

}
