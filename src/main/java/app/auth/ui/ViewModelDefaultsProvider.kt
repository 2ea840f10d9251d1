/*
 * Supplies view model defaults on demand. Kind 0 returns creation extras: first from the owner
 * lambda, then from the lazy owner's defaults, and if neither gives a value, a fixed fallback. Any
 * other kind returns the lazy owner's default factory.
 */
package app.auth.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Kind 0 yields creation extras, any other kind the view model factory.
class ViewModelDefaultsProvider(private val owner: Any?, private val lazyOwner: Lazy<ViewModelStoreOwner>, private val kind: Int) : Lambda<Any>(0), () -> Any {

	override fun invoke(): Any {
		when (kind) {
			0 -> {
				owner as (() -> Any?)?
				return owner?.invoke() as i1.c_2? ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: i1.a_2.b
			}
			else -> {
				val factory = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
				if (factory != null) {
					return factory
				}
				// Reached only when the lazy owner has no default factory; owner must then be a
				// Fragment or this cast throws.
				owner as Fragment
				return owner.defaultViewModelProviderFactory
			}
		}
	}
}
