/*
 * Slides the basket list by minus a fifth of the root width, opposite to the slide-in, then runs
 * the tutorial coroutine on IO.
 */
package app.basket

import cx.amber.checkout.FragmentBasketHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FragmentBasketHome.slideBasketOutJob() {

        slide(
                viewBinding.basketRvBasket, viewBinding.basketRvBasket,
                viewBinding.root.width.div(5f).times(-1)
        )
        withContext(Dispatchers.IO) { BasketTutorialCoroutine(this@slideBasketOutJob).run() }

}
