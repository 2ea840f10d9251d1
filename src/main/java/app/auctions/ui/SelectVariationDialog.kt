/*
 * Shows a non-cancelable bottom sheet that opens fully expanded and lets the user pick a product
 * variation in a pager. The arguments carry an HTML product title and the variation list.
 * onViewCreated copies them into the adapter, sets up its footer and wires the pager and buttons.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.auctions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.auction.ui.ItemClickListener
import app.auction.ui.VariationAdapter
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import cx.amber.gemporia.core.extensions.scaleFlingVelocity
import uk.co.gemtv.appauctions.R
import uk.co.gemtv.appauctions.databinding.DialogSelectVariation2Binding

class SelectVariationDialog: BottomSheetDialogFragment() {

    var binding: DialogSelectVariation2Binding? = null
    val variationAdapter = VariationAdapter()
    /**
     * Registered in a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(3, this))

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentSheet: VariationSelector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_select_variation2, container, false)
        binding = DialogSelectVariation2Binding.bind(rootView)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog's content view sits inside the sheet view; setting STATE_EXPANDED here opens
        // the sheet fully rather than at peek height.
        val bottomSheet = requireView().parent as View
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        val b = binding!!

        val productTitle = requireArguments().getString("cx.amber.gemporia.appauctions.DialogSelectVariation.BK_PRODUCT_TITLE", "")
        b.selectvariationTvTitle.text = HtmlCompat.fromHtml(productTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Without a variations argument the method stops here, so the pager and buttons are never
        // wired up.
        val variations = requireArguments().getParcelableArrayList<AmberProductVariation>("cx.amber.gemporia.core.data.BundleKeys.variations") ?: return

        // The footer item sits right after the last variation
        variationAdapter.title = resources.getString(uk.co.gemtv.R.string.learn_size)
        if (variationAdapter.hasFooter) {
            // Refreshes the existing footer so it shows the new title; with three variations
            // currently listed, the footer is at position 3.
            variationAdapter.notifyItemChanged(variationAdapter.differ.currentList.size)
        }
        // An empty list gives null here, so it gets no footer.
        val hasFooter = variations.firstOrNull()?.variationTypeId == 1
        if (variationAdapter.hasFooter != hasFooter) {
            if (hasFooter) {
                // The insert or remove is reported at the old list size, before hasFooter and the
                // list are updated.
                variationAdapter.notifyItemInserted(variationAdapter.differ.currentList.size)
            } else {
                variationAdapter.notifyItemRemoved(variationAdapter.differ.currentList.size)
            }
        }
        variationAdapter.hasFooter = hasFooter
        variationAdapter.differ.submitList(variations.map { it.copy() })

        b.selectvariationVp2Variationpicker.apply {
            scaleFlingVelocity(-5f)
            offscreenPageLimit = 3
            adapter = variationAdapter
            setPageTransformer(PageTransformAndUpdateCallback())
            registerOnPageChangeCallback(PageChangeListener(0, this@SelectVariationDialog))
        }
        b.selectvariationBtnSelect.setOnClickListener(ItemClickListener(this, variations, productTitle, 2))
        dialog?.setOnKeyListener(BackKeyListener(this))
        b.selectvariationBtnCancel.setOnClickListener(ClickHandler(3, this))
    }
}
