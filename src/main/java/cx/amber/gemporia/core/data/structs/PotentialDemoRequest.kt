package cx.amber.gemporia.core.data.structs

/**
 * A demo request held by the auction view models while the customer signs in.
 */
data class PotentialDemoRequest(
    val channelId: Int,
    val productDetailId: Int
)
