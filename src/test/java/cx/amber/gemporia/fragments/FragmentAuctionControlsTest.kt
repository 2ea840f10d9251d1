package cx.amber.gemporia.fragments

import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cx.amber.gemporia.R
import cx.amber.gemporia.TvPlayerFromTheStart
import cx.amber.gemporia.activities.ActivityLoadChannelTv
import cx.amber.gemporia.activities.ActivityMainTv
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.ui.views.PriceDropTextView
import host.HostTvApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The auction controls over the TV player, as the TV start opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class FragmentAuctionControlsTest {
    private val tv = TvPlayerFromTheStart()

    @After
    fun stop() = tv.close()

    private fun ActivityMainTv.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheChannelTheAuctionAndItsQrCode() {
        val player = tv.start()
        val auction = tv.auctions(player).currentAuctionData.value!!
        tv.waitUntil { player.findViewById<View>(R.id.main_cl_qrcode)!!.visibility == View.VISIBLE }

        assertEquals("Gem Shop One", player.text(R.id.main_tv_channelname))
        assertEquals("0800 000 0001", player.text(R.id.main_tv_phonenumber))
        assertEquals("second-channel.example", player.text(R.id.main_tv_website))
        assertEquals(auction.priceString, player.text(R.id.main_tv_price))
        assertEquals(auction.ervPriceString, player.text(R.id.main_tv_erv_price))
        assertTrue(player.findViewById<TextView>(R.id.main_tv_erv_price)!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(auction.splitPayString, player.text(R.id.main_tv_splitpaystring))
        assertEquals(auction.getProdTitle(), player.text(R.id.main_tv_producttitle))
        assertEquals("${auction.qty}", player.text(R.id.main_tv_qty))
        // the QR card: the code drawn for the auction's short link, with the product code
        assertEquals(auction.prodCode, player.text(R.id.main_tv_qr_product_code))
        val qr = player.findViewById<ImageView>(R.id.main_iv_qr_code)!!.drawable as BitmapDrawable
        assertTrue(qr.bitmap.width > 0)
    }

    @Test
    fun thePriceDropsThenEveryonePays() {
        val player = tv.start()
        val price = player.findViewById<PriceDropTextView>(R.id.main_tv_price)!!
        val prices = player.findViewById<MotionLayout>(R.id.main_ml_prices)!!
        var dropped = false
        // the stand-in's clock moves on 5 s at a time: the price drops every 10 s until the lot ends
        while (tv.auctions(player).isEveryonePaysShowing.value != true) {
            val shown = tv.auctions(player).currentAuctionData.value
            val animator = price.priceAnimator
            tv.server.auctions().advance(Duration.ofSeconds(5))
            tv.waitUntil { tv.auctions(player).currentAuctionData.value !== shown }
            // a drop on the same product runs the price-drop animation: a new animator counts the price down
            dropped = dropped || (price.priceAnimator !== animator && tv.auctions(player).isEveryonePaysShowing.value != true)
        }
        assertTrue(dropped)
        assertEquals(1f, prices.targetPosition)
        assertEquals(tv.auctions(player).everybodyPaysPriceString.value, player.text(R.id.main_tv_everyone_pays_price))
    }

    @Test
    fun theChannelListOpensALiveChannelAndTellsOfAnOffAirOne() {
        val player = tv.start()
        player.findViewById<View>(R.id.main_btn_channels)!!.performClick()
        val channels = player.findViewById<RecyclerView>(R.id.main_rv_channels)!!
        tv.waitUntil { channels.childCount == 3 }
        // the panel moves to its open state (the host draws no frames to animate it)
        assertEquals(1f, player.findViewById<MotionLayout>(R.id.main_ml_channels)!!.targetPosition)

        channels.getChildAt(2).findViewById<View>(R.id.channel_fl_clicker)!!.performClick()
        assertEquals("Channel Three is off air. Join us again tomorrow from 9am.", ShadowToast.getTextOfLatestToast())

        // channel 2 has another theme: the player opens again on it
        channels.getChildAt(1).findViewById<View>(R.id.channel_fl_clicker)!!.performClick()
        @Suppress("DEPRECATION")
        val next = tv.nextOf(player).getParcelableExtra<AmberLiveChannel>(ActivityLoadChannelTv.bkChannel)!!
        assertEquals(2, next.channelId)
        assertTrue(player.isFinishing)
    }

    @Test
    fun theAppBarsAndTheControlsSideFollowThePreferences() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean("pref_app_bars_enabled", false).putString("pref_controls_position", "1").commit()
        val player = tv.start()
        val end = System.currentTimeMillis() + 1_500
        tv.waitUntil { System.currentTimeMillis() > end }

        assertEquals(View.GONE, player.findViewById<View>(R.id.main_tv_producttitle)!!.visibility)
        val data = player.findViewById<View>(R.id.main_cl_data)!!.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(1f, data.horizontalBias)
    }
}
