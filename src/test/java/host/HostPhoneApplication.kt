package host

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import cx.amber.gemporia.PhoneApplication
import uk.co.gemtv.R

/**
 * The phone app as the host starts it, in the Testing environment. Android creates the manifest's content providers
 * (Firebase's and Picasso's init providers among them) before Application.onCreate; Robolectric
 * creates them after, so this does that one step first and is otherwise the app's own
 * PhoneApplication. Robolectric also runs many applications in one process, where Android runs one.
 */
class HostPhoneApplication : PhoneApplication() {
    override fun onCreate() {
        withoutFirebaseSessions(this)
        createProviders(this)
        selectTestingEnvironment(this)
        forgetEarlierApplications()
        forgetEarlierActivities()
        super.onCreate()
    }
}

/** The app's own API environment setting, on Testing: the stand-in server on this machine. */
fun selectTestingEnvironment(app: Application) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(app.getString(R.string.pref_api_environment), "Testing").commit()
}

fun createProviders(app: Application) {
    val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
    info.providers?.forEach { provider ->
        val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
        instance.attachInfo(app, provider)
    }
}

/**
 * AndroidX keeps the first application in a static view-model factory, and AppCompat keeps every activity's delegate
 * (a night-mode change recreates them all, earlier tests' activities too); each test starts as a fresh process would.
 */
fun forgetEarlierApplications() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
}

/**
 * AppCompat keeps every live activity's delegate in a static list and recreates them all when the
 * night mode changes; the activities earlier tests left behind are not this application's.
 */
fun forgetEarlierActivities() {
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
}

/**
 * Firebase Sessions talks to a service that it binds; Robolectric does not run bound services, so its messages to
 * the missing service crash the process. The library's own switch turns it off on this host.
 */
fun withoutFirebaseSessions(app: Application) {
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
    info.metaData = (info.metaData ?: Bundle()).apply { putBoolean("firebase_sessions_enabled", false) }
}
