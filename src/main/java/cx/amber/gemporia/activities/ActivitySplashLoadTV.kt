/*
 * Shows the TV splash screen, sets up the layout and analytics, then reacts to three LiveData
 * values from SplashViewModel and starts its checks. An error message opens a dialog that cannot
 * be cancelled, and its OK button runs the checks again. An update-required flag opens a blocking
 * dialog that sends the user to the app store page for this package. When the checks complete, the
 * channel screen opens and this activity finishes.
 */
package cx.amber.gemporia.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.GemAnalytics
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.data.viewmodels.SplashViewModel
import cx.amber.gemporia.databinding.ActivitySplashLoadBinding

class ActivitySplashLoadTV : FragmentActivity() {

    private lateinit var viewBinding: ActivitySplashLoadBinding
    private var updateDialog: AlertDialog? = null
    /**
     * The viewModels() delegate scopes the ViewModel to this activity, so its state survives
     * configuration changes.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        // Called before super.onCreate, as the splash screen library requires for its theme
        // handoff.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySplashLoadBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        GemAnalytics.initializeFirebaseAnalytics(this)

        // Set up observers on the ViewModel
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                // Only non-null, non-empty messages show a dialog, and the user can dismiss it
                // only with OK.
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        viewModel.startChecks()
                    }
                    .create()
                    .show()
            }
        }

        viewModel.shouldShowUpdateRequired.observe(this) { shouldShow ->
            if (shouldShow == true) {
                val typeFace = ResourcesCompat.getFont(this, R.font.fontfamily_montserrat)
                // The dialog is stored in a field so its window can be reached after it is shown.
                // It has no cancel option and only the update button.
                updateDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.update_required)
                    .setMessage(R.string.update_required_goto_app_store)
                    .setCancelable(false)
                    .setPositiveButton(R.string.update) { dialogInterface, _ ->
                        val playStoreUrl = if (Util.isAmazonDevice()) "amzn://apps/android?p=" else "market://details?id="
                        val appPackageName = packageName
                        val storeIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(playStoreUrl + appPackageName)
                        )
                        // Ensure to dismiss the dialog before starting a new activity (app store).
                        dialogInterface.dismiss()
                        startActivity(storeIntent)
                    }
                    .create()
                // Fonts are applied after show(), when the dialog's views exist in its window. A
                // view that is not found gives null and is skipped.
                updateDialog?.show()
                updateDialog?.window?.let { window ->
                    window.findViewById<TextView>(android.R.id.message)?.typeface = typeFace
                    window.findViewById<TextView>(R.id.alertTitle)?.typeface = typeFace
                    window.findViewById<TextView>(android.R.id.button1)?.typeface = typeFace
                    window.findViewById<TextView>(android.R.id.button2)?.typeface = typeFace
                    window.findViewById<TextView>(android.R.id.button3)?.typeface = typeFace
                }
            }
        }

        // Only a true value navigates; false or null is ignored.
        viewModel.checksComplete.observe(this) { complete ->
            if (complete == true) {
                startMainActivity()
            }
        }

        // Start the checks after setting up observers
        viewModel.startChecks()
    }

    private fun startMainActivity() {
        val intent = Intent(this, ActivityLoadChannelTv::class.java)
        // CLEAR_TOP together with finish() keeps this splash out of the back stack, so pressing
        // Back on the channel screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}
