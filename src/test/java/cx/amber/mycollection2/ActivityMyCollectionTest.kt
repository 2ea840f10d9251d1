package cx.amber.mycollection2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.mycollection.ALICE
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import uk.co.gemtv.mycollection2.R

/** My Jewellery, opened by name as the app's navigation does (AppNavUtil). */
@RunWith(RobolectricTestRunner::class)
class ActivityMyCollectionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        // WorkManager as tests run it; the device is online, so queued work may start
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() {
        server.close()
    }

    private fun idleUntil(timeout: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!done() && System.currentTimeMillis() < end) {
            online()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun online() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** Opens My Jewellery through AppNavUtil, with the intent the caller hands it. */
    private fun open(intent: Intent = Intent()): ActivityMyCollection {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppNavUtil.launchMyJewellery(host, intent)
        val started = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ActivityMyCollection::class.java, started).setup().get().also { idleUntil(300) { false } }
    }

    private fun ActivityMyCollection.grid() = findViewById<RecyclerView>(R.id.collection_rv_all_items)!!

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.sqcard_tv_title)!!.text.toString() }

    @Test
    fun signedOutItAsksForTheLoginThenShowsTheCustomersCollection() {
        val activity = open()
        assertEquals(0, activity.binding!!.flipper.displayedChild)
        activity.binding!!.menuButton.performClick()
        idleUntil { activity.loginDialog?.isAdded == true }
        val dialog = activity.loginDialog!!.viewBinding
        dialog.btnEmail.performClick()
        dialog.etEmail.setText(ALICE)
        dialog.etPassword.setText("ruby1234")
        dialog.btnLogin.performClick()

        idleUntil { activity.grid().childCount == 2 }
        assertEquals(1, activity.binding!!.flipper.displayedChild)
        assertEquals(setOf("Ceylon Sapphire Ring", "Tanzanite Pendant"), activity.grid().titles().toSet())
    }

    /** Opens My Jewellery with the customer signed in (the stored session of the app's email login), once the grid shows the cards. */
    private fun openSignedIn(intent: Intent = Intent(), cards: Int = 2): ActivityMyCollection {
        signIn(app)
        return open(intent).also { activity -> idleUntil { activity.grid().childCount == cards } }
    }

    @Test
    fun tappingACardOpensItsAuthenticationCard() {
        val activity = openSignedIn()
        val card = (0 until 2).map { activity.grid().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.sqcard_tv_title)!!.text == "Tanzanite Pendant" }
        card.performClick()
        idleUntil(300) { false }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMyCollectionAuthCard::class.java.name, started.component!!.className)
        val authCard = Robolectric.buildActivity(ActivityMyCollectionAuthCard::class.java, started).setup().get()
        idleUntil { authCard.findViewById<TextView>(R.id.cardfront_tv_title)?.text == "Tanzanite Pendant" }
        assertEquals("Tanzanite Pendant", authCard.findViewById<TextView>(R.id.cardfront_tv_title)!!.text)
        assertEquals(4, (authCard.binding!!.pager as androidx.viewpager2.widget.ViewPager2).adapter!!.itemCount)
    }
}
