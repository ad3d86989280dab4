/*
 * Shows the products handed over in the intent whose orderQty is above zero, lets the user change
 * a quantity, drop one item or clear the cart, and then sends the order through OrderNewPresenter.
 * Every edit writes into the shared cartProducts list and then calls checkCart, which rebuilds the
 * adapter from the list and leaves the screen once no quantity is left. Buying locks the controls
 * and shows a progress dialog before calling presenter.orderNew. orderOk and showMessage are the
 * view callbacks that end that wait. goBack picks the next screen from the ACTIVITY_ORIGIN extra.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.text.Html

import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.data.OrderNewItemRequest
import com.belraro.android.data.ProductItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.loadImg
import com.belraro.android.extensions.textColor
import com.belraro.android.ui.adapters.ProductCartAdapter
import com.belraro.android.ui.mvp.presenter.OrderNewPresenter
import com.belraro.android.ui.mvp.view.FormView
import com.belraro.android.ui.mvp.view.OrderNewView
import com.google.firebase.analytics.FirebaseAnalytics
import com.rilixtech.materialfancybutton.MaterialFancyButton

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Timer

import javax.inject.Inject

import kotlin.concurrent.schedule

import kotlinx.android.synthetic.main.activity_order_cart.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onFocusChange
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class OrderCartActivity : AppCompatActivity(), OrderNewView, FormView {

    /**
     * Replaced by a new instance on each showItems call; it is never updated in place.
     */
    var adapter: ProductCartAdapter? = null
    /**
     * Read from the intent in onCreate, where a missing extra gives 0, so the later !! reads find
     * a value.
     */
    var cartContract : Int? = null
    var cartAddress : Int? = null
    var loadingDialog: ProgressDialog? = null
    /**
     * Holds every product passed in, including those with orderQty 0. Dialogs change items in
     * place, and goToCatalog forwards the whole list.
     */
    var cartProducts : MutableList<ProductItem> = ArrayList<ProductItem>()

    /**
     * Intent extra keys; goBack compares the ACTIVITY_ORIGIN value against ACTIVITY_NEW_ORDER.
     */
    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
        val ORDER_ADDRESS = "OrderCatalogActivity:address"
        val ORDER_CONTRACT = "OrderCatalogActivity:contract"
        val ORDER_PRODUCTS = "OrderCatalogActivity:products"

        val ACTIVITY_ORIGIN = "ChooseAddressActivity:activity_origin"
        val ACTIVITY_NEW_ORDER = "ChooseAddressActivity:activity_new_order"
        val ACTIVITY_REPEAT_ORDER = "ChooseAddressActivity:activity_repeat_order"

    }

    /**
     * Set by App.appComponent.inject in onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var presenter: OrderNewPresenter

    //prefs
    var db_session_id : String by DelegatesExt.preference(this, DB_SESSION_ID, "")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_cart)

        // Injection has to come before the two presenter assignments, since reading an unset
        // lateinit throws.
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this

        // Stays hidden until orderOk plays the success animation.
        order_cart_success_container.visibility = View.GONE

        order_cart_buy.onClick {
            buyCart()
        }

        order_cart_cancel.onClick {
            cancelCart()
        }

        order_cart_list.layoutManager = LinearLayoutManager(this)

        cartContract = intent.getIntExtra(ORDER_CONTRACT,0)
        cartAddress  = intent.getIntExtra(ORDER_ADDRESS,0)
        // The products extra is required: without it the !! throws and onCreate fails.
        cartProducts = intent.getParcelableArrayListExtra<ProductItem>(ORDER_PRODUCTS)!!
        // For example, quantities 3, 0 and 1 show two rows, while the field keeps all three
        // products.
        val checked_cartProducts = cartProducts.filter { it.orderQty > 0 }

        showItems(checked_cartProducts)

    }

    /**
     * Disposes the presenter's subscription, so a pending order result no longer reaches this
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's current subscription once the activity is destroyed.
        presenter.disposable?.dispose()
    }


    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    /**
     * Dismissed so that no progress dialog stays on screen past the activity's visible life.
     */
    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
    }

    /**
     * Wraps the base context so layout inflation goes through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Back always goes through goBack, which starts the next screen and finishes this one rather
     * than popping the stack.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * The adapter callback opens the quantity dialog when editMode is true and the remove
     * confirmation when it is false.
     */
    private fun showItems(items: List<ProductItem>?) {
        if (items != null) {
            adapter = ProductCartAdapter(items) { editMode, productItem, activate ->
                if (editMode) { //entro a modo edicion cantidad
                    //show dialog with number
                    val dialog = alert {

                        val cView = layoutInflater.inflate(R.layout.dialog_product_number, null)

                        customView(cView)

                        val photo = cView.findViewById<ImageView>(R.id.product_photo)
                        // Replaces every "img-web" in the URL with "img-app" before loading.
                        photo.loadImg(productItem.imageUrl.replace("img-web", "img-app"))

                        val productName = cView.findViewById<TextView>(R.id.product_name)
                        productName.text = Html.fromHtml(productItem.description)

                        //show Min and or order
                        val minQuantity = productItem.minQty.toString()
                        val orderQty = productItem.orderQty.toString()

                        // The label shows the current quantity if one is ordered, else the minimum
                        // when it is above 1, else nothing. With orderQty 0 and minQty 6, it shows
                        // the minimum-order text for 6.
                        if (productItem.orderQty > 0) {
                            cView.findViewById<TextView>(R.id.product_units).text = cView.resources.getString(R.string.activity_order_catalog_quantity_order, orderQty)
                            cView.findViewById<TextView>(R.id.product_units).textColor = cView.resources.getColor(R.color.theme_clear)
                            cView.findViewById<TextView>(R.id.product_units).background = cView.resources.getDrawable(R.drawable.background_product_qty_ordered)
                        } else if (productItem.minQty > 1) {
                            cView.findViewById<TextView>(R.id.product_units).text = cView.resources.getString(R.string.activity_order_catalog_minimum_order, minQuantity)
                            cView.findViewById<TextView>(R.id.product_units).textColor = cView.resources.getColor(R.color.theme_primary)
                            cView.findViewById<TextView>(R.id.product_units).setBackground(null)

                        } else {
                            cView.findViewById<TextView>(R.id.product_units).text = ""
                        }

                        //SET ADD QTY
                        cView.findViewById<MaterialFancyButton>(R.id.product_cancel).onClick {
                            this.dismiss()
                        }

                        cView.findViewById<MaterialFancyButton>(R.id.product_add).onClick {

                            val qtyView = cView.findViewById<EditText>(R.id.product_number)

                            // Blank input does nothing and leaves the dialog open.
                            if (!qtyView.text.isNullOrBlank() && qtyView.text.length != 0) {

                                // A number too long for an Int counts as above the maximum.
                                val qty = qtyView.text.toString().toIntOrNull() ?: Int.MAX_VALUE

                                // With minQty 6, entering 4 shows the minimum error, 10001 shows
                                // the maximum error, and 6 to 10000 are accepted. A 0 passes only
                                // when minQty is 0 or less, and checkCart then drops the item.
                                if (qty < productItem.minQty) {
                                    alert(getString(R.string.activity_order_catalog_minimum_error, productItem.minQty.toString())) {
                                        title(getString(R.string.app_name))
                                        positiveButton("OK") { dismiss() }
                                    }.show()
                                } else {
                                    if (qty > 10000) {
                                        alert(getString(R.string.activity_order_catalog_maximum_error)) {
                                            title(getString(R.string.app_name))
                                            positiveButton("OK") { dismiss() }
                                        }.show()
                                    } else {
                                        // Looked up by id in the full list, so the change survives
                                        // the next filter; if no id matches, nothing changes.
                                        val item = cartProducts.firstOrNull { it.id == productItem.id }
                                        item?.orderQty = qty
                                        this.dismiss()
                                        checkCart()
                                    }
                                }

                            }
                        }

                        // Forces the soft keyboard open once the number field gains focus.
                        cView.findViewById<EditText>(R.id.product_number).onFocusChange { v, hasFocus ->
                            if (hasFocus) {
                                this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                            }
                        }
                    }
                    val customDialog = dialog.show() //custom dialog
                    // A transparent window background leaves only the custom layout's own drawing
                    // visible.
                    customDialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                } else {
                    //alert de confirmacion de cancelacion de item
                    // show dialog for cancel item
                    alert(getString(R.string.activity_order_cart_remove_item)) {
                        title(getString(R.string.app_name))
                        positiveButton(getString(R.string.ok)) {
                            // Zeroing the quantity removes the row on checkCart, and removing the
                            // last row leaves the screen.
                            val item = cartProducts.firstOrNull { it.id == productItem.id }
                            item?.orderQty = 0
                            dismiss()
                            checkCart()
                        }
                        negativeButton(getString(R.string.cancel)) {
                            dismiss()
                        }
                    }.show()
                }
            }
            order_cart_list.adapter = adapter
        }
    }

    /**
     * Runs after a successful order: it closes the loader and logs a fixed SELECT_CONTENT
     * analytics event. It then shows the success animation and goes home after 2000 ms.
     */
    override fun orderOk() {
        hideLoading()

        //-- send Firebase Data ----------------------------------------------
        var firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        var bundle =  Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-"+"app"+"-"+"Android")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "compra android")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        order_cart_success_container.visibility = View.VISIBLE
        order_cart_success.startAnim()

        //timer background; a back press meanwhile has already left the screen
        val timer = Timer("backToHome", false)
        timer.schedule(2000) {
            if (!isFinishing) goToHome()
            timer.cancel()
        }
    }

    /**
     * If quantities are 2, 0 and 5 and the third is removed, one row stays. If every quantity is
     * 0, goBack runs after the empty list is shown.
     */
    fun checkCart() {
        //check Cart
        val checked_cartProducts = cartProducts.filter { it.orderQty > 0 }
        showItems(checked_cartProducts)

        if (cartProducts.count { it.orderQty > 0 } == 0) {
            goBack()
        }
    }

    /**
     * Every quantity is zeroed before goBack, so a return to the catalog carries a cleared list.
     */
    private fun cancelCart() {
        //alert de confirmacion de cancelacion de items
        alert(getString(R.string.activity_order_cart_remove_all)) {
                title(getString(R.string.app_name))
                positiveButton(getString(R.string.ok)) {
                        cartProducts.forEach { it.orderQty = 0 }
                        dismiss()
                        goBack()
                }
                negativeButton(getString(R.string.cancel)) {
                        dismiss()
                }
        }.show()

    }


    /**
     * Sends only the products with a quantity; each request copies id, orderQty, price and
     * contractId.
     */
    private fun buyCart() {


        // Controls stay disabled while the order is sent, so buy cannot fire twice. showMessage
        // enables them again, as does onResume once the order's answer has arrived.
        blockControls(true)

        //prepare arrayOrderRequest
        val itemsOrderRequest: MutableList<OrderNewItemRequest> = ArrayList<OrderNewItemRequest>()
        // This local list shadows the field, so the field is left unfiltered for later navigation.
        val cartProducts = cartProducts.filter { it.orderQty > 0 }

        cartProducts.forEach { it ->
            itemsOrderRequest.add(OrderNewItemRequest(
                    id = it.id,
                    qty =  it.orderQty,
                    price = it.price,
                    contractId = it.contractId))
        }

        showLoading()
        // The !! reads cannot fail here, because onCreate stored 0 when the extras were missing.
        presenter.orderNew( sessionId = db_session_id,
                addressId = cartAddress!!,
                contractId = cartContract!!,
                items = itemsOrderRequest)

    }

    /**
     * Only ACTIVITY_NEW_ORDER returns to the catalog; a repeat-order origin or a missing extra
     * goes home.
     */
    fun goBack() {
        //come from new order or repeated order?
        when( intent.getStringExtra(ACTIVITY_ORIGIN)) {
            ACTIVITY_NEW_ORDER -> goToCatalog()
            else -> goToHome()
        }
    }

    private fun goToCatalog() {
        Log.d("ShopApp","go to catalog")
        // Hands back the address, the contract and the full list, so the catalog receives the
        // quantities as they were edited here.
        startActivity<OrderCatalogActivity>(Pair(OrderCatalogActivity.ORDER_ADDRESS, cartAddress!! ),
                Pair(OrderCatalogActivity.ORDER_CONTRACT, cartContract!!),
                Pair(OrderCatalogActivity.ORDER_PRODUCTS, cartProducts))

        finish()
    }

    private fun goToHome() {
        Log.d("ShopApp","go to homevist")
        // clean data of products
        cartProducts.forEach { it.orderQty = 0 }
        startActivity<HomeActivity>()
        finish()
    }

    /**
     * Enables or disables buy, cancel and the list together.
     */
    override fun blockControls(block: Boolean) {
        order_cart_cancel.isEnabled = !block
        order_cart_buy.isEnabled = !block
        order_cart_list.isEnabled = !block
    }

    /**
     * A null message falls back to the general error text; controls are unlocked either way.
     */
    override fun showMessage(message: String?) {
        blockControls(false)
        toast( message ?: ctx.getString(R.string.error_general))
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Keeps the newest dialog so that hideLoading and onStop can dismiss it.
     */
    override fun showLoading() {
        loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))

    }

}
