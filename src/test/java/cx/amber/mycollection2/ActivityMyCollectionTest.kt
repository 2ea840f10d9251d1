package cx.amber.mycollection2

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import grouping.GroupBy
import host.idleOnlineUntil
import org.robolectric.shadows.ShadowDialog
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.mycollection.ALICE
import app.mycollection.DEV
import app.mycollection.api.ApiClientHolder
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid
import kotlinx.coroutines.runBlocking
import app.mycollection.signIn
import app.mycollection.ui2.ClaimCardBottomSheet
import cx.amber.gemporia.core.AppNavUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import app.di.ServiceLocator
import app.mycollection.dao.clearAllTables
import uk.co.gemtv.mycollection2.R

/** My Jewellery, opened by name as the app's navigation does (AppNavUtil). */
@RunWith(RobolectricTestRunner::class)
class ActivityMyCollectionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        // the app's database is one per process: each test starts from an empty collection
        runBlocking { ServiceLocator.getDatabase(app).collectionDao().clearAllTables() }
        // WorkManager as tests run it; the device is online, so queued work may start
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // the screens end with the test, so nothing of theirs outlives it
        opened.forEach { it.pause().stop().destroy() }
        server.close()
    }

    private fun <A : android.app.Activity> build(type: Class<A>, intent: Intent) =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Opens My Jewellery through AppNavUtil, with the intent the caller hands it. */
    private fun open(intent: Intent = Intent()): ActivityMyCollection {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppNavUtil.launchMyJewellery(host, intent)
        val started = shadowOf(host).nextStartedActivity
        return build(ActivityMyCollection::class.java, started).also { idleOnlineUntil(300) { false } }
    }

    private fun ActivityMyCollection.grid() = findViewById<RecyclerView>(R.id.collection_rv_all_items)!!

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.sqcard_tv_title)!!.text.toString() }

    @Test
    fun signedOutItAsksForTheLoginThenShowsTheCustomersCollection() {
        val activity = open()
        assertEquals(0, activity.binding!!.flipper.displayedChild)
        activity.binding!!.menuButton.performClick()
        idleOnlineUntil { activity.loginDialog?.isAdded == true }
        val dialog = activity.loginDialog!!.viewBinding
        dialog.btnEmail.performClick()
        dialog.etEmail.setText(ALICE)
        dialog.etPassword.setText("ruby1234")
        dialog.btnLogin.performClick()

        idleOnlineUntil { activity.grid().childCount == 2 }
        assertEquals(1, activity.binding!!.flipper.displayedChild)
        assertEquals(setOf("Ceylon Sapphire Ring", "Tanzanite Pendant"), activity.grid().titles().toSet())
    }

    /** Opens My Jewellery with the customer signed in (the stored session of the app's email login), once the grid shows the cards. */
    private fun openSignedIn(intent: Intent = Intent(), cards: Int = 2): ActivityMyCollection {
        signIn(app)
        return open(intent).also { activity -> idleOnlineUntil { activity.grid().childCount == cards } }
    }

    @Test
    fun tappingACardOpensItsAuthenticationCard() {
        val activity = openSignedIn()
        val card = (0 until 2).map { activity.grid().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.sqcard_tv_title)!!.text == "Tanzanite Pendant" }
        card.performClick()
        idleOnlineUntil(300) { false }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMyCollectionAuthCard::class.java.name, started.component!!.className)
        val authCard = build(ActivityMyCollectionAuthCard::class.java, started)
        idleOnlineUntil { authCard.findViewById<TextView>(R.id.cardfront_tv_title)?.text == "Tanzanite Pendant" }
        assertEquals("Tanzanite Pendant", authCard.findViewById<TextView>(R.id.cardfront_tv_title)!!.text)
        assertEquals(4, (authCard.binding!!.pager as androidx.viewpager2.widget.ViewPager2).adapter!!.itemCount)
    }

    private fun ActivityMyCollection.screen() =
        (supportFragmentManager.findFragmentById(R.id.my_jewellery_f_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun ActivityMyCollection.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Picks the choice with this label in the dialog showing. */
    private fun choose(label: String) {
        val dialog = ShadowDialog.getLatestDialog()
        val list = (dialog as? AlertDialog)?.listView ?: (dialog as android.app.AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idleOnlineUntil(300) { false }
    }

    @Test
    fun searchAndFilterNarrowTheCollection() {
        val activity = openSignedIn()
        val search = activity.openSearch()
        idleOnlineUntil { activity.text(R.id.myj_search_tv_itemcount) == "2 items" }

        // the jewellery type row offers the types in the collection; choosing one narrows the results
        val rows = search.viewBinding.filterOptionsList
        val typeRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
        typeRow.findViewById<Button>(uk.co.gemtv.R.id.filteropt_btn_select)!!.performClick()
        choose("Ring")
        idleOnlineUntil { activity.text(R.id.myj_search_tv_itemcount) == "1 item" }
        assertEquals("Ring", typeRow.findViewById<Button>(uk.co.gemtv.R.id.filteropt_btn_select)!!.text)
        typeRow.findViewById<ImageButton>(uk.co.gemtv.R.id.filteropt_ib_remove)!!.performClick()
        idleOnlineUntil { activity.text(R.id.myj_search_tv_itemcount) == "2 items" }

        // group-by and sort
        activity.findViewById<TextView>(R.id.myj_search_tv_group_by)!!.performClick()
        choose("Metal")
        assertEquals("Metal", activity.text(R.id.myj_search_tv_group_by))
        assertEquals(GroupBy.METAL, search.viewModel.groupBy.value)
        activity.findViewById<TextView>(R.id.myj_search_tv_sortby)!!.performClick()
        choose("Oldest first")
        assertEquals("ASC", search.viewModel.searchFilter.value!!.sortByDirection)

        // text search: suggestions for the typed text, cleared with the text
        search.searchView!!.setQuery("Tanz", false)
        idleOnlineUntil { search.searchView!!.suggestionsAdapter?.count == 1 }
        val suggestion = search.searchView!!.suggestionsAdapter!!.cursor
        suggestion.moveToFirst()
        assertEquals("Tanzanite Pendant", suggestion.getString(suggestion.getColumnIndexOrThrow("Title")))
        assertEquals("1 item", activity.text(R.id.myj_search_tv_itemcount))
        search.searchView!!.setQuery("", false)
        idleOnlineUntil { activity.text(R.id.myj_search_tv_itemcount) == "2 items" }
    }

    private fun ActivityMyCollection.openSearch(): FragmentMyCollectionSearchFilter {
        assertTrue(shadowOf(this).clickMenuItem(R.id.men_myjcollection_search))
        idleOnlineUntil { screen() is FragmentMyCollectionSearchFilter }
        return screen() as FragmentMyCollectionSearchFilter
    }

    @Test
    fun aScannedCardCodeOpensTheCardAfterTheCameraPermission() {
        val activity = openSignedIn()
        val search = activity.openSearch()
        // the camera was refused before: the reason is shown, then the permission asked for
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.findViewById<Button>(R.id.myj_search_btn_start_qr)!!.performClick()
        idleOnlineUntil(300) { false }
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.jewellery_camera_permission_alert_title), rationale.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOnlineUntil(300) { false }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleOnlineUntil(300) { false }

        // the camera reads the card's QR code
        val barcodeView = search.filterStateHolder.viewBinding.scanner.barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("links.example/my/?id=lt-502-tanzanite", null, null, BarcodeFormat.QR_CODE), null))
        idleOnlineUntil(300) { false }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMyCollectionAuthCard::class.java.name, started.component!!.className)
        assertEquals("lt-502-tanzanite", started.getStringExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikLookupToken"))
    }

    @Test
    fun resultsGroupedByMetalAreTabsOfTheirCards() {
        val activity = openSignedIn()
        activity.openSearch()
        idleOnlineUntil { activity.text(R.id.myj_search_tv_itemcount) == "2 items" }
        activity.findViewById<TextView>(R.id.myj_search_tv_group_by)!!.performClick()
        choose("Metal")
        activity.findViewById<View>(R.id.myj_search_ll_view_results)!!.performClick()
        idleOnlineUntil { (activity.screen() as? FragmentMyCollectionSearchResults)?.viewBinding?.tabs?.tabCount == 2 }

        val results = activity.screen() as FragmentMyCollectionSearchResults
        val tabs = results.viewBinding.tabs
        assertEquals(listOf("Gold", "Platinum"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        results.viewBinding.pager.setCurrentItem(1, false)
        idleOnlineUntil { activity.findViewById<TextView>(R.id.collectionsection_tv_title)?.text == "Platinum" }
        val section = results.childFragmentManager.fragments.first { it.isResumed } as app.mycollection.ui2.MyCollectionSectionFragment
        idleOnlineUntil { section.adapter.itemCount == 1 }
        assertEquals("Ceylon Sapphire Ring", section.adapter.differ.currentList.single().let { (it as cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable).title })
    }

    @Test
    fun theOriginsMapMarksEachOriginAndTappingOneShowsItsCards() {
        val activity = openSignedIn()
        activity.openSearch()
        activity.findViewById<Button>(R.id.myj_search_btn_view_on_map)!!.performClick()
        val map = { activity.findViewById<com.mapbox.maps.MapView>(R.id.maps_mv_mainmap) }
        idleOnlineUntil { (map()?.childCount ?: 0) == 2 }

        val markers = (0 until map()!!.childCount).map { map()!!.getChildAt(it) }
        assertEquals(listOf("1", "1"), markers.map { it.findViewById<TextView>(R.id.annotation_tv_count)!!.text.toString() })
        // the origins sit at their latitude: Tanzania's marker is the one south of Sri Lanka's
        val tanzania = markers.maxBy { it.top }
        val camera = map()!!.getMapboxMap()
        tanzania.performClick()
        idleOnlineUntil { (activity.screen() as? FragmentMyCollectionSearchResults)?.viewModel?.searchResults?.value?.size == 1 }
        val results = activity.screen() as FragmentMyCollectionSearchResults
        assertEquals("Tanzania", results.viewModel.searchFilter.value!!.origin)
        assertEquals("Tanzanite Pendant", results.viewModel.searchResults.value!!.single().title)
        assertEquals(-6.36, camera.getCenter().latitude(), 0.01)
    }

    /** Dev gifts his emerald earrings to Alice: her gift link opens My Jewellery, which shows the claim sheet. */
    private fun giftLinkFromDev(): Pair<ActivityMyCollection, () -> ClaimCardBottomSheet?> {
        signIn(app, DEV)
        val token = runBlocking {
            ApiClientHolder.myCollectionService.startAuthCardGift(ApiMyCollectionItemGiftGuid("0b8e2f0c-5a1e-4d51-9a44-000000000503")).body()!!.data!!
        }
        val activity = openSignedIn(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/gift/?shareToken=$token")))
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ClaimCardBottomSheet>().firstOrNull() }
        idleOnlineUntil { sheet()?.view?.findViewById<TextView>(R.id.claimcard_tv_name)?.text == "Emerald Earrings" }
        return activity to sheet
    }

    @Test
    fun aGiftLinkOpensTheClaimSheetAndAcceptingAddsTheCard() {
        val (activity, sheet) = giftLinkFromDev()
        assertEquals("Emerald Earrings", sheet()!!.binding.statusText.text)
        sheet()!!.binding.claimcardBtnAccept.performClick()

        idleOnlineUntil { activity.grid().childCount == 3 }
        assertTrue(sheet() == null)
        assertTrue("Emerald Earrings" in activity.grid().titles())
    }

    @Test
    fun rejectingAGiftLeavesTheCardWithItsGiver() {
        val (activity, sheet) = giftLinkFromDev()
        sheet()!!.binding.claimcardBtnReject.performClick()

        idleOnlineUntil { sheet() == null && server.requestedPaths().contains("POST /MyCollection/RejectAuthCardGift") }
        assertEquals(setOf("Ceylon Sapphire Ring", "Tanzanite Pendant"), activity.grid().titles().toSet())
        // the gift is over: Dev keeps the earrings, no longer offered
        signIn(app, DEV)
        val earrings = runBlocking { ApiClientHolder.myCollectionService.getItems(23, "", "lt-503-emerald", null).body()!!.data!!.single() }
        assertTrue(earrings.isOwnedByCustomer)
        assertEquals(null, earrings.shareByMePendingToken)
    }
}
