/*
 * Routes one value into one screen's views, chosen by kind. Kind 0 fills a ClaimCardBottomSheet
 * from pending gift details. Kinds 1 to 3 pass a MyCollectionAuthCard to bindDetails, and any
 * other kind syncs a FragmentMyCollectionMaps checkbox from a JewellerySearchFilter. The instance
 * is itself a (Any?) -> Unit, so it can be handed wherever a one-argument callback is expected.
 * Each call casts both value and owner, so kind and owner must match, or the first cast throws
 * ClassCastException. bindDetails then branches on the same kind to pick its target fragment.
 */
package app.mycollection.ui2

import android.content.res.Configuration
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter

import app.mycollection.ui.GemstoneAdapter
import app.mycollection.ui.ItemDetailsAdapter
import app.search.JewellerySearchFilter
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard

import cx.amber.mycollection2.FragmentMyCollectionMaps
import cx.amber.mycollection2.data.api.models.ApiMyCollectionPendingGiftDetails

import uk.co.gemtv.mycollection2.R

class CardNotesCallback(val kind: Int, val owner: Fragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as ApiMyCollectionPendingGiftDetails?
                val fragment = owner as ClaimCardBottomSheet
                // INVISIBLE rather than GONE keeps the layout space while no details exist; a null
                // value only hides the container and leaves earlier text and image in place.
                fragment.binding!!.home.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
                if (data != null) {
                    val (_, statusText, imageUrl) = data
                    fragment.binding!!.status.visibility = View.INVISIBLE
                    fragment.binding!!.statusText.text = statusText
                    // Picasso rejects an empty path, so an empty URL leaves the previous image
                    // untouched.
                    if (imageUrl.isNotEmpty()) {
                        Picasso.get().load(imageUrl).into(fragment.binding!!.image, null)
                    }
                }
            }
            1 -> {
                bindDetails(value as MyCollectionAuthCard?)
            }
            2 -> {
                bindDetails(value as MyCollectionAuthCard?)
            }
            3 -> {
                bindDetails(value as MyCollectionAuthCard?)
            }
            else -> {
                // Every kind other than 0 to 3 lands here and expects the search filter.
                val state = value as JewellerySearchFilter
                // This branch needs a non-null value: the cast above throws on null, unlike the
                // nullable casts used for kinds 0 to 3.
                val f = owner as FragmentMyCollectionMaps
                if (f.viewBinding.checkBox!!.isChecked != state.includeAccentStones)
                    f.viewBinding.checkBox!!.isChecked = state.includeAccentStones
            }
        }
    }

    fun bindDetails(value: MyCollectionAuthCard?) {
        if (kind == 1) {
            // A null card leaves this fragment's views and adapters as they were.
            if (value != null) {
                val f = this.owner as MyJewelleryCardDetailsFragment
                f.cardsAdapter = ItemDetailsAdapter(value)
                f.detailsAdapter = GemstoneAdapter(value.gemstones)
                f.viewBinding.message!!.visibility = if (!value.basicInfo.isOwnedByCustomer) View.VISIBLE else View.GONE
                // Landscape shows card details and gemstones in two separate lists, while portrait
                // chains both adapters into one ConcatAdapter on secondaryList; primaryList is
                // nullable, so its assignment is skipped when the binding lacks it.
                if (f.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    f.viewBinding.secondaryList.adapter = f.cardsAdapter
                    f.viewBinding.primaryList?.adapter = f.detailsAdapter
                } else {
                    f.viewBinding.secondaryList.adapter = ConcatAdapter(
                        f.cardsAdapter!!,
                        f.detailsAdapter!!)
                }
            }

        } else if (kind == 2) {
            val f = this.owner as FrontPageCardFragment
            // These three views show only for owned cards; a null card makes the comparison false,
            // so they hide.
            f.viewBinding.thumbnail.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE
            f.viewBinding.icon.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE
            f.viewBinding.banner.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE

            // A null card hides the detail area, and the block below is skipped, leaving its views
            // as last set.
            f.viewBinding.detailView.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
            if (value != null) {
                f.viewBinding.thumbnail.setImageResource(if (value.basicInfo.isHidden) R.drawable.ic_action_visibility_off_on_primary else R.drawable.ic_action_visibility_on_on_primary)
                // tag receives the same drawable id as the image just set, e.g. a hidden card gets
                // the off icon in both.
                f.viewBinding.thumbnail.tag = if (!value.basicInfo.isHidden) R.drawable.ic_action_visibility_on_on_primary else R.drawable.ic_action_visibility_off_on_primary
                f.viewBinding.priceView.visibility = if (!value.basicInfo.isOwnedByCustomer) View.VISIBLE else View.GONE
                // frame and titleView both become visible only for hidden cards.
                f.viewBinding.frame.visibility = if (value.basicInfo.isHidden) View.VISIBLE else View.INVISIBLE
                f.viewBinding.titleView.visibility = if (!value.basicInfo.isHidden) View.INVISIBLE else View.VISIBLE
            }

        } else {
            // Any kind other than 1 or 2 lands here; a null card leaves the adapter's data
            // unchanged.
            if (value != null) {
                val itemAdapter = (owner as MapsCardFragment).mapPageAdapter
                itemAdapter.data = value
                itemAdapter.notifyDataSetChanged()
            }
        }
    }
}
