package app.auth.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import cx.amber.auth.FragmentForgotPassword
import cx.amber.auth.FragmentLogin
import cx.amber.auth.FragmentSecretSettings
import kotlin.jvm.internal.Lambda

// Kinds 0 and 1 toggle loading views; any other kind shows the Firebase token in the settings screen.
class AuthVisibilityHandler(private val kind: Int, private val fragment: Fragment) : Lambda<Unit>(1), (Any?) -> Unit {

	private fun applyVisibility(b: Boolean) {
		when (kind) {
			0 -> {
				val saved = fragment as FragmentForgotPassword
				val button = saved.viewBinding.btnResetPassword
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				saved.viewBinding.progressBar.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
			else -> {
				// The polarity is the reverse of kind 0. Here b shows the progress bar and hides the
				// login button.
				val saved = fragment as FragmentLogin
				val view = saved.viewBinding.progressBar
				view.visibility = if (b) View.VISIBLE else View.INVISIBLE
				saved.viewBinding.btnLogin.visibility = if (b) View.INVISIBLE else View.VISIBLE
			}
		}
	}

	override fun invoke(o: Any?) {
		when (kind) {
			0, 1 -> {
				o as Boolean
				applyVisibility(o)
			}
			else -> {
				// The value must be a non-null String, or the cast throws.
				val fcmToken = o as String
				val preferenceScreen = fragment as FragmentSecretSettings
				// If no preference has this key, the summary and listener steps are silently
				// skipped.
				val preference = preferenceScreen.findPreference<Preference>("cx.amber.gemporia.preferences.token.firebase")
				preference?.summary = fcmToken
				(preferenceScreen.findPreference<Preference>("cx.amber.gemporia.preferences.token.firebase"))?.onPreferenceClickListener = FirebaseTokenPreferenceListener(preferenceScreen, fcmToken)
			}
		}
	}
}
