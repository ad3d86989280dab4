/*
 * Checks Home's login button text with no session, and that logIn stores customer 1001 and a
 * non-empty session id in the default preferences. It also checks that a rejected session on
 * opening Home shows the account-info error toast, not an alert.
 */
package com.belraro.android

import android.app.ProgressDialog
import com.belraro.android.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.android.synthetic.main.activity_home.*

class HomeTest : AppTest() {

    @Test
    fun startsLoggedOut() {
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        assertEquals(home.getString(R.string.activity_home_login), home.home_login_account_text.text.toString())
    }

    @Test
    fun loginStoresTheSession() {
        logIn()
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
        assertEquals("1001", prefs.getString("DB_CLIENT_ID", ""))
        assert(prefs.getString("DB_SESSION_ID", "")!!.isNotEmpty())
    }

    @Test
    fun accountInfoFailureIsShownNotTakenForABlacklist() {
        logIn()
        // Clearing the backend's sessions makes Home's account request fail.
        backend.state.sessions.clear()
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(home.getString(R.string.error_when_account_info), ShadowToast.getTextOfLatestToast())
        // Any dialog other than the loading ProgressDialog would be the blacklist alert, which
        // must not appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !is ProgressDialog })
    }
}
