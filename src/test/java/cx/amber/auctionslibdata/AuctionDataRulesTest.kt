package cx.amber.auctionslibdata

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInServer

/**
 * The rules the live auction screens rest on: time left, the "everybody pays" state of an ended auction, a new
 * auction's details, the request-a-demo search pages.
 */
@RunWith(RobolectricTestRunner::class)
class AuctionDataRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.close()
    }

    private fun waitUntil(seconds: Long = 15, condition: () -> Boolean) = host.waitUntil(seconds, condition)

    @Test
    fun anEndedAuctionShowsEverybodyPaysOnceAndANewAuctionLoadsItsDetails() {
        server = StandInServer.start()
        val auctions = AuctionsViewModel(app, SavedStateHandle())
        auctions.currentAuctionData.observeForever {}
        auctions.getChannels("")
        waitUntil { auctions.channels.value.orEmpty().isNotEmpty() }
        auctions.setSelectedChannel(auctions.channels.value!!.first { it.channelId == 1 })

        auctions.getCurrentAuctionData("")
        waitUntil { auctions.currentAuctionProductDetails.value != null }
        val running = auctions.currentAuctionData.value!!
        assertEquals(running.prodCode, auctions.currentAuctionProductDetails.value!!.productCode)
        assertEquals(false, auctions.isEveryonePaysShowing.value)
        // under an hour left: minutes and seconds
        assertTrue(running.getTimeLeft(), Regex("0[0-2]:[0-5][0-9]").matches(running.getTimeLeft()))

        // just after its end the auction shows as ended: everybody pays its last price, for 5 s
        val end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(running.endDate!!)!!.time
        server.auctions().advance(Duration.ofMillis(end - System.currentTimeMillis() + 1500))
        auctions.getCurrentAuctionData("")
        waitUntil { auctions.isEveryonePaysShowing.value == true }
        val ended = auctions.currentAuctionData.value!!
        assertEquals(running.auctionId, ended.auctionId)
        assertTrue(ended.isEnded)
        assertEquals(ended.priceString, auctions.everybodyPaysPriceString.value)
        assertEquals(running.description, auctions.everybodyPaysItemString.value)
        val shownAt = System.currentTimeMillis()
        waitUntil { auctions.isEveryonePaysShowing.value == false }
        assertTrue(System.currentTimeMillis() - shownAt >= 4500)

        // the same ended auction does not show it again
        auctions.getCurrentAuctionData("")
        waitUntil(5) { System.currentTimeMillis() - shownAt > 6500 }
        assertEquals(false, auctions.isEveryonePaysShowing.value)

        // the next lot: its details load; the ended one is on offer in more deals for hours
        server.auctions().advance(Duration.ofSeconds(10))
        auctions.getCurrentAuctionData("")
        auctions.getMoreAuctionsSections("")
        waitUntil { auctions.currentAuctionProductDetails.value?.productCode == auctions.currentAuctionData.value?.prodCode &&
            auctions.currentAuctionData.value?.auctionId != running.auctionId && auctions.moreAuctionsSections.value.orEmpty().isNotEmpty() }
        assertEquals(auctions.currentAuctionData.value!!.auctionId, auctions.newAuctionData.value?.auctionId)
        val onOffer = auctions.moreAuctionsSections.value!!.flatMap { it.items }.first { it.auctionId == running.auctionId }
        assertEquals("1 hour", onOffer.getTimeLeft())
    }

    @Test
    fun demoSearchPagesAppendWithoutRepeatsAndAFreshSearchReplacesThem() {
        server = StandInServer.start()
        val auctions = AuctionsViewModel(app, SavedStateHandle())
        fun search(fresh: Boolean) {
            auctions.performSearch(fresh)
            waitUntil { auctions.isRequestDemoSearching.value == false }
        }
        auctions.setRequestDemoSearchJson(JsonParser.parseString(
            """{"currencyId":1,"languageId":23,"deliveryCountryId":49,"requestChannelId":1,"page":1,"productsPerPage":3}""").asJsonObject)
        search(true)
        val firstPage = auctions.productSearchResponseProducts.value!!.map { it.productCode }
        assertEquals(3, firstPage.size)

        auctions.incrementRequestSearchJsonPage()
        search(false)
        val twoPages = auctions.productSearchResponseProducts.value!!.map { it.productCode }
        assertEquals(6, twoPages.distinct().size)
        assertEquals(firstPage, twoPages.take(3))

        // the same page again adds nothing already shown
        search(false)
        assertEquals(twoPages, auctions.productSearchResponseProducts.value!!.map { it.productCode })

        // cleared filters start a fresh search: page 1 of 24 replaces the list
        auctions.clearSearchFilters()
        waitUntil { auctions.isRequestDemoSearching.value == false }
        assertEquals(8, auctions.productSearchResponse.value!!.meta!!.totalProducts)
        assertEquals(8, auctions.productSearchResponseProducts.value!!.size)
    }
}
