package cx.amber.gemporia.app.cynozo

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.exoplayer2.ExoPlayer
import cx.amber.gemporia.app.cynozo.databinding.FragmentRecordingTipsAndOffersBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.SessionViewModel
import uk.co.gemtv.cynozo.R
import app.viewmodel.GemstoneStoriesViewModel

class FragmentRecordingTipsAndOffers : Fragment(R.layout.fragment_recording_tips_and_offers) {

    private val viewBinding by viewLifecycleLazy { FragmentRecordingTipsAndOffersBinding.bind(requireView()) }
    private val offersViewModel: GemstoneStoriesViewModel by activityViewModels()
    private val tipsViewModel: SessionViewModel by activityViewModels()
    private var player: ExoPlayer? = null

    /**
     * Frees the player with the view. Setting it to null lets a new view start with a fresh
     * player.
     */
    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when paused so it does not go on in the background. The view's player may
        // be null.
        viewBinding.playerView.player?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.firebaseAnalytics?.logEvent("screen_view", Bundle().apply {
            putString("screen_name", "CynoZoTipsAndOffers")
            putString("screen_class", null)
        })

        viewBinding.closeButton.setOnClickListener { }
        
        offersViewModel.isLoading.observe(viewLifecycleOwner) { }
        
        offersViewModel.errorMessage.observe(viewLifecycleOwner) { }

        val viewModel = offersViewModel
        // Set directly on the main thread before the background work starts. The IO coroutine
        // clears it with postValue. The scope uses the view model's job, so cancelling that job
        // cancels this work.
        viewModel.isLoading.value = true
        CoroutineScope(Dispatchers.IO + viewModel.job).launch {
            viewModel.isLoading.postValue(false)
        }
    }
}
