package splash

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** The app-start settings download that the phone splash runs, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsDownloadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun download(viewModel: SettingsViewModel, until: () -> Boolean) {
        CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch { viewModel.downloadEnvironments() }
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRequiredUpdateStopsTheStart() {
        val stand = StandInServer.start().also { server = it }
        stand.setMinAppVersion(2100275)
        val viewModel = SettingsViewModel(app)
        download(viewModel) { viewModel.showUpdate.value != null }
        assertEquals(true, viewModel.showUpdate.value)
        assertNull(viewModel.isReady.value)
        assertTrue(stand.requestedPaths().none { it.contains("OptionsData") })
    }
}
