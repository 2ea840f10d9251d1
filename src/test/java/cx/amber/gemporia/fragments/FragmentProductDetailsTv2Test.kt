package cx.amber.gemporia.fragments

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cx.amber.gemporia.R
import cx.amber.gemporia.TvPlayerFromTheStart
import cx.amber.gemporia.core.ui.views.PageControl
import host.HostTvApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV product details, opened with the Info button of the auction controls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class FragmentProductDetailsTv2Test {
    private val tv = TvPlayerFromTheStart()

    @After
    fun stop() = tv.close()

    @Test
    fun showsTheAuctionsProductAndPagesWithTheDpad() {
        val player = tv.start()
        fun images() = tv.auctions(player).currentAuctionProductDetails.value?.getProductImageUrls(player)?.size ?: 0
        tv.waitUntil { images() > 0 }
        // a lot whose product has more than one image (the stand-in's lots follow its clock)
        while (images() < 2) {
            val shown = tv.auctions(player).currentAuctionProductDetails.value
            tv.server.auctions().advance(Duration.ofSeconds(126))
            tv.waitUntil { tv.auctions(player).currentAuctionProductDetails.value.let { it != null && it !== shown } }
        }
        val auction = tv.auctions(player).currentAuctionData.value!!
        player.findViewById<View>(R.id.main_flbtn_info)!!.performClick()
        tv.waitUntil { player.findViewById<RecyclerView>(R.id.proddf_rv_contents)?.adapter?.itemCount ?: 0 > 0 }

        assertEquals(auction.getProdTitle(), player.findViewById<TextView>(R.id.proddf_tv_producttitle)!!.text.toString())
        assertEquals(auction.priceString, player.findViewById<TextView>(R.id.proddf_tv_prodprice)!!.text.toString())
        tv.waitUntil { player.findViewById<ImageView>(R.id.proddf_iv_qr_code)!!.drawable != null }

        // the image pager with its dots; left and right page through it
        val pager = player.findViewById<ViewPager2>(R.id.proddf_vp_viewpager)!!
        val dots = player.findViewById<PageControl>(R.id.proddf_pc_pagecontrol)!!
        val images = pager.adapter!!.itemCount
        assertTrue(images > 1)
        assertEquals(images, pager.adapter!!.itemCount)
        assertEquals(images, dots.maxPages)
        assertTrue(pager.requestFocus()) // where LEFT from the details list takes the focus
        // the keys come to the activity as the remote's do, a second apart: right to the last page, left back to the first
        fun press(keyCode: Int, page: Int) {
            assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(page, pager.currentItem)
            assertEquals(page, dots.currentPage)
        }
        for (page in 1 until images) press(KeyEvent.KEYCODE_DPAD_RIGHT, page)
        for (page in images - 2 downTo 0) press(KeyEvent.KEYCODE_DPAD_LEFT, page)
        assertTrue(pager.isFocused)
        // on the first page left is left to the focus search
        assertFalse(pager.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)))

        // up and down scroll the design details
        val list = player.findViewById<RecyclerView>(R.id.proddf_rv_contents)!!
        assertTrue(list.requestFocus())
        assertTrue(list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)))
        assertTrue(list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
    }
}
