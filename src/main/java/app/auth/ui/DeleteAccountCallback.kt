package app.auth.ui

import android.view.View
import android.widget.Toast
import app.account.BasketLoadCoroutine
import cx.amber.auth.FragmentDeleteAccountStart
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlin.jvm.internal.Lambda
import uk.co.gemtv.auth.R

// Even kinds observe loading flags, odd kinds handle API results.
class DeleteAccountCallback(private val fragment: FragmentDeleteAccountStart, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

	private fun applyLoadingState(b: Boolean) {
		when (kind) {
			// Kind 2 toggles b and g. Kinds 0 and 4 toggle a and h. INVISIBLE keeps the layout in
			// place while a view is hidden.
			2 -> {
				val button = fragment.binding.b
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.binding.g.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
			0 -> {
				val button = fragment.binding.a
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.binding.h.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
			else -> {
				val button = fragment.binding.a
				button.visibility = if (b) View.INVISIBLE else View.VISIBLE
				fragment.binding.h.visibility = if (b) View.VISIBLE else View.INVISIBLE
			}
		}
	}

	private fun handleDeleteResult(result: cx.amber.gemporia.core.data.network.models.ApiResult?) {
		when (kind) {
			1 -> {
				// Both a null result and a non-zero error code start the basket reload. Only a
				// zero error code shows c.
				if (result != null && result.errorCode == 0) {
					fragment.binding.c.visibility = View.VISIBLE
				} else {
					val stateViewModel = fragment.viewModel
					stateViewModel.selection.k(true)
					ib.a_2.K(
						hb.a_2.a(
							yh.d0_2.b),
						null,
						BasketLoadCoroutine(stateViewModel, null),
						3)
				}
			}
			3 -> {
				// The result must not be null here, because the !! throws a NullPointerException.
				if (result!!.errorCode == 0) {
					val stateViewModel = fragment.viewModel
					stateViewModel.selection.k(true)
					ib.a_2.K(
						hb.a_2.a(
							yh.d0_2.b),
						null,
						BasketLoadCoroutine(stateViewModel, null),
						3)
				} else {
					fragment.binding.e.error = "Password Error"
				}
			}
			else -> {
				// A null result is ignored. On success the session is logged out before navigating
				// away.
				if (result != null) {
					if (result.errorCode == 0) {
						fragment.loginViewModel.value.logout(true)
						wi.g_2.v(fragment).m()
					} else {
						Toast.makeText(
							fragment.b0(),
							fragment.v().getString(R.string.error_prefix) + " " + result.errorMessage,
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
				o as ApiResult?
				handleDeleteResult(o)
			}
		}
	}
}
