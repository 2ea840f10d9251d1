/*
 * Waits 500 ms, then on the main dispatcher marks the basket swipe tutorial done in the fragment's
 * basket view model.
 */
package app.basket

import cx.amber.checkout.FragmentBasketHome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BasketTutorialCoroutine(
    private val home: FragmentBasketHome
) {
    suspend fun run() {
        delay(500L)
        withContext(Dispatchers.Main) {
            home.basketViewModel.hasDoneBasketSwipeTutorial = true
        }
    }
}
