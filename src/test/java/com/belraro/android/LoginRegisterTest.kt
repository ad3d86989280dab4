/*
 * Tests login, remember-me, registration, password reset and Home's logged-in behaviour. Screens
 * are reached as a user reaches them, through Home's buttons, with nextScreen checking each
 * started screen's class. Many steps tap a button and then wait until it is enabled again, because
 * the screens disable it while a request is out. A button that is still enabled right after the
 * tap therefore means nothing was sent. Results are read from toasts, alert messages, the default
 * preferences and backend.state.
 */
package com.belraro.android

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import com.belraro.android.ui.activity.ForgotPasswordActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.LoginActivity
import com.belraro.android.ui.activity.MyAccountActivity
import com.belraro.android.ui.activity.RegisterActivity
import kotlinx.android.synthetic.main.activity_forgot_password.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_register.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginRegisterTest : AppTest() {

    /**
     * A getter, so each read fetches the default preferences of the current application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun loginScreen(): LoginActivity {
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        home.home_login_account.performClick()
        // nextScreen fails unless Home's button started the login screen.
        return nextScreen<LoginActivity>(home)
    }

    private fun registerScreen(): RegisterActivity {
        val login = loginScreen()
        login.login_register.performClick()
        return nextScreen<RegisterActivity>(login)
    }

    /**
     * The defaults make a complete, valid form for customer 1003. The password is always nueva123,
     * so any other confirm value is a mismatch.
     */
    private fun RegisterActivity.fill(email: String = "clinica@example.com", confirm: String = "nueva123", invoice: String = "F24-000705") {
        register_name.setText("Clínica Dental Sonrisa")
        register_email.setText(email)
        register_password.setText("nueva123")
        register_password_confirm.setText(confirm)
        register_invoice_number.setText(invoice)
        register_client_number.setText("1003")
        register_invoice_date.setText("2024-06-15")
    }

    private fun latestAlertMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun loginRulesAndAFailedLogin() {
        val login = loginScreen()
        // An email without @ gets the empty-email message, and the empty password is flagged too.
        login.login_email.setText("ana.garcia")
        login.login_enter.performClick()
        assertEquals(login.getString(R.string.error_empty_email), login.login_email.error?.toString())
        assertEquals(login.getString(R.string.error_empty_password), login.login_password.error?.toString())
        assertTrue(login.login_enter.isEnabled) // nothing sent

        login.login_email.setText("ana.garcia@example.com")
        login.login_password.setText("otra")
        login.login_enter.performClick()
        // Disabled right after the tap shows the request went out; the button comes back enabled
        // when the failure returns.
        assertFalse(login.login_enter.isEnabled)
        waitUntil { login.login_enter.isEnabled }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // The failed login stores no session.
        assertEquals("", prefs.getString("DB_SESSION_ID", ""))
    }

    @Test
    fun rememberMeFillsTheFieldsNextTime() {
        val login = loginScreen()
        login.login_email.setText("ana.garcia@example.com")
        login.login_password.setText("secreto1")
        // Remember-me is checked, so the next login screen must show both values.
        login.login_remember_password.isChecked = true
        login.login_enter.performClick()
        waitUntil { login.isFinishing }
        val again = Robolectric.setupActivity(LoginActivity::class.java)
        assertEquals("ana.garcia@example.com", again.login_email.text.toString())
        assertEquals("secreto1", again.login_password.text.toString())

        logIn() // remember-me left unchecked
        // A login without remember-me clears the stored email rather than just leaving it unused.
        assertEquals("", Robolectric.setupActivity(LoginActivity::class.java).login_email.text.toString())
    }

    @Test
    fun registerThenLogIn() {
        val reg = registerScreen()
        reg.fill()
        // Emptied so the date comes from the picker instead of typed text.
        reg.register_invoice_date.setText("")
        reg.register_invoice_date.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 5 is June and the field shows 2024-06-15.
        picker.updateDate(2024, 5, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2024-06-15", reg.register_invoice_date.text.toString())

        reg.register_register.performClick()
        // The register button is enabled again once the backend has answered.
        waitUntil { reg.register_register.isEnabled }
        assertEquals(reg.getString(R.string.activity_register_success), latestAlertMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success alert closes the register screen.
        waitUntil { reg.isFinishing }

        logIn("clinica@example.com", "nueva123")
        // The new account logs in as customer 1003, the client number entered in the form.
        assertEquals("1003", prefs.getString("DB_CLIENT_ID", ""))
    }

    @Test
    fun registerFormRulesAndHelp() {
        val reg = registerScreen()
        // An empty form flags all six fields in the map; the password confirmation is checked
        // separately below.
        reg.register_register.performClick()
        mapOf(reg.register_name to R.string.error_empty_name, reg.register_email to R.string.error_empty_email,
                reg.register_password to R.string.error_empty_password, reg.register_invoice_number to R.string.error_empty_invoice_number,
                reg.register_client_number to R.string.error_empty_client_number, reg.register_invoice_date to R.string.error_empty_invoice_date)
                .forEach { (field, error) -> assertEquals(reg.getString(error), field.error?.toString()) }
        // Each case breaks one field: first a malformed email, then a confirmation that differs
        // from the password.
        for ((email, confirm, field) in listOf(Triple("clinica@", "nueva123", reg.register_email), Triple("clinica@example.com", "nueva124", reg.register_password_confirm))) {
            reg.fill(email, confirm)
            reg.register_register.performClick()
            assertNotNull(field.error)
            assertTrue(reg.register_register.isEnabled) // nothing sent
        }
        // A mismatched confirmation shows the same message as an empty one.
        assertEquals(reg.getString(R.string.error_empty_password_confirm), reg.register_password_confirm.error?.toString())
        // The seed's two users remain, so no registration went out.
        assertEquals(2, backend.state.users.size)

        for (help in listOf(reg.register_invoice_number_help, reg.register_client_help, reg.register_invoice_date_help)) {
            help.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Each help button opens an alert with a custom view.
            assertTrue(dialog.isShowing && shadowOf(dialog).view != null)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waiting for the dismissal before the next help keeps getLatestAlertDialog pointed at
            // the right dialog.
            waitUntil { !dialog.isShowing }
        }
    }

    @Test
    fun registerResultCodes() {
        val reg = registerScreen()
        // Taps register, waits for the answer and returns the latest toast.
        fun submit(): String? {
            reg.register_register.performClick()
            waitUntil { reg.register_register.isEnabled }
            return ShadowToast.getTextOfLatestToast()
        }
        // An email that is already registered gives the exists message.
        reg.fill(email = "ana.garcia@example.com")
        assertEquals(reg.getString(R.string.error_when_register_exists), submit())
        // fill restores the default email, so only the invoice number changes; F24-000701 is
        // answered as invalid data.
        reg.fill(invoice = "F24-000701")
        assertEquals(reg.getString(R.string.error_when_register_invalid_data), submit())
        // With the backend stopped the request fails outright, giving the general register error.
        backend.stop()
        reg.fill()
        assertEquals(reg.getString(R.string.error_when_register), submit())
        // None of the three attempts added a user.
        assertEquals(2, backend.state.users.size)
    }

    @Test
    fun forgotPassword() {
        val login = loginScreen()
        login.login_forgot_password.performClick()
        val forgot = nextScreen<ForgotPasswordActivity>(login)
        // "nadie" has no @, so nothing is sent.
        forgot.forgot_password_email.setText("nadie")
        forgot.forgot_password_send.performClick()
        assertEquals(forgot.getString(R.string.error_empty_email), forgot.forgot_password_email.error?.toString())
        assertTrue(forgot.forgot_password_send.isEnabled) // nothing sent

        forgot.forgot_password_email.setText("nadie@example.com")
        // An unknown address gets the reset error toast.
        forgot.forgot_password_send.performClick()
        waitUntil { forgot.forgot_password_send.isEnabled }
        assertEquals(forgot.getString(R.string.error_when_reset_password), ShadowToast.getTextOfLatestToast())

        forgot.forgot_password_email.setText("ana.garcia@example.com")
        forgot.forgot_password_send.performClick()
        waitUntil { forgot.forgot_password_send.isEnabled }
        assertEquals(forgot.getString(R.string.activity_forgot_password_send_ok), latestAlertMessage())
        // Only the known address records a password reset.
        assertEquals("ana.garcia@example.com", backend.state.passwordResets.single().email)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { forgot.isFinishing }
    }

    @Test
    fun homeAfterLoginOffersMyAccount() {
        logIn()
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // The button text switches once Home's account request answers for the stored session.
        waitUntil { home.home_login_account_text.text.toString() == home.getString(R.string.activity_home_my_account) }
        home.home_login_account.performClick()
        assertEquals(MyAccountActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun blacklistedCustomerGetsTheAlert() {
        logIn("jorge.ruiz@example.com", "secreto2")
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // getLatestAlertDialog may first return the loading dialog, so the wait checks the message
        // text, not just that a dialog exists.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { latestAlertMessage() } == home.getString(R.string.error_when_client_status_blacklist) }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        // The alert cannot be cancelled, so only its button leads on.
        assertFalse(shadowOf(alert).isCancelable)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the alert sends the customer to My Account.
        assertEquals(MyAccountActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
