/*
 * Lazy property delegate whose value is recomputed after reset; its first read registers it with
 * its manager.
 */
package cx.amber.gemporia.core.extensions

import kotlin.reflect.KProperty

/**
 * Resettable lazy delegate that is managed by a [ResettableLazyManager].
 */

class ResettableLazy<T>(
	val manager: ResettableLazyManager,
	val init: () -> T
) : Resettable {

	@Volatile
	var lazyHolder: Lazy<T> = makeInitBlock()

	operator fun getValue(thisRef: Any?, property: KProperty<*>): T = lazyHolder.value

	override fun reset() {
		lazyHolder = makeInitBlock()
	}

	fun makeInitBlock(): Lazy<T> = lazy {
		// Registers again on every recomputation, because the manager clears its list when it
		// resets.
		manager.register(this)
		init()
	}

}
