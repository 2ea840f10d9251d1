/*
 * Hosts the stories screens in a navigation drawer and starts a background fetch of the user's
 * stories. onCreate inflates the layout by hand, wires the action bar to the nav host, and
 * refetches on each login result while signed in. onResume checks the network every time: offline,
 * it shows a retry dialog; online, it fetches when signed in or calls checkPlayServices otherwise.
 */
package cx.amber.gemporia.app.cynozo

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.auth.ui.BaseLoginActivity
import cx.amber.gemporia.app.cynozo.data.workers.CynoZoFetchWorker
import cx.amber.gemporia.app.cynozo.databinding.ActivityCynoZoBinding
import androidx.navigation.ui.NavigationUI
import checkout.NavigationViewModel
import app.platform.PlatformHelper
import uk.co.gemtv.cynozo.R
import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager

class ActivityCynoZo : BaseLoginActivity() {
    private var internetDialog: AlertDialog? = null
    private val viewModel: NavigationViewModel by viewModels()
    private lateinit var viewBinding: ActivityCynoZoBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button opens the drawer, but the item is still passed to super, and super's
        // result is returned.
        if (item.itemId == android.R.id.home) viewBinding.drawerLayout.open()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater.inflate(
            R.layout.activity_my_gemstone_stories,
            null,
            false
        )
        // The binding is built by hand from this view, so a missing drawer fails here with its
        // resource name instead of later as a bare null.
        val id = layoutInflater.findViewById<DrawerLayout>(R.id.stories_dl_mainnav)
            ?: throw NullPointerException(
                "Missing required view with ID: ${layoutInflater.resources.getResourceName(R.id.stories_dl_mainnav)}"
            )

        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        viewBinding = ActivityCynoZoBinding(layoutInflater as ConstraintLayout, id)
        setContentView(layoutInflater)

        val navController = Navigation.findNavController(this, R.id.stories_frag_navhost)
        NavigationUI.setupActionBarWithNavController(this, navController, viewBinding.drawerLayout)

        // Each new login result while signed in starts a fetch, which can overlap the one from
        // onResume; the unique work policy below keeps only one.
        authViewModel.result.observe(this) {
            if (sessionViewModel.isLoggedIn) fetchStories()
        }
    }

    override fun onPause() {
        // Closes the drawer and dismisses the offline dialog so neither stays open while the
        // activity is away; onResume builds a new dialog if the device is still offline.
        viewBinding.drawerLayout.close()
        internetDialog?.dismiss()
        super.onPause()
    }

    fun fetchStories() {
        val workRequest = OneTimeWorkRequestBuilder<CynoZoFetchWorker>()
            .addTag("my_gemstonestories_fetch")
            .setConstraints(GemstoneStoryWorkerManager.constraints)
            .build()

        // REPLACE cancels any unfinished work under this name and enqueues this request, so
        // repeated calls leave only the latest fetch.
        WorkManager.getInstance(this)
            .beginUniqueWork(
                "my_gemstonestories_fetch",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
            .enqueue()
    }

    override fun onResume() {
        super.onResume()
        viewModel.navigateTo(uk.co.gemtv.R.id.navmain_cynozo)
        
        if (!PlatformHelper.isNetworkConnected(this)) {
            // The earlier dialog is dismissed first so that internetDialog holds at most one shown
            // dialog.
            internetDialog?.dismiss()
            internetDialog = AlertDialog.Builder(this)
                .setTitle(uk.co.gemtv.cynozo.R.string.no_internet_connection_title)
                .setMessage(uk.co.gemtv.cynozo.R.string.an_internet_connection_is_required)
                .setPositiveButton(uk.co.gemtv.cynozo.R.string.try_again) { dialog, _ ->
                    dialog.dismiss()
                    // Retry checks the network again; if it is still offline, the dialog just
                    // closes and nothing happens until the next resume.
                    if (PlatformHelper.isNetworkConnected(this@ActivityCynoZo)) {
                        if (sessionViewModel.isLoggedIn) fetchStories() else checkPlayServices()
                    }
                }
                .setNegativeButton(uk.co.gemtv.cynozo.R.string.go_back) { _, _ -> finish() }
                .create()

            internetDialog?.show()
        } else {
            if (sessionViewModel.isLoggedIn) {
                fetchStories()
            } else {
                checkPlayServices()
            }
        }
    }
}
