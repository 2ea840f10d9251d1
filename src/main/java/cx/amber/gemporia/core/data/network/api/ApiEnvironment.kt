/*
 * Defines four API environment values, one of which ApiCore holds privately.
 */
package cx.amber.gemporia.core.data.network.api

enum class ApiEnvironment {
    Dev,
    Live,
    Staging,
    Testing
}
