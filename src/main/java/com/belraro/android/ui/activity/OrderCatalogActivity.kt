/*
 * Shows a list of products received through the launching intent, lets the user set an order
 * quantity for each in a popup dialog, and opens the cart screen once anything is ordered.
 * onCreate reads the contract, address and product extras, builds the adapter in showItems, then
 * calls checkCart, which refreshes the list and swaps the cart icon. cartProducts holds the
 * received items, and the dialog writes each accepted quantity both into the clicked product and
 * into cartProducts at the position the adapter reports. A drawer hosts MenuFragment: showView
 * stores the requested intent and closes the drawer, and the drawer listener starts that intent
 * only once the drawer reports the closed state.
 */
package com.belraro.android.ui.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.ProductItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.addFragment
import com.belraro.android.extensions.loadImg
import com.belraro.android.extensions.textColor
import com.belraro.android.ui.adapters.ProductAdapter
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.view.BaseView
import com.belraro.android.ui.mvp.view.MenuView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer
import com.rilixtech.materialfancybutton.MaterialFancyButton
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_order_catalog.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onFocusChange
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class OrderCatalogActivity : AppCompatActivity(), MenuView, BaseView {

    companion object {

        val DB_SESSION_ID = "DB_SESSION_ID"

        /**
         * Keys for extras this activity reads from its own launching intent; showCart sends its
         * data under OrderCartActivity's keys instead.
         */
        val ORDER_ADDRESS = "OrderCatalogActivity:address"
        val ORDER_CONTRACT = "OrderCatalogActivity:contract"
        val ORDER_PRODUCTS = "OrderCatalogActivity:products"
    }

    var loadingDialog: ProgressDialog? = null

    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    /**
     * Starts empty and is filled once by showItems; checkCart and the cart icon click count the
     * entries whose orderQty is above zero.
     */
    var cartProducts: MutableList<ProductItem> = mutableListOf()

    /**
     * Both are set in onCreate, falling back to 0 when the extra is absent, so they are non-null
     * by the time showCart applies !!.
     */
    var cartAddress: Int? = null
    var cartContract: Int? = null

    var adapter: ProductAdapter? = null

    /**
     * Intent waiting for the drawer to close; cleared right after it is started so later close
     * events do not launch it again.
     */
    var menuIntent: Intent? = null

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_catalog)

        // Setup Menu
        setupMenu()

        order_catalog_menu.onClick {
            drawerlayout.openMenu(true)
        }

        // Opens the cart only when at least one product has a positive quantity; otherwise the tap
        // does nothing.
        order_catalog_cart_icon.onClick {
            if (cartProducts.count { it.orderQty > 0 } > 0) {
                showCart()
            }
        }

        order_catalog_list.layoutManager = LinearLayoutManager(this)

        cartContract = intent.getIntExtra(ORDER_CONTRACT, 0)
        Log.d("Belraro", "Contract: $cartContract")

        cartAddress = intent.getIntExtra(ORDER_ADDRESS, 0)
        Log.d("Belraro", "Address: $cartAddress")

        // A missing product extra makes showItems do nothing, so the list gets no adapter and
        // cartProducts stays empty.
        showItems(intent.getParcelableArrayListExtra(ORDER_PRODUCTS))

        // Sets the icon from the quantities the products arrived with, so items already ordered
        // show a full cart.
        checkCart()
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // Update Data Methods
    private fun showItems(productList: MutableList<ProductItem>?) {
        productList?.let {
            cartProducts.addAll(it)
            // The click callback receives the product and its position i, and builds the quantity
            // dialog from them.
            adapter = ProductAdapter(it) { product, i ->
                var dialog = alert {
                    var view = layoutInflater.inflate(R.layout.dialog_product_number, null)
                    customView(view)

                    val productPhoto: ImageView = view.findViewById(R.id.product_photo)
                    // The image URL is loaded with its "img-web" part replaced by "img-app".
                    productPhoto.loadImg(product.imageUrl.replace("img-web", "img-app"))

                    val productName: TextView = view.findViewById(R.id.product_name)
                    productName.text = Html.fromHtml(product.description)

                    val minOrderString = product.minQty.toString()

                    val orderedString = product.orderQty.toString()

                    // An existing order takes priority over the minimum: orderQty 3 with minQty 6
                    // shows the ordered label on the ordered background; orderQty 0 with minQty 6
                    // shows the minimum in the primary color; nothing ordered and minQty of 1 or
                    // less leaves the label blank.
                    when {
                        product.orderQty > 0 -> {
                            val productUnits: TextView = view.findViewById(R.id.product_units)
                            productUnits.text = view.resources.getString(R.string.activity_order_catalog_quantity_order, orderedString)
                            productUnits.textColor = view.resources.getColor(R.color.theme_clear)
                            productUnits.background = view.resources.getDrawable(R.drawable.background_product_qty_ordered)
                        }
                        product.minQty > 1 -> {
                            val productUnits: TextView = view.findViewById(R.id.product_units)
                            productUnits.text = view.resources.getString(R.string.activity_order_catalog_minimum_order, minOrderString)
                            productUnits.textColor = view.resources.getColor(R.color.theme_primary)
                            productUnits.background = null
                        }
                        else -> {
                            val productUnits: TextView = view.findViewById(R.id.product_units)
                            productUnits.text = ""
                        }
                    }

                    val productCancel: MaterialFancyButton = view.findViewById(R.id.product_cancel)

                    productCancel.onClick {
                        this.dismiss()
                    }

                    val productAdd: MaterialFancyButton = view.findViewById(R.id.product_add)

                    productAdd.onClick {
                        // An empty or blank entry is ignored silently and the dialog stays open.
                        if (view.findViewById<EditText>(R.id.product_number).text.isNullOrBlank()) {
                            return@onClick
                        }

                        if (view.findViewById<EditText>(R.id.product_number).text.isNullOrEmpty()) {
                            return@onClick
                        }

                        // Accepted quantities run from minQty to 10000 inclusive. With minQty 6,
                        // an entry of 5 or 10001 is rejected with an alert, while 6 and 10000 are
                        // stored. A number too long for an Int counts as above the maximum.
                        if ((view.findViewById<EditText>(R.id.product_number).text.toString().toIntOrNull() ?: Int.MAX_VALUE) < product.minQty) {
                            val message = getString(R.string.activity_order_catalog_minimum_error, minOrderString)
                            alert(message) {
                                title(getString(R.string.app_name))
                                positiveButton("OK") { dismiss() }
                            }.show()
                            return@onClick
                        }

                        if ((view.findViewById<EditText>(R.id.product_number).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 10000) {
                            val message = getString(R.string.activity_order_catalog_maximum_error)
                            alert(message) {
                                title(getString(R.string.app_name))
                                positiveButton("OK") { dismiss() }
                            }.show()
                            return@onClick
                        }

                        // Reaching here means the text parsed as an Int; unparseable text maps to
                        // Int.MAX_VALUE above and is rejected by the maximum check, so toInt
                        // cannot throw here.
                        product.orderQty = view.findViewById<EditText>(R.id.product_number).text.toString().toInt()

                        cartProducts[i].orderQty = view.findViewById<EditText>(R.id.product_number).text.toString().toInt()

                        this.dismiss()

                        // Redraws the list with the new quantity and updates the cart icon.
                        checkCart()
                    }

                    val productQty: EditText = view.findViewById(R.id.product_number)
                    productQty.onFocusChange { _, hasFocus ->
                        if (hasFocus) {
                            // Forces the soft keyboard to show whenever the quantity field gains
                            // focus.
                            this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        }
                    }

                }.show().dialog
                // The transparent background is set after show(), once the dialog window exists,
                // so only the custom layout's own shape is visible.
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            order_catalog_list.adapter = adapter
        }
    }

    // Update Cart
    fun checkCart() {
        // Refreshes every row, since quantities are changed directly on the items the adapter
        // holds.
        adapter?.notifyDataSetChanged()
        // Full-cart icon when any product has orderQty above zero, the empty icon otherwise.
        if (cartProducts.count { it.orderQty > 0 } > 0) {
            order_catalog_cart_icon.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_carrito_lleno))
        } else {
            order_catalog_cart_icon.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_carrito))
        }
    }

    // Order methods
    private fun showCart() {
        // Hands the whole cart, including items with zero quantity, to OrderCartActivity marked as
        // a new order.
        startActivity<OrderCartActivity>(
                OrderCartActivity.ACTIVITY_ORIGIN to OrderCartActivity.ACTIVITY_NEW_ORDER,
                OrderCartActivity.ORDER_ADDRESS to cartAddress!!,
                OrderCartActivity.ORDER_CONTRACT to cartContract!!,
                OrderCartActivity.ORDER_PRODUCTS to cartProducts
        )
    }

    // MVP related
    override fun showMessage(message: String?) {
        // A null message falls back to the general error string.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    // Menu related
    private fun setupMenu() {
        drawerlayout.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL)

        // The menu fragment is placed in the drawer's container; its navigation requests arrive
        // through showView.
        addFragment(MenuFragment(), R.id.id_container_menu)

        drawerlayout.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener {
            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {
            }

            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                // Launching only on the closed state lets the drawer finish closing before the
                // next screen opens.
                if (newState == ElasticDrawer.STATE_CLOSED && menuIntent != null) {
                    startActivity(menuIntent)
                    menuIntent = null
                }
            }
        })
    }

    /**
     * Back only closes a visible menu; with the menu closed it does nothing, because the
     * superclass method is not called.
     */
    override fun onBackPressed() {
        if (drawerlayout.isMenuVisible) {
            drawerlayout.closeMenu()
        }
    }

    /**
     * If the drawer is already closed, the stored intent is not started here; it waits for the
     * next time the drawer reaches the closed state.
     */
    override fun showView(intent: Intent?) {
        menuIntent = intent
        if (drawerlayout.isMenuVisible) {
            drawerlayout.closeMenu()
        }
    }
}
