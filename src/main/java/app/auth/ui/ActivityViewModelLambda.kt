/*
 * Exposes either the activity's default ViewModel factory or its ViewModelStore as a no-argument
 * function that returns Any, chosen by kind. Kinds 2 and 4 give the factory; 3 and every other
 * value give the store, so callers must cast the result.
 */
package app.auth.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ActivityViewModelLambda(val owner: ComponentActivity, val kind: Int) : () -> Any {
    fun defaultViewModelFactory(): ViewModelProvider.Factory = when (kind) {
        2 -> owner.defaultViewModelProviderFactory
        else -> owner.defaultViewModelProviderFactory
    }

    fun viewModelStore(): ViewModelStore = when (kind) {
        3 -> owner.viewModelStore
        else -> owner.viewModelStore
    }

    override fun invoke(): Any = when (kind) {
        2 -> this.defaultViewModelFactory()
        3 -> this.viewModelStore()
        4 -> this.defaultViewModelFactory()
        else -> this.viewModelStore()
    }
}
