package cx.amber.gemporia.services

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import com.google.firebase.messaging.FcmBroadcastProcessor
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Push: the app's messaging service takes a new token and a message as Firebase hands them over. */
@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationMessagingServiceTest {
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged.add(message) }
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    /** As Firebase's broadcast receiver hands an event on: the library starts the app's messaging service with it. */
    private fun deliver(event: Intent, until: () -> Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FcmBroadcastProcessor(app).process(event.addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedService
            Thread.sleep(20)
        }
        Robolectric.buildService(FirebaseNotificationMessagingService::class.java, started).create().startCommand(0, 1)
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun takesANewTokenAndShowsAMessage() {
        Timber.plant(tree)
        val app = ApplicationProvider.getApplicationContext<Context>()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // the app's start made the channel that its notifications use
        assertNotNull(notifications.getNotificationChannel("channel_all"))

        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1")) {
            synchronized(logged) { "myNewToken" in logged }
        }
        assertEquals(listOf("myNewToken"), synchronized(logged) { logged.filter { it == "myNewToken" } })

        // the service overrides no message handler, so Firebase shows a notification message itself while the app is
        // in the background
        val inBackground = ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(inBackground))
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.notification.title", "Live now")
            .putExtra("gcm.notification.body", "A new auction has started")) {
            shadowOf(notifications).allNotifications.isNotEmpty()
        }
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Live now", shadowOf(shown).contentTitle)
    }
}
