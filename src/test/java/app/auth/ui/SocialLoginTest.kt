package app.auth.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cx.amber.auth.ActivityMySettings
import host.idleUntil
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** Google One Tap and the dialog's Google and Facebook buttons: the real packages, their results sent to the social login. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun openLoginDialog(): Pair<ActivityMySettings, LoginDialogFragment> {
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.fragmentContainerView) as Fragment
        (host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat)
            .findPreference<Preference>("prefScreen_login")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.loginDialog!!
    }

    /** An ID token as Google issues them: a JWT whose claims name the account. */
    private fun googleIdToken(email: String, givenName: String, familyName: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = """{"iss":"https://accounts.google.com","email":"$email","given_name":"$givenName","family_name":"$familyName"}"""
        return encoder.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toByteArray()) + ".c2lnbmF0dXJl"
    }

    @Test
    fun withoutPlayServicesOneTapEndsAtTheLoginDialog() {
        StandInServer.start().also { server = it }
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()

        activity.checkPlayServices()
        idleUntil { activity.loginDialog?.dialog?.isShowing == true }

        assertTrue(activity.loginDialog!!.dialog!!.isShowing)
    }

    @Test
    fun theGoogleButtonSignsInWithTheAccountsIdToken() {
        val stand = StandInServer.start().also { server = it }
        val (activity, dialog) = openLoginDialog()

        dialog.viewBinding.btnGoogle.performClick()
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.component?.className)

        val account = GoogleSignInAccount.zaa("1", googleIdToken("felix@mail.example", "Felix", "Book"),
            "felix@mail.example", "Felix Book", "Felix", "Book", null, Long.MAX_VALUE / 1000, "felix", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idleUntil { activity.sessionViewModel.isLoggedIn }

        // a Google address the shop did not know becomes a new customer
        val customer = stand.auth().customerByEmail("felix@mail.example")!!
        assertEquals(customer.get("customerId").asInt, activity.sessionViewModel.userId)
        assertEquals("Felix Book", activity.sessionViewModel.customerFullName)
        assertTrue(stand.auth().isSessionOpen(activity.sessionViewModel.securityKey))
    }

    @Test
    fun theFacebookButtonStartsFacebookLoginAndItsTokenSignsIn() {
        val stand = StandInServer.start().also { server = it }
        val (activity, dialog) = openLoginDialog()

        dialog.viewBinding.btnFb.performClick()
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity.component?.className)

        // the result Facebook hands the dialog's callback
        val token = AccessToken("EAAStandInGina", activity.getString(uk.co.gemtv.R.string.facebook_app_id),
            "100000000000005", listOf("email"), null, null, null, null, null, null)
        FragmentHolder(dialog).onSuccess(LoginResult(token, null, setOf("email"), emptySet()))
        idleUntil { activity.sessionViewModel.isLoggedIn }

        assertEquals(1005, activity.sessionViewModel.userId)
        assertTrue(stand.auth().isSessionOpen(activity.sessionViewModel.securityKey))
    }
}
