/*
 * Runs the launch screen, which decides whether the app can start and where it goes next. Every
 * onResume blocks API 21 and older with a dialog. Otherwise it checks for a network connection,
 * then for Play services, and then starts the environment download on an IO coroutine. LiveData
 * from SettingsViewModel, observed in onCreate, then shows a required-update dialog, opens live
 * auctions when ready, or shows an error toast. An offline dialog and the navigation drawer can
 * both open feature modules or pages, and each of those closes the splash; the binding is valid
 * only from onCreate until onDestroy.
 */
package cx.amber.gemporia.activities

import app.cart.CartTracker
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.livedata.SingleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cx.amber.gemporia.core.AppNavUtil
import timber.log.Timber
import com.google.android.material.navigation.NavigationView
import app.platform.PlatformHelper
import app.navigation.UpdateDialogClickListener
import splash.SettingsViewModel
import uk.co.gemtv.R
import uk.co.gemtv.databinding.ActivitySplashLoadBinding
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import java.util.Locale

class ActivitySplashLoad : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and cleared in onDestroy, so reading binding outside that span throws a
     * NullPointerException through the !! in the getter.
     */
    private var _binding: ActivitySplashLoadBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept so a repeated check can tell that an offline dialog is already up instead of stacking
     * another, and so onDestroy can dismiss it.
     */
    private var noInternetDialog: AlertDialog? = null
    private var playServicesDialog: AlertDialog? = null

    private val splashViewModel: SettingsViewModel by viewModels()

    private val edgeToEdgeHelper = ConstraintSet()
    private val windowInsetsHelper = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate so it takes over the starting
        // window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // A condition that is always false lets the system splash go at the first frame, and the
        // layout's own progress spinner shows from then on.
        splashScreen.setKeepOnScreenCondition { false }

        supportActionBar?.hide()

        _binding = ActivitySplashLoadBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Both constraint sets are copied only after setContentView, because cloning from the root
        // reads the constraints of the inflated children.
        edgeToEdgeHelper.clone(binding.root)
        windowInsetsHelper.clone(this, R.layout.activity_splash_load_offline)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Stored on CartTracker so the property set below and other callers use this same
        // instance.
        CartTracker.firebaseAnalytics = firebaseAnalytics
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)

        // Gives a language tag such as "en-GB", sent as a user property.
        val languageTag = Locale.getDefault().toLanguageTag()
        CartTracker.firebaseAnalytics?.setUserProperty("DeviceLocale", languageTag)

        val data: Uri? = intent.data
        // Passes only the query part of the launch URI, so a link ending "?utm_source=tv" gives
        // "utm_source=tv"; a launch with no data or no query passes an empty string.
        splashViewModel.setAnalyticsUtmParameterString(data?.query ?: "")

        // SRC_ATOP paints white only where the spinner drawable is opaque, which keeps its shape.
        binding.splahshPbLoading.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )

        if (intent != null &&
            intent?.data != null
        ) {
            val launchData = intent?.data ?: return
            Timber.v("qs = ${launchData.encodedQuery}")
        }

        binding.splashNvNavmenu.setNavigationItemSelectedListener(this)
        // On the splash the drawer hides live auctions and shows contact support.
        binding.splashNvNavmenu.menu.findItem(R.id.navmain_liveauctions).isVisible = false
        binding.splashNvNavmenu.menu.findItem(R.id.navmain_contact_support).isVisible = true

        with(splashViewModel) {
            checkPlayServices.observe(
                this@ActivitySplashLoad,
            ) {
                // The network check runs only for Content events, and it leads back into the Play
                // services check when online.
                if (it is SingleEvent.Content) {
                    checkNetworkOrShowDialog()
                }
            }

            // A required update stops the start; the only way on is the store page.
            showUpdate.observe(this@ActivitySplashLoad) { show ->
                if (show == true) {
                    AlertDialog.Builder(this@ActivitySplashLoad)
                        .setTitle(R.string.update_required)
                        .setMessage(R.string.update_required_goto_app_store)
                        .setCancelable(false)
                        .setPositiveButton(R.string.update, UpdateDialogClickListener(this@ActivitySplashLoad, 4))
                        .create()
                        .show()
                }
            }

            // Once the settings are stored, the live auctions open and the splash closes.
            isReady.observe(this@ActivitySplashLoad) { ready ->
                if (ready == true) {
                    AppNavUtil.launchActivityAuctionsMobile(this@ActivitySplashLoad)
                    finish()
                }
            }

            loadMobileSettingsCommunication.observe(
                this@ActivitySplashLoad,
            ) {
                // The when below runs only when consume() yields an error.
                if (it is SingleEvent.Content) {
                    it.consume()?.let { error ->
                        when (error) {
                            // No internet and an expunged environment both close the splash after
                            // the toast. An unknown error only shows a toast and leaves the splash
                            // open.
                            SettingsViewModel.LoadMobileSettingsCommunication.NoInternetError -> {
                                Toast.makeText(
                                    this@ActivitySplashLoad,
                                    getString(R.string.error_no_internet),
                                    Toast.LENGTH_LONG,
                                ).show()
                                finish()
                            }

                            SettingsViewModel.LoadMobileSettingsCommunication.UnknownError -> {
                                Toast.makeText(
                                    this@ActivitySplashLoad,
                                    getString(R.string.error_undefined),
                                    Toast.LENGTH_LONG,
                                ).show()
                            }

                            SettingsViewModel.LoadMobileSettingsCommunication.EnvExpunged -> {
                                Toast.makeText(
                                    this@ActivitySplashLoad,
                                    getString(R.string.expunged_app_alert),
                                    Toast.LENGTH_LONG,
                                ).show()
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This covers API 21 and below. Pressing OK finishes the activity, and with no cancel the
        // dialog is the only way out.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.android_version_warning)
                setMessage(R.string.unsupported_android_version)
                setCancelable(false)
                setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            }.create().show()
        } else {
            // Because this runs on every resume, coming back from settings or another app repeats
            // the whole connectivity and Play services check.
            this.checkNetworkOrShowDialog()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed while its window still exists, before the binding is dropped.
        noInternetDialog?.dismiss()
        _binding = null
        super.onDestroy()
    }

    /**
     * Public so the checkPlayServices observer can call it. When online it goes straight on to the
     * Play services check; when offline it shows a dialog that blocks the start.
     */
    fun checkNetworkOrShowDialog() {
        if (PlatformHelper.isNetworkConnected(this)) {
            checkPlayServices()
        } else {
            // A null dialog counts as not showing, so the first offline call builds one. A later
            // call while it is still up does nothing.
            if (noInternetDialog?.isShowing != true) {
                // The font may be null, and a null typeface falls back to the system default.
                val appFont: Typeface? = ResourcesCompat.getFont(this, R.font.fontfamily_montserrat)

                noInternetDialog = AlertDialog.Builder(this).apply {
                    setTitle(R.string.not_connected)
                    setMessage(R.string.you_dont_have_internet)
                    setCancelable(false)
                    // Try again tests connectivity again before the Play services check.
                    setNeutralButton(R.string.try_again) { dialog, _ ->
                        dialog.dismiss()
                        checkNetworkOrShowDialog()
                    }
                    // Both module buttons open a feature that works offline and then close the
                    // splash, so the offline dialog goes with it.
                    setPositiveButton(R.string.my_jewellery) { _, _ ->

                        AppNavUtil.installAndLaunchModuleActivity(
                            this@ActivitySplashLoad,
                            "mycollection2",
                            "cx.amber.mycollection2.ActivityMyCollection",
                            Intent()
                        )

                        finish()
                    }
                    setNegativeButton(R.string.belrotra) { _, _ ->
                        AppNavUtil.installAndLaunchModuleActivity(
                            this@ActivitySplashLoad,
                            "ringsizertool",
                            "cx.amber.ringsizertool.ActivityBelroTra",
                            Intent()
                        )
                        finish()
                    }
                }.create()
                // The title, message and button views exist only after show(), so the font is
                // applied here and not on the builder.
                noInternetDialog?.show()
                noInternetDialog?.window?.findViewById<TextView>(android.R.id.message)?.typeface =
                    appFont
                noInternetDialog?.window?.findViewById<TextView>(R.id.alertTitle)?.typeface =
                    appFont
                // button1, button2 and button3 are the positive, negative and neutral buttons set
                // above.
                noInternetDialog?.window?.findViewById<TextView>(android.R.id.button1)?.typeface =
                    appFont
                noInternetDialog?.window?.findViewById<TextView>(android.R.id.button2)?.typeface =
                    appFont
                noInternetDialog?.window?.findViewById<TextView>(android.R.id.button3)?.typeface =
                    appFont
            }
        }
    }

    /**
     * Any result not listed in the check below counts as good enough, and loading goes on.
     */
    private fun checkPlayServices() {
        with(GoogleApiAvailability.getInstance()) {
            val result = this.isGooglePlayServicesAvailable(this@ActivitySplashLoad)
            // Only these results get the resolution dialog; any other result carries on loading
            if (result != ConnectionResult.SUCCESS &&
                (result == ConnectionResult.RESOLUTION_REQUIRED ||
                    result == ConnectionResult.SERVICE_DISABLED ||
                    result == ConnectionResult.SERVICE_MISSING_PERMISSION ||
                    result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
            ) {
                this.getErrorDialog(
                    this@ActivitySplashLoad,
                    result,
                    9
                )?.apply {

                    // Dismissing the resolution dialog in any way closes the splash, so loading
                    // never starts in that case.
                    setOnDismissListener { finish() }
                    this.show()
                }
            } else {

                // The step text changes before the download starts, so the user sees the new step
                // while it runs.
                binding.splashTvStepmessage.setText(R.string.checking_for_updates)

                val viewModel = splashViewModel
                // The download runs off the main thread, and uncaught exceptions go to the view
                // model's exception handler.
                CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch {
                    viewModel.downloadEnvironments()
                }
            }
        }
    }

    /**
     * The first when handles module launches and finishes. Their ids hit else -> null in the
     * second when, so they are not started or finished twice. True is returned for every item,
     * which marks it as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.navmain_myjewellery -> {
                AppNavUtil.installAndLaunchModuleActivity(
                    this@ActivitySplashLoad,
                    "mycollection2",
                    "cx.amber.mycollection2.ActivityMyCollection",
                    Intent(),
                )
                finish()
            }

            R.id.navmain_belrotra -> {
                AppNavUtil.installAndLaunchModuleActivity(
                    this@ActivitySplashLoad,
                    "ringsizertool",
                    "cx.amber.ringsizertool.ActivityBelroTra",
                    Intent()
                )
                finish()
            }

            R.id.navmain_cynozo -> {
                AppNavUtil.installAndLaunchModuleActivity(
                    this@ActivitySplashLoad,
                    "cynozo",
                    "cx.amber.gemporia.app.cynozo.ActivityCynoZo",
                    Intent()
                )
                finish()
            }

            else -> Unit
        }

        val targetActivity = when (item.itemId) {
            R.id.navmain_contact_support -> PlatformHelper.buildSupportEmailIntent(this, -1)
            // The extras use literal key strings, and both web page entries set the same three
            // keys: nav id, URL and title.
            R.id.navmain_faq -> Intent(this, ActivityInternalWebView::class.java).apply {
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", item.itemId)
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", "https://www.shop.example/faq/app/?showhf=false")
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", resources.getString(R.string.faq))
            }
            R.id.navmain_meetthepresneters -> Intent(this, ActivityInternalWebView::class.java).apply {
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", item.itemId)
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", "https://www.shop.example/auction/hosts/?showhf=false")
                putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", resources.getString(R.string.meet_the_presenters))
            }
            R.id.navmain_viewmorejewllery -> Intent(this, ActivityGemporiaWebsite::class.java)
            else -> null
        }

        // Only the ids matched just above start an activity and close the splash. Any id matched
        // by neither when leaves the splash as it is.
        if (targetActivity != null) {
            startActivity(targetActivity)
            finish()
        }
        return true
    }
}
