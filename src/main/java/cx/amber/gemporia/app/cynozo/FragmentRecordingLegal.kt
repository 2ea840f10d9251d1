/*
 * Shows the recording terms and lets the accept button be pressed only while the box is ticked;
 * the press itself goes to ViewClickListener.
 */
package cx.amber.gemporia.app.cynozo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.app.cynozo.databinding.FragmentRecordingLegalBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.session.SessionViewModel
import app.cynozo.ui.LegalViewModel
import app.cynozo.ui.ViewClickListener
import uk.co.gemtv.cynozo.R

class FragmentRecordingLegal : Fragment(R.layout.fragment_recording_legal) {

    private val viewBinding by viewLifecycleLazy { FragmentRecordingLegalBinding.bind(requireView()) }
    val recordingViewModel: LegalViewModel by activityViewModels()
    
    val legalViewModel: SessionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.acceptButton.setOnClickListener(ViewClickListener(0, this))
        // The button follows the check box on every change; until the first change it keeps the
        // state it was inflated with.
        viewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.acceptButton.isEnabled = isChecked
        }
    }
}
