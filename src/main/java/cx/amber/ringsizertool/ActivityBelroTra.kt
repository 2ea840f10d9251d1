/*
 * Hosts the ring sizer screens in a navigation host with a drawer, and on API 25 and up publishes
 * a launcher shortcut that opens this activity. onCreate builds the view binding by hand and wires
 * the action bar to the nav controller. It also copies the launching intent's variations into the
 * shared VariationsViewModel, which fragments can read through activityViewModels. The home button
 * either opens the drawer or navigates up, depending on the current destination.
 */
package cx.amber.ringsizertool

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import app.base.ThemedActivity
import checkout.NavigationViewModel
import databinding.ActivityRingSizerBinding
import com.google.android.play.core.splitcompat.SplitCompat
import app.belrotra.VariationIntents
import uk.co.gemtv.ringsizertool.R
import viewmodel.VariationsViewModel

class ActivityBelroTra : ThemedActivity() {
    private lateinit var viewBinder: ActivityRingSizerBinding

    private val variationsViewModel by viewModels<VariationsViewModel>()
    private val navViewModel by viewModels<NavigationViewModel>()
    private val shortcutId = "shortcutIdBelrotra"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes this split's code and resources reachable from the activity before the layout
        // below is inflated.
        SplitCompat.install(this)
        // Dynamic shortcuts need API 25 (N_MR1), so older devices skip this. Pushing with the
        // fixed shortcutId updates the existing entry instead of adding another one on each
        // launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfoCompat.Builder(this, shortcutId).apply {
                setShortLabel(resources.getString(uk.co.gemtv.R.string.belrotra))
                setIcon(IconCompat.createWithResource(this@ActivityBelroTra, uk.co.gemtv.R.drawable.ic_nav_belrotra))
                setIntents(arrayOf(Intent(Intent.ACTION_VIEW,
                        null,
                        this@ActivityBelroTra,
                        ActivityBelroTra::class.java)))
            }.let { shortcut -> ShortcutManagerCompat.pushDynamicShortcut(this@ActivityBelroTra, shortcut.build()) }
        }

        // Inflate the layout and bind its drawer
        val view = layoutInflater.inflate(R.layout.activity_belrotra_3, null, false)
        // Fails at once, with the resource name in the message, when the layout has no drawer with
        // this id, so no null reaches the binding.
        val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(view, R.id.belrotra_dl_root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.belrotra_dl_root))
            )
        // The inflated root must be a FrameLayout, otherwise this cast throws.
        val root = view as FrameLayout
        viewBinder = ActivityRingSizerBinding(root, drawerLayout)
        setContentView(root)
        val navController = findNavController(R.id.rs_frag_navhost)
        // Passing the drawer makes the up button show the drawer icon on top-level destinations.
        NavigationUI.setupActionBarWithNavController(this, navController, viewBinder.drawerLayout)

        // Set from the launching intent on every onCreate, including recreation. On API 33 and up
        // the lookup goes through VariationIntents; below that it uses the untyped extra read,
        // which yields null when the extra is missing.
        variationsViewModel.variations.value =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) VariationIntents.getVariations(intent)
            else intent.getParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.rs_frag_navhost)
        when (item.itemId) {
            android.R.id.home -> {
                // On the sizer's own destination there is nothing to go back to, so home opens the
                // drawer instead.
                if (navController.currentDestination?.id == R.id.fragmentBelroTra) {
                    viewBinder.drawerLayout.open()
                } else {
                    navController.navigateUp()
                }

                // Returning true marks the home press as handled, so the superclass does not act
                // on it too.
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on each start, not only the first, so returning to this activity passes the
        // belrotra id to navViewModel again.
        navViewModel.navigateTo(uk.co.gemtv.R.id.navmain_belrotra)
    }
}
