package app.mycollection.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionInflater
import app.cart.CartTracker
import app.mycollection.coroutines.MyCollectionViewModel
import app.orientation.ImageLoadCallback
import app.resultcontracts.StartActivityContract
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.databinding.CardfragFrontpageBinding
import pd.x_2
import uk.co.gemtv.mycollection2.R

class FrontPageCardFragment : Fragment(R.layout.cardfrag_frontpage) {

    companion object {
        // argument keys
        const val BK_TRANSITION_NAME =
            "cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_TRANSITION_NAME"
        const val BK_JEWELLERY_ITEM_SMALL =
            "cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_JEWELLERY_ITEM_SMALL"
    }

    private val viewModel : MyCollectionViewModel by activityViewModels()

    private val viewBinding: CardfragFrontpageBinding by viewLifecycleLazy {
        CardfragFrontpageBinding.bind(requireView())
    }

    init {
        // registered at construction, as the activity result API requires
        registerForActivityResult(StartActivityContract()) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before any view exists, so the shared-element move transition applies
        // when this fragment enters.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        CartTracker.FAnalytics?.let {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "CardPageFront")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            it.a(params, FirebaseAnalytics.Event.SCREEN_VIEW)
        }

            // Falls back to an empty name when the argument is missing. A shared-element match
            // needs the same name on the source view.
            val transitionName = arguments?.getString(BK_TRANSITION_NAME).orEmpty()
            viewBinding.badge.setTransitionName(transitionName)

            val basicInfo = arguments?.getParcelable<MyCollectionItemSmall>(BK_JEWELLERY_ITEM_SMALL)
            // Without the parcelled item, the title, icon click, image and subtitle are left
            // untouched. The banner and thumbnail listeners below are still attached.
            basicInfo?.let {

                viewBinding.detailView.text = basicInfo.title
                viewBinding.icon.setOnClickListener(AuthCardActionListener(this, 0))

                val glideLoader = x_2.d().f(it.imageUrl)
                glideLoader.c = true
                glideLoader.a()
                glideLoader.d = true
                glideLoader.e(viewBinding.badge, ImageLoadCallback(0, this))

                val logger = bj.c_2.a
                logger.b("SharedWithMeDate = " + basicInfo.sharedWithMeUtcDate)
                logger.f("isItemAGift = " + basicInfo.isItemAGift)

                // Both branches use the purchase date: "<purchased label> <date>" or "<gifted
                // label> <date> <by label> <previousCustomerName>".
                viewBinding.subtitleView.text =
                    if (!basicInfo.isItemAGift)
                        getString(R.string.date_purchased_colon) + " " + basicInfo.getPrettyDatePurchased(requireContext())
                    else
                        getString(R.string.gifted_on) + " " + basicInfo.getPrettyDatePurchased(requireContext()) +
                                " ${getString(R.string.by)} ${basicInfo.previousCustomerName}"
            }


        viewModel.activeViewLiveData.observe(viewLifecycleOwner, CardNotesCallback(2, this))

        // Each view gets its own AuthCardActionListener kind: 0 for the icon, 1 for the banner, 2
        // for the thumbnail.
        viewBinding.banner.setOnClickListener(AuthCardActionListener(this, 1))
        viewBinding.thumbnail.setOnClickListener(AuthCardActionListener(this, 2))
    }
}
