package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Keeps the events that the app logs through the real FirebaseAnalytics, so a test can read them
 * (the library sends them to a service that the host does not run). Use with
 * @Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"]).
 */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle>>()

        @Resetter
        @JvmStatic
        fun reset() = events.clear()
    }
}
