/*
 * Fully qualified keys for storing variations and a variation result in bundles.
 */
package cx.amber.gemporia.core.data

object BundleKeys  {
    const val variations = "cx.amber.gemporia.core.data.BundleKeys.variations"
    const val variationResult = "cx.amber.gemporia.core.data.BundleKeys.variationResult"
}
