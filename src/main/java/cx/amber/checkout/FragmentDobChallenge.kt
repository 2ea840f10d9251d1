package cx.amber.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.DatePickerDialogBinding
import app.basket.DobChallengeKeyListener
import app.basket.DobClickListener
import app.basket.FragmentLambdaHandler
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import uk.co.gemtv.checkout.R

/**
 * Dialog that asks for a date of birth and sends it for an age check. The user must pick a date
 * and submit; the dialog cannot be cancelled.
 */
class FragmentDobChallenge : DialogFragment() {
    @JvmField
    var binding: DatePickerDialogBinding? = null
    val viewModel: BasketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dob_challenge, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.dob_challenge_btn_submit
        val button = ViewBindings.findChildViewById<Button>(view, R.id.dob_challenge_btn_submit)
        if (button != null) {
            missingId = R.id.dob_challenge_dp_date
            val datePicker = ViewBindings.findChildViewById<DatePicker>(view, R.id.dob_challenge_dp_date)
            if (datePicker != null) {
                missingId = R.id.mainnav_tv_dev
                if (ViewBindings.findChildViewById<TextView>(view, R.id.mainnav_tv_dev) != null) {
                    // The layout's root view must be a ConstraintLayout, or this cast throws a
                    // ClassCastException.
                    val layout = view as ConstraintLayout
                    binding = DatePickerDialogBinding(layout, button, datePicker)
                    return layout
                }
            }
        }
        // missingId holds the first required view that was not found, so the error names that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it holding on to a destroyed view. binding is only non-null
        // between onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside touches will not close the dialog, so it stays until a result leads
        // elsewhere.
        dialog?.setCancelable(false)
        // Using viewLifecycleOwner removes this observer when the view is destroyed. A recreated
        // view adds a new one instead of stacking a second.
        // The result is consumed first, so the next time the dialog opens it does not act on an
        // earlier one.
        viewModel.challengeDobResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                viewModel.consumeChallengeDobResult()
                FragmentLambdaHandler(1, this)(it)
            }
        }

        // onCreateView either set binding or threw, so it is non-null here.
        binding!!.button.setOnClickListener(DobClickListener(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && event.action == KeyEvent.ACTION_DOWN) return@setOnKeyListener true
            DobChallengeKeyListener(this).onKey(dialogInterface, keyCode, event)
        }
        return dialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
        // the key of the result the dialog hands to the processing screen
        const val REQUEST_KEY = "cx.amber.checkout.FragmentDobChallenge.result"
    }
}
