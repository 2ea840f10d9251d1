package cx.amber.gemporia.core.extensions

/**
 * Allows resettable delegates to be managed by a [ResettableLazyManager].
 */

interface Resettable {
	/**
	 * Called by the manager; after it, the next read must run the initializer again.
	 */
	fun reset()
}
