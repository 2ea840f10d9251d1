package cx.amber.gemporia.app.cynozo.data.workers

import android.app.Application
import android.app.Service
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.di.ServiceLocator
import app.network.ApiFactory
import app.viewmodel.GemstoneStoriesViewModel
import app.viewmodel.deleteStory
import app.viewmodel.enqueueUpload
import app.viewmodel.storyUploadFlow
import cx.amber.auth.ActivityMySettings
import cx.amber.gemporia.core.data.VideoReviewUtil
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StandInServer
import uk.co.gemtv.R
import java.io.File
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/** The gemstone story workers, enqueued as the app's code enqueues them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GemstoneStoryWorkersTest {
    private lateinit var server: StandInServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dao get() = ServiceLocator.getDatabase(app).storyDao()
    private lateinit var viewModel: GemstoneStoriesViewModel

    @Before
    fun start() {
        server = StandInServer.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signIn(1001, login("alice@shop.example", "ruby1234"))
        // the app's database stays open from one test to the next
        runBlocking { dao.clear() }
        viewModel = GemstoneStoriesViewModel(app)
        viewModel.stories.observeForever { }
    }

    /** The stories as the stories screen lists them, once there are this many. */
    private fun listed(count: Int) = waitFor { viewModel.stories.value?.takeIf { it.size == count } }

    @After
    fun stop() {
        server.close()
    }

    /** An email login at the stand-in: the security key of the session it opens. */
    private fun login(email: String, password: String): String {
        val body = """{"emailAddress":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(server.url() + "/Auth/LoginViaEmail").post(body).build()).execute()
        return JsonParser.parseString(answer.body!!.string()).asJsonObject["data"].asJsonObject["securityKey"].asString
    }

    private fun signIn(customerId: Int, securityKey: String) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pref_key_customer_id), customerId)
            .putString(app.getString(R.string.pref_key_security_key), securityKey).commit()
        ApiFactory.init(app)
    }

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun finished(id: UUID) = waitFor {
        WorkManager.getInstance(app).getWorkInfoById(id).get()?.takeIf { it.state.isFinished }
    }

    private fun runWithNetwork(id: UUID) {
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
    }

    private fun fetch(): WorkInfo {
        // as ActivityCynoZo.fetchStories enqueues it
        val request = OneTimeWorkRequestBuilder<CynoZoFetchWorker>().setConstraints(GemstoneStoryWorkerManager.constraints).build()
        WorkManager.getInstance(app).beginUniqueWork("my_gemstonestories_fetch", ExistingWorkPolicy.REPLACE, request).enqueue()
        runWithNetwork(request.id)
        return finished(request.id)
    }

    private fun recordedStory(title: String): MyGemstoneStory {
        val file = VideoReviewUtil.getNewOutputFile(app, 10, 1001)
        file.writeText("new video of $title")
        return MyGemstoneStory(10, "My gemstone story", null, file.name, "2024-06-01T09:00:00", "", title, "", false, 0L)
    }

    private fun upload(story: MyGemstoneStory): MyGemstoneStory {
        // the flow enqueues on the main thread, so it runs beside it as the recording screen runs it
        CoroutineScope(Dispatchers.IO).launch { storyUploadFlow(app, viewModel, story) }
        val rowId = waitFor { viewModel.uploadingRowId.value }
        val work = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG_$rowId").get().single()
        runWithNetwork(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(work.id).state)
        return runBlocking { dao.getById(rowId) }!!
    }

    @Test
    fun theFetchStoresTheCustomersStoriesNewestFirst() {
        // a copy an earlier fetch stored, its title since changed on the server
        runBlocking { dao.insert(MyGemstoneStory(10, "My gemstone story", 501, "50_10_1001_2024-03-02-10-15-00.mp4", "2024-03-02T10:15:00", "", "Sapphire ring", "", false, 0L)) }
        assertEquals(WorkInfo.State.SUCCEEDED, fetch().state)
        val titles = listed(2).map { it.reviewTitle }
        assertEquals(listOf("Opal pendant for my mother", "My sapphire ring"), titles)
    }

    @Test
    fun withoutASignedInCustomerTheFetchFails() {
        signIn(0, "")
        assertEquals(WorkInfo.State.FAILED, fetch().state)
        assertEquals(0, listed(0).size)
    }

    @Test
    fun anUploadedStoryTakesItsAssetAndTheServerListsIt() {
        val uploaded = upload(recordedStory("Emerald earrings"))

        assertEquals(503, uploaded.assetID)
        assertEquals(server.url() + "/Video/MyGemstoneStory/" + uploaded.filename, uploaded.streamURL)
        fetch()
        val stored = listed(3)
        assertEquals(uploaded.filename, stored.first().filename)
    }

    @Test
    fun deletingAStoryRemovesItOnTheServerAndCancelsItsPendingUpload() {
        val uploaded = upload(recordedStory("Ruby brooch"))
        // a second upload of the same row, still waiting for a network
        enqueueUpload(app, viewModel, uploaded)
        val pendingName = "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG_${uploaded.rowId}"

        CoroutineScope(Dispatchers.IO).launch { deleteStory(app, viewModel, uploaded) }
        val delete = waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("gemstonestory_delete_${uploaded.rowId}").get().singleOrNull() }
        runWithNetwork(delete.id)

        assertEquals(WorkInfo.State.SUCCEEDED, finished(delete.id).state)
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(pendingName).get().single().state)
        listed(0)
        // what the server lists after a new sign-in
        runBlocking { dao.clear() }
        fetch()
        assertEquals(listOf(502, 501), listed(2).map { it.assetID })
    }

    @Test
    fun theDownloadWritesTheStoryVideoAndReportsItDone() {
        val filename = "50_10_1001_2024-03-02-10-15-00.mp4"
        val target = File(VideoReviewUtil.getVideoReviewsDir(app), filename)
        // as the stories screen enqueues it for a story not yet on the device
        val request = OneTimeWorkRequestBuilder<DownloadMyGemstoneStoryWorker>()
            .addTag("gemstone_story_download")
            .setConstraints(GemstoneStoryWorkerManager.constraints)
            .setInputData(workDataOf(
                "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilename" to filename,
                "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilepath" to target.path))
            .build()
        WorkManager.getInstance(app).enqueueUniqueWork("gemstone_story_download_$filename", ExistingWorkPolicy.KEEP, request)
        runWithNetwork(request.id)

        val info = finished(request.id)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(1f, info.outputData.getFloat("cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kProgress", 0f))
        assertEquals("sapphire ring video: the ring turning under the light", target.readText())
    }

    @Test
    fun aStoryOfAnotherCustomerIsNotDownloaded() {
        signIn(1002, login("dev@shop.example", "opal5678"))
        val filename = "50_10_1001_2024-03-02-10-15-00.mp4"
        val target = File(app.filesDir, filename)
        val request = OneTimeWorkRequestBuilder<DownloadMyGemstoneStoryWorker>()
            .setInputData(workDataOf(
                "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilename" to filename,
                "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilepath" to target.path))
            .build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.FAILED, finished(request.id).state)
        assertFalse(target.exists())
    }

    @Test
    fun logOutFromTheSettingsDeletesTheStoriesKeptOnTheDevice() {
        fetch()
        listed(2)
        val video = recordedStory("Garnet ring").let { VideoReviewUtil.getVideoReviewFile(app, it.filename) }
        val settings = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = (settings.supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.fragmentContainerView) as Fragment)
            .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        screen.findPreference<Preference>("prefScreen_login")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the service the logout starts by its name
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == "cx.amber.gemporia.app.cynozo.data.workers.MyGemstoneStoryDeleteLocalDataService" }
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(started.component!!.className) as Class<Service>
        Robolectric.buildService(service, started).create().startCommand(0, 1)
        listed(0)
        waitFor { true.takeIf { !video.exists() } }
    }
}
