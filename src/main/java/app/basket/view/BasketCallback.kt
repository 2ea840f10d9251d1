package app.basket.view

/**
 * The screen that shows the basket rows (the basket home); a row action reaches it through its
 * adapter.
 */
interface BasketCallback
