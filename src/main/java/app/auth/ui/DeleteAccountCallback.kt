package app.auth.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.account.BasketLoadCoroutine
import cx.amber.auth.FragmentDeleteAccountStart
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.gemtv.auth.R

// Even kinds observe loading flags, odd kinds handle API results.
class DeleteAccountCallback(private val fragment: FragmentDeleteAccountStart, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

	private fun applyLoadingState(b: Boolean) {
		when (kind) {
			// Kind 2 toggles the password button and its progress bar. Kinds 0 and 4 toggle the
			// delete button and its progress bar. INVISIBLE keeps the layout in
			// place while a view is hidden.
			2 -> {
				val button = fragment.viewBinding.btnSecondary
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.viewBinding.passwordProgress.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
			0 -> {
				val button = fragment.viewBinding.btnPrimary
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.viewBinding.progressBar.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
			else -> {
				val button = fragment.viewBinding.btnPrimary
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.viewBinding.progressBar.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
		}
	}

	private fun handleDeleteResult(result: ApiResult<*>?) {
		when (kind) {
			1 -> {
				// Both a null result and a non-zero error code start the deletion at once. Only a
				// zero error code shows the password step.
				if (result != null && result.errorCode == 0) {
					fragment.viewBinding.passwordLayout.visibility = View.VISIBLE
				} else {
					val stateViewModel = fragment.viewModel
					stateViewModel.selection.value = true
					CoroutineScope(Dispatchers.IO).launch { BasketLoadCoroutine(stateViewModel).run() }
				}
			}
			3 -> {
				// The result must not be null here, because the !! throws a NullPointerException.
				if (result!!.errorCode == 0) {
					val stateViewModel = fragment.viewModel
					stateViewModel.selection.value = true
					CoroutineScope(Dispatchers.IO).launch { BasketLoadCoroutine(stateViewModel).run() }
				} else {
					fragment.viewBinding.passwordField.error = "Password Error"
				}
			}
			else -> {
				// A null result is ignored. On success the session is logged out before navigating
				// away.
				if (result != null) {
					if (result.errorCode == 0) {
						fragment.loginViewModel.logout(true)
						NavHostFragment.findNavController(fragment).navigateUp()
					} else {
						Toast.makeText(
							fragment.requireContext(),
							fragment.resources.getString(R.string.error_prefix) + " " + result.errorMessage,
							Toast.LENGTH_SHORT).show()
					}
				}
			}
		}
	}

	override fun invoke(o: Any?) {
		when (kind) {
			0, 2, 4 -> {
				// A value of the wrong type throws a ClassCastException.
				o as Boolean
				applyLoadingState(o)
			}
			else -> {
				o as ApiResult<*>?
				handleDeleteResult(o)
			}
		}
	}
}
