package cx.amber.gemporia.appauctions

import android.widget.TextView
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Message the studio: the active message in the history; send asks for login first, at most 140 characters, then confirms. */
@RunWith(RobolectricTestRunner::class)
class MessageStudioTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun sendsAfterLoginAndTheMessageJoinsTheHistory() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        waitUntil { server!!.auctions().hubGroups().contains("channels-1") }
        server!!.auctions().advance(java.time.Duration.ofSeconds(120)) // the studio's next message
        waitUntil { activity.mainViewModel.activeStudioMessage.value != null }
        LiveScreen.settle(activity)
        LiveScreen.find<com.google.android.material.bottomnavigation.BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_msgstudio
        waitUntil { activity.findViewById<android.view.View>(R.id.msgstudio_rv_history) != null }
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as FragmentAuctionsMessageStudio
        waitUntil { LiveScreen.texts(screen.viewBinding.messagesList).contains("Only a few rings left in size N.") }

        val input = screen.viewBinding.messageInput
        input.setText("x".repeat(150))
        assertEquals(140, input.text!!.length)
        input.setText("Watching from Leeds")
        screen.viewBinding.sendButton.performClick()
        waitUntil { activity.loginDialog?.isAdded == true }
        val dialog = activity.loginDialog!!
        dialog.viewBinding.btnEmail.performClick()
        dialog.viewBinding.etEmail.setText("alice@shop.example")
        dialog.viewBinding.etPassword.setText("ruby1234")
        dialog.viewBinding.btnLogin.performClick()

        waitUntil {
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Message sent"
        }
        assertEquals("", input.text.toString())
        waitUntil { LiveScreen.texts(screen.viewBinding.messagesList).contains("Watching from Leeds") }
        assertTrue(activity.sessionViewModel.isLoggedIn)
    }
}
