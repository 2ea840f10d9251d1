package cx.amber.gemporia.appauctions

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.auctions.ui.FilterSpinnerListener
import com.google.android.material.tabs.TabLayout
import app.auctions.ui.RangeFilterViewHolder
import app.auctions.ui.SortSpinnerListener
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import io.apptik.widget.MultiSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Filter and sort the demo search: the sort spinner, a dropdown, a range slider, then apply. */
@RunWith(RobolectricTestRunner::class)
class FilterSortTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun ringsFromAHundredPoundsCheapestFirst() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        LiveScreen.openRequestDemo(activity)
        LiveScreen.find<android.view.View>(activity, R.id.reqdemo_btn_filter).performClick()

        val host = activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost)!!
        waitUntil { host.childFragmentManager.primaryNavigationFragment is FragmentRequestDemoFilter }
        val filter = host.childFragmentManager.primaryNavigationFragment as FragmentRequestDemoFilter
        val rows = filter.viewBinding.recyclerView
        waitUntil { rows.adapter!!.itemCount == 4 } // sort, jewellery type, price, carats
        fun <T> row(position: Int): T {
            rows.scrollToPosition(position)
            waitUntil { rows.findViewHolderForAdapterPosition(position) != null }
            LiveScreen.waitFor(1) { false } // the rows take selections once their own have settled
            @Suppress("UNCHECKED_CAST") return rows.findViewHolderForAdapterPosition(position) as T
        }
        fun searched(key: String, value: String) = waitUntil {
            activity.mainViewModel.requestDemoSearchJson.value?.get(key)?.asString == value && activity.mainViewModel.isRequestDemoSearching.value == false
        }

        (row<SortSpinnerListener>(0).binding.spinner as Spinner).setSelection(1) // Price: low to high
        searched("orderBy", "PriceAsc")
        val type = row<FilterSpinnerListener>(1)
        val rings = type.selectedFilter!!.options.indexOfFirst { it.name == "Rings" }
        (type.binding.spinner as Spinner).setSelection(rings + 1)
        searched("jewelleryType", "1")
        val price = row<RangeFilterViewHolder>(2)
        assertEquals("PriceRange", price.filter!!.nameType)
        (price.binding.divider as MultiSlider).getThumb(0).setValue(100 * Math.pow(10.0, price.position.toDouble()).toInt()) // £100, in the slider's decimals

        filter.viewBinding.closeButton.performClick() // "Apply"
        waitUntil { host.childFragmentManager.primaryNavigationFragment is FragmentAuctionsMoreDeals }
        // back on the request-a-demo tab, whose list shows the search's products
        val deals = host.childFragmentManager.primaryNavigationFragment as FragmentAuctionsMoreDeals
        waitUntil { deals.viewBinding.viewPager.currentItem == 1 }
        waitUntil { activity.mainViewModel.productSearchResponseProducts.value?.map { it.productCode } == listOf("GS3001", "GS2001") }
        assertEquals(false, activity.mainViewModel.isRequestDemoFilterShowing.value)
        // the new view is wired: its tabs, its list and its Filter button
        waitUntil { LiveScreen.find<TabLayout>(activity, R.id.moreauctions_tl_tabs).tabCount == 2 }
        waitUntil { (LiveScreen.find<RecyclerView>(activity, R.id.reqdemo_rv_recyclerview).adapter?.itemCount ?: 0) == 2 }
        waitUntil { LiveScreen.find<android.view.View>(activity, R.id.reqdemo_btn_filter).visibility == android.view.View.VISIBLE }
    }
}
