package com.belraro.android

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import com.belraro.android.ui.activity.ChangeAddressActivity
import com.belraro.android.ui.activity.ChangePasswordActivity
import com.belraro.android.ui.activity.ChooseAddressActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.MyAccountActivity
import com.belraro.backend.Customer
import kotlinx.android.synthetic.main.activity_change_address.*
import kotlinx.android.synthetic.main.activity_change_password.*
import kotlinx.android.synthetic.main.activity_choose_address.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_my_account.*
import kotlinx.android.synthetic.main.item_address.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {

    /**
     * A getter rather than a stored value, so each read asks for the preferences of the
     * application of the running test.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** The latest alert shown, not counting the loading dialogs. */
    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !is ProgressDialog }

    /**
     * Clicks a button of the latest alert, where which is a DialogInterface button constant such
     * as BUTTON_POSITIVE; the !! makes the test fail at once when no alert other than a progress
     * dialog is showing.
     */
    private fun lastAlertButton(which: Int) {
        alert()!!.getButton(which).performClick()
        // With a condition that is always true, waitUntil idles the main looper once and returns,
        // so work posted by the click runs before the caller asserts.
        waitUntil { true }
    }

    /** Logs in, then opens My account from Home's account button; the account data has arrived. */
    private fun myAccount(): MyAccountActivity {
        logIn()
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // Home is expected to show the my-account label only once it sees the session that logIn
        // stored, so clicking earlier could lead elsewhere.
        waitUntil { home.home_login_account_text.text == home.getString(R.string.activity_home_my_account) }
        home.home_login_account.performClick()
        // A non-empty status is taken as the sign that the customer info reply has filled the
        // screen.
        return nextScreen<MyAccountActivity>(home).also { a -> waitUntil { a.account_status.text.isNotEmpty() } }
    }

    @Test
    fun myAccountShowsTheDataAndDisconnectClearsTheSession() {
        val account = myAccount()
        assertEquals("Oficinas Ejemplo S.L.", account.account_client_name.text.toString())
        assertEquals("1001", account.account_client_number.text.toString())
        assertEquals("Lucía Fernández", account.account_manager_name.text.toString())
        assertEquals("+34 910 000 111", account.account_manager_phone.text.toString())
        assertEquals("+34 600 000 111", account.account_manager_mobile.text.toString())
        assertEquals("lucia.fernandez@portal.example", account.account_manager_email.text.toString())
        // the newest order's date, 2024-06-03, as dd/MMM/yyyy
        assertEquals("03/Jun/2024", account.account_last_order.text.toString())
        assertEquals("OK!", account.account_status.text.toString())
        // An OK status is not drawn in the accent colour; the blocked customer's test checks the
        // opposite case.
        assertNotEquals(account.getColor(R.color.accent_text), account.account_status.currentTextColor)

        account.account_disconnect.performClick()
        // Cancelling the confirmation with the negative button leaves the session in place.
        lastAlertButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(prefs.getString("DB_SESSION_ID", "")!!.isNotEmpty())
        account.account_disconnect.performClick()
        lastAlertButton(DialogInterface.BUTTON_POSITIVE)
        // The default of null proves the key is kept with an empty value rather than removed, and
        // confirming also finishes the screen.
        assertEquals("", prefs.getString("DB_SESSION_ID", null))
        assertTrue(account.isFinishing)
    }

    @Test
    fun accountWithoutAnOrderDateShowsADash() {
        backend.state.orders.removeIf { it.customerId == 1001 }
        // The copy keeps every constructor argument but the last, which becomes empty; the cast
        // lets the test replace the entry at index 0 in place.
        val c = backend.state.customers[0]
        (backend.state.customers as MutableList<Customer>)[0] =
            Customer(c.id, c.name, c.manager, c.phone, c.mobile, c.email, c.status, c.canOrder, "")
        assertEquals("-", myAccount().account_last_order.text.toString())
    }

    @Test
    fun changePasswordStoresTheNewOneThatThenLogsIn() {
        val account = myAccount()
        account.account_password.performClick()
        val screen = nextScreen<ChangePasswordActivity>(account)
        // The old password must be the one logIn used by default.
        screen.change_password_old_password.setText("secreto1")
        screen.change_password_new_password.setText("nuevo123")
        screen.change_password_confirm_password.setText("nuevo123")
        screen.change_password_change.performClick()
        waitUntil { alert() != null }
        // The new password is already kept in the preferences when the confirmation alert appears.
        assertEquals("nuevo123", prefs.getString("DB_PASSWORD", ""))
        lastAlertButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)

        prefs.edit().clear().commit()
        logIn(password = "nuevo123")
        assertTrue(prefs.getString("DB_SESSION_ID", "")!!.isNotEmpty())
    }

    @Test
    fun changePasswordRulesOldPasswordAndRefusedSession() {
        val account = myAccount()
        account.account_password.performClick()
        val screen = nextScreen<ChangePasswordActivity>(account)
        val stored = backend.state.users[0].password

        screen.change_password_new_password.setText("nuevo123")
        screen.change_password_confirm_password.setText("nuevo12")
        // One click with an empty old password and a confirmation that differs marks both fields
        // at once.
        screen.change_password_change.performClick()
        assertEquals(screen.getString(R.string.error_empty_password), screen.change_password_old_password.error)
        assertEquals(screen.getString(R.string.error_empty_password_confirm), screen.change_password_confirm_password.error)

        // the old password must match the one stored at login; nothing is sent otherwise
        screen.change_password_old_password.setText("secreto9")
        screen.change_password_confirm_password.setText("nuevo123")
        screen.change_password_change.performClick()
        assertEquals(screen.getString(R.string.activity_change_password_error_old_password_match), ShadowToast.getTextOfLatestToast())

        // a session the backend no longer knows: "InvalidSession" comes back and nothing is stored
        prefs.edit().putString("DB_SESSION_ID", "expired").commit()
        screen.change_password_old_password.setText("secreto1")
        screen.change_password_change.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_when_set_password) }
        // The change button is enabled again, so the user can retry.
        assertTrue(screen.change_password_change.isEnabled)
        assertEquals("secreto1", prefs.getString("DB_PASSWORD", ""))
        assertEquals(stored, backend.state.users[0].password)
        // No success alert appeared, unlike the passing case.
        assertNull(alert())
    }

    @Test
    fun changeAddressListsContractAddressesAndSendsTheNewOne() {
        val account = myAccount()
        account.account_address.performClick()
        val choose = nextScreen<ChooseAddressActivity>(account)
        // The adapter is set only after the addresses have arrived.
        waitUntil { choose.choose_address_list.adapter != null }
        val list = choose.choose_address_list
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would give null without this; measure(0, 0) passes unspecified specs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // 203 has no contract and is left out
        assertEquals(2, list.adapter!!.itemCount)
        // The child at index 1 is address 202, as the request checked below shows.
        assertEquals("Avenida de la Industria 45, Nave 3 - Alcobendas - 28108", list.getChildAt(1).address.text.toString())
        list.getChildAt(1).performClick()
        val change = nextScreen<ChangeAddressActivity>(choose)
        assertEquals("Avenida de la Industria 45, Nave 3 - Alcobendas - 28108", change.change_address_current.text.toString())

        change.change_address_new_address.setText("Calle Nueva 3")
        change.change_address_change.performClick()
        // With the street alone, the empty city is reported on its field.
        assertEquals(change.getString(R.string.error_empty_city), change.change_address_new_city.error)
        change.change_address_new_city.setText("Segovia")
        change.change_address_new_postal_code.setText("40001")
        change.change_address_change.performClick()
        waitUntil { alert() != null }
        val sent = backend.state.addressChanges.single()
        assertEquals(202, sent.addressId)
        assertEquals("Calle Nueva 3 - Segovia - 40001", sent.newAddress)
        assertEquals("Calle Nueva 3 - Segovia - 40001", backend.state.addresses.first { it.id == 202 }.text)
        lastAlertButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(change.isFinishing)
    }

    @Test
    fun blockedCustomerGetsColouredStatusAndItsSingleAddressDirectly() {
        logIn("jorge.ruiz@example.com", "secreto2")
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // Home shows an alert for the blocked customer, and its positive button opens My account.
        waitUntil { alert() != null }
        lastAlertButton(DialogInterface.BUTTON_POSITIVE)
        val account = nextScreen<MyAccountActivity>(home)
        waitUntil { account.account_status.text.isNotEmpty() }
        assertEquals("BLOQUEADO", account.account_status.text.toString())
        // A blocked status is drawn in the accent colour.
        assertEquals(account.getColor(R.color.accent_text), account.account_status.currentTextColor)

        account.account_address.performClick()
        val choose = nextScreen<ChooseAddressActivity>(account)
        // With only one address, the choose screen starts the change screen by itself; peek leaves
        // the started intent in place for nextScreen to take.
        waitUntil { shadowOf(choose).peekNextStartedActivity() != null }
        val change = nextScreen<ChangeAddressActivity>(choose)
        // The chosen address reaches the change screen as the DETAIL_ADDRESS_ID extra, and -1
        // would mean it is missing.
        assertEquals(204, change.intent.getIntExtra(ChangeAddressActivity.DETAIL_ADDRESS_ID, -1))
        assertEquals("Calle del Taller 7 - Getafe - 28901", change.change_address_current.text.toString())
    }
}
