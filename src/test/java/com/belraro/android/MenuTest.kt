/*
 * Robolectric tests of the home screen's side menu: each test sets up HomeActivity, opens the
 * drawer through home_menu, clicks one entry and checks which activity the resulting Intent
 * targets. The pick extension holds that open, click and closed sequence, and screen reduces an
 * Intent to its target class name. The logged-out test checks that only the home entry is shown.
 * The logged-in test first calls logIn from AppTest and waits for the header to change, then walks
 * the order, invoice, contact and friend entries, including the expandable orders group.
 */
package com.belraro.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belraro.android.ui.activity.ChooseAddressActivity
import com.belraro.android.ui.activity.ContactActivity
import com.belraro.android.ui.activity.FriendActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.InvoiceHistoryActivity
import com.belraro.android.ui.activity.OrderHistoryActivity
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.fragment_menu.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MenuTest : AppTest() {

    /** Opens the drawer, runs [click] on it and returns what was started once the drawer closed. */
    private fun HomeActivity.pick(click: () -> Unit): Intent {
        home_menu.performClick()
        assertTrue(drawerlayout.isMenuVisible)
        // Every task queued on the main looper runs before click, so the entry is clicked only
        // after the opening work has been processed.
        shadowOf(Looper.getMainLooper()).idle()
        click()
        assertFalse(drawerlayout.isMenuVisible)
        // nextStartedActivity removes the Intent from the shadow's queue, so each pick sees only
        // what its own click started, and a later call returns null when nothing new was started.
        return shadowOf(this).nextStartedActivity
    }

    private fun Intent.screen() = component!!.className

    @Test
    fun loggedOutMenuShowsOnlyHome() {
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        assertEquals(View.VISIBLE, home.menu_inicio.visibility)
        for (entry in listOf(home.menu_option_pedidos, home.menu_facturas, home.menu_contacto, home.menu_plan_amigo))
            assertEquals(View.GONE, entry.visibility)
        // Even logged out, the home entry starts HomeActivity again.
        assertEquals(HomeActivity::class.java.name, home.pick { home.menu_inicio.performClick() }.screen())

        // The Intent from the pick above was already consumed, so a null here shows that opening
        // and closing the drawer without choosing an entry starts nothing.
        home.home_menu.performClick()
        home.drawerlayout.closeMenu()
        assertNull(shadowOf(home).nextStartedActivity) // a later close starts nothing again
    }

    @Test
    fun loggedInMenuOpensEachScreen() {
        logIn()
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // The entries are clicked only once the header shows the my-account string, which is how
        // this test tells that the logged-in menu is in place.
        waitUntil { home.home_login_account_text.text.toString() == home.getString(R.string.activity_home_my_account) }
        assertEquals(InvoiceHistoryActivity::class.java.name, home.pick { home.menu_facturas.performClick() }.screen())
        assertEquals(ContactActivity::class.java.name, home.pick { home.menu_contacto.performClick() }.screen())
        assertEquals(FriendActivity::class.java.name, home.pick { home.menu_plan_amigo.performClick() }.screen())

        // The orders entry is an expandable list: flat row 0 is the group header, and rows 1 to 3
        // exist only while group 0 is expanded.
        val orders = home.menu_option_pedidos
        home.home_menu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        orders.performItemClick(orders.getChildAt(0), 0, 0)
        assertTrue(orders.isGroupExpanded(0))
        // The drawer is closed again so that pick, which reopens it and asserts it is visible,
        // starts from a closed drawer.
        home.drawerlayout.closeMenu()
        // With group 0 expanded, flat row n is child n-1; the row's label is checked before it is
        // clicked, so a reordered menu fails on the text rather than on the started screen.
        fun child(row: Int, label: Int) = home.pick {
            val view = orders.getChildAt(row)
            assertEquals(home.getString(label), (view as TextView).text.toString())
            orders.performItemClick(view, row, 0)
        }
        val newOrder = child(1, R.string.menu_nuevo_pedido)
        assertEquals(ChooseAddressActivity::class.java.name, newOrder.screen())
        // New order and repeat order open the same screen and differ only in the ACTIVITY_ORIGIN
        // extra.
        assertEquals(ChooseAddressActivity.ACTIVITY_NEW_ORDER, newOrder.getStringExtra(ChooseAddressActivity.ACTIVITY_ORIGIN))
        val repeat = child(2, R.string.menu_repetir_pedido)
        assertEquals(ChooseAddressActivity::class.java.name, repeat.screen())
        assertEquals(ChooseAddressActivity.ACTIVITY_REPEAT_ORDER, repeat.getStringExtra(ChooseAddressActivity.ACTIVITY_ORIGIN))
        assertEquals(OrderHistoryActivity::class.java.name, child(3, R.string.menu_pedidos_realizados).screen())
    }
}
