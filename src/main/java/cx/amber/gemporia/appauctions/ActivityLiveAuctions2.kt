/*
 * Runs the live auction screen. onCreate inflates one layout, checks that every required child
 * view is present and keeps a subset of them in an ActivityBinding that lives until onDestroy. It
 * then sets the display mode and layout flags on PlayerLayoutViewModel, resolves the selected
 * channel (or hands off to ActivityLoadAuctionChannel), and attaches LiveData observers,
 * navigation listeners and click handlers. applyLayout swaps ConstraintSets on the content frame
 * and shows or hides the system bars. onStart and onStop open and close the SignalR hub
 * connection, and onCreate and onResume ask Play Core for app update info.
 */
package cx.amber.gemporia.appauctions

import activityresult.UpdateFlowResultCallback
import analytics.AnalyticsHolder
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import auctions.CheckoutViewModel
import auctionsui.AppUpdateInfoLambda
import app.auctions.ui.AuctionBaseActivity
import auctionsui.ButtonClickListener
import auctionsui.CallbackAdapter
import app.auctions.ui.ClickHandler
import app.auctions.ui.delayedActivityCoroutine
import app.auctions.ui.DrawerStateLogger
import app.auctions.ui.LiveAuctionLayoutProvider
import app.auctions.ui.LiveAuctionsClickListener
import app.auctions.ui.LiveAuctionsNavListener
import auctionsui.LiveAuctionsObserver
import app.auctions.ui.ResultCallback
import app.auctions.ui.NavigationMenuListener
import androidx.activity.result.contract.ActivityResultContracts
import app.auctions.ui.UpdateStateObserver
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import cx.amber.auctionslibdata.ui.CounterFab
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.sockets.SocketsViewModel
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.ui.views.PriceDropTextView
import cx.amber.gemporia.ui.views.SideMenuVerticalNavigation
import databinding.ActivityBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import checkout.NavigationViewModel
import playerlayout.DisplayMode
import playerlayout.PlayerLayout
import snackbar.ProgressSnackBar
import playerlayout.PlayerLayoutViewModel
import playerlayout.VideoStyle
import uk.co.gemtv.appauctions.R

class ActivityLiveAuctions2: AuctionBaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Channel currently shown on screen. It is not assigned anywhere in this class.
     */
    var currentChannel: AmberLiveChannel? = null
    /**
     * Non-null from the start of onCreate until onDestroy. Methods that dereference it with !!
     * (applyLayout, onOptionsItemSelected) must not run outside that window.
     */
    var binding: ActivityBinding? = null

    /**
     * All view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes such as rotation.
     */
    val mainViewModel: AuctionsViewModel by viewModels()
    val auctionViewModelHolder: PlayerLayoutViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by viewModels()
    /** The name the destination listener (LiveAuctionsNavListener) reads the layout state under. */
    val auctionViewModel2 get() = auctionViewModelHolder
    val checkoutViewModel: CheckoutViewModel by viewModels()
    val signalRViewModel: SocketsViewModel by viewModels()

    /**
     * Each ConstraintSet is built once, on first use, by LiveAuctionLayoutProvider with the given
     * index. Later calls to applyLayout reuse the same instance.
     */
    private val fullVideoSideOpenLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 2))
    private val fullVideoSideClosedLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 0))
    private val noVideoSideOpenLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 1))
    private val portraitLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 3))
    private val noVideoSideClosedLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 1))
    val defaultLayout: ConstraintSet by lazy(LiveAuctionLayoutProvider(this, 5))

    /**
     * Applies one of the PlayerLayout values to the content frame. The four landscape layouts
     * first hide the status and navigation bars; every other layout shows them again. Requires
     * binding to be set.
     */
    fun applyLayout(layout: PlayerLayout, animate: Boolean) {
        if (listOf(
                PlayerLayout.LandscapeFullVideoSideOpen,
                PlayerLayout.LandscapeFullVideoSideClosed,
                PlayerLayout.LandscapeNoVideoSideOpen,
                PlayerLayout.LandscapeNoVideoSideClosed
        ).contains(layout)) {
            // On API 30 and above the bars are changed through WindowInsetsController. The let
            // block runs only when the root view already has a parent, so it has no effect before
            // setContentView. Example: the call in onCreate comes before setContentView, so on API
            // 30+ the bars stay as they are there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding?.root?.parent?.let {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.let { ct ->
                        ct.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        // Hidden bars reappear briefly when the user swipes from a screen edge,
                        // then hide again.
                        ct.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                    }
                }
            } else {
                // Before API 30, systemUiVisibility flags are used and are set whether or not the
                // root is attached. Immersive sticky keeps the bars hidden after a transient
                // swipe.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding?.root?.parent?.let {
                    window?.setDecorFitsSystemWindows(true)
                    window?.insetsController?.let { ct ->
                        ct.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        ct.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }

        Timber.d("applying layout: ${layout.name}")
        // The when covers every PlayerLayout value, so the compiler rejects a new enum value until
        // it is mapped here. SmallPortrait and Default share defaultLayout.
        val nextLayout: ConstraintSet = when(layout) {
            PlayerLayout.LandscapeFullVideoSideOpen    -> fullVideoSideOpenLayout
            PlayerLayout.LandscapeFullVideoSideClosed  -> fullVideoSideClosedLayout
            PlayerLayout.LandscapeNoVideoSideOpen      -> noVideoSideOpenLayout
            PlayerLayout.LandscapeNoVideoSideClosed    -> noVideoSideClosedLayout
            PlayerLayout.Portrait                      -> portraitLayout
            PlayerLayout.SmallPortrait                 -> defaultLayout
            PlayerLayout.Default                       -> defaultLayout
        }
        if(animate) {
            // Must run before applyTo, so the transition records the current positions and
            // animates to the new constraints. Without it the change is instant.
            TransitionManager.beginDelayedTransition(binding!!.contentFrame)
        }
        nextLayout.applyTo(binding!!.contentFrame)
    }

    /**
     * The platform calls this instead of recreating the activity only for changes the activity
     * declares it handles. The view models keep their state either way.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // ORIENTATION_SQUARE is deprecated, which is why the warning is suppressed for this when.
        @Suppress("DEPRECATION")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                auctionViewModelHolder.setMode(DisplayMode.Landscape)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                auctionViewModelHolder.setMode(DisplayMode.Portrait)
            }
            Configuration.ORIENTATION_SQUARE -> {
                auctionViewModelHolder.setMode(DisplayMode.Square)
            }
            // Undefined orientation is treated as portrait.
            Configuration.ORIENTATION_UNDEFINED -> {
                auctionViewModelHolder.setMode(DisplayMode.Portrait)
            }
        }
        // getString resolves against the current configuration. Re-reading it here sends analytics
        // any value that differs between configurations.
        val themeMode = resources.getString(R.string.themeMode)
        AnalyticsHolder.firebaseAnalytics?.setUserProperty("THEME_MODE", themeMode)
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED. Calling it
     * during construction meets that rule.
     */
    init {
        val resultCallback = UpdateFlowResultCallback()
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), resultCallback)
    }

    /**
     * Play Core install state listener. onStop unregisters it from the update manager.
     */
    val updateListener: InstallStateUpdatedListener = UpdateStateObserver(this)
    val REQUEST_CODE = 459
    /** The update download's progress bar while it shows (UpdateStateObserver, SnackBarDismissCallback). */
    var stateHolder: ProgressSnackBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching. The view only joins the window at
        // setContentView further down.
        val viewRoot = layoutInflater.inflate(R.layout.activity_live_auctions2, null, false)

        // looks up a required child view, failing with its resource name when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(viewRoot, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + viewRoot.resources.getResourceName(id)
                )

        // Every required view is looked up, including those not stored in the binding. A layout
        // missing any of these IDs therefore fails here at once, naming the resource, rather than
        // later at first use.
        val bottomNav = findRequiredView<BottomNavigationView>(R.id.auctions_bnv_bottomnav)
        val showPaysButton = findRequiredView<Button>(R.id.auctions_btn_show_pays)
        val contentFrame = findRequiredView<ConstraintLayout>(R.id.auctions_cl_content)
        findRequiredView<ConstraintLayout>(R.id.auctions_cl_everybody_pays)
        val fabsLayout = findRequiredView<MotionLayout>(R.id.auctions_cl_fabs)
        findRequiredView<ConstraintLayout>(R.id.auctions_cl_prices_container)
        val sideMenu = findRequiredView<SideMenuVerticalNavigation>(R.id.auctions_cl_sidebar)
        findRequiredView<CoordinatorLayout>(R.id.auctions_col_navhost)
        findRequiredView<CoordinatorLayout>(R.id.auctions_col_snackbar)
        findRequiredView<CardView>(R.id.auctions_cv_bannerprice)
        findRequiredView<CardView>(R.id.auctions_cv_bannertext)
        findRequiredView<CardView>(R.id.auctions_cv_product_title)
        val drawer = findRequiredView<DrawerLayout>(R.id.auctions_dl_drawer)
        findRequiredView<FragmentContainerView>(R.id.auctions_f_live_price)
        val liveVideoContainer = findRequiredView<FragmentContainerView>(R.id.auctions_f_live_video)
        findRequiredView<FragmentContainerView>(R.id.auctions_f_navhost)
        val addToBasketFab = findRequiredView<FloatingActionButton>(R.id.auctions_fab_addtobasket)
        val checkoutFab = findRequiredView<CounterFab>(R.id.auctions_fab_checkout)
        findRequiredView<FrameLayout>(R.id.auctions_fl_fabsbaseline)
        findRequiredView<FrameLayout>(R.id.auctions_fl_live)
        findRequiredView<CoordinatorLayout>(R.id.auctions_fl_override)
        findRequiredView<FrameLayout>(R.id.auctions_fl_whatsnew)
        val everybodyPaysLayout = findRequiredView<MotionLayout>(R.id.auctions_ml_everybody_pays)
        findRequiredView<ConstraintLayout>(R.id.auctions_ml_video_container)
        val bannerPrice = findRequiredView<PriceDropTextView>(R.id.auctions_pdtv_bannerprice)
        val oneTimePurchaseButton = findRequiredView<RadioButton>(R.id.auctions_rb_one_time_purchase)
        val subscriptionButton = findRequiredView<RadioButton>(R.id.auctions_rb_subscription)
        val purchaseTypeGroup = findRequiredView<RadioGroup>(R.id.auctions_rg_purchase_type)
        val bannerText = findRequiredView<TextView>(R.id.auctions_tv_bannertext)
        findRequiredView<TextView>(R.id.auctions_tv_blocker)
        findRequiredView<TextView>(R.id.auctions_tv_everybody_pays_label)
        val everybodyPaysPrice = findRequiredView<TextView>(R.id.auctions_tv_everybody_pays_price)
        val productTitle = findRequiredView<TextView>(R.id.auctions_tv_product_title)
        val castMiniControllerViewStub = findRequiredView<ViewStub>(R.id.castMiniControllerViewStub)
        findRequiredView<Guideline>(R.id.guideline)
        findRequiredView<Guideline>(R.id.guideline13)
        findRequiredView<Guideline>(R.id.vreview_gl_progress)

        // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
        // ClassCastException.
        binding = ActivityBinding(
            viewRoot as ConstraintLayout,
            bottomNav, showPaysButton, contentFrame, fabsLayout,
            sideMenu, drawer, liveVideoContainer, addToBasketFab,
            checkoutFab, everybodyPaysLayout, bannerPrice, oneTimePurchaseButton, subscriptionButton,
            purchaseTypeGroup, bannerText, everybodyPaysPrice, productTitle, castMiniControllerViewStub
        )

        auctionViewModelHolder.flags["isLandscapeProductDetailsAllowed"] = false
        // Only landscape maps to Landscape here; portrait, square and undefined all give Portrait.
        // onConfigurationChanged differs by mapping square to Square.
        auctionViewModelHolder.setMode(
            when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> DisplayMode.Landscape
            else -> DisplayMode.Portrait
        })
        // Flags are written before each refresh() call, so each refresh runs with the values set
        // just above it.
        auctionViewModelHolder.flags["VideoStyle"] = VideoStyle.SmallTop
        auctionViewModelHolder.refresh()

        auctionViewModelHolder.flags["isSideMenuNavigationOpen"] = false
        auctionViewModelHolder.refresh()

        // The bottom navigation is visible when sideMenuOpen is true or has no value yet (null).
        // Only an explicit false hides it.
        binding!!.bottomNav.visibility = if (auctionViewModelHolder.sideMenuOpen.value != false) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The layout is applied once without animation before the view is attached. The elvis
        // return leaves onCreate when the view model has no layout value.
        applyLayout(auctionViewModelHolder.layout.value ?: return, false)
        setContentView(binding!!.root)

        // channel handed over by the launching activity
        val chanFromBK: AmberLiveChannel? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL",
                AmberLiveChannel::class.java
            )
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(
                "cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL"
            )
        }

        // A channel already held by the view model, for example after a configuration change,
        // takes priority over the intent extra. Only when neither exists is the user sent to
        // ActivityLoadAuctionChannel.
        if (null == mainViewModel.selectedChannel.value) {
            if (null != chanFromBK) {
                mainViewModel.flags["AuctionsSelectedChannel"] = chanFromBK
            } else {
                Intent(this, ActivityLoadAuctionChannel::class.java).apply {
                    // CLEAR_TOP brings back an existing ActivityLoadAuctionChannel instance and
                    // clears activities above it instead of stacking a new copy.
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.let { startActivity(it) }
                // finish() does not return from onCreate, so the observers and listeners below are
                // still attached before the activity closes.
                finish()
            }
        }

        val themeMode = resources.getString(R.string.themeMode)
        AnalyticsHolder.firebaseAnalytics?.setUserProperty("THEME_MODE", themeMode)

        // An empty observer still keeps this LiveData active while the activity is started.
        mainViewModel.selectedCurrentAuctionCheckoutFrequency.observe(this) {}
        // Every observer below is bound to this activity's lifecycle. It receives values only
        // while the activity is at least started and is removed when the activity is destroyed.
        mainViewModel.selectedChannel.observe(this,
            CallbackAdapter(11, LiveAuctionsObserver(this, 11))
        )
        mainViewModel.auctionFlags.observe(this,
            CallbackAdapter(12, LiveAuctionsObserver(this, 12))
        )
        mainViewModel.auctionState.observe(this,
            CallbackAdapter(13, LiveAuctionsObserver(this, 13))
        )
        mainViewModel.auctionEvents.observe(this,
            CallbackAdapter(14, LiveAuctionsObserver(this, 14))
        )
        auctionViewModel.basketCount.observe(this,
            CallbackAdapter(15, LiveAuctionsObserver(this, 15))
        )
        auctionViewModel.addToBasketResult.observe(this,
            CallbackAdapter(16, LiveAuctionsObserver(this, 16))
        )

        auctionViewModelHolder.sideMenuOpen.observe(this,
            CallbackAdapter(17, LiveAuctionsObserver(this, 0))
        )
        auctionViewModelHolder.displayMode.observe(this,
            CallbackAdapter(18, LiveAuctionsObserver(this, 1))
        )
        auctionViewModelHolder.videoStyle.observe(this,
            CallbackAdapter(1, LiveAuctionsObserver(this, 2))
        )
        auctionViewModelHolder.layout.observe(this,
            CallbackAdapter(2, LiveAuctionsObserver(this, 3))
        )

        checkoutViewModel.basketEvents.observe(this,
            CallbackAdapter(3, LiveAuctionsObserver(this, 4))
        )
        checkoutViewModel.checkoutEvents.observe(this,
            CallbackAdapter(4, LiveAuctionsObserver(this, 5))
        )

        signalRViewModel.connectionState.observe(this,
            CallbackAdapter(5, LiveAuctionsObserver(this, 6))
        )
        signalRViewModel.auctionUpdates.observe(this,
            CallbackAdapter(6, LiveAuctionsObserver(this, 7))
        )
        signalRViewModel.priceUpdates.observe(this,
            CallbackAdapter(7, LiveAuctionsObserver(this, 8))
        )
        signalRViewModel.bidUpdates.observe(this,
            CallbackAdapter(8, LiveAuctionsObserver(this, 9))
        )
        signalRViewModel.messageUpdates.observe(this,
            CallbackAdapter(9, LiveAuctionsObserver(this, 10))
        )
        // While the hub is down the sockets view model ticks every 5-6 s: each tick fetches the live auction again.
        signalRViewModel.pollTimerKey.observe(this) { mainViewModel.getCurrentAuctionData(it) }

        // The nav host fragment exists only after setContentView has inflated its container, so
        // this lookup must stay below setContentView. The cast fails if that ID holds another
        // fragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment
        val navController = navHostFragment.navController

        binding!!.bottomNav.setOnItemSelectedListener(itemSelectListener)

        navController.addOnDestinationChangedListener(destinationChangedListener)
        // Passing the drawer makes the Up button open the drawer at top-level destinations and
        // navigate up elsewhere.
        setupActionBarWithNavController(
            navController,
            binding!!.drawer
        )
        binding!!.drawer.addDrawerListener(DrawerStateLogger())
        binding!!.liveVideoContainer.setOnClickListener(ClickHandler(0, navController))
        binding!!.sideMenu.setItemSelectListener(navItemSelectedListener)
        binding!!.addToBasketFab.setOnClickListener(ButtonClickListener(this, 0))
        binding!!.checkoutFab.setOnClickListener(ButtonClickListener(this, 1))
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { delayedActivityCoroutine(this@ActivityLiveAuctions2) }

        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // Returns a task that delivers the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a success listener is registered, so a failed update-info query is not handled
        // here. onResume issues a similar query, so on first launch two queries are made.
        appUpdateInfoTask.addOnSuccessListener(
            CallbackAdapter(1, AppUpdateInfoLambda(appUpdateManager, 0, this))
        )

        binding!!.showPaysButton.setOnClickListener(ButtonClickListener(this, 2))
        // The Cast button in the action bar and the Cast mini controller above the bottom navigation.
        addMenuProvider(app.auctions.ui.AuctionMenuCallbacks(0, this), this)
        // A ViewStub can be inflated only once; a second call throws. This is safe here because
        // onCreate runs once per activity instance.
        binding!!.castMiniControllerViewStub.inflate()
    }

    /**
     * For the home (Up) button there are two cases. On the men_auctions_live destination it
     * toggles the drawer. On any other destination it pops the back stack to men_auctions_live,
     * keeping that destination (inclusive false). In both cases the result of super is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment
            val navController = navHostFragment.navController
            val destination : NavDestination? = navController.currentDestination
            if ((destination != null) && (destination.id == R.id.men_auctions_live)) {
                // already here...we don't need to perform a navigation action
                if (!binding!!.drawer.isOpen) {
                    binding!!.drawer.open()
                } else {
                    binding!!.drawer.close()
                }
            } else {
                // popBackStack returns false when men_auctions_live is not on the back stack; that
                // result is ignored.
                navController.popBackStack(R.id.men_auctions_live, false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after onCreate and every time the activity returns to the foreground. The video-enabled
     * flag is therefore re-read and a changed setting is applied on return.
     */
    override fun onResume() {
        super.onResume()

        // Create manager
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Returns a task that delivers the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(
            CallbackAdapter(0, AppUpdateInfoLambda(this, appUpdateManager))
        )

        Timber.d("getVideoEnabled = ${mainViewModel.getIsVideoEnabled()}")
        val layoutViewModel = auctionViewModelHolder
        layoutViewModel.flags["IsLayoutVideoEnabled"] = mainViewModel.getIsVideoEnabled()
        layoutViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // The hub is started on every onStart with the socket auctions URL and the sockets view
        // model as its delegate. It is paired with the teardown in onStop, so the connection is
        // open only while the activity is visible.
        navigationViewModel.navigateTo(uk.co.gemtv.R.id.navmain_liveauctions)
        SignalRAuctionHub.INSTANCE.start(NetworkConfig.getUrl(UrlType.SocketAuctions), signalRViewModel)
    }
    override fun onStop() {
        super.onStop()
        // The delegate is removed before the connection stops, so no callbacks reach the view
        // model during shutdown.
        SignalRAuctionHub.INSTANCE.removeSignalRHubDelegate(signalRViewModel)
        SignalRAuctionHub.INSTANCE.stopHubConnection()
        // A manager is created again here rather than reusing the one from onCreate or onResume.
        AppUpdateManagerFactory.create(this).unregisterListener(updateListener)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so this activity no longer holds its view hierarchy.
        this.binding = null
        super.onDestroy()
    }

    /**
     * SideMenuNavigation item selected listener
     */
    val navItemSelectedListener = NavigationMenuListener(this)

    /**
     * This and the two other listener properties are initialised during construction, before
     * onCreate runs. They already exist when onCreate attaches them to the bottom navigation, side
     * menu and nav controller.
     */
    val itemSelectListener: NavigationBarView.OnItemSelectedListener = ResultCallback(1, this)

    /**
     * Registered on the nav controller in onCreate and called on each destination change.
     */
    val destinationChangedListener = LiveAuctionsNavListener(this)
}
