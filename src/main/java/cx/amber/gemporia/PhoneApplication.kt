/*
 * Sets up process-wide state when the app starts. attachBaseContext installs split-compat support.
 * onCreate picks a platform ID from the device maker and initialises ApiFactory, both before
 * MainApplication's own onCreate. After that it records the package name and build code, applies
 * the saved night mode and turns off Picasso logging. It also creates one notification channel and
 * deletes three others, then pushes a launcher shortcut, each step only on API levels that support
 * it.
 */
package cx.amber.gemporia

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.graphics.drawable.IconCompat

import app.network.ApiFactory

import androidx.appcompat.app.AppCompatDelegate

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

import cx.amber.gemporia.core.data.network.NetworkConfig

import cx.amber.gemporia.core.AppNavUtil

import com.squareup.picasso.Picasso

import uk.co.gemtv.R

import android.preference.PreferenceManager

import com.google.android.play.core.splitcompat.SplitCompat

import app.base.MainApplication

import app.cache.NotificationHelper

open class PhoneApplication : MainApplication() {

    override fun attachBaseContext(base: Context) {
        // SplitCompat.install receives this application, so it runs only after attachContext has
        // attached the base context.
        attachContext(base)
        SplitCompat.install(this)
    }

    override fun onCreate() {
        // Case is ignored, so a maker reported as "Amazon" or "amazon" also gets 108; every other
        // device gets 50.
        NetworkConfig.platformId = if (Build.MANUFACTURER.equals("AMAZON", ignoreCase = true)) {
            108
        } else {
            50
        }

        // This initialisation and the platform ID both come before super.onCreate, so they are in
        // place when MainApplication's onCreate runs.
        ApiFactory.init(this)
        super.onCreate()
        AppNavUtil.setPackageNameAndBuildCode("uk.co.gemtv", 2100274)

        // Initialize saved theme mode.
        val prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0)
        // The mode is stored as a string. A missing, null or non-numeric value such as "abc" falls
        // back to 1, which is AppCompatDelegate.MODE_NIGHT_NO.
        val theme = prefs.getString(getString(R.string.spk_theme_mode), "1")?.toIntOrNull() ?: 1
        AppCompatDelegate.setDefaultNightMode(theme)

        Picasso.get().isLoggingEnabled = false

        // Create notification channels on Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The safe cast gives null if the service is not a NotificationManager, and then the
            // whole channel step is skipped.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null) {
                NotificationHelper.doNothing()
                // Create the all notifications channel
                notificationManager.createNotificationChannel(NotificationHelper.createAllChannel())
                NotificationHelper.deleteOrdersChannel(notificationManager)
                NotificationHelper.deletePaymentsChannel(notificationManager)
                NotificationHelper.deleteMarketingChannel(notificationManager)
            }
        }

        // Dynamic shortcuts start at API 25. The same ID is pushed on every launch, so the one
        // shortcut is updated rather than a new one added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Dynamic shortcuts
            val shortcut = ShortcutInfoCompat.Builder(this, "shortcutIdViewMoreJewellery")
                .setShortLabel(resources.getString(R.string.view_more_jewellery))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_nav_store))
                .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jewellery-store.example/")))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
        }
    }

}
