package app.mycollection.ui2

import android.content.res.Configuration
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter

import adapter.GemstoneDetailsAdapter
import adapter.JewelleryDetailsAdapter
import app.database.schema.ImageLoader
import maps.MapsState
import model.CollectionItemDetails

import cx.amber.mycollection2.FragmentMyCollectionMaps
import cx.amber.mycollection2.data.api.models.ApiMyCollectionPendingGiftDetails

import uk.co.gemtv.mycollection2.R

/**
 * This is one callback shared by several fragments and selected by kind. The owner must match the
 * fragment type expected for that kind, otherwise the cast throws ClassCastException.
 */
class CardNotesCallback(val kind: Int, val owner: Fragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as ApiMyCollectionPendingGiftDetails?
                val fragment = owner as CardPendingGiftFragment
                // The content stays invisible until gift details arrive, and goes invisible again
                // if they are cleared.
                fragment.binding!!.home.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
                if (data != null) {
                    // Only the second and third components are used.
                    val (_, statusText, imageUrl) = data
                    fragment.binding!!.status.visibility = View.INVISIBLE
                    fragment.binding!!.statusText.text = statusText
                    // An empty URL skips loading, so the image keeps whatever it showed before.
                    if (imageUrl.isNotEmpty()) {
                        ImageLoader.get().load(imageUrl).into(fragment.binding!!.image, null)
                    }
                }
            }
            1 -> {
                // Kinds 1 to 3 share bindDetails, which branches on kind again.
                bindDetails(value as CollectionItemDetails?)
            }
            2 -> {
                bindDetails(value as CollectionItemDetails?)
            }
            3 -> {
                bindDetails(value as CollectionItemDetails?)
            }
            else -> {
                // Every kind other than 0 to 3 lands here and expects MapsState.
                val state = value as MapsState
                val f = owner as FragmentMyCollectionMaps
                if (f.viewBinding.accentStonesToggle.isChecked != state.includeAccentStones)
                    f.viewBinding.accentStonesToggle.isChecked = state.includeAccentStones
            }
        }
    }

    fun bindDetails(value: CollectionItemDetails?) {
        // A null value leaves the existing adapters and labels untouched.
        if (kind == 1) {
            if (value != null) {
                val f = this.owner as CardDetailsFragment
                f.jewelleryDetailsAdapter = JewelleryDetailsAdapter(value)
                f.gemstoneDetailsAdapter = GemstoneDetailsAdapter(value.gemstones)
                f.viewBinding.notOwnedLabel.visibility = if (!value.basicInfo.isOwnedByCustomer) View.VISIBLE else View.GONE
                // In landscape, gemstones get a separate list, which may be absent from the
                // layout. In portrait, both adapters are concatenated into one list.
                if (f.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    f.viewBinding.detailsList.adapter = f.jewelleryDetailsAdapter
                    f.viewBinding.gemstonesList?.adapter = f.gemstoneDetailsAdapter
                } else {
                    f.viewBinding.detailsList.adapter = ConcatAdapter(
                        f.jewelleryDetailsAdapter,
                        f.gemstoneDetailsAdapter)
                }
            }

        } else if (kind == 2) {
            val f = this.owner as CardOverviewFragment
            // Owner-only controls are hidden when the value is null or the item is not owned.
            f.viewBinding.hideToggle.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE
            f.viewBinding.ownerControls.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE
            f.viewBinding.ownerActions.visibility = if (value?.basicInfo?.isOwnedByCustomer == true) View.VISIBLE else View.INVISIBLE

            f.viewBinding.itemContent.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
            if (value != null) {
                f.viewBinding.hideToggle.setImageResource(if (value.basicInfo.isHidden) R.drawable.ic_action_visibility_off_on_primary else R.drawable.ic_action_visibility_on_on_primary)
                // The tag mirrors the icon just set, so the current visibility state can be read
                // back from the view.
                f.viewBinding.hideToggle.tag = if (!value.basicInfo.isHidden) R.drawable.ic_action_visibility_on_on_primary else R.drawable.ic_action_visibility_off_on_primary
                f.viewBinding.notOwnedLabel.visibility = if (!value.basicInfo.isOwnedByCustomer) View.VISIBLE else View.GONE
                f.viewBinding.hiddenOverlay.visibility = if (value.basicInfo.isHidden) View.VISIBLE else View.INVISIBLE
                f.viewBinding.hiddenLabel.visibility = if (!value.basicInfo.isHidden) View.INVISIBLE else View.VISIBLE
            }

        } else {
            if (value != null) {
                val itemAdapter = (owner as CardItemFragment).itemAdapter
                itemAdapter.item = value
                // The whole item is replaced, so the full data set is refreshed.
                itemAdapter.notifyDataSetChanged()
            }
        }
    }
}
