/*
 * Shows recording tips and offers with an optional video. On view creation it logs a screen view,
 * marks loading and starts loadCurrencyLanguage on an IO coroutine. The shared view model then
 * publishes the loading state and the tips, which fill the text views and may build a player. This
 * fragment owns the player: it builds at most one per view, stops it on pause and releases it with
 * the view.
 */
package cx.amber.gemporia.app.cynozo

import app.cart.CartTracker as Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.ExoPlayer
import cx.amber.gemporia.app.cynozo.databinding.FragmentRecordingTipsAndOffersBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.SessionViewModel
import uk.co.gemtv.cynozo.R
import app.viewmodel.GemstoneStoriesViewModel
import app.viewmodel.loadCurrencyLanguage
import app.cynozo.ui.TipsAndOffersObserver
import app.cynozo.ui.ViewClickListener
import androidx.media3.common.MediaItem

class FragmentRecordingTipsAndOffers : Fragment(R.layout.fragment_recording_tips_and_offers) {

    val viewBinding by viewLifecycleLazy { FragmentRecordingTipsAndOffersBinding.bind(requireView()) }
    private val offersViewModel: GemstoneStoriesViewModel by activityViewModels()
    val tipsViewModel: SessionViewModel by activityViewModels()
    private var player: ExoPlayer? = null

    override fun onDestroyView() {
        // Releasing the player and clearing the field lets the next view build a fresh one, since
        // the observer builds a player only while this field is null.
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stop is called on whatever player the view holds; the player object is kept until the
        // view is destroyed.
        viewBinding.playerView.player?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.firebaseAnalytics?.logEvent("screen_view", Bundle().apply {
            putString("screen_name", "CynoZoTipsAndOffers")
            putString("screen_class", null)
        })

        viewBinding.closeButton.setOnClickListener(ViewClickListener(1, this))
        
        offersViewModel.isLoading.observe(viewLifecycleOwner) { TipsAndOffersObserver(this, 0)(it) }

        offersViewModel.tipsAndOffers.observe(viewLifecycleOwner) { tips ->
            viewBinding.vreviewtipsTvTitle.text = tips?.title
            viewBinding.vreviewtipsTvBody.text = tips?.body
            viewBinding.vreviewtipsTvIdeas.text = tips?.ideas
            // The tips video plays in the screen's player, made for it when there is one.
            if (!tips?.videoUrl.isNullOrEmpty() && player == null) {
                player = ExoPlayer.Builder(requireContext()).build().also {
                    viewBinding.playerView.player = it
                    it.setMediaItem(MediaItem.fromUri(tips!!.videoUrl!!))
                    it.prepare()
                }
            }
        }
        
        offersViewModel.errorMessage.observe(viewLifecycleOwner) { }

        val viewModel = offersViewModel
        // Set directly on the main thread before the background work starts. The IO coroutine
        // loads the tips and offers, and their answer clears it. The scope uses the view model's
        // job, so cancelling that job cancels this work.
        viewModel.isLoading.value = true
        CoroutineScope(Dispatchers.IO + viewModel.job).launch {
            loadCurrencyLanguage(viewModel)
        }
    }
}
