/*
 * Exposes the activity's default ViewModel creation extras as a no-argument function that returns
 * Any. Every kind value yields the same extras, read each time it is invoked.
 */
package app.auth.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivitySavedStateLambda(val owner: ComponentActivity, val kind: Int) : () -> Any {
    fun savedStateRegistry(): CreationExtras = when (kind) {
        1 -> owner.defaultViewModelCreationExtras
        else -> owner.defaultViewModelCreationExtras
    }

    override fun invoke(): Any = when (kind) {
        1 -> this.savedStateRegistry()
        else -> this.savedStateRegistry()
    }
}
