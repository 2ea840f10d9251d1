package cx.amber.checkout

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.basket.HomeBasketSwipeCallback
import app.basket.WishlistSwipeCallback
import analytics.ShadowFirebaseAnalytics
import app.di.ServiceLocator
import cx.amber.checkout.data.models.ApiResponseOpenOrder
import cx.amber.gemporia.core.data.room.settings.SettingCurrency
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.checkout.R
import java.time.Duration

/** The basket, opened by class name as the live auctions open it (AppNavUtil). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ActivityBasketTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer
    private lateinit var basket: ActivityBasket

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() {
        server.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, its clock going on, until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", done())
    }

    /** Signs Alice in (done with the swipe tutorial unless [tutorialDone] is false), then opens the basket with her rows loaded. */
    private fun openSignedIn(rows: Int, tutorialDone: Boolean = true): FragmentBasketHome {
        signIn(app)
        if (tutorialDone) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(uk.co.gemtv.R.string.pref_has_done_basket_swipe_tutorial), true).commit()
        }
        basket = open()
        val home = basket.screen() as FragmentBasketHome
        // the wishlist is fetched only once the basket has answered
        idleUntil { home.basketViewModel.basketResponse.value != null && list(home).adapter!!.itemCount == rows && (rows == 0 || list(home).findViewHolderForAdapterPosition(rows - 1) != null) }
        return home
    }

    private fun open(): ActivityBasket {
        val intent = Intent().setClassName(app.packageName, "cx.amber.checkout.ActivityBasket")
        return Robolectric.buildActivity(ActivityBasket::class.java, intent).setup().get()
    }

    private fun ActivityBasket.screen() =
        (supportFragmentManager.findFragmentById(R.id.basket_nh_navhost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The date-of-birth dialog when the basket shows it (a dialog destination is not the primary fragment). */
    private fun ActivityBasket.dobDialog() =
        (supportFragmentManager.findFragmentById(R.id.basket_nh_navhost) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<FragmentDobChallenge>().firstOrNull()

    private fun list(home: FragmentBasketHome) = home.viewBinding.basketRvBasket

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.rowText(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!.text.toString()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun loggedOutTheBasketAsksForALoginThenShowsItsScreensWithUp() {
        server.basket().putInBasket(ALICE, "GS2001", 1, 0)
        basket = open()
        idleUntil { basket.loginDialog?.dialog?.isShowing == true }

        val login = basket.loginDialog!!.viewBinding
        login.btnEmail.performClick()
        login.etEmail.setText("alice@shop.example")
        login.etPassword.setText("ruby1234")
        login.btnLogin.performClick()
        val home = basket.screen() as FragmentBasketHome
        idleUntil { list(home).adapter!!.itemCount == 1 }
        assertEquals("Basket", basket.supportActionBar!!.title)

        home.viewBinding.basketTvViewfavs.performClick()
        idle()
        assertEquals("Wishlist", basket.supportActionBar!!.title)
        basket.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        idle()
        assertTrue(basket.screen() is FragmentBasketHome)
        assertEquals("Basket", basket.supportActionBar!!.title)
    }

    @Test
    fun theListShowsItsRowsAndTheTotalOfWhatCanBeBoughtAndRefreshes() {
        server.basket().putInBasket(ALICE, "GS1001", 2, 0)
        server.basket().putInBasket(ALICE, "GS1003", 1, 3)
        server.basket().putInBasket(ALICE, "GS1004", 1, 0)
        val home = openSignedIn(3)
        val list = list(home)

        assertEquals("GS1001", list.rowText(0, R.id.bitem_tv_productcode))
        assertEquals("Blue Sapphire Ring in Silver", list.rowText(0, R.id.bitem_tv_prodtitle))
        assertEquals("£199.98", list.rowText(0, R.id.bitem_tv_itemtotal))
        assertEquals("(2 @ £99.99)", list.rowText(0, R.id.bitem_tv_ppu))
        // the subscription counts at its discounted price, the sold-out bracelet not at all
        assertEquals("£44.10", list.rowText(1, R.id.bitem_tv_itemtotal))
        assertEquals("Basket total: £244.08", home.viewBinding.basketTvBaskettotal.text.toString())
        val soldOut = list.row(2)
        assertEquals(View.VISIBLE, soldOut.findViewById<View>(R.id.bitem_tv_soldout)!!.visibility)
        assertEquals(0.1f, soldOut.findViewById<View>(R.id.bitem_tv_prodtitle)!!.alpha)
        assertEquals(1f, list.row(0).findViewById<View>(R.id.bitem_tv_prodtitle)!!.alpha)

        // pull to refresh loads what changed on the server
        server.basket().putInBasket(ALICE, "GS2001", 1, 0)
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.viewBinding.basketSrlSwipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        idleUntil { list.adapter!!.itemCount == 4 }
    }

    @Test
    fun theRowDialogChangesTheQuantityAndARemovalCanBeUndone() {
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        val home = openSignedIn(1)
        val list = list(home)

        list.row(0).findViewById<View>(R.id.wlitem_cl_root)!!.performClick()
        val choices = latestDialog().listView
        assertEquals(listOf("Remove item", "1", "2", "3", "4", "5"), (0 until choices.count).map { choices.adapter.getItem(it).toString() })
        choices.performItemClick(null, 3, 3)
        idleUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null && list.rowText(0, R.id.bitem_tv_ppu) == "(3 @ £99.99)" }
        assertEquals(mapOf("GS1001" to 3), server.basket().basketOf(ALICE))

        list.row(0).findViewById<View>(R.id.wlitem_cl_root)!!.performClick()
        latestDialog().listView.performItemClick(null, 0, 0)
        idleUntil { list.adapter!!.itemCount == 0 }
        home.basketSnackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(mapOf("GS1001" to 3), server.basket().basketOf(ALICE))
    }

    @Test
    fun aLeftSwipeRemovesARowUnlessUndoneAndARightSwipeMovesOneToTheWishlist() {
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        server.basket().putInBasket(ALICE, "GS2001", 1, 0)
        val home = openSignedIn(2)
        val list = list(home)
        val swipes = HomeBasketSwipeCallback(home, basket)

        swipes.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        idleUntil { list.adapter!!.itemCount == 1 && home.basketSnackbar != null }
        home.basketSnackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(mapOf("GS1001" to 1, "GS2001" to 1), server.basket().basketOf(ALICE))

        swipes.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        idleUntil { list.adapter!!.itemCount == 1 && home.wishlistSnackbar != null }
        // the move reaches the server once its snackbar goes
        home.wishlistSnackbar!!.dismiss()
        idleUntil { server.basket().wishListOf(ALICE) == mapOf("GS1001" to 1) }
        assertEquals(mapOf("GS2001" to 1), server.basket().basketOf(ALICE))
    }

    @Test
    fun theSwipeTutorialRunsOnceOnTheFirstRowsAndHoldsSwipesTillThen() {
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        val home = openSignedIn(1, tutorialDone = false)
        val list = list(home)

        // a swipe before the tutorial has run is ignored
        HomeBasketSwipeCallback(home, basket).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        idle()
        assertEquals(null, home.basketSnackbar)
        idleUntil { home.basketViewModel.hasDoneBasketSwipeTutorial }
        idleUntil { list.translationX == 0f }
    }

    @Test
    fun splitPayIsChosenPerRow() {
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        val home = openSignedIn(1)
        val list = list(home)
        val splitPay = list.row(0).findViewById<CheckBox>(R.id.bitem_cb_splitpay)!!
        assertEquals(View.VISIBLE, splitPay.visibility)
        assertEquals("3 payments of £33.33", splitPay.text.toString())

        splitPay.performClick()
        idleUntil { home.basketViewModel.basketItems.value!!.single().isSplitPaySelected }
        // the list binds the changed row again once the diff is applied
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CheckBox>(R.id.bitem_cb_splitpay)?.isChecked == true }
        assertFalse(list.row(0).findViewById<View>(R.id.bitem_rb_subscribe)!!.isEnabled)
    }

    @Test
    fun aRowBecomesASubscriptionWithTheFrequencySheetAndGoesBackToOneTime() {
        runBlocking {
            ServiceLocator.getDatabase(app).settingsDao().replaceSubscriptionFrequencies(listOf(
                SettingSubscriptionFrequency(1, "One-time"), SettingSubscriptionFrequency(2, "Weekly"),
                SettingSubscriptionFrequency(3, "Monthly")))
        }
        server.basket().putInBasket(ALICE, "GS1003", 1, 0)
        val home = openSignedIn(1)
        val list = list(home)

        list.row(0).findViewById<View>(R.id.bitem_tv_completethelook)!!.performClick()
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.bitem_cl_more)!!.visibility)
        list.row(0).findViewById<View>(R.id.bitem_rb_subscribe)!!.performClick()
        idle()
        val sheet = home.itemSwipeHelper!!
        val pager = sheet.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(uk.co.gemtv.R.id.checkout_frequency_vp2_view_pager)!!
        idleUntil { pager.adapter!!.itemCount == 3 }
        // a one-time row has frequency 0, which no page has, so the sheet opens on the first
        assertEquals(0, pager.currentItem)
        pager.currentItem = 2
        sheet.requireView().findViewById<View>(uk.co.gemtv.R.id.checkout_frequency_btn_select)!!.performClick()
        idleUntil { home.basketViewModel.basketItems.value!!.single().subscriptionFrequencyOptionId == 3 }
        // the row is bound again after the list's diff
        idleUntil { list.findViewHolderForAdapterPosition(0) != null && list.rowText(0, R.id.bitem_rb_subscribe).endsWith("Monthly") }
        assertEquals("£44.10", list.rowText(0, R.id.bitem_tv_itemtotal))

        list.row(0).findViewById<View>(R.id.bitem_rb_one_time)!!.performClick()
        idleUntil { home.basketViewModel.basketItems.value!!.single().subscriptionFrequencyOptionId == 0 }
    }

    @Test
    fun theWishlistMovesARowToTheBasketWithUndoAndRemovesOne() {
        server.basket().putInWishList(ALICE, "GS2001")
        server.basket().putInWishList(ALICE, "GS3002")
        val home = openSignedIn(0)
        home.viewBinding.basketTvViewfavs.performClick()
        idle()
        val wishlist = basket.screen() as FragmentBasketWishlist
        val rows = wishlist.viewBinding.wishlistRvItems
        idleUntil { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Ruby Halo Ring in 9K Gold", rows.rowText(0, R.id.wlitem_tv_prodtitle))
        val swipes = WishlistSwipeCallback(wishlist, wishlist.requireView(), basket)

        swipes.onSwiped(rows.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.RIGHT)
        idleUntil { rows.adapter!!.itemCount == 1 && wishlist.wishlistSnackbar != null }
        wishlist.wishlistSnackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        idleUntil { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals(emptyMap<String, Int>(), server.basket().basketOf(ALICE))

        swipes.onSwiped(rows.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        idleUntil { rows.adapter!!.itemCount == 1 && wishlist.basketSnackbar != null }
        wishlist.basketSnackbar!!.dismiss()
        idleUntil { server.basket().wishListOf(ALICE) == mapOf("GS3002" to 1) }
    }

    @Test
    fun checkoutReservesTheBasketAndOpensTheCheckoutPageWithTheSessionCookies() {
        server.basket().putInBasket(ALICE, "GS1001", 2, 0)
        val home = openSignedIn(1)

        home.viewBinding.basketBtnCheckout.performClick()
        idleUntil { basket.screen() is FragmentBasketCheckout }
        assertEquals("Checkout", basket.supportActionBar!!.title)
        val page = (basket.screen() as FragmentBasketCheckout).viewBinding.checkoutWvBrowser
        assertEquals("http://localhost:60145/combine.aspx?", shadowOf(page).lastLoadedUrl)
        // the session cookie is a secure one
        val cookies = CookieManager.getInstance().getCookie("https://localhost:60145")
        assertTrue(cookies, cookies.contains("sec=ci=$ALICE&sk=" + home.userViewModel.securityKey + "&ti=&fn=Alice&sn=Stone"))
        assertTrue(cookies, cookies.contains("userpref=c=en-GB&lang=en-GB&langid=23&cuid=1&dcid=49"))

        // back walks the page's history first; the end of checkout closes the basket
        shadowOf(page).pushEntryToHistory("http://localhost:60145/combine.aspx?")
        shadowOf(page).pushEntryToHistory("http://localhost:60145/placeorder.aspx")
        basket.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertTrue(basket.screen() is FragmentBasketCheckout)
        shadowOf(page).webViewClient.onPageFinished(page, "http://localhost:60145/androidcontinueshopping.aspx")
        assertTrue(basket.isFinishing)
    }

    @Test
    fun checkoutIsRefusedForAnEmptyBasketAndForSoldOutRows() {
        val home = openSignedIn(0)
        home.viewBinding.basketBtnCheckout.performClick()
        assertEquals("Your basket is empty", ShadowToast.getTextOfLatestToast())

        server.basket().putInBasket(ALICE, "GS1004", 1, 0)
        home.basketViewModel.getBasketItems(true)
        idleUntil { list(home).adapter!!.itemCount == 1 }
        home.viewBinding.basketBtnCheckout.performClick()
        assertEquals("Some items in your basket have sold out", ShadowToast.getTextOfLatestToast())
        assertTrue(basket.screen() is FragmentBasketHome)
    }

    @Test
    fun aSubscriptionAsksForTheDateOfBirthAndAnUnderAgeOneGoesBackToTheBasket() {
        server.basket().putInBasket(ALICE, "GS1003", 1, 3)
        val home = openSignedIn(1)

        home.viewBinding.basketBtnCheckout.performClick()
        idleUntil { basket.dobDialog() != null }
        var dob = basket.dobDialog()!!
        dob.binding!!.datePicker.updateDate(2015, 5, 1)
        dob.binding!!.button.performClick()
        idleUntil { basket.screen() is FragmentBasketHome }
        assertEquals("You must be 18 or over to buy some items in your basket", ShadowToast.getTextOfLatestToast())

        (basket.screen() as FragmentBasketHome).viewBinding.basketBtnCheckout.performClick()
        idleUntil { basket.dobDialog() != null }
        dob = basket.dobDialog()!!
        dob.binding!!.datePicker.updateDate(1990, 5, 1)
        dob.binding!!.button.performClick()
        idleUntil { basket.screen() is FragmentBasketCheckout }
    }

    @Test
    fun backOnTheDateOfBirthDialogCountsAsRefused() {
        server.basket().putInBasket(ALICE, "GS1003", 1, 3)
        val home = openSignedIn(1)

        home.viewBinding.basketBtnCheckout.performClick()
        idleUntil { basket.dobDialog() != null }
        val dialog = basket.dobDialog()!!.dialog!!
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idleUntil { basket.screen() is FragmentBasketHome }
        assertEquals("You must be 18 or over to buy some items in your basket", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkoutNamesTheProductsThatCantGoToTheDeliveryCountry() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(uk.co.gemtv.R.string.spk_delivery_country_id), 81).commit()
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        server.basket().putInBasket(ALICE, "GS3001", 1, 0)
        val home = openSignedIn(2)

        home.viewBinding.basketBtnCheckout.performClick()
        idleUntil { home.basketViewModel.errorMessage.value == "Some items cannot be shipped to your country" }
        // so the open orders are not fetched
        assertNull(home.basketViewModel.openOrders.value)
    }

    @Test
    fun anOrderPlacedOnTheCheckoutPageIsAmongTheOpenOrdersOfTheNextCheckout() {
        server.basket().putInBasket(ALICE, "GS1001", 2, 0)
        val home = openSignedIn(1)
        home.viewBinding.basketBtnCheckout.performClick()
        idleUntil { basket.screen() is FragmentBasketCheckout && home.basketViewModel.openOrders.value == emptyList<Any>() }
        // the page's "Place order", with the cookies the app set for it
        val cookies = CookieManager.getInstance().getCookie("https://localhost:60145")
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/placeorder.aspx").header("Cookie", cookies).build()).execute().close()

        server.basket().putInBasket(ALICE, "GS2001", 1, 0)
        val next = openSignedIn(1)
        next.viewBinding.basketBtnCheckout.performClick()
        idleUntil { next.basketViewModel.openOrders.value != null }
        assertEquals(listOf(ApiResponseOpenOrder(7000001, "£199.98")), next.basketViewModel.openOrders.value)
    }

    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun rowsShowTheirImagesAndQuantityChangesLogTheCartEvents() {
        runBlocking {
            // as the app start stores the currencies it downloads
            ServiceLocator.getDatabase(app).settingsDao().insertCurrencies(SettingCurrency("826", "£", "GBP", 1, "en-GB"))
        }
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        val home = openSignedIn(1)
        val list = list(home)
        assertNotNull(list.row(0).findViewById<ImageView>(R.id.bitem_iv_prodimage)!!.drawable)

        list.row(0).findViewById<View>(R.id.wlitem_cl_root)!!.performClick()
        latestDialog().listView.performItemClick(null, 3, 3)
        idleUntil { ShadowFirebaseAnalytics.events.any { it.first == "add_to_cart" } }
        val added = ShadowFirebaseAnalytics.events.single { it.first == "add_to_cart" }.second
        assertEquals("GS1001", added.getString("item_id"))
        assertEquals(2, added.getInt("quantity"))
        assertEquals("826", added.getString("currency"))

        idleUntil { home.basketAdapter.currentList.single().qty == 3 && list.findViewHolderForAdapterPosition(0) != null }
        HomeBasketSwipeCallback(home, basket).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        idleUntil { home.basketSnackbar != null }
        home.basketSnackbar!!.dismiss()
        idleUntil { ShadowFirebaseAnalytics.events.any { it.first == "remove_from_cart" } }
        assertEquals(3, ShadowFirebaseAnalytics.events.single { it.first == "remove_from_cart" }.second.getInt("quantity"))
    }
}
