package cx.amber.gemporia.appauctions

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cx.amber.checkout.ALICE
import cx.amber.checkout.signIn
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import cx.amber.ringsizertool.ActivityBelroTra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** A lot with sizes: buying asks for the size first; "learn size" opens the ring sizer by name and buys the size it returns. */
@RunWith(RobolectricTestRunner::class)
class VariationDialogTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun openDialog(activity: ActivityLiveAuctions2) = activity.run {
        dialog = null
        LiveScreen.find<TextView>(this, R.id.add_to_basket_btn_add_to_basket).performClick()
        waitUntil { dialog?.binding != null }
        dialog!!
    }

    private fun added(): String {
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString().also { ShadowToast.reset() }
    }

    @Test
    fun theChosenSizeOrTheRingSizersSizeGoesInTheBasket() {
        server = StandInServer.start()
        signIn(ApplicationProvider.getApplicationContext<Application>())
        live = LiveScreen.open()
        val activity = live!!.get()
        LiveScreen.advanceToLot(server!!, activity, "GS1001")

        // four sizes and the "learn size" page
        var dialog = openDialog(activity)
        val pager = dialog.binding!!.selectvariationVp2Variationpicker
        assertEquals(5, pager.adapter!!.itemCount)
        pager.setCurrentItem(2, false)
        dialog.binding!!.selectvariationBtnSelect.performClick()
        assertEquals("Added to basket", added())

        // learn size: the ring sizer opens by name; its answer is bought
        dialog = openDialog(activity)
        dialog.binding!!.selectvariationVp2Variationpicker.setCurrentItem(4, false)
        dialog.binding!!.selectvariationBtnSelect.performClick()
        val sizerIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityBelroTra::class.java.name, sizerIntent.intent.component!!.className)
        val sizes = sizerIntent.intent.getParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations", AmberProductVariation::class.java)!!
        val sizer = Robolectric.buildActivity(ActivityBelroTra::class.java, sizerIntent.intent).setup().get()
        // the sizer opens at its default size (N, out of stock here); the size below is chosen
        val shown = sizer.requireViewById<TextView>(uk.co.gemtv.ringsizertool.R.id.rs_tv_size)
        assertEquals("N - O", shown.text.toString())
        sizer.requireViewById<android.view.View>(uk.co.gemtv.ringsizertool.R.id.rs_btn_previous).performClick()
        assertEquals("L - M", shown.text.toString())
        assertEquals(true, shadowOf(sizer).clickMenuItem(uk.co.gemtv.ringsizertool.R.id.belrotra_confirm))
        shadowOf(activity).receiveResult(sizerIntent.intent, shadowOf(sizer).resultCode, shadowOf(sizer).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(sizer).resultCode)
        assertEquals("Added to basket", added())
        waitUntil { activity.auctionViewModel.basketCount.value == 2 }
        assertEquals(4, sizes.size)
        val chosen = shadowOf(sizer).resultIntent.getParcelableExtra("cx.amber.gemporia.core.data.BundleKeys.variationResult", AmberProductVariation::class.java)!!
        assertEquals("L", chosen.name) // the size the sizer showed
        assertEquals(setOf("GS1001-P", "GS1001-L"), server!!.basket().basketOf(ALICE).keys)
    }
}
