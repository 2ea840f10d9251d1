/*
 * Collects delegates as they initialize and resets them together, then clears the list so each
 * registers again on its next read.
 */
package cx.amber.gemporia.core.extensions

import java.util.LinkedList

/**
 * Manages [ResettableLazy] delegates.
 */

class ResettableLazyManager {

	val managedDelegates: LinkedList<Resettable> = LinkedList()

	fun register(managed: Resettable) {
		synchronized(managedDelegates) {
			managedDelegates.add(managed)
		}
	}

	fun reset() {
		synchronized(managedDelegates) {
			managedDelegates.forEach { it.reset() }
			managedDelegates.clear()
		}
	}

}
