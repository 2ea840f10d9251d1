/*
 * Slides the basket list by a fifth of the root width, then awaits the delayed slide-out.
 */
package app.basket

import cx.amber.checkout.FragmentBasketHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FragmentBasketHome.slideBasketInJob() {

        // A root width of 1000 gives an offset of 200.
        slide(viewBinding.basketRvBasket, viewBinding.basketRvBasket,
                viewBinding.root.width.div(5f))
        withContext(Dispatchers.IO) { delayedSlideOutJob() }

}
