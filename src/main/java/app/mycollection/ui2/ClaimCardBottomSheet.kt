package app.mycollection.ui2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.mycollection.background.BackgroundCleaner
import app.mycollection.coroutines.ClaimCardItemLoader
import app.mycollection.coroutines.MyCollectionViewModel
import cx.amber.mycollection2.databinding.BottomSheetFragmentClaimCardBinding
import uk.co.gemtv.mycollection2.R

/**
 * Bottomsheet displaying a claim card
 *
 */
class ClaimCardBottomSheet : p8.h_2() {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    var _binding : BottomSheetFragmentClaimCardBinding? = null
    /**
     * Resolved through m9.c_2.n from two ActivityViewModelProducer instances and the creation
     * extras. The same MyCollectionViewModel class is used by pendingGiftFragment.
     */
    val claimCardViewModel: MyCollectionViewModel by m9.c_2.n(
        this,
        MyCollectionViewModel::class,
        ActivityViewModelProducer(0, this),
        FragmentDefaultCreationExtras(this, 0),
        ActivityViewModelProducer(1, this)
    )
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_claim_card, container, false)
        // bind the required child views, remembering the id of the first one that is missing
        var missingId = R.id.claimcard_btn_accept
        val acceptButton = wi.g_2.u(view, R.id.claimcard_btn_accept) as Button?
        if (acceptButton != null) {
            missingId = R.id.claimcard_btn_reject
            val rejectButton = wi.g_2.u(view, R.id.claimcard_btn_reject) as Button?
            if (rejectButton != null) {
                missingId = R.id.claimcard_cv_card
                val card = wi.g_2.u(view, R.id.claimcard_cv_card) as CardView?
                if (card != null) {
                    missingId = R.id.claimcard_iv_image
                    val image = wi.g_2.u(view, R.id.claimcard_iv_image) as ImageView?
                    if (image != null) {
                        missingId = R.id.claimcard_pb_activity
                        val progressBar = wi.g_2.u(view, R.id.claimcard_pb_activity) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.claimcard_tv_name
                            val nameText = wi.g_2.u(view, R.id.claimcard_tv_name) as TextView?
                            if (nameText != null) {
                                missingId = R.id.guideline17
                                // guideline17 and textView15 are not passed to the binding, but
                                // the layout must still contain them or the sheet fails to open.
                                if (wi.g_2.u(view, R.id.guideline17) as Guideline? != null) {
                                    missingId = R.id.textView15
                                    if (wi.g_2.u(view, R.id.textView15) as TextView? != null) {
                                        // Assumes the layout root is a ConstraintLayout; any other
                                        // root fails with ClassCastException.
                                        val root = view as ConstraintLayout
                                        _binding = BottomSheetFragmentClaimCardBinding(
                                            root,
                                            acceptButton,
                                            rejectButton,
                                            card,
                                            image,
                                            progressBar,
                                            nameText
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of the first
        // absent view, so the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //set binding to null before main view is destroyed
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //set dialog not to finish on touch outside
        L0?.setCanceledOnTouchOutside(false)
        //set observer for livedata
        claimCardViewModel.pendingShare.e(z(), LiveDataObserverAdapter(12, CardNotesCallback(0, this)))
        //set on click listeners
        binding.claimcardBtnAccept.setOnClickListener(ClaimCardClickListener(this, 0))
        binding.claimcardBtnReject.setOnClickListener(ClaimCardClickListener(this, 1))
        // load the item for the guid passed in the arguments
        G?.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid")?.let{
            // Runs only when the argument is present. The key must match the one written by
            // ActivityCallbacks.showClaimSheet. The load runs on yh.d0_2.b combined with the view
            // model's coroutine context.
            ib.a_2.K(
                hb.a_2.a(yh.d0_2.b + claimCardViewModel.coroutineContext),
                null,
                ClaimCardItemLoader(claimCardViewModel, it, null),
                3
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleanup runs before super.onDismiss and is skipped when r() returns null.
        r()?.let { BackgroundCleaner.clean(it)  }
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
