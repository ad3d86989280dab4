/*
 * Robolectric tests of the ordering flow against the backend held by AppTest: choosing an address,
 * filling the catalogue cart through quantity dialogs, editing the cart, buying, and repeating a
 * last order. The helpers chain screens by hand. pick logs in, opens ChooseAddressActivity for an
 * origin and taps a row, next waits for the Intent an activity started and consumes it, and
 * catalog and cart build the following screen from that Intent. RecyclerView rows are reached only
 * after a forced measure and layout. Expected ids, prices and minimums are values of the seeded
 * backend state, which some tests also change directly through backend.state.
 */
package com.belraro.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belraro.android.data.ProductItem
import com.belraro.android.ui.activity.ChooseAddressActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.OrderCartActivity
import com.belraro.android.ui.activity.OrderCatalogActivity
import com.belraro.backend.Address
import com.belraro.backend.Order
import com.belraro.backend.OrderLine
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.activity_choose_address.*
import kotlinx.android.synthetic.main.activity_order_cart.*
import kotlinx.android.synthetic.main.activity_order_catalog.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class OrderTest : AppTest() {

    private val NEW = ChooseAddressActivity.ACTIVITY_NEW_ORDER
    private val REPEAT = ChooseAddressActivity.ACTIVITY_REPEAT_ORDER

    private fun chooseAddress(origin: String): ChooseAddressActivity = leftWhileLoading(ChooseAddressActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity::class.java)
                    .putExtra(ChooseAddressActivity.ACTIVITY_ORIGIN, origin))

    private fun next(activity: Activity): Intent {
        // peekNextStartedActivity does not consume the Intent, so the wait can poll it;
        // nextStartedActivity then removes it, and a later next call sees only later starts.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun RecyclerView.row(i: Int): View {
        // The list is measured and laid out at exactly 1080 by 8000 pixels so its view holders are
        // bound before the lookup; a row outside that area would have no holder, and the !! would
        // throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Logs in, opens the address screen for [origin] and taps the address in [row]. */
    private fun pick(origin: String, row: Int): Intent {
        logIn()
        val choose = chooseAddress(origin)
        // Rows are touched only after the list has been given an adapter.
        waitUntil { choose.choose_address_list.adapter != null }
        choose.choose_address_list.row(row).performClick()
        return next(choose)
    }

    private fun catalog(intent: Intent) = Robolectric.buildActivity(OrderCatalogActivity::class.java, intent).setup().get()
    private fun cart(intent: Intent) = Robolectric.buildActivity(OrderCartActivity::class.java, intent).setup().get()
    private fun products(intent: Intent) = intent.getParcelableArrayListExtra<ProductItem>(OrderCatalogActivity.ORDER_PRODUCTS)!!

    /** Types [qty] into the quantity dialog and presses add; returns the dialog shown last. */
    private fun enter(dialog: AlertDialog, qty: String): AlertDialog {
        dialog.findViewById<EditText>(R.id.product_number).setText(qty)
        dialog.findViewById<View>(R.id.product_add).performClick()
        // When the quantity is refused, the latest dialog is the error alert whose message the
        // tests read; the quantity dialog passed in is reused by the tests for further entries.
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun latest() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    private fun confirm() {
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Work posted by the positive button runs before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the drawable resource the cart icon was created from: ic_carrito while the cart is
     * empty, ic_carrito_lleno once a product has a quantity.
     */
    private fun icon(c: OrderCatalogActivity) = shadowOf(c.order_catalog_cart_icon.drawable).createdFromResId

    /**
     * Appends an order for customer 1001 straight into backend state, bypassing orderSave. For id
     * 601 the number is "P24-000601" and the guid is "g601"; the lines are stored exactly as
     * given, so parent links and zero quantities can be set up freely.
     */
    private fun lastOrder(id: Int, address: Int, contract: Int, vararg lines: OrderLine) = backend.state.orders.add(Order(id,
            "P24-000$id", 1001, address, contract, "", "", "", "2024-07-01T10:00:00", "2024-07-03T00:00:00",
            "2024-07-03T00:00:00", true, 0, "", "g$id", lines.toList()))

    @Test
    fun newOrderIsSavedWithAnimationAndEventThenGoesHome() {
        val toCatalog = pick(NEW, 0)
        // Row 0 is address 201, whose contract is 3001; the list of products carries that
        // address's prices in catalogue order.
        assertEquals(201, toCatalog.getIntExtra(OrderCatalogActivity.ORDER_ADDRESS, 0))
        assertEquals(3001, toCatalog.getIntExtra(OrderCatalogActivity.ORDER_CONTRACT, 0))
        assertEquals(listOf(101 to 6.1, 102 to 3.0, 103 to 23.5, 104 to 2.6), products(toCatalog).map { it.id to it.price })
        val catalog = catalog(toCatalog)
        catalog.order_catalog_cart_icon.performClick()
        // With an empty cart, the cart icon starts nothing and keeps the empty drawable.
        assertNull(shadowOf(catalog).nextStartedActivity)
        assertEquals(R.drawable.ic_carrito, icon(catalog))

        catalog.order_catalog_list.row(0).performClick()
        // A quantity of 3 meets product 101's minimum of 2, so it is accepted and the icon
        // switches to the full cart.
        enter(latest(), "3")
        assertEquals(R.drawable.ic_carrito_lleno, icon(catalog))
        catalog.order_catalog_cart_icon.performClick()
        val screen = Robolectric.buildActivity(OrderCartActivity::class.java, next(catalog)).setup()
        val cart = screen.get()
        assertEquals(1, cart.order_cart_list.adapter!!.itemCount)

        // The number of events before buying is recorded, so the drop at the assertion below
        // isolates what the purchase logged, and single() requires exactly one event.
        val events = FirebaseAnalytics.getInstance(cart).events.size
        // BackendServer handles each request inside synchronized(state), so holding that lock
        // keeps the order request waiting while the screen is paused and resumed; the buy button
        // must stay disabled through that.
        synchronized(backend.state) { // the user leaves briefly while the order is on its way
            cart.order_cart_buy.performClick()
            screen.pause().resume()
            assertFalse(cart.order_cart_buy.isEnabled)
        }
        waitUntil { cart.order_cart_success_container.visibility == View.VISIBLE }
        val order = backend.state.orders.last()
        assertEquals(listOf(201, 3001), listOf(order.addressId, order.contractId))
        // The saved line has quantity 3 at 6.1, which is address 201's price for product 101.
        assertEquals(listOf(Triple(101, 3, 6.1)), order.lines.map { Triple(it.itemId, it.qty, it.price) })
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, FirebaseAnalytics.getInstance(cart).events.drop(events).single().first)
        assertEquals(HomeActivity::class.java.name, next(cart).component!!.className)
    }

    @Test
    fun quantityMustBeFromTheMinimumTo10000() {
        val catalog = catalog(pick(NEW, 0))
        catalog.order_catalog_list.row(1).performClick() // 102, minimum 6
        val dialog = latest()
        // 5 is below the minimum of 6, which the error text shows. Both 10001 and an 11-digit
        // number, which is beyond the Int range, get the maximum error instead of failing.
        assertEquals(catalog.getString(R.string.activity_order_catalog_minimum_error, "6"), shadowOf(enter(dialog, "5")).message)
        assertEquals(catalog.getString(R.string.activity_order_catalog_maximum_error), shadowOf(enter(dialog, "10001")).message)
        assertEquals(catalog.getString(R.string.activity_order_catalog_maximum_error), shadowOf(enter(dialog, "99999999999")).message)
        // cartProducts[1] is product 102; a refused entry leaves its quantity at 0, while 10000
        // itself is accepted as the inclusive upper bound.
        assertEquals(0, catalog.cartProducts[1].orderQty)
        enter(dialog, "10000")
        assertEquals(10000, catalog.cartProducts[1].orderQty)
    }

    @Test
    fun cartEditsRemovesAndCancels() {
        val catalog = catalog(pick(NEW, 0))
        catalog.order_catalog_list.row(0).performClick()
        enter(latest(), "3")
        // Row 3 is product 104, so the cart holds 101 × 3 and 104 × 1.
        catalog.order_catalog_list.row(3).performClick()
        enter(latest(), "1")
        catalog.order_catalog_cart_icon.performClick()
        val cart = cart(next(catalog))

        cart.order_cart_list.row(0).findViewById<View>(R.id.product_data).performClick() // 101, minimum 2
        val dialog = latest()
        assertEquals(cart.getString(R.string.activity_order_catalog_minimum_error, "2"), shadowOf(enter(dialog, "1")).message)
        assertEquals(cart.getString(R.string.activity_order_catalog_maximum_error), shadowOf(enter(dialog, "99999999999")).message)
        // 5 is accepted, and the row's units label is rebuilt from the new quantity.
        enter(dialog, "5")
        assertEquals(cart.getString(R.string.activity_order_catalog_quantity_order, "5"),
                cart.order_cart_list.row(0).findViewById<TextView>(R.id.product_units).text.toString())

        // Removing row 1 (product 104) takes effect only after its alert is confirmed, which
        // leaves one row.
        cart.order_cart_list.row(1).findViewById<View>(R.id.product_remove).performClick()
        confirm()
        assertEquals(1, cart.order_cart_list.adapter!!.itemCount)

        // Cancelling, once confirmed, returns to the catalogue with all four quantities reset to 0
        // and finishes the cart.
        cart.order_cart_cancel.performClick()
        confirm()
        val back = next(cart)
        assertEquals(OrderCatalogActivity::class.java.name, back.component!!.className)
        assertEquals(List(4) { 0 }, products(back).map { it.orderQty })
        assert(cart.isFinishing)
    }

    @Test
    fun addressesWithoutContractAreLeftOutAndASingleOneIsTaken() {
        logIn()
        val choose = chooseAddress(NEW)
        waitUntil { choose.choose_address_list.adapter != null }
        // Only two of customer 1001's addresses are listed, each shown as street - city - postal
        // code; the address without a contract is left out.
        assertEquals(listOf("Calle Mayor 12 - Madrid - 28013", "Avenida de la Industria 45, Nave 3 - Alcobendas - 28108"),
                (0..1).map { choose.choose_address_list.row(it).findViewById<TextView>(R.id.address).text.toString() })
        assertEquals(2, choose.choose_address_list.adapter!!.itemCount)

        // BackendServer looks up the customer from the user's first customer id on each request,
        // so the change applies to the current session without logging in again.
        backend.state.users.first { it.username == "ana.garcia@example.com" }.customerIds.apply { clear(); add(1003) }
        // With a single contracted address, the screen goes straight to the catalogue, so next
        // returns that Intent without any tap.
        val toCatalog = next(chooseAddress(NEW))
        assertEquals(OrderCatalogActivity::class.java.name, toCatalog.component!!.className)
        assertEquals(205, toCatalog.getIntExtra(OrderCatalogActivity.ORDER_ADDRESS, 0))
        assertEquals(listOf(101 to 6.2, 103 to 24.0, 104 to 2.7), products(toCatalog).map { it.id to it.price })

        // none with a contract: nothing is taken
        (backend.state.addresses as MutableList<Address>).removeIf { it.contractId > 0 }
        val none = chooseAddress(NEW)
        waitUntil { none.productItems != null }
        assertNull(shadowOf(none).nextStartedActivity)
    }

    @Test
    fun repeatOrderFillsTheCartFromTheLastOrderAndBuys() {
        val toCart = pick(REPEAT, 0)
        assertEquals(ChooseAddressActivity.ACTIVITY_REPEAT_ORDER, toCart.getStringExtra(OrderCartActivity.ACTIVITY_ORIGIN))
        // The cart opens already filled with the last order of address 201: 101 × 4 and 104 × 2.
        assertEquals(listOf(101 to 4, 104 to 2), products(toCart).map { it.id to it.orderQty })
        val cart = cart(toCart)
        assertEquals(2, cart.order_cart_list.adapter!!.itemCount)
        cart.order_cart_buy.performClick()
        // The buy has gone through once the backend holds four orders.
        waitUntil { backend.state.orders.size == 4 }
        val order = backend.state.orders.last()
        assertEquals(listOf(Triple(101, 4, 6.1), Triple(104, 2, 2.6)), order.lines.map { Triple(it.itemId, it.qty, it.price) })
        assertEquals(HomeActivity::class.java.name, next(cart).component!!.className)
    }

    @Test
    fun repeatOrderTakesTheLastOrdersTopLinesWithQuantity() {
        // Child line 9102 and the zero line 9104 stay out; 9103 is its own parent, so it counts.
        lastOrder(601, 202, 3002, OrderLine(9101, 0, 103, 2, 0, 22.9, ""), OrderLine(9102, 9101, 101, 5, 0, 0.0, ""),
                OrderLine(9103, 9103, 101, 7, 0, 5.9, ""), OrderLine(9104, 0, 104, 0, 0, 2.6, ""))
        // Address 202 (row 1) takes order 601's kept lines in their order: 103 × 2 from 9101, then
        // 101 × 7 from 9103.
        assertEquals(listOf(103 to 2, 101 to 7), products(pick(REPEAT, 1)).map { it.id to it.orderQty })

        fun noLastOrder() {
            // Toasts are reset first, so a toast from an earlier call cannot satisfy the wait
            // below.
            ShadowToast.reset()
            val choose = chooseAddress(REPEAT)
            waitUntil { choose.choose_address_list.adapter != null }
            choose.choose_address_list.row(0).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(choose.getString(R.string.error_when_getting_last_order), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(choose).nextStartedActivity)
        }
        // An order for address 201 whose only line has quantity 0 leaves nothing to repeat, and it
        // gets the same error as having no order at all.
        lastOrder(602, 201, 3001, OrderLine(9105, 0, 101, 0, 0, 6.1, ""))
        noLastOrder()
        backend.state.orders.removeIf { it.addressId == 201 } // no order at all
        noLastOrder()
    }
}
