/*
 * Stand-in for AndroidX leanback-preference's LeanbackSettingsFragmentCompat (leanback-preference is
 * not served here): a settings panel on the right of the screen that shows one preference fragment at
 * a time; a fragment opened from a preference (a nested screen) goes on the panel's back stack, an
 * immersive one takes the whole screen. List choices open the preference library's own dialogs.
 */
package androidx.leanback.preference

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat

abstract class LeanbackSettingsFragmentCompat : Fragment(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private val panelId = View.generateViewId()
    private val immersiveId = View.generateViewId()

    /** Shows the first preference fragment, through startPreferenceFragment. */
    abstract fun onPreferenceStartInitialScreen()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            addView(FrameLayout(context).apply {
                id = panelId
                setBackgroundColor(Color.WHITE)
            }, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END))
            addView(FrameLayout(context).apply { id = immersiveId },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // the panel takes the right 40 % of the screen
            addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
                val panel = (v as ViewGroup).getChildAt(0)
                val width = (right - left) * 2 / 5
                if (panel.layoutParams.width != width) {
                    panel.layoutParams = panel.layoutParams.apply { this.width = width }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) onPreferenceStartInitialScreen()
    }

    /** Shows a preference fragment in the panel; one already there stays on the back stack. */
    fun startPreferenceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction().replace(panelId, fragment)
        if (childFragmentManager.findFragmentById(panelId) != null) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Shows a fragment over the whole screen, on the back stack. */
    fun startImmersiveFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().add(immersiveId, fragment).addToBackStack(null).commit()
    }
}
