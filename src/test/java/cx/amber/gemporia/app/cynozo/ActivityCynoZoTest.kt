package cx.amber.gemporia.app.cynozo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.CheckBox
import android.widget.EditText
import androidx.preference.PreferenceManager
import app.mycollection.signIn
import host.idleOnlineUntil
import org.robolectric.shadows.ShadowToast
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ServiceLocator
import app.di2.GemstoneStoriesHolder
import cx.amber.gemporia.core.data.VideoReviewUtil
import app.viewmodel.GemstoneStoriesViewModel
import androidx.lifecycle.ViewModelProvider
import app.mycollection.ALICE
import com.google.android.material.navigation.NavigationView
import cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo
import cx.amber.gemporia.activities.ActivitySplashLoad
import cx.amber.gemporia.ui.views.AmberStreamableVideoView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StandInServer
import java.io.File
import uk.co.gemtv.cynozo.R

/** Gemstone stories, opened by name from the phone splash's side menu. */
@RunWith(RobolectricTestRunner::class)
class ActivityCynoZoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // the app's database stays open from one test to the next
        runBlocking { ServiceLocator.getDatabase(app).storyDao().clear() }
    }

    @After
    fun stop() {
        server.close()
    }

    /** The stories screen as the splash's side menu opens it. */
    private fun openFromSplash(): ActivityCynoZo {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val menu = splash.findViewById<NavigationView>(uk.co.gemtv.R.id.splash_nv_navmenu)!!.menu
        splash.onNavigationItemSelected(menu.findItem(uk.co.gemtv.R.id.navmain_cynozo))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals("cx.amber.gemporia.app.cynozo.ActivityCynoZo", started.component!!.className)
        return Robolectric.buildActivity(ActivityCynoZo::class.java, started).setup().get().also { idleOnlineUntil(300) { false } }
    }

    private fun ActivityCynoZo.grid() = findViewById<RecyclerView>(R.id.mgs_rv_reviews)!!

    /** The titles of the stories shown, in the grid's order (after its header cell). */
    private fun ActivityCynoZo.titles() = (0 until grid().childCount).mapNotNull {
        grid().getChildAt(it).findViewById<TextView>(R.id.vreview_tv_title)?.text?.toString()
    }

    @Test
    fun signedOutItAsksForTheLoginThenListsTheCustomersStoriesNewestFirst() {
        val stories = openFromSplash()
        assertTrue(stories.loginDialog?.isAdded == true)
        assertEquals(emptyList<String>(), stories.titles())
        val dialog = stories.loginDialog!!.viewBinding
        dialog.btnEmail.performClick()
        dialog.etEmail.setText(ALICE)
        dialog.etPassword.setText("ruby1234")
        dialog.btnLogin.performClick()

        idleOnlineUntil { stories.titles().size == 2 }
        assertEquals(listOf("Opal pendant for my mother", "My sapphire ring"), stories.titles())

        // the terms, from the link below the stories
        stories.findViewById<TextView>(R.id.mgs_tv_viewourtsandcs)!!.performClick()
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(terms.isShowing)
        assertEquals(stories.getString(uk.co.gemtv.R.string.vv_terms), terms.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun withoutAConnectionItSaysSoAndGoesBack() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val stories = openFromSplash()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(stories.getString(R.string.an_internet_connection_is_required), shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stories.isFinishing)
    }

    /** The stories the stories screen's view model lists. */
    private fun ActivityCynoZo.storiesShown() = ViewModelProvider(this)[GemstoneStoriesViewModel::class.java].stories.value!!

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.click(id: Int) {
        findViewById<android.view.View>(id)!!.performClick()
        idleOnlineUntil(300) { false }
    }

    /** Answers the recording screen's permission request as the user does. */
    /** Answers the recording screen's permission request as the system's permission screen does. */
    private fun ActivityRecording.answerPermissions(result: Int) {
        val request = generateSequence { shadowOf(this).nextStartedActivityForResult?.intent }
            .first { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), permissions.toSet())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*permissions)
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
        idleOnlineUntil(300) { false }
    }

    @Test
    fun aStoryIsRecordedAfterTheTipsTheTermsAndThePermissionsThenSavedWithItsTitle() {
        signIn(app)
        // the customer shops in US dollars
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(uk.co.gemtv.R.string.spk_currency_id), 3).commit()
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val stories = openFromSplash()
        idleOnlineUntil { stories.titles().size == 2 }

        assertTrue(shadowOf(stories).clickMenuItem(R.id.menu_stories_recordnew))
        val recordingIntent = shadowOf(stories).nextStartedActivityForResult.intent
        val recording = Robolectric.buildActivity(ActivityRecording::class.java, recordingIntent).setup().get()
        idleOnlineUntil { recording.text(R.id.vreviewtips_tv_title).isNotEmpty() }
        assertEquals("Tips for your story", recording.text(R.id.vreviewtips_tv_title))
        assertTrue(recording.text(R.id.vreviewtips_tv_body).endsWith("10% off your next ring (USD)."))

        // the terms come first: ticking the box enables accept
        recording.click(R.id.vreviewtips_btn_continue)
        assertEquals(false, recording.findViewById<Button>(R.id.recordlegal_btn_accept)!!.isEnabled)
        recording.click(R.id.recordlegal_cb_acceptterms)
        assertTrue(recording.findViewById<CheckBox>(R.id.recordlegal_cb_acceptterms)!!.isChecked)
        recording.click(R.id.recordlegal_btn_accept)

        // the camera was refused: its reason, then the permissions again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        recording.answerPermissions(PackageManager.PERMISSION_DENIED)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(recording.getString(R.string.gemstory_permission_camera_rationale), rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOnlineUntil(300) { false }
        recording.answerPermissions(PackageManager.PERMISSION_GRANTED)

        // the camera writes the video where the capture intent says, and hands back its result
        val capture = generateSequence { shadowOf(recording).nextStartedActivityForResult?.intent }
            .first { it.action == MediaStore.ACTION_VIDEO_CAPTURE }
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // the app's file provider names the file in filesDir/videoReviews
        assertEquals("uk.co.gemtv.fileprovider", output.authority)
        assertEquals("video_reviews", output.pathSegments.first())
        File(app.filesDir, "videoReviews/" + output.lastPathSegment).writeText("emerald earrings video")
        shadowOf(recording).receiveResult(capture, Activity.RESULT_OK, null)
        idleOnlineUntil(300) { false }

        // the review: a title is needed to save
        recording.click(R.id.recordreview_btn_save)
        assertEquals("Please give this video a title", ShadowToast.getTextOfLatestToast())
        recording.findViewById<EditText>(R.id.recordreview_et_title)!!.setText("Emerald earrings")
        recording.click(R.id.recordreview_btn_save)
        assertTrue(recording.isFinishing)

        shadowOf(stories).receiveResult(recordingIntent, shadowOf(recording).resultCode, shadowOf(recording).resultIntent)
        idleOnlineUntil { stories.titles().size == 3 }
        assertEquals(listOf("Emerald earrings", "Opal pendant for my mother", "My sapphire ring"), stories.titles())
        val saved = stories.storiesShown().first()
        assertEquals("emerald earrings video", File(app.filesDir, "videoReviews/" + saved.filename).readText())
    }

    /** Hands the stories screen a recording as the recording screen returns it when saved. */
    private fun ActivityCynoZo.saveRecording(video: ByteArray, title: String): File {
        val file = VideoReviewUtil.getNewOutputFile(app, -1, 1001).apply { writeBytes(video) }
        assertTrue(shadowOf(this).clickMenuItem(R.id.menu_stories_recordnew))
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))
            .putExtra("cx.amber.gemporia.app.cynozo.FragmentRecordingReview.BK_VIDEO_TITLE", title))
        return file
    }

    @Test
    fun aSavedStoryUploadsWhileTheBannerShowsThenTheServerHasIt() {
        signIn(app)
        val stories = openFromSplash()
        idleOnlineUntil { stories.titles().size == 2 }
        val banner = stories.findViewById<View>(R.id.mgs_ll_uploading)!!
        assertEquals(View.GONE, banner.visibility)

        // a video large enough to take a while to send
        val file = stories.saveRecording(ByteArray(4_000_000) { it.toByte() }, "Ruby brooch")
        var bannerShown = false
        idleOnlineUntil {
            bannerShown = bannerShown || banner.visibility == View.VISIBLE
            stories.storiesShown().first().let { it.filename == file.name && it.assetID != null }
        }
        assertTrue(bannerShown)
        assertEquals(View.GONE, banner.visibility)
        val uploaded = stories.storiesShown().first()
        assertEquals(listOf("Ruby brooch", "Opal pendant for my mother", "My sapphire ring"), stories.titles())
        assertEquals(file.name, uploaded.filename)
        assertEquals(server.url() + "/Video/MyGemstoneStory/" + file.name, uploaded.streamURL)
    }

    /** The cell of the story with this title. */
    private fun ActivityCynoZo.cell(title: String) = (0 until grid().childCount).map { grid().getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.vreview_tv_title)?.text == title }

    @Test
    fun aLongPressDeletesTheStoryHereAndOnTheServer() {
        signIn(app)
        val stories = openFromSplash()
        idleOnlineUntil { stories.titles().size == 2 }

        assertTrue(stories.cell("My sapphire ring").findViewById<View>(R.id.vreview_cl_vidroot)!!.performLongClick())
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(stories.getString(R.string.delete_story_title), confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOnlineUntil { stories.titles() == listOf("Opal pendant for my mother") &&
            WorkManager.getInstance(app).getWorkInfosByTag("gemstonestory_delete").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }

        // what the server lists now
        val listed = runBlocking { GemstoneStoriesHolder.cynoZo.getAllVideoReviews(23, 49) }.body()!!.data!!
        assertEquals(listOf("Opal pendant for my mother"), listed.map { it.reviewTitle })
    }

    /** The drawable resource of a cell's play or download icon. */
    private fun View.icon() = shadowOf(findViewById<ImageView>(R.id.vreview_ib_play)!!.drawable).createdFromResId

    @Test
    fun aTapDownloadsTheStoryThenPlaysItFullScreen() {
        signIn(app)
        val stories = openFromSplash()
        idleOnlineUntil { stories.titles().size == 2 }
        assertEquals(uk.co.gemtv.R.drawable.ic_action_file_download_white, stories.cell("My sapphire ring").icon())

        stories.cell("My sapphire ring").findViewById<View>(R.id.vreview_cl_vidroot)!!.performClick()
        idleOnlineUntil { stories.cell("My sapphire ring").icon() == uk.co.gemtv.R.drawable.ic_play_with_circle }
        val video = File(app.filesDir, "videoReviews/50_10_1001_2024-03-02-10-15-00.mp4")
        assertEquals("sapphire ring video: the ring turning under the light", video.readText())
        assertEquals(View.INVISIBLE, stories.cell("My sapphire ring").findViewById<View>(R.id.vreview_pb_progress_download)!!.visibility)

        stories.cell("My sapphire ring").findViewById<View>(R.id.vreview_cl_vidroot)!!.performClick()
        val started = shadowOf(stories).nextStartedActivity
        assertEquals(ActivityFullScreenAmberStreamableVideo::class.java.name, started.component!!.className)
        val player = Robolectric.buildActivity(ActivityFullScreenAmberStreamableVideo::class.java, started).setup().get()
        val videoView = player.findViewById<AmberStreamableVideoView>(uk.co.gemtv.R.id.fsasv_asvv_video)!!
        assertEquals(video, videoView.videoFile)
        assertEquals(View.VISIBLE, videoView.findViewById<View>(uk.co.gemtv.R.id.asvv_iv_play)!!.visibility)
    }
}
