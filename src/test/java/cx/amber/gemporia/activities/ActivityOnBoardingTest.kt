package cx.amber.gemporia.activities

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import cx.amber.gemporia.core.ui.views.PageControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import uk.co.gemtv.R

/** Onboarding: currency and delivery country from the options (fetched, none being stored yet), then the welcome page. */
@RunWith(RobolectricTestRunner::class)
class ActivityOnBoardingTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun waitFor(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun Activity.choices() = requireViewById<LinearLayout>(R.id.container).children.map { (it as Button).text.toString() }.toList()
    private fun Activity.choose(text: String) = requireViewById<LinearLayout>(R.id.container).children.first { (it as Button).text == text }.performClick()
    private fun Activity.title() = requireViewById<TextView>(R.id.titleText).text.toString()
    private fun Activity.page() = requireViewById<PageControl>(R.id.onboarding_pc_page_control).currentPage

    @Test
    fun storesTheChosenCurrencyAndDeliveryCountry() {
        server = StandInServer.start()
        val activity = Robolectric.buildActivity(ActivityOnBoarding::class.java).setup().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        waitFor { activity.choices().isNotEmpty() }
        assertEquals(listOf("GBP (£)", "EUR (€)", "USD ($)"), activity.choices())
        assertEquals(1, activity.page())
        activity.choose("USD ($)")
        waitFor { prefs.getInt(activity.getString(R.string.spk_currency_id), 0) == 3 }
        assertEquals("en-US", prefs.getString(activity.getString(R.string.spk_currency_culture), ""))

        activity.requireViewById<Button>(R.id.nextButton).performClick()
        waitFor { activity.title() == "Delivery country" && activity.choices().isNotEmpty() }
        // only the countries delivered to
        assertEquals(listOf("United Kingdom", "Germany"), activity.choices())
        assertEquals(2, activity.page())
        activity.choose("Germany")
        assertEquals(81, prefs.getInt(activity.getString(R.string.spk_delivery_country_id), 0))

        activity.requireViewById<Button>(R.id.nextButton).performClick()
        waitFor { activity.title() != "Delivery country" }
        assertEquals("Welcome to Gem Shop", activity.title())
        assertEquals("Next", activity.requireViewById<Button>(R.id.nextButton).text.toString())
        assertEquals(0, activity.page())
    }
}
