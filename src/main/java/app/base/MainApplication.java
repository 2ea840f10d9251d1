/*
 * Sets the application up when it is created. It installs MultiDex, turns on crash and analytics
 * collection, records the device locale and theme mode as analytics user properties, plants the
 * crash-reporting log tree, logs an app_open event and then initialises ApiFactory. The analytics
 * instance is shared through the static CartTracker.firebaseAnalytics field, which the later steps
 * read back. The class also gives WorkManager its configuration.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.cart.CartTracker;
import app.network.ApiFactory;

import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import timber.log.Timber;

import uk.co.gemtv.R;

public abstract class MainApplication extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager gets its configuration from this provider and logs at Log.DEBUG and above.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG).build();
    }

    /**
     * Not an override of attachBaseContext; it calls it and then MultiDex.install, which onCreate calls
     * again.
     */
    public final void attachContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        Boolean collectionEnabled = Boolean.TRUE;
        // Stored by crash reporting as its "firebase_crashlytics_collection_enabled" preference.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(collectionEnabled);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        // Later steps read CartTracker.firebaseAnalytics rather than the local, so each one is skipped if
        // it is null.
        CartTracker.firebaseAnalytics = analytics;

        if (analytics != null) {
            analytics.setAnalyticsCollectionEnabled(collectionEnabled);
        }

        // A BCP 47 tag of the default locale, for example en-GB.
        String languageTag = Locale.getDefault().toLanguageTag();
        FirebaseAnalytics analytics2 = CartTracker.firebaseAnalytics;
        if (analytics2 != null) {
            analytics2.setUserProperty("DeviceLocale", languageTag);
        }

        // From here on, Timber calls with priorities other than verbose, debug and info reach the
        // crash reporter.
        Timber.plant(new CrashReportingTree());

        // log the app_open event
        FirebaseAnalytics analytics3 = CartTracker.firebaseAnalytics;
        if (analytics3 != null) {
            analytics3.logEvent("app_open", null);
        }

        // Read from the themeMode string resource and reported unchanged as the THEME_MODE user
        // property.
        String themeMode = getResources().getString(R.string.themeMode);
        FirebaseAnalytics studio2 = CartTracker.firebaseAnalytics;
        if (studio2 != null) {
            studio2.setUserProperty("THEME_MODE", themeMode);
        }
        // Runs last, after analytics and logging are already in place.
        ApiFactory.init(this);
    }
}
