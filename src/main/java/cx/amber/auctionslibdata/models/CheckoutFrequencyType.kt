/*
 * Enum with two values separating subscription checkouts from one-time checkouts.
 */
package cx.amber.auctionslibdata.models

enum class CheckoutFrequencyType {
    Subscription,
    OneTime
}
