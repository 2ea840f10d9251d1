/*
 * Waits 800 ms, then switches to the main dispatcher to slide the basket back out.
 */
package app.basket

import cx.amber.checkout.FragmentBasketHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun FragmentBasketHome.delayedSlideOutJob() {

        delay(800)
        withContext(Dispatchers.Main) { slideBasketOutJob() }

}
