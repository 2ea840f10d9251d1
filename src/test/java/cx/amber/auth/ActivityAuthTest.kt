package cx.amber.auth

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionViewModel
import androidx.lifecycle.ViewModelProvider
import host.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.R

/** The sign-in screens of ActivityAuth: email login, forgot password, registering a new or an existing customer. */
@RunWith(RobolectricTestRunner::class)
class ActivityAuthTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    /** ActivityAuth as the app starts it, with the requested method (0 login, 1 register, 2 earlier order). */
    private fun start(method: Int): ActivityAuth {
        val intent = Intent().putExtra("cx.amber.auth.ActivityAuth.IK_REQUESTED_METHOD", method)
        val activity = Robolectric.buildActivity(ActivityAuth::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private inline fun <reified T : Fragment> ActivityAuth.screen(): T {
        val host = supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.auth_nh_navhost) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun ActivityAuth.session() = ViewModelProvider(this)[SessionViewModel::class.java]

    @Test
    fun theLoginScreenLogsInAndClosesAndItsForgotPasswordLinkSendsAResetLink() {
        val stand = StandInServer.start().also { server = it }
        val reset = start(0)
        val login = reset.screen<FragmentLogin>()
        login.viewBinding.btnForgotPassword.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forgot = reset.screen<FragmentForgotPassword>()
        forgot.viewBinding.etEmail.setText("alice@shop.example")
        forgot.viewBinding.btnResetPassword.performClick()
        idleUntil { stand.auth().passwordResetsSentTo().isNotEmpty() && forgot.viewModel.subscribed.value == false }
        assertEquals(listOf("alice@shop.example"), stand.auth().passwordResetsSentTo())

        val activity = start(0)
        val screen = activity.screen<FragmentLogin>()
        screen.viewBinding.etEmail.setText("dev@shop.example")
        screen.viewBinding.etPassword.setText("opal5678")
        screen.viewBinding.btnLogin.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(1002, activity.session().userId)
        assertTrue(activity.session().isTestUser)
    }

    @Test
    fun aNewCustomerRegistersWithATitleFromTheServerNamesPhoneEmailAndPassword() {
        val stand = StandInServer.start().also { server = it }
        // opened from the login dialog's "create an account" link
        val settings = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.showLoginDialog(null)
        shadowOf(Looper.getMainLooper()).idle()
        settings.loginDialog!!.viewBinding.tvToAuthAct.performClick()
        val link = shadowOf(settings).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityAuth::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val names = activity.screen<FragmentRegisterNewNames>()
        idleUntil { names.viewBinding.titleSpinner.adapter?.count == 6 }
        val form = names.viewBinding
        assertEquals("Mrs", (form.titleSpinner.adapter.getView(2, null, form.titleSpinner) as android.widget.TextView).text)

        form.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.please_select_your_title), snackbar?.text?.toString())
        assertEquals(activity.getColor(R.color.error_red), (form.titleBackground.background as android.graphics.drawable.ColorDrawable).color)
        form.titleSpinner.setSelection(4)
        form.firstNameInput.setText("Nina")
        form.continueButton.performClick()
        assertEquals(activity.getString(R.string.please_enter_your_surname), form.surnameLayout.error)
        form.surnameInput.setText("Newman")
        form.contactNumberInput.setText("0770090")
        form.continueButton.performClick()
        assertEquals(activity.getString(R.string.please_enter_valid_contact_number), form.contactNumberLayout.error)
        form.contactNumberInput.setText("07700900123")
        form.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val email = activity.screen<FragmentRegisterEmailPassword>()
        email.viewBinding.editTextEmail.setText("nina@mail.example")
        email.viewBinding.editTextPassword.setText("short")
        email.viewBinding.buttonRegister.performClick()
        assertEquals(activity.getString(R.string.password_must_be_6_chars), email.viewBinding.textInputLayoutPassword.error)
        email.viewBinding.editTextPassword.setText("emerald1")
        email.viewBinding.buttonRegister.performClick()
        idleUntil { activity.isFinishing }

        val customer = stand.auth().customerByEmail("nina@mail.example")!!
        assertEquals(4, customer.get("title").asInt)
        assertEquals("07700900123", customer.get("contactNumber").asString)
        assertEquals(customer.get("customerId").asInt, activity.session().userId)
        assertEquals("Nina Newman", activity.session().customerFullName)
    }

    @Test
    fun eachRefusedEmailMarksTheEmailField() {
        StandInServer.start().also { server = it }
        val activity = start(1)
        val names = activity.screen<FragmentRegisterNewNames>()
        idleUntil { names.viewBinding.titleSpinner.adapter?.count == 6 }
        names.viewBinding.titleSpinner.setSelection(1)
        names.viewBinding.firstNameInput.setText("Ed")
        names.viewBinding.surnameInput.setText("Refused")
        names.viewBinding.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val email = activity.screen<FragmentRegisterEmailPassword>()
        fun refused(address: String): CharSequence? {
            email.viewBinding.textInputLayoutEmail.error = null
            email.viewBinding.editTextEmail.setText(address)
            email.viewBinding.editTextPassword.setText("garnet12")
            email.viewBinding.buttonRegister.performClick()
            idleUntil { email.viewBinding.textInputLayoutEmail.error != null }
            return email.viewBinding.textInputLayoutEmail.error
        }

        assertEquals(activity.getString(R.string.email_domain_banned), refused("ed@spam.example"))
        assertEquals(activity.getString(R.string.email_address_contains_invalid_chars), refused("ed..refused@mail.example"))
        assertEquals(activity.getString(R.string.email_address_already_in_use), refused("Alice@shop.example"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anExistingCustomerRegistersWithTheirOrderNumberAndCardDigits() {
        val stand = StandInServer.start().also { server = it }
        val activity = start(2)
        val order = activity.screen<FragmentRegisterPreviousOrderDetails>()
        order.viewBinding.orderNumberInput.setText("5550001")
        order.viewBinding.cardDigitsInput.setText("42")
        order.viewBinding.continueButton.performClick()
        assertEquals(activity.getString(R.string.please_enter_4_digits), order.viewBinding.cardDigitsLayout.error)
        order.viewBinding.cardDigitsInput.setText("4343")
        order.viewBinding.continueButton.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.order_num_and_card_id_dont_match), ShadowToast.getTextOfLatestToast())

        order.viewBinding.cardDigitsInput.setText("4242")
        order.viewBinding.continueButton.performClick()
        idleUntil { activity.screen<Fragment>() is FragmentRegisterEmailPassword }
        val email = activity.screen<FragmentRegisterEmailPassword>()
        email.viewBinding.editTextEmail.setText("owen@mail.example")
        email.viewBinding.editTextPassword.setText("sapphire")
        email.viewBinding.buttonRegister.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(1004, activity.session().userId)
        assertEquals(1004, stand.auth().customerByEmail("owen@mail.example")!!.get("customerId").asInt)
    }
}
