/*
 * Builds the view-binding object for one of eleven fragment screens, the screen being fixed by the
 * kind given at construction. invoke casts owner to the fragment class that kind expects and takes
 * its root with requireView. It then finds each child by ID with ViewBindings.findChildViewById
 * and passes the found views positionally into the matching binding class. Some views are looked
 * up only to require them and are then dropped, and each branch also casts the root to the layout
 * type it expects. Since requireView throws when the fragment has no view, invoke may only run
 * between onCreateView and the view's destruction.
 */
package app.mycollection.ui2

import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.ButtonImageBinding
import app.binding.FabPagerBinding
import app.binding.FrameButtonBinding
import app.binding.ListBinding
import app.binding.MapBinding
import app.binding.ProductDetailBinding
import app.binding.ProgressListBinding
import app.binding.ScannerBinding
import app.binding.SearchFilterBinding
import app.binding.TabPagerBinding
import app.binding.TwoListBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.mapbox.maps.MapView
import cx.amber.mycollection2.FragmentMyCollection
import cx.amber.mycollection2.FragmentMyCollectionMaps
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter
import cx.amber.mycollection2.FragmentMyCollectionSearchResults
import uk.co.gemtv.mycollection2.R

/**
 * kind must agree with owner's real class, because each branch casts owner straight to one
 * fragment type, and a mismatch throws ClassCastException before any view is looked up. The return
 * type is Any, so the caller must know which binding class its kind produces.
 */
class ViewBindingFactory(
    private val kind: Int,
    private val owner: Fragment,
) : Function0<Any> {

    // Binds the views of the fragment's root view; each required view that is missing throws.
    override fun invoke(): Any {
        // Trace: kind 6 with a FragmentMyCollectionMaps owner first requires frameLayout5. It then
        // yields a MapBinding of the maps_cb_include_accent CheckBox and the maps_mv_mainmap
        // MapView. Any kind outside 0 to 9, negatives included, reaches the final
        // QrScannerFragment branch.
        return when (kind) {
            0 -> {
                // Each error message calls getResourceName only after a lookup has returned null,
                // so it names the missing ID's resource entry. Lookups run in source order, so the
                // first missing view in that order is the one reported.
                val b = (owner as FragmentMyCollection).requireView()
                // The progress bar, the items RecyclerView and the empty-state TextView are passed
                // in that order. The trailing also block only casts the root, so a root that is
                // not a ConstraintLayout throws ClassCastException after the binding is built, and
                // that binding is never returned. The same pattern recurs in most later branches.
                ProgressListBinding(
                    ViewBindings.findChildViewById<ProgressBar>(b, R.id.collection_pb_fetching)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collection_pb_fetching)}"),
                    ViewBindings.findChildViewById<RecyclerView>(b, R.id.collection_rv_all_items)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collection_rv_all_items)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.collection_tv_no_items)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collection_tv_no_items)}")
                ).also { b as ConstraintLayout }
            }
            1 -> {
                val b = (owner as MyJewelleryCardDetailsFragment).requireView()
                // cardfrag_rv_second has no elvis check, so TwoListBinding receives null for it
                // when the layout lacks that view, while the other two views still throw. This
                // root must be a FrameLayout.
                TwoListBinding(
                    ViewBindings.findChildViewById<RecyclerView>(b, R.id.cardfrag_rv_second),
                    ViewBindings.findChildViewById<RecyclerView>(b, R.id.cardfrag_rv_tablelv)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfrag_rv_tablelv)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.cardfrag_tv_not_yours)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfrag_tv_not_yours)}")
                ).also {
                    ViewBindings.findChildViewById<Guideline>(b, R.id.guideline13)
                    b as FrameLayout
                }
            }
            2 -> {
                val b = (owner as FrontPageCardFragment).requireView()
                // Nine views in positional order: cardfront_fl_hidden_washout, then the four
                // ImageViews, then the four TextViews, each group in the ID order listed.
                ProductDetailBinding(
                    ViewBindings.findChildViewById<FrameLayout>(b, R.id.cardfront_fl_hidden_washout)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_fl_hidden_washout)}"),
                    ViewBindings.findChildViewById<ImageView>(b, R.id.cardfront_iv_giftcard)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_iv_giftcard)}"),
                    ViewBindings.findChildViewById<ImageView>(b, R.id.cardfront_iv_hide_card)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_iv_hide_card)}"),
                    ViewBindings.findChildViewById<ImageView>(b, R.id.cardfront_iv_prodimage)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_iv_prodimage)}"),
                    ViewBindings.findChildViewById<ImageView>(b, R.id.cardfront_iv_share)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_iv_share)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.cardfront_tv_card_hidden_text)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_tv_card_hidden_text)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.cardfront_tv_datetext)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_tv_datetext)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.cardfront_tv_not_yours)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_tv_not_yours)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.cardfront_tv_title)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.cardfront_tv_title)}")
                ).also {
                    // guideline4 and textView91 are not kept in the binding, yet a missing one
                    // still throws, so the layout has to contain both. This check runs only after
                    // all nine kept views were found.
                    ViewBindings.findChildViewById<Guideline>(b, R.id.guideline4)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.guideline4)}")
                    ViewBindings.findChildViewById<TextView>(b, R.id.textView91)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView91)}")
                    b as FrameLayout
                }
            }
            3 -> {
                val b = (owner as MapsCardFragment).requireView()
                // Holds the switch-map FloatingActionButton and then the ViewPager2; the root must
                // be a ConstraintLayout.
                FabPagerBinding(
                    ViewBindings.findChildViewById<FloatingActionButton>(b, R.id.collection_maps_fab_switch_map)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collection_maps_fab_switch_map)}"),
                    ViewBindings.findChildViewById<ViewPager2>(b, R.id.collection_maps_vp_pager)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collection_maps_vp_pager)}")
                ).also { b as ConstraintLayout }
            }
            4 -> {
                val b = (owner as SeeMoreFragment).requireView()
                // Holds the website Button and then the product ImageView, under a FrameLayout
                // root.
                ButtonImageBinding(
                    ViewBindings.findChildViewById<Button>(b, R.id.seemore_btn_website)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.seemore_btn_website)}"),
                    ViewBindings.findChildViewById<ImageView>(b, R.id.seemore_iv_product)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.seemore_iv_product)}")
                ).also { b as FrameLayout }
            }
            5 -> {
                val b = (owner as GiftCardPendingFragment).requireView()
                // This branch resolves its views into locals before building, so textView12 and
                // textView13 are verified before any binding exists. The root itself is the first
                // FrameButtonBinding argument, cast to FrameLayout inline rather than in an also
                // block.
                val cancelButton = ViewBindings.findChildViewById<Button>(b, R.id.giftcard_btn_cancel)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.giftcard_btn_cancel)}")
                val qrCode = ViewBindings.findChildViewById<ImageView>(b, R.id.giftcard_iv_qr_code)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.giftcard_iv_qr_code)}")
                ViewBindings.findChildViewById<Guideline>(b, R.id.guideline16)
                // textView12 and textView13 are required only as a layout check and are not kept.
                ViewBindings.findChildViewById<TextView>(b, R.id.textView12)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView12)}")
                ViewBindings.findChildViewById<TextView>(b, R.id.textView13)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView13)}")
                // Argument order is root, cancel button, then the QR-code image.
                FrameButtonBinding(
                    b as FrameLayout,
                    cancelButton,
                    qrCode
                )
            }
            6 -> {
                val b = (owner as FragmentMyCollectionMaps).requireView()
                // frameLayout5 must exist but is not kept. It is checked before the CheckBox and
                // the MapView, so its absence is reported first.
                ViewBindings.findChildViewById<FrameLayout>(b, R.id.frameLayout5)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.frameLayout5)}")
                // The CheckBox comes first, then the MapView, under a ConstraintLayout root.
                MapBinding(
                    ViewBindings.findChildViewById<CheckBox>(b, R.id.maps_cb_include_accent)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.maps_cb_include_accent)}"),
                    ViewBindings.findChildViewById<MapView>(b, R.id.maps_mv_mainmap)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.maps_mv_mainmap)}")
                ).also { b as ConstraintLayout }
            }
            7 -> {
                val b = (owner as FragmentMyCollectionSearchFilter).requireView()
                // The search filter needs the most views. Six are required up front and then
                // dropped: constraintLayout3, del_account_tv_enter_your_password, guideline10,
                // guideline18, guideline19 and live_price_tv_next_auction_loading.
                ViewBindings.findChildViewById<ConstraintLayout>(b, R.id.constraintLayout3)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.constraintLayout3)}")
                ViewBindings.findChildViewById<TextView>(b, R.id.del_account_tv_enter_your_password)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.del_account_tv_enter_your_password)}")
                ViewBindings.findChildViewById<Guideline>(b, R.id.guideline10)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.guideline10)}")
                ViewBindings.findChildViewById<Guideline>(b, R.id.guideline18)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.guideline18)}")
                ViewBindings.findChildViewById<Guideline>(b, R.id.guideline19)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.guideline19)}")
                ViewBindings.findChildViewById<TextView>(b, R.id.live_price_tv_next_auction_loading)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.live_price_tv_next_auction_loading)}")
                // The two buttons and two checkboxes are resolved into locals, so they are checked
                // before myj_search_cl_qr_message, which is required but not kept.
                val startQrButton = ViewBindings.findChildViewById<Button>(b, R.id.myj_search_btn_start_qr)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_btn_start_qr)}")
                val viewOnMapButton = ViewBindings.findChildViewById<Button>(b, R.id.myj_search_btn_view_on_map)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_btn_view_on_map)}")
                val includeAccent = ViewBindings.findChildViewById<CheckBox>(b, R.id.myj_search_cb_include_accent)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_cb_include_accent)}")
                val showUnowned = ViewBindings.findChildViewById<CheckBox>(b, R.id.myj_search_cb_show_unowned)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_cb_show_unowned)}")
                ViewBindings.findChildViewById<ConstraintLayout>(b, R.id.myj_search_cl_qr_message)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_cl_qr_message)}")
                // Thirteen views in positional order: the four locals, then nine found inline,
                // running from myj_search_fl_scanner_container to myjsearch_pb_progress.
                SearchFilterBinding(
                    startQrButton,
                    viewOnMapButton,
                    includeAccent,
                    showUnowned,
                    ViewBindings.findChildViewById<FrameLayout>(b, R.id.myj_search_fl_scanner_container)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_fl_scanner_container)}"),
                    ViewBindings.findChildViewById<LinearLayout>(b, R.id.myj_search_ll_view_results)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_ll_view_results)}"),
                    ViewBindings.findChildViewById<RecyclerView>(b, R.id.myj_search_rv_filter_params)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_rv_filter_params)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.myj_search_tv_group_by)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_tv_group_by)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.myj_search_tv_itemcount)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_tv_itemcount)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.myj_search_tv_sortby)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_tv_sortby)}"),
                    ViewBindings.findChildViewById<CheckBox>(b, R.id.myjsearch_cb_show_hidden)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myjsearch_cb_show_hidden)}"),
                    ViewBindings.findChildViewById<ConstraintLayout>(b, R.id.myjsearch_cl_loading)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myjsearch_cl_loading)}"),
                    ViewBindings.findChildViewById<ProgressBar>(b, R.id.myjsearch_pb_progress)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myjsearch_pb_progress)}")
                ).also {
                    // textView11, textView17 and textView8 are checked only after
                    // SearchFilterBinding is built. A missing one throws, and that binding is
                    // discarded.
                    ViewBindings.findChildViewById<TextView>(b, R.id.textView11)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView11)}")
                    ViewBindings.findChildViewById<TextView>(b, R.id.textView17)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView17)}")
                    ViewBindings.findChildViewById<TextView>(b, R.id.textView8)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.textView8)}")
                    b as ConstraintLayout
                }
            }
            8 -> {
                val b = (owner as FragmentMyCollectionSearchResults).requireView()
                // search_tv_no_items is required between the two kept lookups but is not passed
                // on; TabPagerBinding keeps only the TabLayout and the ViewPager2.
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(b, R.id.search_tl_tablayout)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.search_tl_tablayout)}")
                ViewBindings.findChildViewById<TextView>(b, R.id.search_tv_no_items)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.search_tv_no_items)}")
                val pager = ViewBindings.findChildViewById<ViewPager2>(b, R.id.search_vp_viewpager)
                    ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.search_vp_viewpager)}")
                TabPagerBinding(
                    tabLayout,
                    pager
                ).also { b as ConstraintLayout }
            }
            9 -> {
                val b = (owner as MyCollectionSectionFragment).requireView()
                // Holds the items RecyclerView and then the title TextView, under a
                // ConstraintLayout root.
                ListBinding(
                    ViewBindings.findChildViewById<RecyclerView>(b, R.id.collectionsection_rv_items)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collectionsection_rv_items)}"),
                    ViewBindings.findChildViewById<TextView>(b, R.id.collectionsection_tv_title)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.collectionsection_tv_title)}")
                ).also { b as ConstraintLayout }
            }
            else -> {
                // Fallback for every other kind: the owner must be a QrScannerFragment, and
                // ScannerBinding wraps its single DecoratedBarcodeView.
                val b = (owner as QrScannerFragment).requireView()
                ScannerBinding(
                    ViewBindings.findChildViewById<DecoratedBarcodeView>(b, R.id.myj_search_qr_scanner)
                        ?: throw NullPointerException("Missing required view with ID: ${b.resources.getResourceName(R.id.myj_search_qr_scanner)}")
                ).also { b as ConstraintLayout }
            }
        }
    }
}
