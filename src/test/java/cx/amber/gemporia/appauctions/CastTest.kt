package cx.amber.gemporia.appauctions

import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.OptionsProvider
import cx.amber.gemporia.appauctions.data.cast.CastMiniControllerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/**
 * Cast, as far as the host allows (no Cast devices, no Play services module): the live screen's Cast button and its
 * mini controller with the stop-casting button; the options the Cast framework reads from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun castButtonMiniControllerAndTheOptionsTheFrameworkReads() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        // the hub has joined before the screen closes, so no connection outlives the test
        LiveScreen.waitUntil { server!!.auctions().hubGroups().contains("channels-1") }

        val cast = shadowOf(activity).optionsMenu.findItem(R.id.media_route_menu_item)!!
        assertTrue(cast.isVisible)
        assertTrue(MenuItemCompat.getActionProvider(cast) is MediaRouteActionProvider)

        // the mini controller: the second button stops casting; hidden while nothing casts
        val mini = activity.supportFragmentManager.findFragmentById(R.id.castMiniController) as CastMiniControllerFragment
        assertEquals(View.GONE, mini.requireView().visibility)
        assertTrue(mini.getButtonImageViewAt(1).hasOnClickListeners())

        // the options provider named in the manifest, as the Cast framework reads it
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(app)
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, options.receiverApplicationId)
        val media = options.castMediaOptions!!
        assertEquals(ActivityCastExpandedController::class.java.name, media.expandedControllerActivityClassName)
        assertEquals("cx.amber.gemporia.appauctions.data.cast.CastMediaIntentReceiver", media.mediaIntentReceiverClassName)
        val notification = media.notificationOptions!!
        assertEquals(listOf("com.google.android.gms.cast.framework.action.STOP_CASTING"), notification.actions)
        assertEquals("cx.amber.gemporia.activities.ActivitySplashLoad", notification.targetActivityClassName)
        assertTrue(app.packageManager.queryBroadcastReceivers(
            android.content.Intent().setClassName(app, media.mediaIntentReceiverClassName), 0).isNotEmpty())
    }
}
