/*
 * Drives the main navigation drawer: menu items either open module activities through AppNavUtil
 * or build an intent for a web activity, the header views and settings button hand clicks to
 * NavigationClickListener, and the four social buttons log an analytics event before opening an
 * external link. Selection is shared through the activity-scoped NavigationViewModel, whose saved
 * SelectedItemId lets another screen ask for its item to be checked. The header's login label,
 * customer name and environment label are refreshed in onResume from SessionViewModel and
 * NetworkConfig, while the auctions item follows the disaster recovery flag of SocketsViewModel.
 */
package cx.amber.gemporia.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.navigation.NavigationView
import androidx.activity.result.contract.ActivityResultContracts
import cx.amber.gemporia.activities.ActivityGemporiaWebsite
import cx.amber.gemporia.activities.ActivityInternalWebView
import cx.amber.gemporia.core.AppNavUtil
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.ApiEnvironment
import cx.amber.gemporia.core.data.network.sockets.SocketsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentMainnavigationBinding
import checkout.NavigationViewModel
import app.session.SessionViewModel
import app.cart.CartTracker
import app.checkout.NavigationClickListener
import uk.co.gemtv.R

/**
 * The main navigation menu.
 */
class FragmentMainNavigation()
    : Fragment(R.layout.fragment_mainnavigation),
      NavigationView.OnNavigationItemSelectedListener,
      View.OnClickListener {
    /**View binding delegate.*/
    val viewBinding: FragmentMainnavigationBinding by viewLifecycleLazy {
        // Bound on first read after the view exists and dropped when the view lifecycle ends;
        // reading it when the fragment has no view makes requireView throw.
        FragmentMainnavigationBinding.bind(requireView())
    }
    /**View model, contains the id of the selected menu item.*/
    private val selectedItemViewModel: NavigationViewModel by activityViewModels()
    /**View model, interacts with auction sockets.*/
    private val socketViewModel: SocketsViewModel by activityViewModels()
    /**View model, interacts with account session.*/
    private val accountViewModel: SessionViewModel by activityViewModels()
    /**Activity result launcher.*/
    @JvmField val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Runs each time the fragment resumes, so a login or logout made on another screen shows in
     * the header when the drawer is seen again.
     */
    override fun onResume() {
        super.onResume()
        // Show/hide the logged in label in accordance with login status.
        viewBinding.mainNav.getHeaderView(0)
            ?.findViewById<View>(R.id.settings_tv_youareloggedinas)
            ?.visibility = if (
            accountViewModel.isLoggedIn
        )  View.VISIBLE else View.GONE
        // Show customer name instead of 'Login' if logged in.
        viewBinding.mainNav.getHeaderView(0)
            ?.findViewById<TextView>(R.id.settings_tv_loggedinname)
            ?.text = if (
            accountViewModel.isLoggedIn
        ) accountViewModel.customerFullName else resources.getString(R.string.login)
        // Set env.
        viewBinding.textViewEnv.text = when(NetworkConfig.userEnv
        ) {
            // The when has no else branch, so it must cover every ApiEnvironment value; adding a
            // value to that type stops this from compiling until a label is chosen for it.
            ApiEnvironment.Testing -> "Instrument Testing"
            ApiEnvironment.Staging -> "STAGING"
            ApiEnvironment.Dev -> "DEV"
            ApiEnvironment.Live -> ""
        }
    }

    /**
     * Listeners and observers are set once per view; observing with viewLifecycleOwner stops
     * delivery when the view is destroyed, so no stale binding is touched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Setup navigation menu
        viewBinding.mainNav.setNavigationItemSelectedListener(this)
        //Setup header views
        viewBinding.mainNav.getHeaderView(0).requireViewById<View>(R.id.settings_iv_settings).setOnClickListener {
            // The settings icon and the logged-in name behave the same: setIsVisible(false) on the
            // shared view model, then NavigationClickListener with 0.
            selectedItemViewModel.setIsVisible(false)
            NavigationClickListener(this, 0).onClick(it)
        }
        viewBinding.mainNav.getHeaderView(0).requireViewById<View>(R.id.settings_tv_loggedinname).setOnClickListener {
            selectedItemViewModel.setIsVisible(false)
            NavigationClickListener(this, 0).onClick(it)
        }
        // Values above 0 are pending selection requests: the screen that holds this menu asks for
        // its own item to be checked. The item is not opened again, as that would start the same
        // screen once more, which asks again. Resetting to 0 after handling stops the same id
        // being acted on again when a new observer receives the last stored value, for example
        // after the view is recreated.
        selectedItemViewModel.savedStateHandle.getLiveData<Int>("SelectedItemId").observe(viewLifecycleOwner) {
            if (it > 0) {
                checkMenuItem(it)
                selectedItemViewModel.setIsVisible(false)
                selectedItemViewModel.savedStateHandle["SelectedItemId"] = 0
            }
        }
        //Setup social icons
        viewBinding.navigationButtonFacebook.setOnClickListener(this)
        // All four social buttons share this fragment's onClick, which tells them apart by
        // comparing the clicked view with each binding field.
        viewBinding.navigationButtonTwitter.setOnClickListener(this)
        viewBinding.navigationButtonYoutube.setOnClickListener(this)
        viewBinding.navigationButtonInstagram.setOnClickListener(this)
        //Set current version
        viewBinding.textViewVersion.text = "v 7.3.10"
        //Hide settings button on devices above Lollipop.
        viewBinding.navigationButtonSettings.visibility = if (
            Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
        )  View.INVISIBLE else View.VISIBLE
        // Passes 2 to NavigationClickListener where the header views pass 0.
        viewBinding.navigationButtonSettings.setOnClickListener {
            selectedItemViewModel.setIsVisible(false)
            NavigationClickListener(this, 2).onClick(it)
        }
        //Observe disaster recovery state and show/hide auctions menu item.
        socketViewModel.isDisasterRecoveryActive.observe(viewLifecycleOwner) {
            //Hide auctions while disaster recovery is active.
            viewBinding.mainNav.menu.findItem(R.id.navmain_liveauctions)?.isVisible = !(it ?: false)
        }
    }

    /**
     * Always returns true, so the NavigationView treats every selection as handled, including ids
     * with no branch below and the early exit when the fragment is detached.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var pendingIntent: Intent? = null
        val context =
            context ?:
            return true
        // Runs for every selected item before any branch, unchecking all others, so the highlight
        // changes even for ids that start nothing.
        checkMenuItem(item.itemId)
        when(item.itemId) {
            // Open my collection.
            R.id.navmain_myjewellery -> {
                // Perform navigation.
                val intent = Intent().apply {
                    // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity,
                    // clearing activities above it, instead of stacking a new copy.
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                // The target is given as a module name plus a class name string, so a wrong name
                // only shows up at run time; the branch returns at once, so pendingIntent stays
                // unused.
                AppNavUtil.installAndLaunchModuleActivity(
                    context,
                    "mycollection2",
                    "cx.amber.mycollection2.ActivityMyCollection",
                    intent
                )
                return true
            }
            // Open my gemstone stories.
            R.id.navmain_cynozo -> {
                // Perform navigation.
                val intent = Intent()
                AppNavUtil.installAndLaunchModuleActivity(
                    context,
                    "cynozo",
                    "cx.amber.gemporia.app.cynozo.ActivityCynoZo",
                    intent
                )
                return true
            }
            // Open belrotra.
            R.id.navmain_belrotra -> {
                // Perform navigation.
                AppNavUtil.installAndLaunchModuleActivity(
                    context,
                    "ringsizertool",
                    "cx.amber.ringsizertool.ActivityBelroTra",
                    Intent()
                )
                return true
            }
            // These three branches only build an intent; the shared startActivity after the when
            // launches it.
            R.id.navmain_viewmorejewllery -> {
                pendingIntent = Intent(context, ActivityGemporiaWebsite::class.java)
            }
            R.id.navmain_faq -> {
                // Both web branches put the nav id, url and title under the same three key
                // strings; here the title is fixed text, while the presenters branch reads it from
                // resources and so follows the locale.
                pendingIntent = Intent(context, ActivityInternalWebView::class.java).apply {
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", item.itemId)
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", context.getString(R.string.url_faq))
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", "FAQ")
                }
            }
            R.id.navmain_meetthepresneters -> {
                pendingIntent = Intent(context, ActivityInternalWebView::class.java).apply {
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", item.itemId)
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", context.getString(R.string.url_hosts))
                    putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", this@FragmentMainNavigation.resources.getString(
                        R.string.meet_the_presenters
                    ))
                }
            }
            // This item can be hidden by the disaster recovery observer, which then keeps it from
            // being chosen.
            R.id.navmain_liveauctions -> {
                // Perform navigation.
                AppNavUtil.launchActivityAuctionsMobile(context)
                return true
            }
        }
        // Reached by the three intent-building branches and by any id without a branch; for the
        // latter pendingIntent is still null and nothing starts.
        if (pendingIntent == null) return true
        startActivity(pendingIntent)
        return true
    }
    /**
     * Walks the top-level menu items with their index and sets each one's checked state by
     * comparing ids; with ids [a, b, c] and id b the states become false, true, false, and an id
     * not in the menu leaves every item unchecked.
     */
    fun checkMenuItem(id: Int) {
        for (menuItem in
        viewBinding.mainNav.menu.iterator().withIndex()) {
            viewBinding.mainNav.menu.getItem(menuItem.index)?.isChecked =
                (menuItem.value.itemId == id)
        }
    }
    /**
     * Views are matched by identity against the binding fields; any other view leaves
     * pendingIntent null and the click does nothing.
     */
    override fun onClick(v: View) {
        var pendingIntent: Intent? = null
        when(v){
            viewBinding.navigationButtonInstagram -> {
                //Analytics
                CartTracker.firebaseAnalytics?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("content_type", "MENU")
                    bundle.putString("item_id", "SOCIAL_INSTAGRAM")
                    analytics.logEvent("select_content", bundle)
                }
                // ACTION_VIEW with a web uri lets the system choose an installed app or browser to
                // show the link.
                pendingIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/Gemporia"))
            }
            viewBinding.navigationButtonFacebook -> {
                //Analytics
                CartTracker.firebaseAnalytics?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("content_type", "MENU")
                    bundle.putString("item_id", "SOCIAL_FACEBOOK")
                    analytics.logEvent("select_content", bundle)
                }
                pendingIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.facebook.com/n/?Gemporia"))
            }
            viewBinding.navigationButtonYoutube -> {
                //Analytics
                CartTracker.firebaseAnalytics?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("content_type", "MENU")
                    bundle.putString("item_id", "SOCIAL_YOUTUBE")
                    analytics.logEvent("select_content", bundle)
                }
                pendingIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/user/Gemporia"))
            }
            viewBinding.navigationButtonTwitter -> {
                //Analytics
                CartTracker.firebaseAnalytics?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("content_type", "MENU")
                    bundle.putString("item_id", "SOCIAL_TWITTER")
                    analytics.logEvent("select_content", bundle)
                }
                pendingIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tiktok.com/@gemporia_"))
            }
        }
        if (pendingIntent == null) return
        startActivity(pendingIntent)
    }
}
