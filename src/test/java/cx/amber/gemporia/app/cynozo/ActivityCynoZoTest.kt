package cx.amber.gemporia.app.cynozo

import android.app.Application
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
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ServiceLocator
import app.mycollection.ALICE
import com.google.android.material.navigation.NavigationView
import cx.amber.gemporia.activities.ActivitySplashLoad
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

    /** Idles the app, with a network for queued work, until done (or the timeout). */
    private fun idleUntil(timeout: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!done() && System.currentTimeMillis() < end) {
            val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
            WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                .forEach { driver.setAllConstraintsMet(it.id) }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stories screen as the splash's side menu opens it. */
    private fun openFromSplash(): ActivityCynoZo {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val menu = splash.findViewById<NavigationView>(uk.co.gemtv.R.id.splash_nv_navmenu)!!.menu
        splash.onNavigationItemSelected(menu.findItem(uk.co.gemtv.R.id.navmain_cynozo))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals("cx.amber.gemporia.app.cynozo.ActivityCynoZo", started.component!!.className)
        return Robolectric.buildActivity(ActivityCynoZo::class.java, started).setup().get().also { idleUntil(300) { false } }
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

        idleUntil { stories.titles().size == 2 }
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
}
