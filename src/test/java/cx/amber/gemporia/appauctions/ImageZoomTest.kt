package cx.amber.gemporia.appauctions

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Image zoom from the product details: the tapped image full size with the gallery strip, a strip image replacing it. */
@RunWith(RobolectricTestRunner::class)
class ImageZoomTest {
    private var server: StandInServer? = null
    private var details: ActivityController<ActivityAuctionProductDetails>? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        details?.pause()?.stop()?.destroy()
        LiveScreen.close(live, server)
    }

    @Test
    fun zoomsTheTappedImageAndSwitchesFromTheStrip() {
        server = StandInServer.start()
        details = LiveScreen.openLink(server!!)
        val fragment = details!!.get().supportFragmentManager.findFragmentById(R.id.apd_f_details) as FragmentAuctionsProductDetails
        // the images head the details list: a pager of the product's images
        val list = fragment.viewBinding.detailsList
        waitUntil { (list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewPager2>(R.id.proddeets_vp_viewpager)?.adapter?.itemCount ?: 0) == 3 }
        val pages = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.proddeets_vp_viewpager)!!.getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(0) != null }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var zoomer: FragmentImageZoomer? = null
        waitUntil { zoomer = fragment.childFragmentManager.findFragmentByTag("FragmentImageZoomer") as FragmentImageZoomer?; zoomer?.view != null }
        val zoom = zoomer!!
        assertEquals("GS1001", zoom.viewBinding.titleText.text.toString())
        val strip = zoom.viewBinding.recyclerView
        waitUntil { strip.findViewHolderForAdapterPosition(2) != null } // the product's three images
        assertEquals(3, zoom.imageAdapter.itemCount)
        assertTrue(strip.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        // the full image loads (the CDN is out of reach here, so it ends in Picasso's error), then the spinner goes
        waitUntil { zoom.viewBinding.progressBar.visibility == View.INVISIBLE }

        zoom.viewBinding.imageView.scaleX = 3f // zoomed in
        strip.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.gallery_iv_image)!!.performClick()
        assertEquals(2, zoom.imageAdapter.selectedPosition)
        waitUntil { strip.findViewHolderForAdapterPosition(2)!!.itemView.isSelected }
        assertFalse(strip.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertEquals(1f, zoom.viewBinding.imageView.scaleX) // the new image opens unzoomed
        waitUntil { zoom.viewBinding.progressBar.visibility == View.INVISIBLE }

        // Back closes the zoom and leaves the details open
        details!!.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { fragment.childFragmentManager.findFragmentByTag("FragmentImageZoomer") == null }
        assertFalse(details!!.get().isFinishing)
    }

    @Test
    fun fromTheLiveScreenZoomsTheTappedImageOfTheLot() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment
        val list = (navHost.childFragmentManager.primaryNavigationFragment as FragmentAuctionsLive).viewBinding.recyclerView
        waitUntil { list.adapter!!.itemCount > 1 }
        list.scrollToPosition(1)
        waitUntil { (activity.findViewById<ViewPager2>(R.id.proddeets_vp_viewpager)?.adapter?.itemCount ?: 0) > 1 }
        val pager = LiveScreen.find<ViewPager2>(activity, R.id.proddeets_vp_viewpager)
        val pages = pager.getChildAt(0) as RecyclerView
        pager.setCurrentItem(1, false)
        waitUntil { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        var zoomer: FragmentImageZoomer? = null
        waitUntil { zoomer = navHost.childFragmentManager.primaryNavigationFragment as? FragmentImageZoomer; zoomer?.view != null }
        assertEquals(activity.mainViewModel.currentAuctionData.value!!.prodCode, zoomer!!.viewBinding.titleText.text.toString())
        assertEquals(1, zoomer!!.imageAdapter.selectedPosition)
    }
}
