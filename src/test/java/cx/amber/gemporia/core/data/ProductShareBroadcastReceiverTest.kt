package cx.amber.gemporia.core.data

import analytics.ShadowFirebaseAnalytics
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The share chooser's callback: the receiver logs which product went to which app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ProductShareBroadcastReceiverTest {
    @Test
    fun logsTheSharedProductAndTheChosenApp() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        ProductShareBroadcastReceiver.productCode = "ABC123"
        val chosen = ComponentName("com.mail.example", "com.mail.example.Compose")
        app.sendBroadcast(Intent(app, ProductShareBroadcastReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen))
        shadowOf(Looper.getMainLooper()).idle()

        val (name, params) = ShadowFirebaseAnalytics.events.single { it.first == "share" }
        assertEquals("share", name)
        assertEquals("ABC123", params.getString("item_id"))
        assertEquals(chosen.toString(), params.getString("destination"))
        // the next share starts without a product code
        assertEquals("", ProductShareBroadcastReceiver.productCode)
    }
}
