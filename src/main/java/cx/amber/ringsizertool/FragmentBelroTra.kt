/*
 * Shows a ring outline drawn at the real size of a chosen ring size, stepping through a size table
 * picked by a region preference and flagging sizes with no matching product variation. The seek
 * bar and the previous and next buttons all end in selectIndex, which records the index, updates
 * the warning, redraws through updateDisplay and rebuilds the options menu. The ring's pixel size
 * comes from the table's millimetre value times the calibration factor saved by
 * FragmentBelroTraCalibration. variations, selectedIndex and selectedAvailable are public fields,
 * and the fragment passes itself to VariationsCallback and BelroTraMenuProvider.
 */
package cx.amber.ringsizertool

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.cart.CartTracker
import app.belrotra.LiveDataObserver
import app.belrotra.RingSize
import app.belrotra.RingSizeTables
import app.belrotra.BelroTraMenuProvider
import belrotra.VariationsCallback
import viewmodel.VariationsViewModel
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentRingSizerBinding
import uk.co.gemtv.ringsizertool.R

class FragmentBelroTra : Fragment(R.layout.fragment_ring_sizer), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {
    private val viewBinding by viewLifecycleLazy { FragmentRingSizerBinding.bind(requireView()) }
    private val viewModel by activityViewModels<VariationsViewModel>()
    /**
     * Null means no variation list is set, and then every size counts as available; an empty list
     * makes every size unavailable.
     */
    @JvmField var variations: List<AmberProductVariation>? = null

    lateinit var displaySizes: ArrayList<RingSize>
    private var scaleFactor = 1f
    @JvmField var selectedIndex = 0
    @JvmField var selectedAvailable = false

    override fun onResume() {
        super.onResume()

        activity?.apply {
            // Read again on each resume, so a calibration changed on another screen takes effect
            // on return.
            scaleFactor = FragmentBelroTraCalibration.loadScaleFactor(this)
            // Get the selected region from prefs
            val region = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_REGION", "1")
            // Region "1", a missing value (which defaults to "1") and any unknown value all give
            // letter sizes; only "2" gives UK sizes.
            displaySizes = if (region == "1") RingSizeTables.letterSizes
            else if (region == "2") RingSizeTables.ukSizes
            else RingSizeTables.letterSizes
            // Keeps seek bar progress in 0..size-1, so it can be used directly as an index into
            // displaySizes.
            viewBinding.seekBar.max = displaySizes.size - 1
            updateDisplay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CartTracker.firebaseAnalytics?.let { analytics ->
            val params = Bundle()
            params.putString("screen_name", "BelroTra")
            params.putString("screen_class", null)
            analytics.logEvent("screen_view", params)
        }
        requireActivity().addMenuProvider(BelroTraMenuProvider(this), viewLifecycleOwner)

        viewBinding.preferencesButton.setOnClickListener(this)
        viewBinding.previousButton.setOnClickListener(this)
        viewBinding.nextButton.setOnClickListener(this)
        viewBinding.seekBar.setOnSeekBarChangeListener(this)

        // Get the selected region from prefs
        val region = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            .getString("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_REGION", "1")
        displaySizes = if (region == "1") RingSizeTables.letterSizes
        else if (region == "2") RingSizeTables.ukSizes
        else RingSizeTables.letterSizes
        viewBinding.seekBar.max = displaySizes.size - 1

        // Observation is bound to the view lifecycle, so the callback stops when the view is
        // destroyed.
        viewModel.variations.observe(viewLifecycleOwner, LiveDataObserver(VariationsCallback(this)))
    }

    fun selectIndex(index: Int) {
        val isAvailable = isVariationAvailable(index)
        selectedIndex = index
        if (isAvailable)
            viewBinding.warningText.visibility = View.INVISIBLE
        else
            viewBinding.warningText.visibility = View.VISIBLE
        updateDisplay()
        // Stays false with a null or empty list, even though isVariationAvailable returns true for
        // null, so nothing counts as selected-and-available until real variations exist.
        selectedAvailable = (variations?.size ?: 0) > 0 && isVariationAvailable(selectedIndex)
        // Rebuilds the options menu so that it reflects the new selectedAvailable.
        activity?.invalidateOptionsMenu()
    }

    // Without any variations every size counts as available
    fun isVariationAvailable(index: Int): Boolean {
        // Linear search comparing each variation's option id with the size's variationID; for
        // example, an empty list returns false for every index.
        val iter = variations ?: return true
        iter.forEach {
            if (it.variationOptionId == displaySizes[index].variationID)
                return true
        }
        return false
    }

    override fun onClick(v: View) {
        when {
            v == viewBinding.preferencesButton ->
                findNavController().navigate(R.id.action_fragmentBelroTra_to_fragmentBelroTraPreferences)
            // The guard keeps the range non-empty, and if no lower size is available the selection
            // stays put. For example, at index 5 with sizes 4 and 3 unavailable and 2 available,
            // this selects 2.
            v == viewBinding.previousButton && selectedIndex > 0 -> {
                // Iterate down to the first available size below the selected index
                (selectedIndex - 1 downTo 0).firstOrNull { isVariationAvailable(it) }?.let { index ->
                    selectIndex(index)
                }
            }
            // Mirrors the previous button upward; the guard stops at the last index of
            // displaySizes.
            v == viewBinding.nextButton && selectedIndex < displaySizes.size - 1 -> {
                // Iterate up to the first available size above the selected index
                (selectedIndex + 1 until displaySizes.size).firstOrNull { isVariationAvailable(it) }?.let { index ->
                    selectIndex(index)
                }
            }
        }
    }

    private fun updateDisplay() {
        // Setting progress from code reaches onProgressChanged with fromUser false, which that
        // listener ignores, so no loop forms.
        viewBinding.seekBar.progress = selectedIndex
        // If the variation id has no millimetre entry, nothing below runs and the ring and text
        // keep their previous values.
        val dm = resources.displayMetrics
        // Get the size in mm
        RingSizeTables.mmByVariationId[displaySizes[selectedIndex].variationID]?.let {
            // Scale the mm by the current scale factor
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, it * scaleFactor, dm);

            // Worked example: 18 mm with scale 1.1 is 19.8 mm, and at xdpi 400 that is 19.8 × 400
            // / 25.4 ≈ 311.8 px. Only when density is exactly 1.5 and xdpi is under 200 is the
            // result multiplied by a further 1.5.
            val pxFixToDisplaySizeAndroidStudio =
                if (dm.density == 1.5f && dm.xdpi < 200f)
                    px * 1.5f
                else px

            // Truncates, so 311.8 becomes 311; width and height get the same value, keeping the
            // ring circular.
            val intPx = pxFixToDisplaySizeAndroidStudio.toInt()
            viewBinding.ringView.layoutParams.height = intPx
            viewBinding.ringView.layoutParams.width = intPx
            viewBinding.sizeText.text = displaySizes[selectedIndex].textToDisplay

            if (isVariationAvailable(selectedIndex))
                viewBinding.warningText.visibility = View.INVISIBLE
            else
                viewBinding.warningText.visibility = View.VISIBLE
        }
    }

    /**
     * Only drags by the user select a size; changes made in code by updateDisplay are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser)
            selectIndex(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
