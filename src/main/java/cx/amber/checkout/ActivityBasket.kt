/*
 * Hosts the basket screens' navigation graph in a login-capable activity and keeps the action bar
 * in step with it. onCreate inflates the layout, turns on Up, then adds a listener that retitles
 * the bar on each destination change. Up clicks come back through onOptionsItemSelected and move
 * the nav host back one step. basketViewModel is scoped to this activity, so fragments that use
 * activityViewModels for BasketViewModel get this same instance.
 */
package cx.amber.checkout

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.auth.ui.BaseLoginActivity
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import cx.amber.checkout.databinding.ActivityBasket2Binding
import com.google.android.play.core.splitcompat.SplitCompat
import uk.co.gemtv.checkout.R

class ActivityBasket : BaseLoginActivity() {
    private val basketViewModel by viewModels<BasketViewModel>()

    override fun onPause() {
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // Up first pops the nav host one destination; the result of super is still what gets
            // returned.
            findNavController(R.id.basket_nh_navhost).navigateUp()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super so this activity can use the split's code and resources before
        // the layout is inflated.
        SplitCompat.install(this)

        val binding = ActivityBasket2Binding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Turns on the Up arrow, whose clicks arrive in onOptionsItemSelected as
        // android.R.id.home.
        this.setupActionBar()

        val navController: NavController = findNavController(R.id.basket_nh_navhost)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                val v = when(destination.id) {
                    R.id.fragmentBasketHome -> R.string.tab_basket
                    R.id.fragmentBasketWishlist -> R.string.tab_wishlist
                    R.id.fragmentBasketCheckout -> R.string.checkout
                    R.id.fragmentBasketProcessing -> R.string.process_payment
                    else -> R.string.checkout
                }
                supportActionBar?.setTitle(v)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** The theme's action bar, with Up. */
    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
