/*
 * Front page of the auth card, filled from fragment arguments with one item's image, title and
 * purchase or gift line, and a screen view is logged for it. The badge image is loaded with the
 * shared-element move transition and a PostponedTransitionCallback bound to the host activity.
 * Click listeners are set with AuthCardActionListener, and active view updates reach
 * CardNotesCallback through LiveDataObserverAdapter; both are given this fragment.
 */
package app.mycollection.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionInflater
import app.cart.CartTracker
import app.mycollection.coroutines.MyCollectionViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ProductDetailBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import cx.amber.mycollection2.ActivityMyCollectionAuthCard
import timber.log.Timber
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import uk.co.gemtv.mycollection2.R

class FrontPageCardFragment : Fragment(R.layout.cardfrag_frontpage) {

    /**
     * In onViewCreated, BK_TRANSITION_NAME is read as a string and BK_JEWELLERY_ITEM_SMALL as a
     * MyCollectionItemSmall parcelable.
     */
    companion object {
        // argument keys
        const val BK_TRANSITION_NAME =
            "cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_TRANSITION_NAME"
        const val BK_JEWELLERY_ITEM_SMALL =
            "cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_JEWELLERY_ITEM_SMALL"
    }

    val viewModel : MyCollectionViewModel by activityViewModels()

    val viewBinding by viewLifecycleLazy {
        // The first access throws ClassCastException if factory kind 2 returns any other binding
        // type.
        ViewBindingFactory(2, this)() as ProductDetailBinding
    }

    init {
        // registered at construction, as the activity result API requires
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // No event is logged when CartTracker.firebaseAnalytics is null.
        CartTracker.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "CardPageFront")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }

            // A missing argument gives an empty transition name.
            val transitionName = arguments?.getString(BK_TRANSITION_NAME).orEmpty()
            viewBinding.badge.setTransitionName(transitionName)

            val basicInfo = arguments?.getParcelable<MyCollectionItemSmall>(BK_JEWELLERY_ITEM_SMALL)
            // Without the item argument, the title, image and subtitle stay unset, but the
            // observer and the banner and thumbnail listeners below are still attached.
            basicInfo?.let {

                viewBinding.detailView.text = basicInfo.title
                viewBinding.icon.setOnClickListener(AuthCardActionListener(this, 0))

                val glideLoader = Picasso.get().load(it.imageUrl)
                glideLoader.noFade()
                glideLoader.centerInside()
                glideLoader.fit()
                // The host must be ActivityMyCollectionAuthCard; any other activity makes this
                // cast throw.
                glideLoader.into(viewBinding.badge, PostponedTransitionCallback(requireActivity() as ActivityMyCollectionAuthCard, 0))

                Timber.d("SharedWithMeDate = " + basicInfo.sharedWithMeUtcDate)
                Timber.i("isItemAGift = " + basicInfo.isItemAGift())

                // Example: a purchased item shows the date purchased label followed by the date. A
                // gifted item shows the gifted on label, the date, the by label and the previous
                // customer name. Both use getPrettyDatePurchased for the date.
                viewBinding.subtitleView.text =
                    if (!basicInfo.isItemAGift())
                        getString(R.string.date_purchased_colon) + " " + basicInfo.getPrettyDatePurchased(requireContext())
                    else
                        getString(R.string.gifted_on) + " " + basicInfo.getPrettyDatePurchased(requireContext()) +
                                " ${getString(R.string.by)} ${basicInfo.previousCustomerName}"
            }


        viewModel.activeViewLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(2, CardNotesCallback(2, this)))

        viewBinding.banner.setOnClickListener(AuthCardActionListener(this, 1))
        viewBinding.thumbnail.setOnClickListener(AuthCardActionListener(this, 2))
    }
}
