package cx.amber.gemporia

import androidx.test.core.app.ApplicationProvider
import app.network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {
    @Test
    fun applicationStarts() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals("https://api.shoplive.example/api/", ApiFactory.retrofit.baseUrl().toString())
    }
}
