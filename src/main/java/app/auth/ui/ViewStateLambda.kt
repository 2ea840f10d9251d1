package app.auth.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import cx.amber.gemporia.core.data.network.models.ApiResult
import uk.co.gemtv.auth.R

class ViewStateLambda(val dialog: LoginDialogFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(_x: Any?) {
        when (kind) {
            0 -> {
                val b = _x as Boolean
                // Exactly one of indicator and content is VISIBLE; INVISIBLE keeps the hidden
                // view's layout space.
                dialog.viewBinding.loadingIndicator.visibility = if (b) View.VISIBLE else View.INVISIBLE
                dialog.viewBinding.contentView.visibility = if (!b) View.VISIBLE else View.INVISIBLE
            }
            else -> {
                val result = _x as ApiResult<*>?
                val x = result
                // A null result is ignored. Any non-null result, success or error, resets loading
                // to null and shows the check-inbox snackbar.
                if (x != null) {
                    dialog.loginViewModel.value.loading.value = null
                    Snackbar.make(dialog.viewBinding.rootLayout, R.string.request_recieved_check_inbox, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
