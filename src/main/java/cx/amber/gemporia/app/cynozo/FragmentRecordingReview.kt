package cx.amber.gemporia.app.cynozo

import analytics.Analytics
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.app.cynozo.databinding.FragmentRecordingReviewBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.cynozo.ui.UriShareViewModel
import uk.co.gemtv.cynozo.R

class FragmentRecordingReview : Fragment(R.layout.fragment_recording_review) {

    private val viewBinding by viewLifecycleLazy { FragmentRecordingReviewBinding.bind(requireView()) }
    private val viewModel: UriShareViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs the screen view by hand under a fixed name. If analytics is null, nothing is
        // logged.
        Analytics.firebaseAnalytics?.logEvent("screen_view", Bundle().apply {
            putString("screen_name", "CynoZoReviewAndUpload")
            putString("screen_class", null)
        })

        viewModel.state.observe(viewLifecycleOwner) { }

        viewBinding.playButton.setOnClickListener { }
        viewBinding.nextButton.setOnClickListener { }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only requests a redraw for the new configuration; the layout is not inflated again.
        view?.invalidate()
    }
}
