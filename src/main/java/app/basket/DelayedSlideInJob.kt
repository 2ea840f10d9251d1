/*
 * Waits 150 ms, then switches to the main dispatcher to run the basket slide-in.
 */
package app.basket

import cx.amber.checkout.FragmentBasketHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun FragmentBasketHome.delayedSlideInJob() {

        delay(150)
        withContext(Dispatchers.Main) { slideBasketInJob() }

}
