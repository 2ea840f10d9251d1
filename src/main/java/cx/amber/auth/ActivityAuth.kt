/*
 * Hosts the authentication navigation graph and, only on first creation, routes to a starting
 * screen chosen by an integer intent extra. The layout is inflated by hand and must have a
 * ConstraintLayout root that holds the nav host fragment with id auth_nh_navhost.
 */
package cx.amber.auth

import app.account.AppViewModel
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.gemtv.auth.R
import androidx.navigation.fragment.NavHostFragment

class ActivityAuth : AppCompatActivity() {

    private val authViewModel by viewModels<AppViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_auth, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        setContentView(view as ConstraintLayout)
        // Routing is skipped on recreation because the NavController restores its own back stack,
        // and navigating again would push a duplicate destination.
        if (savedInstanceState == null) intent?.let { intent ->
            val method = intent.getIntExtra("cx.amber.auth.ActivityAuth.IK_REQUESTED_METHOD", 0)
            // Throws if the container holds no NavHostFragment.
            val controller = (supportFragmentManager.findFragmentById(R.id.auth_nh_navhost) as NavHostFragment).navController
            // 0 opens the login screen, 2 the previous order details step; anything else is ignored
            when (method) {
                0 -> controller.navigate(R.id.fragmentLogin, null, null, null)
                2 -> controller.navigate(R.id.action_fragmentRegisterNewNames_to_fragmentRegisterPreviousOrderDetails, null, null, null)
                else -> return
            }
        }
    }

    /**
     * Only delegates to the superclass and adds no cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
