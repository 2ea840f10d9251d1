package cx.amber.mycollection2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.widget.ListView
import android.view.ViewGroup
import app.di.ServiceLocator as Services
import app.mycollection.dao.findReviewByFilename
import app.di2.GemstoneStoriesHolder
import app.mycollection.ui.AttachmentViewHolder
import app.mycollection.ui.ReviewViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.idleOnlineUntil
import java.io.File
import org.robolectric.shadows.ShadowPopupMenu
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.mycollection.api.ApiClientHolder
import app.mycollection.background.BackgroundCleaner
import app.mycollection.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import app.di.ServiceLocator
import app.mycollection.dao.clearAllTables
import uk.co.gemtv.mycollection2.R

/** One authentication card, opened with its lookup token as the collection's screens open it. */
@RunWith(RobolectricTestRunner::class)
class ActivityMyCollectionAuthCardTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        // the app's database is one per process: each test starts from an empty collection
        runBlocking { ServiceLocator.getDatabase(app).collectionDao().clearAllTables() }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signIn(app)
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

    private fun open(lookupToken: String): ActivityMyCollectionAuthCard {
        val intent = Intent(app, ActivityMyCollectionAuthCard::class.java)
            .putExtra("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikLookupToken", lookupToken)
        return build(ActivityMyCollectionAuthCard::class.java, intent)
            .also { card -> idleOnlineUntil { card.pager().adapter?.itemCount ?: 0 > 0 && card.findViewById<TextView>(R.id.cardfront_tv_title) != null } }
    }

    private fun ActivityMyCollectionAuthCard.pager() = binding!!.pager as ViewPager2

    private fun ActivityMyCollectionAuthCard.page(position: Int) {
        pager().setCurrentItem(position, false)
        idleOnlineUntil(500) { false }
    }

    private fun ActivityMyCollectionAuthCard.view(id: Int) = findViewById<View>(id)!!

    private fun details(token: String) = runBlocking {
        val items = ApiClientHolder.myCollectionService.getItems(23, "", token, null).body()!!.data!!
        ApiClientHolder.myCollectionService.getItemDetails(23, items.single().myJewelleryId, 49).body()!!.data!!
    }

    @Test
    fun theCardsPagesShareHideShowTheDetailsAndSaveTheNotes() {
        val card = open("lt-501-sapphire")
        assertEquals("Ceylon Sapphire Ring", (card.view(R.id.cardfront_tv_title) as TextView).text)
        assertEquals(4, card.pager().adapter!!.itemCount)

        // share the card's link
        card.view(R.id.cardfront_iv_share).performClick()
        val chooser = shadowOf(card).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://share.example/my/?id=lt-501-sapphire", shared.getStringExtra(Intent.EXTRA_TEXT))

        // hide it: the card is washed out here, and the server hides it too
        card.view(R.id.cardfront_iv_hide_card).performClick()
        idleOnlineUntil { card.view(R.id.cardfront_fl_hidden_washout).visibility == View.VISIBLE }
        idleOnlineUntil { server.requestedPaths().contains("POST /MyCollection/ChangeHiddenStatusForAuthCard") }
        assertTrue(card.viewModel.activeViewLiveData.value!!.basicInfo.isHidden)

        // the details tables
        card.page(1)
        val table = card.view(R.id.cardfrag_rv_tablelv) as RecyclerView
        idleOnlineUntil { (0 until table.childCount).any { (table.getChildAt(it).findViewById<TextView>(R.id.deetskeyval_tv_value))?.text == "RNG501" } }
        assertTrue((0 until table.childCount).any { (table.getChildAt(it).findViewById<TextView>(R.id.deetskeyval_tv_value))?.text == "RNG501" })

        // the notes: typing shows the save button, saving stores them and sends them to the server
        card.page(2)
        val notes = card.view(R.id.myjnotes_tv_notes) as EditText
        notes.setText("Anniversary present")
        assertEquals(View.VISIBLE, card.view(R.id.myjnotes_btn_save).visibility)
        card.view(R.id.myjnotes_btn_save).performClick()
        idleOnlineUntil { details("lt-501-sapphire").myNotes == "Anniversary present" }
        assertEquals("Anniversary present", details("lt-501-sapphire").myNotes)
        idleOnlineUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(card.getString(R.string.notes_saved), ShadowToast.getTextOfLatestToast())

        // the maps page loads the two static maps of the origin
        card.page(3)
        val maps = card.view(R.id.collection_maps_vp_pager) as ViewPager2
        assertEquals(2, maps.adapter!!.itemCount)
    }

    /** The customer's collection downloaded, as My Jewellery does before its cards are opened. */
    private fun synced() {
        BackgroundCleaner.clean(app)
        idleOnlineUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackgroundCleaner.SYNC_WORK_NAME).get().all { it.state == WorkInfo.State.SUCCEEDED } }
    }

    @Test
    fun aGiftedCardWaitsWithTheQrCodeOfItsLinkUntilTheGiftIsCancelled() {
        synced()
        val card = open("lt-502-tanzanite")
        card.view(R.id.cardfront_iv_giftcard).performClick()
        idleOnlineUntil(300) { false }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the gift's page: the QR code of the gift link, shared at once, and the card waits in its card group
        idleOnlineUntil { (card.findViewById<ImageView>(R.id.giftcard_iv_qr_code)?.drawable) != null }
        assertEquals(1, card.pager().adapter!!.itemCount)
        val token = card.viewModel.activeViewLiveData.value!!.basicInfo.shareByMePendingToken!!
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals("https://share.example/gift/?shareToken=$token",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull((card.findViewById<ImageView>(R.id.giftcard_iv_qr_code)!!.drawable))

        // cancel: the gift is withdrawn, the card is no longer offered
        card.view(R.id.giftcard_btn_cancel).performClick()
        idleOnlineUntil { server.requestedPaths().contains("POST /MyCollection/CancelAuthCardGift") }
        val offered = { runBlocking { ApiClientHolder.myCollectionService.getItems(23, "", "lt-502-tanzanite", null).body()!!.data!!.single().shareByMePendingToken } }
        idleOnlineUntil { offered() == null }
        assertEquals(null, offered())
    }

    @Test
    fun anImageAddedToTheNotesIsUploadedThenRotatedSharedAndDeletedInTheViewer() {
        synced()
        val card = open("lt-501-sapphire")
        card.page(2)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        // add an image from the gallery: it is copied to the card's attachments and uploaded
        card.view(R.id.myjnotes_ib_add_media).performClick()
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener
            .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.myj_addmedia_gallery))
        val picked = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val request = shadowOf(card).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(card).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idleOnlineUntil { details("lt-501-sapphire").attachments.size == 1 }
        val uploaded = details("lt-501-sapphire").attachments.single()

        // the viewer shows the card's pictures
        val viewerIntent = Intent(app, ActivityMyCollectionMediaViewer::class.java)
            .putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId", 501L)
            .putExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkClickIndex", 0)
        val viewer = build(ActivityMyCollectionMediaViewer::class.java, viewerIntent)
        val pager = viewer.binding!!.footer as ViewPager2
        idleOnlineUntil { pager.adapter?.itemCount == 1 && viewer.findViewById<ImageView>(R.id.cell_media_image_iv_image)?.drawable != null }
        val menu = viewer.binding!!.header as BottomNavigationView

        // rotate: the picture turns a quarter and is uploaded again under its guid
        val uploads = { server.requestedPaths().count { it.startsWith("POST /Images/MyCollectionAttachmentImage/") } }
        val before = uploads()
        menu.findViewById<View>(R.id.menu_myjmedia_rotate)!!.performClick()
        idleOnlineUntil { uploads() > before }
        val rotated = BitmapFactory.decodeFile(File(app.filesDir, "MyCollectionAttachments/Images/" + uploaded.localFileName).path)
        assertEquals(2 to 4, rotated.width to rotated.height)
        assertEquals(uploaded.guid, details("lt-501-sapphire").attachments.single().guid)

        // share the picture shown
        menu.findViewById<View>(R.id.menu_myjmedia_share)!!.performClick()
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        // delete, once confirmed: gone here and on the server
        menu.findViewById<View>(R.id.menu_myjmedia_delete)!!.performClick()
        idleOnlineUntil(300) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOnlineUntil { details("lt-501-sapphire").attachments.isEmpty() && pager.adapter?.itemCount == 0 }
        assertEquals(0, pager.adapter!!.itemCount)
    }

    /** Picks an entry of the notes page's add-media menu. */
    private fun ActivityMyCollectionAuthCard.addMedia(item: Int) {
        view(R.id.myjnotes_ib_add_media).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        idleOnlineUntil(300) { false }
    }

    /** Answers the permission request shown, granting it as the customer would. */
    private fun ActivityMyCollectionAuthCard.grant(vararg permissions: String) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*permissions)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        idleOnlineUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
    }

    /** The camera app: writes what it captured to the output the intent names, then answers OK. */
    private fun ActivityMyCollectionAuthCard.capture(action: String, write: (java.io.OutputStream) -> Unit): Uri {
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use(write)
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        return output
    }

    /** Picks the entry with this title in the share/delete menu a long press shows. */
    private fun popupChoose(title: String) {
        fun View.list(): ListView? = this as? ListView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).list() } }
        val list = shadowOf(app).latestPopupWindow.contentView.list()!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idleOnlineUntil(300) { false }
    }

    private fun ActivityMyCollectionAuthCard.media() = view(R.id.myjnotes_rv_media) as RecyclerView

    @Test
    fun aPhotoFromTheCameraIsUploadedAndItsLongPressSharesOrDeletesIt() {
        synced()
        val card = open("lt-501-sapphire")
        card.page(2)

        // the camera, once allowed, takes the photo into the file the app names; it is stored and uploaded
        card.addMedia(R.id.myj_addmedia_camera)
        card.grant(Manifest.permission.CAMERA)
        card.capture(MediaStore.ACTION_IMAGE_CAPTURE) { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        idleOnlineUntil { details("lt-501-sapphire").attachments.size == 1 && card.media().findViewHolderForAdapterPosition(0) != null }
        val photo = card.media().findViewHolderForAdapterPosition(0) as AttachmentViewHolder

        // a tap opens it in the media viewer
        photo.itemView.performClick()
        val viewer = shadowOf(card).nextStartedActivityForResult.intent
        assertEquals(ActivityMyCollectionMediaViewer::class.java.name, viewer.component!!.className)
        assertEquals(501L, viewer.getLongExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId", 0))

        // a long press offers share and delete
        photo.itemView.performLongClick()
        popupChoose(card.getString(R.string.share))
        val shared = shadowOf(card).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        photo.itemView.performLongClick()
        popupChoose(card.getString(R.string.delete))
        idleOnlineUntil { details("lt-501-sapphire").attachments.isEmpty() }
        assertEquals(0, card.media().adapter!!.itemCount)
    }

    @Test
    fun aRecordedStoryIsUploadedPlayedDownloadedAndDeleted() {
        synced()
        val card = open("lt-501-sapphire")
        card.page(2)

        // the video camera, once camera and microphone are allowed, records into the file the app names
        card.addMedia(R.id.myj_addmedia_prodreview)
        card.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val filename = card.capture(MediaStore.ACTION_VIDEO_CAPTURE) { it.write(ByteArray(64) { n -> n.toByte() }) }.lastPathSegment!!
        val dao = Services.getDatabase(app).collectionDao()
        val stored = { runBlocking { dao.findReviewByFilename(filename) } }
        // the story shows first on the notes page and is uploaded for this card
        val onServer = { runBlocking { GemstoneStoriesHolder.cynoZo.getAllVideoReviews(23, 49) }.body()!!.data!!.filter { it.filename == filename } }
        idleOnlineUntil { (stored()?.assetId ?: 0) > 0 && card.media().findViewHolderForAdapterPosition(0) is ReviewViewHolder }
        assertEquals(501L, onServer().single().myJewelleryID)
        val story = card.media().findViewHolderForAdapterPosition(0) as ReviewViewHolder

        // a tap plays it from the device
        story.binding.layout.performClick()
        val player = shadowOf(card).nextStartedActivityForResult.intent
        assertEquals("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo", player.component!!.className)
        // once gone from the device, a tap downloads it again
        val video = File(app.filesDir, "videoReviews/$filename")
        video.delete()
        story.binding.layout.performClick()
        idleOnlineUntil { video.length() == 64L }
        assertEquals(64L, video.length())

        // a long press deletes it: gone here, and removed on the server
        (story.binding.layout as View).performLongClick()
        popupChoose(card.getString(R.string.delete))
        idleOnlineUntil { onServer().isEmpty() && card.media().adapter!!.itemCount == 0 }
        assertEquals(0, card.media().adapter!!.itemCount)
        assertTrue(onServer().isEmpty())
    }

    @Test
    fun aCardOfAnotherCustomerEndsWithTheSeeMorePage() {
        val card = open("lt-503-emerald")
        assertEquals("Emerald Earrings", (card.view(R.id.cardfront_tv_title) as TextView).text)
        assertEquals(3, card.pager().adapter!!.itemCount)
        card.page(2)
        assertNotNull(card.findViewById<ImageView>(R.id.seemore_iv_product))
        val button = card.view(R.id.seemore_btn_website) as Button
        assertEquals(card.getString(R.string.my_collection_see_more), button.text)
        // it leads up, out of the card
        button.performClick()
        assertTrue(card.isFinishing)
    }
}
