/*
 * Names the base addresses NetworkConfig.getUrl can resolve, such as BaseApi and BaseCdn.
 */
package cx.amber.gemporia.core.data.network.api

enum class UrlType {
    BaseApi,
    SocketAuctions,
    SocketMyJewellery,
    BaseCdn,
    ShortUrlAuctions,
    SecureCheckout,
    SecureCheckoutDomain
}
