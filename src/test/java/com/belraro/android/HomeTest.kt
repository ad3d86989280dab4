package com.belraro.android

import com.belraro.android.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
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
}
