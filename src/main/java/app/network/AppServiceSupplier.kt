/*
 * Supplies values on demand by selector: selectors 0 through 4 create a Retrofit service for one
 * controller interface from ApiFactory.retrofit, and any other selector builds a new list of
 * release-note cells. The companion holds one supplier per value. ApiControllers passes the first
 * five suppliers to ResettableLazy together with ApiFactory.lazyControllers, so each controller is
 * created on first access and again after ApiFactory.init resets that manager. Because creation
 * reads the lateinit ApiFactory.retrofit, a controller supplier invoked before ApiFactory.init
 * throws UninitializedPropertyAccessException.
 */
package app.network

import cx.amber.gemporia.core.data.network.api.controllers.AppApiController
import cx.amber.gemporia.core.data.network.api.controllers.AuthController
import cx.amber.gemporia.core.data.network.api.controllers.CustomerController
import cx.amber.gemporia.core.data.network.api.controllers.GeneralController
import cx.amber.gemporia.core.data.network.api.controllers.OptionsController
import model.WhatsNewCellItem

/**
 * The selector alone decides what invoke builds; T is never checked against it, so pairing a
 * selector with the wrong T fails only where the caller uses the result, with a
 * ClassCastException.
 */
class AppServiceSupplier<T>(val selector: Int) : () -> T {

    /**
     * The warning comes from casting the when result to the erased type T, which performs no
     * runtime check inside invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        // Each call creates a new service from whatever Retrofit instance ApiFactory.retrofit
        // holds at that moment, so a controller rebuilt after ApiFactory.init picks up the new
        // base URL, security key and culture.
        0 -> ApiFactory.retrofit.create(AppApiController::class.java)
        1 -> ApiFactory.retrofit.create(AuthController::class.java)
        2 -> ApiFactory.retrofit.create(CustomerController::class.java)
        3 -> ApiFactory.retrofit.create(GeneralController::class.java)
        4 -> ApiFactory.retrofit.create(OptionsController::class.java)
        else -> {
            // Any selector other than 0 to 4, including negative ones, lands here, and the list is
            // rebuilt on every call, so callers never share one list.
            val whatsNewItems = arrayListOf<WhatsNewCellItem>()
            // sections is a var because each entry must get its own list; adding to one shared
            // list would give every entry the same text.
            var sections = arrayListOf<String>()
            sections.add("We have completely rewritten the Brightstone mobile app to add new features and improve your user experience.")
            sections.add("Dark mode is now supported.")
            sections.add("Landscape mode for live auctions is now available - simply rotate your device to check it out!")
            sections.add("New icons and a slight makeover throughout the app.")
            sections.add("You can now swipe left and right on items in your basket to either delete them or move them to/from your wishlist.")
            sections.add("Lots of behind the scenes improvements to improve reliability and make it easier to bring even more great features to the Brightstone app in the future.")
            // Entries are appended in ascending order of their first argument, so the returned
            // list keeps that order.
            whatsNewItems.add(
                WhatsNewCellItem(
                    2100050,
                    "Welcome to version 6.0",
                    sections,
                    null,
                    null
                )
            )

            // Assigning a new list before adding leaves the previous entry's sections untouched.
            sections = arrayListOf()
            sections.add("We have been busy adding new social features to the Brightstone mobile app to improve your user experience.")
            sections.add("You can now log in with your Google, Facebook and Apple login details. Just press the relevant button from the login menu to enable this feature!")
            sections.add("The Message Studio tab has been improved to keep a log of all messages displayed whilst you have been viewing. Never miss an auction chat message again!")
            sections.add("Bug fixes and other improvements to improve the reliability of the Brightstone app.")
            whatsNewItems.add(
                WhatsNewCellItem(
                    2100097,
                    "Welcome to v6.1 - The Social Update!",
                    sections,
                    null,
                    null
                )
            )

            sections = arrayListOf()
            sections.add("You can now move the video player around the screen when looking at More Deals or Studio Messages. To give it a try, select More Deals or Studio Messages, and just drag the video player with your finger to your preferred position!")
            sections.add("We have been busy with some very boring but important changes to improve app performance. The app now uses less memory and is more efficient.")
            sections.add("Bug fixes and other improvements to improve the reliability of the Brightstone app.")
            whatsNewItems.add(
                WhatsNewCellItem(
                    2100107,
                    "Welcome to v6.2 - Movable Video",
                    sections,
                    null,
                    null
                )
            )

            sections = arrayListOf()
            sections.add("My Jewellery is now My Collection! In addition to a UI redesign, we have improved filtering and made it possible to scan any Authenticity Certificate to view the item's full details. You can also now share card details with friends.")
            sections.add("Behind the scenes we have made a lot of under the hood improvements to keep things up-to-date and facilitate future updates.")
            whatsNewItems.add(
                WhatsNewCellItem(
                    2100150,
                    "Welcome to v7.0 - My Collection",
                    sections,
                    null,
                    null
                )
            )

            sections = arrayListOf()
            // From this entry on, each section string carries HTML tags for a bold heading and a
            // line break, unlike the earlier entries.
            sections.add("<b>Improved Video Bar!</b><br/>Keep track of the current auctions details and live TV feed whilst looking around with the new video bar, which is conveniently located at the top of the screen.")
            sections.add("<b>TV App QR Code Scanning</b><br/>If you use the Brightstone app on your smart TV, you can now use your device's camera to scan a QR code from the TV and open the app to the currently displayed item.")
            sections.add("<b>Simplified Channel Selector</b><br/>We have simplified the channel selector to include the most useful information without having to choose to view either the product or presenter only.")
            sections.add("<b>Bug Fixes and Improvements</b><br/>We have made a lot of improvements in this new update and hope they will further improve your Brightstone experience. If you encounter a problem, please let us know via the Contact Support button in Settings so that we can help as soon as possible.")
            whatsNewItems.add(
                WhatsNewCellItem(
                    2100241,
                    "Welcome to v7.3",
                    sections,
                    null,
                    null
                )
            )

            // The five-entry list is the result of the when and goes through the same unchecked
            // cast to T as the controllers.
            whatsNewItems
        }
    } as T

    /**
     * One shared supplier per selector; each type argument has to match what its selector builds.
     */
    companion object {
        val appApi = AppServiceSupplier<AppApiController>(0)
        val authApi = AppServiceSupplier<AuthController>(1)
        val customerApi = AppServiceSupplier<CustomerController>(2)
        val generalApi = AppServiceSupplier<GeneralController>(3)
        val optionsApi = AppServiceSupplier<OptionsController>(4)
        /**
         * Selector 5 is not matched by any branch, so it falls through to the else branch that
         * builds the release notes.
         */
        val releaseNotes = AppServiceSupplier<ArrayList<WhatsNewCellItem>>(5)
    }
}
