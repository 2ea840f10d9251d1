package cx.amber.gemporia.whatsnew

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentWhatsNewBinding
import model.CellClickListener
import model.WhatsNewCellItem
import uk.co.gemtv.R

/**
 * Shows a pager of what's-new cells with a back control, and records a build number in the default
 * shared preferences each time its view is created. Each cell reads its WhatsNewCellItem from its
 * arguments under PK_BK_WHATS_NEW and fills a title, a list of points, an optional image and an
 * optional navigation button. The views of each cell come through WhatsNewCellBindingFactory.
 */
class FragmentWhatsNew : Fragment(R.layout.fragment_whats_new) {

    private val viewBinding by viewLifecycleLazy { FragmentWhatsNewBinding.bind(requireView()) }

    class FragmentWhatsNewCell : Fragment(R.layout.fragment_whats_new_cell) {

        /**
         * The binding is built by the factory, which looks up the cell's views by id and throws if
         * any of them is missing.
         */
        private val viewBinding by viewLifecycleLazy(WhatsNewCellBindingFactory(this))

        companion object {}

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // If there are no arguments or no item, the method returns early and the cell keeps
            // the defaults from its layout.
            val whatsNewItem: WhatsNewCellItem = arguments?.getParcelable(PK_BK_WHATS_NEW) ?: return
            viewBinding.apply {
                tvVersionTitle.text = whatsNewItem.title
                rvNewPoints.apply {
                    layoutManager = LinearLayoutManager(view.context)
                    adapter = WhatsNewAdapter(whatsNewItem)
                }
                // The image view is shown only when an image URL is present; otherwise its
                // visibility stays as the layout sets it.
                if (whatsNewItem.imageUrl != null) {
                    ivImage.visibility = View.VISIBLE
                    Picasso.get().load(whatsNewItem.imageUrl).into(ivImage, null)
                }
                // results number provided
                if (whatsNewItem.badgeCount != null) {
                    btnNavigation.visibility = View.VISIBLE
                    btnNavigation.setOnClickListener(CellClickListener())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.ivNavigation.visibility = View.INVISIBLE
        // Pages are hosted by this fragment's child fragment manager and follow its view
        // lifecycle, so they are torn down along with this view.
        viewBinding.viewPager.adapter = WhatsNewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // If the adapter is null the pager is set to item 0; otherwise the value is the adapter's
        // item count.
        viewBinding.viewPager.currentItem = viewBinding.viewPager.adapter?.itemCount ?: 0

        viewBinding.ivNavigation.setOnClickListener {
            findNavController().popBackStack()
        }
        // Stores the fixed integer under PK_BUILD_NUM every time the view is created, overwriting
        // any earlier value.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
            putInt(PK_BUILD_NUM, 2100274)
        }
    }

    companion object {
        const val PK_BUILD_NUM = "cx.amber.gemporia.whatsnew.FragmentWhatsNew.PK_BUILD_NUM"
        const val PK_BK_WHATS_NEW = "cx.amber.gemporia.whatsnew.FragmentWhatsNew.FragmentWhatsNewCell.BK_WHATS_NEW"
    }
}
