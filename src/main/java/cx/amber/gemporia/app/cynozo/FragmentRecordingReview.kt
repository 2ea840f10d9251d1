/*
 * Lets the user play back a recording before going on. It logs a screen view and loads the video
 * whose Uri the shared view model holds. The play and next buttons go to
 * RecordingReviewClickListener with different codes.
 */
package cx.amber.gemporia.app.cynozo

import app.cart.CartTracker as Analytics
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.app.cynozo.databinding.FragmentRecordingReviewBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.cynozo.ui.UriShareViewModel
import app.cynozo.ui.RecordingReviewClickListener
import java.io.File
import uk.co.gemtv.cynozo.R

class FragmentRecordingReview : Fragment(R.layout.fragment_recording_review) {

    val viewBinding by viewLifecycleLazy { FragmentRecordingReviewBinding.bind(requireView()) }
    val viewModel: UriShareViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.firebaseAnalytics?.logEvent("screen_view", Bundle().apply {
            putString("screen_name", "CynoZoReviewAndUpload")
            putString("screen_class", null)
        })

        // A Uri with no path gives a null File, passed along with the full Uri string.
        viewModel.state.observe(viewLifecycleOwner) { uri -> viewBinding.videoView.loadVideo(uri.path?.let(::File), uri.toString(), null) }
        // The recording's player is released when the screen stops.
        viewLifecycleOwner.lifecycle.addObserver(viewBinding.videoView)

        viewBinding.playButton.setOnClickListener(RecordingReviewClickListener(this, 1))
        viewBinding.nextButton.setOnClickListener(RecordingReviewClickListener(this, 0))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called only when the activity handles configuration changes itself; the view is just
        // redrawn, not recreated.
        view?.invalidate()
    }
}
