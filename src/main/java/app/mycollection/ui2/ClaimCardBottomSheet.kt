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
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.mycollection.coroutines.MyCollectionViewModel
import app.mycollection.coroutines.PendingGiftLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cx.amber.mycollection2.databinding.BottomSheetFragmentClaimCardBinding
import uk.co.gemtv.mycollection2.R

/**
 * Bottomsheet displaying a claim card
 *
 */
class ClaimCardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    var _binding : BottomSheetFragmentClaimCardBinding? = null
    /**
     * The activity's view model. The same MyCollectionViewModel class is used by
     * GiftCardPendingFragment.
     */
    val claimCardViewModel: MyCollectionViewModel by activityViewModels()
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_claim_card, container, false)
        // bind the required child views, remembering the id of the first one that is missing
        var missingId = R.id.claimcard_btn_accept
        val acceptButton = ViewBindings.findChildViewById<Button>(view, R.id.claimcard_btn_accept)
        if (acceptButton != null) {
            missingId = R.id.claimcard_btn_reject
            val rejectButton = ViewBindings.findChildViewById<Button>(view, R.id.claimcard_btn_reject)
            if (rejectButton != null) {
                missingId = R.id.claimcard_cv_card
                val card = ViewBindings.findChildViewById<CardView>(view, R.id.claimcard_cv_card)
                if (card != null) {
                    missingId = R.id.claimcard_iv_image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.claimcard_iv_image)
                    if (image != null) {
                        missingId = R.id.claimcard_pb_activity
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.claimcard_pb_activity)
                        if (progressBar != null) {
                            missingId = R.id.claimcard_tv_name
                            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.claimcard_tv_name)
                            if (nameText != null) {
                                missingId = R.id.guideline17
                                // guideline17 and textView15 are not passed to the binding, but
                                // the layout must still contain them or the sheet fails to open.
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline17) != null) {
                                    missingId = R.id.textView15
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView15) != null) {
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
        dialog?.setCanceledOnTouchOutside(false)
        //set observer for livedata
        claimCardViewModel.pendingShare.observe(viewLifecycleOwner, LiveDataObserverAdapter(12, CardNotesCallback(0, this)))
        //set on click listeners
        binding.claimcardBtnAccept.setOnClickListener(ClaimCardClickListener(this, 0))
        binding.claimcardBtnReject.setOnClickListener(ClaimCardClickListener(this, 1))
        // load the item for the guid passed in the arguments
        arguments?.getString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid")?.let{
            // Runs only when the argument is present. The key must match the one written by
            // ActivityCallbacks.showClaimSheet. The load runs on the IO dispatcher combined with
            // the view model's coroutine context.
            CoroutineScope(Dispatchers.IO + claimCardViewModel.coroutineContext).launch {
                PendingGiftLoader(claimCardViewModel, it).invoke()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleanup runs before super.onDismiss and is skipped when there is no context.
        context?.let { BackgroundCleaner.clean(it)  }
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
