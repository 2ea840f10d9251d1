package cx.amber.gemporia.core

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest

import timber.log.Timber

/**
 * Every launch and service start resolves its class against packageName, so
 * setPackageNameAndBuildCode must run before any of them.
 */
object AppNavUtil {

    var packageName : String = ""
        private set
    var reportedBuildCode : Int = 0
        private set

    /**
     * Both values keep whatever was passed last; nothing here checks them.
     */
    fun setPackageNameAndBuildCode(name: String, code : Int) {
        this.packageName = name
        this.reportedBuildCode = code
    }


    /**
     * Get an instance of the Play Core Library's SplitInstallManager for on demand loading
     * of dynamic feature modules
     * If module is installed then start activity with package/class path [qualifiedPackageName] or
     * else request install with the manager and add listeners to launch activity on success
     *
     * @param context to access/request the install manager on
     * @param moduleName to check the install list for
     * @param qualifiedPackageName package/class path of the activity to switch to
     * @param targetIntent to pass to the activity on launch
     */
    fun installAndLaunchModuleActivity(context: Context, moduleName : String,
                                                 qualifiedPackageName : String, targetIntent : Intent= Intent() ) {

        // A new manager is built from the application context on every call, so it does not hold
        // on to the caller's context.
        val splitInstallManager = SplitInstallManagerFactory.create(context.applicationContext)

        // An installed module launches at once. Otherwise the launch happens later, from the
        // install task's success listener, so this returns before anything starts.
        if (splitInstallManager.installedModules.contains(moduleName)) {
            targetIntent.setClassName(packageName, qualifiedPackageName)
            context.startActivity(targetIntent)
        } else {

            val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()

            // On failure only an error is logged. The caller gets no callback and no activity is
            // started.
            splitInstallManager.startInstall(request)
                    .addOnFailureListener {
                        Timber.e("install manager ON FAILURE: $it")
                    }
                    .addOnSuccessListener {
                        // Same class resolution as the installed branch. The passed targetIntent
                        // is the one that is modified and sent.
                        targetIntent.setClassName(packageName, qualifiedPackageName)
                        context.startActivity(targetIntent)
                    }
        }
    }

    /**
     * Get an instance of the Play Core Library's SplitInstallManager for on demand loading
     * of dynamic feature modules
     * If module is installed then start activity with package/class path [qualifiedPackageName] for result using
     * [activity] ActivityResultLauncher or
     * else request install with the manager and add listeners to launch activity on success using
     * a ActivityResultLauncher <Intent>
     *
     * @param activity to launch ActivityResult Launcher from
     * @param context to access/request the install manager
     * @param moduleName to check the install list for
     * @param qualifiedPackageName package/class path of the activity to switch to
     * @param targetIntent to pass to the activity on launch
     */
    private fun installAndLaunchModuleActivityForResult(activity : ActivityResultLauncher<Intent>,
                                                          context: Context,
                                                          moduleName: String,
                                                          qualifiedPackageName: String,
                                                          targetIntent: Intent = Intent()) {

        // Mirrors installAndLaunchModuleActivity, but starts through the result launcher so the
        // caller receives the result.
        val splitInstallManager = SplitInstallManagerFactory.create(context.applicationContext)

        // If the module has to be installed, launch runs asynchronously after the install
        // succeeds, not before this returns.
        if (splitInstallManager.installedModules.contains(moduleName)) {
            targetIntent.setClassName(packageName, qualifiedPackageName)
            activity.launch(targetIntent)
        } else {

            val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()

            splitInstallManager.startInstall(request)
                    .addOnFailureListener {
                        // A failed install only logs. The launcher never fires, so no result
                        // arrives for this request.
                        Timber.e("installManaager onFailure: $it")
                    }
                    .addOnSuccessListener {
                        targetIntent.setClassName(packageName, qualifiedPackageName)
                        activity.launch(targetIntent)
                    }
        }

    }

    /**
     * Fetch split install manager and check for the installation of the provided [moduleName]
     *
     * @param context to access .applicationContext of to build the splitInstallManager
     * @param moduleName to check is installed (dynamic feature name)
     * @return boolean indicating that the queried module could be found the list of installed modules
     */
    fun isModuleInstalled(context: Context, moduleName : String) : Boolean {
        val splitInstallManager = SplitInstallManagerFactory.create(context.applicationContext)
        // Only checks what is installed. It never requests an install.
        return splitInstallManager.installedModules.contains(moduleName)
    }

    /**
     * Immediately launch the [ActivityWhatsNew]
     *
     * @param context to access/request the install manager to
     */
    fun launchWhatsNew(context: Context) {
        // Checked against the "app" module name before launching, like the other modules.
        installAndLaunchModuleActivity(context, "app", "cx.amber.gemporia.whatsnew.ActivityWhatsNew")
    }

    /**
     * Immediately launch the [ActivityBasket]
     *
     * @param activity to fire the ActivityResultLauncher from
     * @param context to access/request the install manager to
     */
    fun launchActivityBasket(activity : ActivityResultLauncher<Intent>, context: Context) {
        // The "checkout" module is installed on demand and then started for a result.
        val targetClassName = "cx.amber.checkout.ActivityBasket"
        installAndLaunchModuleActivityForResult(activity, context, "checkout", targetClassName)

    }

    /**
     * Immediately launch the [ActivityMyCollection]
     * Exposed MyJewellery interface
     *
     * @param context to access/request the install manager to
     * @param targetIntent to pass to the activity on launch
     */
    fun launchMyJewellery(context: Context, targetIntent : Intent = Intent()) {
        val targetClassName = "cx.amber.mycollection2.ActivityMyCollection"
        // The caller's targetIntent, extras included, is the one delivered to the activity.
        installAndLaunchModuleActivity(context, "mycollection2", targetClassName, targetIntent)
    }

    /**
     * Immediately launch the [ActivityBelroTra]
     *
     * @param context to access/request the install manager to
     */
    fun launchActivityBelroTra(context: Context) {
        val targetClassName = "cx.amber.ringsizertool.ActivityBelroTra"
        installAndLaunchModuleActivity(context, "ringsizertool", targetClassName)
    }

    /**
     * Immediately launch the [ActivityBelroTra] for a result
     *
     * @param activity to fire the ActivityResultLauncher from
     * @param context to access/request the install manager
     * @param targetIntent to pass to the activity on launch
     */
    fun launchActivityBelroTraForResult(activity: ActivityResultLauncher<Intent>, context: Context,
                                         targetIntent : Intent = Intent()) {
        val targetClassName = "cx.amber.ringsizertool.ActivityBelroTra"
        installAndLaunchModuleActivityForResult(activity, context, "ringsizertool", targetClassName, targetIntent)
    }

    /**
     * Immediately launch the [ActivityCynoZo]
     *
     * @param context to access/request the install manager to
     */
    fun launchActivityCynoZo(context: Context) {
        val targetClassName = "cx.amber.gemporia.app.cynozo.ActivityCynoZo"
        installAndLaunchModuleActivity(context, "cynozo", targetClassName)
    }

    /**
     * Immediately launch the [ActivityLoadAuctionChannel]
     *
     * @param context used to install module, start activity and pass to activity
     */
    fun launchActivityAuctionsMobile(context: Context) {
        val targetClassName = "cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel"
        val targetIntent = Intent()
        // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities above
        // it cleared and receives this intent itself, rather than a new instance being stacked.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        installAndLaunchModuleActivity(context, "appauctions", targetClassName, targetIntent)
    }

    /**
     * Extra keys set by launchInternalWebView. The full class prefix keeps them from clashing with
     * other extras.
     */
    const val keyUrl = "cx.amber.gemporia.core.AppNavUtil.keyUrl"
    const val keyTitle = "cx.amber.gemporia.core.AppNavUtil.keyTitle"
    const val keyNavId = "cx.amber.gemporia.core.AppNavUtil.keyNavId"

    /**
     * Shim for ActivityInternalWebView
     * - fires the intent for the WebView to load the specific url,
     * - passes the integer value of the source top level nav item
     * - passes the specified title for the [ActivityInternalWebView]
     * - installs and launches [ActivityInternalWebView]
     *
     * @param context used to install module, start activity and pass to activity
     * @param title to display
     * @param url to load and display in webview
     * @param mainNavId of the source top level nav item
     */
    fun launchInternalWebView(context: Context, title : String, url : String, mainNavId : Int) {
        // url, title and nav id travel as extras on the same intent that is launched.
        val targetIntent = Intent()

        targetIntent.putExtra(keyUrl, url)
        targetIntent.putExtra(keyTitle, title)
        targetIntent.putExtra(keyNavId, mainNavId)
        installAndLaunchModuleActivity(context, "app",
            "cx.amber.gemporia.activities.ActivityInternalWebView", targetIntent)
    }

    /**
     * Launch the [ActivityMySettings]
     *
     * @param activity to register for ActivityResult on
     * @param context to build the install manager and launch the activity with
     */
    fun launchMySettings(activity : ActivityResultLauncher<Intent>, context: Context) {
        installAndLaunchModuleActivityForResult(activity, context, "auth", "cx.amber.auth.ActivityMySettings")
    }


    const val kWasSuccessful = "cx.amber.gemporia.core.AppNavUtil.kWasSuccessful"


    /**
     * Perform some logout-specific operations in the relevant session dependent
     * modules, such as My Jewellery or My Gemstone Stories
     */
    fun runLogoutOnInstalledModules(context: Context) {
        // One manager is shared by both clear calls instead of each creating its own.
        val splitInstallManager = SplitInstallManagerFactory.create(context.applicationContext)
        clearMyJewelleryAuthCardData(context, splitInstallManager)
        clearCynoZoData(context, splitInstallManager)
    }

    /**
     * Start a service to delete MyJewellery data if the feature module is installed
     *
     * @param context starting the service from
     * @param splitInstallManager if already created get installed module list
     */
    fun clearMyJewelleryAuthCardData(context: Context, splitInstallManager: SplitInstallManager? = null) {
        // Falls back to a new manager when the caller passes none.
        val installManager =
            splitInstallManager ?: SplitInstallManagerFactory.create(context.applicationContext)

        if (installManager.installedModules.contains("mycollection2")) {
            val intent = Intent()
            intent.setClassName(
                packageName,
                "cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService"
            )

            context.startService(intent)
        }
    }

    /**
     * Start a service to delete CynoZo data if the feature module is installed
     *
     * @param context starting the service from
     * @param splitInstallManager if already created get installed module list
     */
    fun clearCynoZoData(context: Context, splitInstallManager: SplitInstallManager? = null) {
        // Same pattern as clearMyJewelleryAuthCardData, for the "cynozo" module.
        val installManager = splitInstallManager ?: SplitInstallManagerFactory.create(context.applicationContext)

        if (installManager.installedModules.contains("cynozo")) {
            val intent = Intent()
            // The two literals join into a single fully qualified service class name.
            intent.setClassName(packageName, "cx.amber.gemporia.app.cynozo" +
                    ".data.workers.MyGemstoneStoryDeleteLocalDataService")
            context.startService(intent)
        }
    }

}
