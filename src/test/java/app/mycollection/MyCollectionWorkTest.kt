package app.mycollection

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import cx.amber.auth.ActivityMySettings
import org.robolectric.shadows.ShadowDialog
import androidx.preference.PreferenceManager
import androidx.room.CoroutinesRoom
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.InsertItemLargeCallable
import app.mycollection.dao.findAttachmentByRowId
import app.mycollection.dao.findItemByLookupToken
import app.mycollection.dao.updateMyCollectionAttachment
import app.camera.CameraUtils
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentDeleteWorker
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardChangeHiddenStatusWorker
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardNotesWorker
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardSyncWorker
import cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** My Collection's background work (the workers and the logout service) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyCollectionWorkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dao by lazy { ServiceLocator.getDatabase(app).collectionDao() }
    private lateinit var server: StandInServer

    @Before
    fun signIn() {
        server = StandInServer.start()
        signIn(app)
    }

    @After
    fun stop() {
        server.close()
    }

    /** Runs the worker off the main thread (it switches to Main for its replies), idling the main looper meanwhile. */
    private inline fun <reified W : CoroutineWorker> run(vararg input: Pair<String, Any?>): ListenableWorker.Result {
        val work = TestListenableWorkerBuilder<W>(app).setInputData(workDataOf(*input)).build().startWork()
        val end = System.currentTimeMillis() + 15_000
        while (!work.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return work.get()
    }

    private fun sync() = assertEquals(ListenableWorker.Result.success(workDataOf("Progress" to 100.0)), run<MyCollectionAuthCardSyncWorker>())

    @Test
    fun theSyncStoresTheCustomersCardsWithTheirDetails() {
        sync()
        val card = runBlocking { dao.findItemByLookupToken("lt-501-sapphire") }!!
        assertEquals("Ceylon Sapphire Ring", card.basicInfo.title)
        assertEquals("Platinum", card.extendedInfo!!.metal)
        assertEquals(listOf("Sapphire (Oval)", "Diamond (Round)"), card.gemstones.map { it.gemstone })
        assertEquals("7.87", card.gemstones.first().originLatitude)
        assertNull(runBlocking { dao.findItemByLookupToken("lt-503-emerald") })
        assertTrue(MyJewelleryUser.getLastModifiedDate().isNotEmpty())
    }

    @Test
    fun hiddenStatusAndNotesReachTheServerAndComeBackWithTheNextSync() {
        sync()
        assertEquals(ListenableWorker.Result.success(), run<MyCollectionAuthCardChangeHiddenStatusWorker>(
            "cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kItemGuid" to "0b8e2f0c-5a1e-4d51-9a44-000000000502",
            "cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kIsHidden" to true))
        sync()
        assertTrue(runBlocking { dao.findItemByLookupToken("lt-502-tanzanite") }!!.basicInfo.isHidden)

        val card = runBlocking { dao.findItemByLookupToken("lt-501-sapphire") }!!
        card.extendedInfo!!.myNotes = "Anniversary present"
        runBlocking { CoroutinesRoom.execute(dao.database, true, InsertItemLargeCallable(dao, card.extendedInfo, 1)) }
        run<MyCollectionAuthCardNotesWorker>("cx.amber.gemporia.myjewellery.data.workers.MyJewelleryAuthCardNotesWorker.bkLookupToken" to "lt-501-sapphire")
        val details = runBlocking { ApiClientHolder.myCollectionService.getItemDetails(23, 501, 49) }
        assertEquals("Anniversary present", details.body()!!.data.myNotes)
    }

    @Test
    fun anAttachmentIsUploadedThenDeleted() {
        sync()
        File(CameraUtils.getAttachmentsDir(app), "photo_501.jpg").writeBytes(byteArrayOf(1, 2, 3))
        val attachment = MyCollectionAttachment(501, "photo_501.jpg", "", "", false)
        attachment.rowId = runBlocking { CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, attachment, 0)) } as Long
        val key = MyCollectionAttachmentUploadWorker.BK_ATTACHMENT_LOOKUP_ID
        assertEquals(ListenableWorker.Result.success(), run<MyCollectionAttachmentUploadWorker>(key to attachment.rowId.toInt()))
        // the guid is stored by the time the upload reports success
        val uploaded = runBlocking { dao.findAttachmentByRowId(attachment.rowId.toInt()) }!!
        assertTrue(uploaded.guid.isNotEmpty())
        assertEquals(uploaded.guid, runBlocking { ApiClientHolder.myCollectionService.getItemDetails(23, 501, 49) }.body()!!.data.attachments.single().guid)

        uploaded.isDeleted = true
        runBlocking { dao.updateMyCollectionAttachment(uploaded) }
        run<MyCollectionAttachmentDeleteWorker>()
        assertNull(runBlocking { dao.findAttachmentByRowId(attachment.rowId.toInt()) })
        assertTrue(runBlocking { ApiClientHolder.myCollectionService.getItemDetails(23, 501, 49) }.body()!!.data.attachments.isEmpty())
    }

    @Test
    fun anAttachmentOfACardNoLongerTheCustomersIsRefused() {
        sync()
        File(CameraUtils.getAttachmentsDir(app), "photo_501.jpg").writeBytes(byteArrayOf(1, 2, 3))
        val attachment = MyCollectionAttachment(501, "photo_501.jpg", "", "", false)
        attachment.rowId = runBlocking { CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, attachment, 0)) } as Long
        // another customer signs in on this device: the server refuses the upload to a card not theirs
        signIn(app, DEV)
        val key = MyCollectionAttachmentUploadWorker.BK_ATTACHMENT_LOOKUP_ID
        assertEquals(ListenableWorker.Result.failure(), run<MyCollectionAttachmentUploadWorker>(key to attachment.rowId.toInt()))
        assertEquals("", runBlocking { dao.findAttachmentByRowId(attachment.rowId.toInt()) }!!.guid)
    }

    @Test
    fun loggingOutInTheSettingsDeletesTheLocalCollection() {
        sync()
        val controller = Robolectric.buildActivity(ActivityMySettings::class.java).setup()
        val settings = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = (settings.supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.fragmentContainerView) as Fragment)
            .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        screen.findPreference<Preference>("prefScreen_login")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the logout starts My Jewellery's delete service by its name, as Android would run it
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MyCollectionDeleteLocalDataService::class.java.name }
        controller.pause().stop().destroy()
        Robolectric.buildService(MyCollectionDeleteLocalDataService::class.java, started).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { dao.findItemByLookupToken("lt-501-sapphire") } != null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNull(runBlocking { dao.findItemByLookupToken("lt-501-sapphire") })
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app)
            .getString("cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", null))
    }
}
