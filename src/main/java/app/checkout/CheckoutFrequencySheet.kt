/*
 * A bottom-sheet dialog that pages through frequencies in a ViewPager2 and confirms one with a
 * button. newInstance puts a starting frequency id and an id to report into the arguments.
 * onCreateView binds the three required views or throws. onViewCreated configures the pager, fills
 * the adapter from the activity-scoped view model's list, jumps to the starting page and wires the
 * button to the listener. The binding exists only from onCreateView to onDestroyView, so every !!
 * depends on running inside that window.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.FrequencyAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import bindings.CheckoutFrequencyBinding
import checkout.CheckoutFrequencyViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cx.amber.gemporia.core.extensions.scaleFlingVelocity
import pager.CheckoutPageTransformer
import uk.co.gemtv.R

class CheckoutFrequencySheet : BottomSheetDialogFragment() {
    private var binding: CheckoutFrequencyBinding? = null

    /**
     * The view model comes from the activity's store, so it is shared with that activity's other
     * fragments and outlives this sheet.
     */
    private val viewModel by createViewModelLazy(
        CheckoutFrequencyViewModel::class,
        { requireActivity().viewModelStore },
        ViewModelStoreProvider(this),
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val adapter = FrequencyAdapter()

    var listener: FrequencySelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_checkout_fequency, container, false)
        // id is reassigned before each lookup, so the message thrown for the first missing view
        // names that view's resource.
        var id = R.id.checkout_frequency_btn_select
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = R.id.checkout_frequency_vp2_view_pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (pager != null) {
                id = R.id.guideline9
                val guideline = ViewBindings.findChildViewById<Guideline>(view, id)
                if (guideline != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val viewBinding = CheckoutFrequencyBinding(view as ConstraintLayout, button, pager, guideline)
                    binding = viewBinding
                    return viewBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent
        // The BottomSheetBehavior sits on the sheet's parent view; setting EXPANDED opens the full
        // sheet rather than a peeked height.
        BottomSheetBehavior.from(bottomSheet as View).setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside taps and back presses no longer cancel the sheet, so it closes through the
        // select button or the key listener set below.
        isCancelable = false

        val viewPager2 = binding!!.checkoutFrequencyVp2ViewPager
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; turning off
        // overscroll there removes the edge glow at the first and last pages.
        viewPager2.getChildAt(0).let { child ->
            (child as? RecyclerView)?.apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }
        binding!!.checkoutFrequencyVp2ViewPager.setPageTransformer(CheckoutPageTransformer())
        // Up to three pages on each side of the current one stay laid out instead of being created
        // during a scroll.
        binding!!.checkoutFrequencyVp2ViewPager.offscreenPageLimit = 3
        binding!!.checkoutFrequencyVp2ViewPager.scaleFlingVelocity(1.0f)

        binding!!.checkoutFrequencyVp2ViewPager.adapter = adapter

        viewModel.frequencies.observe(viewLifecycleOwner) { frequencies ->
            adapter.swapAdapter(frequencies)
            // The sheet opens on the frequency it was given, when there is such a page.
            val start = frequencies.indexOfFirst { it.frequencyTypeId == requireArguments().getInt(keyFrequencyId) }
            // indexOfFirst returns -1 when no page matches, and the pager then keeps its current
            // page, for example page 0 on first load.
            if (start >= 0) {
                binding!!.checkoutFrequencyVp2ViewPager.setCurrentItem(start, false)
            }
        }

        binding!!.checkoutFrequencyBtnSelect.setOnClickListener {
            // Reports the frequency of the current page with the id the sheet was opened for, then
            // dismisses even when no listener is set.
            viewModel.frequencies.value?.getOrNull(binding!!.checkoutFrequencyVp2ViewPager.currentItem)?.let {
                listener?.onFrequencySelected(it, requireArguments().getInt(keyId))
            }
            dismiss()
        }

        dialog?.setOnKeyListener(DialogBackKeyListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val keyFrequencyId = "app.checkout.CheckoutFrequencySheet.frequencyId"
        private const val keyId = "app.checkout.CheckoutFrequencySheet.id"

        /** A sheet that starts on [frequencyId] and reports choices for [auctionId] (an auction or a basket row). */
        @JvmStatic
        fun newInstance(frequencyId: Int, auctionId: Int) = CheckoutFrequencySheet().apply {
            arguments = Bundle().apply {
                putInt(keyFrequencyId, frequencyId)
                putInt(keyId, auctionId)
            }
        }
    }
}
