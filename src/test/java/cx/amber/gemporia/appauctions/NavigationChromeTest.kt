package cx.amber.gemporia.appauctions

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import cx.amber.gemporia.ui.views.SideMenuVerticalNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playerlayout.PlayerLayout
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Navigation chrome of the live screen: title, bottom navigation, side menu and the layouts per orientation and video style. */
@RunWith(RobolectricTestRunner::class)
class NavigationChromeTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun destination(activity: ActivityLiveAuctions2) =
        (activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun portraitBottomNavigationAndVideoStyles() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val layout = activity.auctionViewModelHolder.layout
        val nav = LiveScreen.find<BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
        val panel = activity.supportFragmentManager.fragments.filterIsInstance<FragmentAuctionsLiveVideo>().single().viewBinding.videoPanel

        // the live screen: full video with its bar, the bottom navigation on the live item, the channel's name as title
        waitUntil { layout.value == PlayerLayout.Portrait }
        assertEquals("Gem Shop One", activity.supportActionBar!!.title)
        assertEquals(View.VISIBLE, nav.visibility)
        assertEquals(R.id.men_auctions_live, nav.selectedItemId)
        assertTrue(panel.videoBarAllowedToShow)

        // the message studio: a small video at the top, the title kept
        nav.selectedItemId = R.id.men_auctions_msgstudio
        waitUntil { destination(activity) == R.id.men_auctions_msgstudio && layout.value == PlayerLayout.SmallPortrait }
        assertEquals("Gem Shop One", activity.supportActionBar!!.title)
        assertFalse(panel.videoBarAllowedToShow)

        // a tap on the small video goes back to the live screen
        panel.viewBinding.container.performClick()
        waitUntil { destination(activity) == R.id.men_auctions_live && layout.value == PlayerLayout.Portrait }
        assertEquals(R.id.men_auctions_live, nav.selectedItemId)

        // home on the live screen opens the main navigation
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // the drawer slides in as it is drawn
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888))
        waitUntil { activity.window.decorView.draw(frame); activity.binding!!.drawer.isOpen }
    }

    @Test
    fun landscapeSideMenu() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val layout = activity.auctionViewModelHolder.layout
        RuntimeEnvironment.setQualifiers("+land")
        // tasks the screen has posted run first, as they would before a rotation or a tap on a device
        shadowOf(Looper.getMainLooper()).idle()
        live!!.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })

        // the live video full screen, without the action bar
        waitUntil { layout.value == PlayerLayout.LandscapeFullVideoSideClosed }
        waitUntil { activity.supportActionBar?.isShowing == false }

        // the side menu opens the more deals beside it; the same item again closes them
        val side = LiveScreen.find<SideMenuVerticalNavigation>(activity, R.id.auctions_cl_sidebar)
        val more = side.menu.findItem(R.id.men_auctions_more)
        shadowOf(Looper.getMainLooper()).idle()
        side.selectItem(more)
        waitUntil { destination(activity) == R.id.men_auctions_more && layout.value == PlayerLayout.LandscapeNoVideoSideOpen }
        waitUntil { activity.supportActionBar!!.isShowing }
        shadowOf(Looper.getMainLooper()).idle()
        side.selectItem(more)
        waitUntil { layout.value == PlayerLayout.LandscapeNoVideoSideClosed }

        // back to portrait: the small video over the more deals
        RuntimeEnvironment.setQualifiers("+port")
        shadowOf(Looper.getMainLooper()).idle()
        live!!.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        waitUntil { layout.value == PlayerLayout.SmallPortrait }
    }
}
