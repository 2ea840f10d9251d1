package cx.amber.mycollection2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.work.WorkManager
import app.mycollection.background.BackgroundCleaner
import app.mycollection.coroutines.CardScanRepository
import app.mycollection.ui2.ActivityCallbacks
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.MyCollectionCardGroupListener
import app.binding.DrawerBinding
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import checkout.NavigationViewModel
import uk.co.gemtv.mycollection2.R
import androidx.preference.PreferenceManager
import app.auth.ui.BaseLoginActivity

/**
 * Hosts the collection screens behind a navigation drawer and keeps the SignalR hub connection
 * open while the activity is started.
 */
class ActivityMyCollection : BaseLoginActivity() {

    var binding: DrawerBinding? = null

    val collectionViewModel: CardScanRepository by viewModels()
    private val navViewModel: NavigationViewModel by viewModels()
    private val shortcutId = "myCollectionShortcutId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore the stored sync date and the hidden card setting
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // These preference keys are also read by ActivityMyCollectionAuthCard, so a renamed key
        // must change in both places or the stored value is lost. A missing key gives an empty
        // date and hidden cards off.
        MyJewelleryUser.lastModifiedDate = preferences.getString(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "") ?: ""
        MyJewelleryUser.showHiddenAuthCards = preferences.getBoolean(
            "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkShowHiddenAuthCards", false)

        // Inflate the UI components and assign the root layout as the content view
        val tempBindingRef = DrawerBinding.inflate(layoutInflater)
        binding = tempBindingRef
        setContentView(tempBindingRef.root)

        // Set up a shortcut to the activity
        if (Build.VERSION.SDK_INT >= 25) {
            val shortcut = ShortcutInfoCompat.Builder(this, shortcutId)
                .setShortLabel(resources.getString(R.string.my_collection))
                .setIcon(IconCompat.createWithResource(this, uk.co.gemtv.R.drawable.ic_nav_myjewellery))
                .setIntents(arrayOf(Intent(Intent.ACTION_VIEW, null, this, ActivityMyCollection::class.java)))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
        }

        // Seeds the login state before any observer is attached, so the first value already
        // matches the session.
        collectionViewModel.userLoggedIn.value = sessionViewModel.isLoggedIn

        // Retrieve the navigation controller for this activity
        val navController = findNavController(R.id.my_jewellery_f_nav_host)

        // Bind the drawer
        NavigationUI.setupActionBarWithNavController(this, navController, binding!!.drawer)

        // Re-reads the session on each login result, so userLoggedIn follows sign-in done through
        // the login flow.
        authViewModel.result.observe(this, LiveDataObserverAdapter(1, ActivityCallbacks(this, 1)))

        // Signed in: the collection and its download; signed out: the login page and sign-in.
        collectionViewModel.userLoggedIn.observe(this, LiveDataObserverAdapter(3, ActivityCallbacks(this, 3)))

        // The collection download: none yet starts one; its progress goes to the screens.
        val syncWork = WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(BackgroundCleaner.SYNC_WORK_NAME)
        syncWork.observe(this, LiveDataObserverAdapter(4, ActivityCallbacks(this, 4)))
        syncWork.observe(this, LiveDataObserverAdapter(6, ActivityCallbacks(this, 6)))

        // Cards I gift wait in their card groups for the claim.
        collectionViewModel.collectionDao.tokensPendingShare().observe(this, LiveDataObserverAdapter(5, ActivityCallbacks(this, 5)))

        // Start the login when the button is pressed
        binding!!.menuButton.setOnClickListener { showLoginDialog(null) }

        // Update the page title when the viewModel indicates a new title is required
        collectionViewModel.pageTitle.observe(this, Observer {
            supportActionBar!!.title = it
        })

        // Check intent for an incoming share link
        val uri: Uri? = intent?.data
        // Only the first query parameter is checked, so a link with shareToken in any other
        // position is ignored. A shareToken with no value is stored as an empty string.
        if (uri?.queryParameterNames?.firstOrNull() == "shareToken") {
            collectionViewModel.claimToken.value = uri?.getQueryParameter("shareToken")?:""
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Retrieve the navigation controller for this activity
                val navController = findNavController(R.id.my_jewellery_f_nav_host)

                // Away from the collection root, Up pops back to that root and keeps it on the
                // stack. Only at the root does Up toggle the drawer.
                if (navController.currentDestination?.id != R.id.fragmentMyJewellery2Collection) {
                    navController.popBackStack(R.id.fragmentMyJewellery2Collection, false)
                } else {
                    if (!binding!!.drawer.isOpen) {
                        // Open the drawer when already at the collection root
                        binding!!.drawer.open()
                    } else {
                        // Close the drawer
                        binding!!.drawer.close()
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Close the navigation drawer
        binding!!.drawer.close()

        // Update the active navigation button according to the current activity
        navViewModel.navigateTo(uk.co.gemtv.R.id.navmain_myjewellery)

        // Indicate that the hub is in use
        collectionViewModel.inUse.value = true

        // Register a delegate to receive messages from the hub
        SignalRJewelleryHub.addDelegate(hubDelegate)

        // Start the hub connection
        SignalRJewelleryHub.create(NetworkConfig.getUrl(UrlType.SocketMyJewellery))
    }

    override fun onStop() {
        super.onStop()
        // Disconnect the delegate from the hub
        SignalRJewelleryHub.removeDelegate(hubDelegate)
        // The hub is stopped only while inUse is true, which onStart sets.
        if (collectionViewModel.inUse.value == true) {
            SignalRJewelleryHub.stopHubConnection()
        }
    }

    override fun onDestroy() {
        // The views are released here, so any binding!! after this point throws.
        this.binding = null
        super.onDestroy()
    }

    /**
     * The same instance is used for every add and remove, so the contains checks match it.
     */
    val hubDelegate = MyCollectionCardGroupListener(this, 0)

}
