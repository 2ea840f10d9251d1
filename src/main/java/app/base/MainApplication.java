package app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.cart.CartTracker;
import app.network.ApiFactory;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import pa.p_2;

import uk.co.gemtv.R;

public abstract class MainApplication extends Application implements o2.c_2 {

    /**
     * Not an override of attachBaseContext; it calls it and then q1.a_2.d, which onCreate calls
     * again.
     */
    public final void attachContext(final Context base) {
        super.attachBaseContext(base);
        q1.a_2.d(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        q1.a_2.d(this);

        // This is always TRUE, so the else branches below never run.
        Boolean collectionEnabled = Boolean.TRUE;
        p_2 dataCollectionArbiter = la.d_2.a().a.b;

        // The arbiter stays locked while its flags and the stored preference are changed together.
        synchronized (dataCollectionArbiter) {
            if (collectionEnabled != null) {
                dataCollectionArbiter.f = false;
            }
            if (collectionEnabled != null) {
                dataCollectionArbiter.g = collectionEnabled;
            } else {
                ea.f_2 dataCollectionDefaultBundle = dataCollectionArbiter.b;
                dataCollectionDefaultBundle.a();
                dataCollectionArbiter.g = dataCollectionArbiter.a(dataCollectionDefaultBundle.a);
            }
            SharedPreferences.Editor editor = dataCollectionArbiter.a.edit();
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit() writes synchronously, so the preference is stored before the state below is
            // checked.
            editor.commit();
            // The flag e ensures d.d(null) runs only once per change into the enabled state.
            synchronized (dataCollectionArbiter.c) {
                if (dataCollectionArbiter.b()) {
                    if (!dataCollectionArbiter.e) {
                        dataCollectionArbiter.d.d(null);
                        dataCollectionArbiter.e = true;
                    }
                } else if (dataCollectionArbiter.e) {
                    dataCollectionArbiter.d = new i8.i_2();
                    dataCollectionArbiter.e = false;
                }
            }
        }

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        // Later steps read CartTracker.analytics rather than the local, so each one is skipped if
        // it is null.
        CartTracker.analytics = analytics;

        if (analytics != null) {
            f1_2 firebaseAnalytics = analytics.a;
            // Passes the same collection flag to analytics that crash reporting received above.
            firebaseAnalytics.b(new r0_2(firebaseAnalytics, collectionEnabled, 1));
        }

        String languageTag = Locale.getDefault().toLanguageTag();
        FirebaseAnalytics analytics2 = CartTracker.analytics;
        if (analytics2 != null) {
            analytics2.b("DeviceLocale", languageTag);
        }

        // The tree is planted only after the collection flag has been set.
        bj.c_2.a.g(new CrashReportingTree());

        // log the app_open event
        FirebaseAnalytics analytics3 = CartTracker.analytics;
        if (analytics3 != null) {
            analytics3.a(null, "app_open");
        }

        String themeMode = getResources().getString(R.string.themeMode);
        FirebaseAnalytics studio2 = CartTracker.analytics;
        if (studio2 != null) {
            studio2.b("THEME_MODE", themeMode);
        }
        // The API layer is set up last, after analytics and logging.
        ApiFactory.init(this);
    }
}
