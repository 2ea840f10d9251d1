package cx.amber.gemporia.core

import android.util.Log

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.google.firebase.crashlytics.FirebaseCrashlytics

import cx.amber.gemporia.core.data.GemAnalytics
import app.network.ApiFactory

import timber.log.Timber

/**
 * Open class implementing the Androidx MultiDex MultiDexApplication setup method
 *
 */
open class GemporiaApplication : MultiDexApplication(), Configuration.Provider {

    /**
     * Set the minimum worker manager logging level to DEBUG and return the config
     */
    override val workManagerConfiguration: Configuration get() {
        // Work manager logs at DEBUG and above.
        return Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG).build()
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)

        //  Crashlytics configuration
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        //  Initialise firebase analytics handle on core gem analytics class
        GemAnalytics.initializeFirebaseAnalytics(this)

        //  By default plant a crashlytics tree to log issues
        Timber.plant(CrashlyticsTree())

        //  Open app on Firebase
        GemAnalytics.openApp()

        //  Set the theme mode on Firebase
        GemAnalytics.setThemeMode(resources.getString(R.string.themeMode))

        ApiFactory.init(this)
    }

    /**
     * Timber tree that forwards warnings and errors to Crashlytics
     */
    class CrashlyticsTree : Timber.Tree() {
        private val KEY_PRIORITY = "priority"
        private val KEY_TAG = "tag"
        private val KEY_MESSAGE = "message"

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            //  Set the log level to capture/log or not
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)
                return

            // setCustomKey overwrites the same three keys each time, so a report carries only the
            // most recent forwarded entry's values.
            FirebaseCrashlytics.getInstance().setCustomKey(KEY_PRIORITY, priority)
            // A null tag is stored as an empty string because custom keys take non-null values.
            FirebaseCrashlytics.getInstance().setCustomKey(KEY_TAG, tag ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey(KEY_MESSAGE, message)
            FirebaseCrashlytics.getInstance().log(message)
            if (t != null)
                FirebaseCrashlytics.getInstance().recordException(t)
        }

    }

    /**
     * Open so a subclass can report testing mode; this base always returns false.
     */
    open fun isInTestingMode(): Boolean {
        return false
    }
}
