/*
 * Lets the user calibrate on-screen size by stretching a preview line until it matches a stated
 * length of 1 inch or 2 centimetres. The decrease and increase buttons change scaleFactor in 0.02
 * steps, and the unit spinner picks inches or millimetres. Both paths end in applyScale, which
 * resizes the preview and saves the factor under SCALE_FACTOR. FragmentBelroTra reads that saved
 * factor through loadScaleFactor to size its ring.
 */
package cx.amber.ringsizertool

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.cart.CartTracker
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentRingsizerCalibrationBinding
import uk.co.gemtv.ringsizertool.R

class FragmentBelroTraCalibration : Fragment(R.layout.fragment_belrotra_calibration), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    companion object {
        /**
         * Preference key shared by both fragments; changing it makes any saved calibration
         * unreadable.
         */
        const val SCALE_FACTOR = "com.gemporia.belrotra.FragmentBelroTraCalibration.SCALE_FACTOR"

        /**
         * Returns 1 when nothing is saved. FragmentBelroTra reads the same key.
         */
        fun loadScaleFactor(context: Context): Float =
            PreferenceManager.getDefaultSharedPreferences(context).getFloat(SCALE_FACTOR, 1f)
    }

    private val binding by viewLifecycleLazy { FragmentRingsizerCalibrationBinding.bind(requireView()) }

    private val minScale = 0.5f
    private val maxScale = 2.0f
    private var scaleFactor = 1f
    /**
     * Starts in inches, so the first applyScale from onViewCreated draws a one-inch line until the
     * spinner selects otherwise.
     */
    private var unit = TypedValue.COMPLEX_UNIT_IN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CartTracker.firebaseAnalytics?.let { analytics ->
            val params = Bundle()
            params.putString("screen_name", "BelroTraCalibrate")
            params.putString("screen_class", null)
            analytics.logEvent("screen_view", params)
        }

        // Set listeners
        binding.decreaseButton.setOnClickListener(this)
        binding.increaseButton.setOnClickListener(this)
        binding.unitSpinner.onItemSelectedListener = this

        // Load preferences
        scaleFactor = loadScaleFactor(view.context)

        applyScale(unit)
    }

    /**
     * applyDimension turns inches into px as value × xdpi and millimetres as value × xdpi / 25.4.
     * For example, scale 1.0 at xdpi 320 gives 320 px for inches, and 20 × 320 / 25.4 ≈ 251.97,
     * truncated to 251 px, for mm. Any other unit gives width 0.
     */
    private fun applyScale(unit: Int) {
        // Skipped entirely while detached from an activity, so neither the resize nor the save
        // happens then.
        activity?.let { context ->
            // Take either the real scale factor for inches, or 20 times the scale factor for mm (2 cm)
            val val10mm =
                if (unit == TypedValue.COMPLEX_UNIT_MM) scaleFactor * 20.0f
                else if (unit == TypedValue.COMPLEX_UNIT_IN) scaleFactor
                else 0.0f

            // Use the factor to get the actual number in px which the view should be
            val px = TypedValue.applyDimension(unit, val10mm, resources.displayMetrics)

            // Resize the view itself
            val layoutParams = binding.previewView.layoutParams
            layoutParams.width = px.toInt()
            // Assigning the params back makes the view request a new layout with the changed
            // width.
            binding.previewView.layoutParams = layoutParams

            // Save the new value to preferences
            PreferenceManager.getDefaultSharedPreferences(context).edit {
                // Saved on each call, including the first one from onViewCreated, so the stored
                // value follows the line as shown.
                putFloat(SCALE_FACTOR, scaleFactor)
            }
        }
    }

    /**
     * On notable user interaction with the view.
     * @param v Clicked View.
     */
    override fun onClick(v: View) {
        // Decrease or increase the scale factor by 0.02 each time
        if (v == binding.decreaseButton) {
            // Each bound is checked before stepping, so the factor can end up to one 0.02 step
            // past 0.5 or 2.0.
            if (scaleFactor > minScale) scaleFactor -= 0.02f
        } else if (v == binding.increaseButton) {
            if (scaleFactor < maxScale) scaleFactor += 0.02f
        }
        applyScale(unit)

    }

    override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
        when (position) {
            // Spinner position 1 means millimetres; every other position, including 0, means
            // inches.
            1 -> unit = TypedValue.COMPLEX_UNIT_MM
            else -> unit = TypedValue.COMPLEX_UNIT_IN
        }

        val unitsLabelText = when (unit) {
            TypedValue.COMPLEX_UNIT_IN -> "1 ${resources.getString(R.string.inch)}"
            else -> "2 ${resources.getString(R.string.centimetres)}"
        }

        val lineText = resources.getString(R.string.line_should_be_exactly) + " " +
                when (unit) {
                    TypedValue.COMPLEX_UNIT_IN -> "1 ${resources.getString(R.string.inch)}"
                    else -> "2 ${resources.getString(R.string.centimetres)}"
                }

        binding.unitLabel.text = unitsLabelText
        binding.lineText.text = lineText
        // Redraws the line in the new unit with the unchanged scale factor.
        applyScale(unit)
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) {}
}
