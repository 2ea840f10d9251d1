/*
 * Hosts a navigation graph inside a drawer, set up from the launching intent's extras. onCreate
 * builds the binding and logs a screen view. It copies the URL and title extras into
 * StartupViewModel, links the action bar and drawer to the nav controller, and closes the drawer
 * whenever the navigation model reports it hidden. On every start, the nav ID extra is sent to
 * NavigationViewModel. Selecting the home item opens the drawer.
 */
package cx.amber.gemporia.activities

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.google.firebase.analytics.FirebaseAnalytics

import app.cart.CartTracker

import app.navigation.NavigationDestinationListener
import app.navigation.StartupViewModel

import checkout.NavigationViewModel

import androidx.navigation.ui.NavigationUI

import androidx.navigation.Navigation

import androidx.viewbinding.ViewBindings

import bindings.CircleProgressBinding

import uk.co.gemtv.R

class ActivityInternalWebView : AppCompatActivity() {

    companion object {
        /**
         * Sent to navigateTo as it is when the intent carries no nav ID extra.
         */
        const val defaultNavId = 0
    }


    //////////////////////////////
    // Kotlin properties
    //////////////////////////////

    lateinit var viewBinding: CircleProgressBinding


    //////////////////////////////
    // Kotlin properties - view models
    //////////////////////////////

    private val webViewModel by viewModels<StartupViewModel>()
    private val navViewModel by viewModels<NavigationViewModel>()


    ///////////////////////////////////////////////////////
    // Kotlin methods - lifecycle implementation
    ///////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // Call through to super.onCreate
        super.onCreate(savedInstanceState)

        // View binding / setContentView
        val view = layoutInflater.inflate(R.layout.activity_internal_web_view, null, false)
        // If the drawer is missing from the inflated layout, this throws NullPointerException
        // naming the resource.
        val drawer = ViewBindings.findChildViewById<DrawerLayout>(view, R.id.iwv_dl_drawer) as DrawerLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iwv_dl_drawer)
            )
        // The binding is built from the inflated root and the drawer found above.
        viewBinding = CircleProgressBinding(view as ConstraintLayout, 17, drawer)
        setContentView(viewBinding.root)

        // Analytics
        CartTracker.firebaseAnalytics?.let { firebaseAnalytics ->
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "InternalWebView")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }

        // Set web view to URL and title from intent
        webViewModel.url.value = intent.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl") ?: ""
        webViewModel.title.value = intent.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle") ?: ""

        // Set up drawer and navigation listener
        val navController = Navigation.findNavController(this, R.id.iwv_f_navhost)
        // Passing the drawer lets the action bar's navigation button show the drawer at top-level
        // destinations.
        NavigationUI.setupActionBarWithNavController(this, navController, viewBinding.drawer as DrawerLayout)
        navController.addOnDestinationChangedListener(NavigationDestinationListener(this, 0))
        // The main navigation in the drawer asks to be hidden once it has acted on an item.
        navViewModel.isVisible.observe(this) { if (!it) (viewBinding.drawer as DrawerLayout).close() }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the activity becomes visible again, so the same nav ID from the
        // intent is sent again each time, not only after creation.
        navViewModel.navigateTo(intent.getIntExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", defaultNavId))
    }


    ///////////////////////////////////////////////////////
    // Kotlin methods - internal activity
    ///////////////////////////////////////////////////////

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button opens the drawer. The item is still passed to super, and super's result
        // is returned rather than true.
        when (item.itemId) {
            android.R.id.home ->  {
                (viewBinding.drawer as DrawerLayout).open()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
