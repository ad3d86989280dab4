/*
 * Lets the user pick one of their addresses, then either opens that address for editing or starts
 * an order for it, depending on the ACTIVITY_ORIGIN extra. onCreate asks the presenter for
 * addresses, and the presenter answers through the view callbacks. A chosen address is stored in
 * addressSelected, addressDescSelected and contractSelected, and its items are requested. The
 * addressItems callback then opens the catalog for a new order. For other origins it starts a
 * chain, orderHistory to showOrders to orderDetail to showOrderDetail, that ends in the cart.
 * productItems, filled by catalogResponse, is shared by both branches, and their ProductItem
 * objects are modified in place.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.data.AddressItemsResponse
import com.belraro.android.data.AddressesItem
import com.belraro.android.data.CatalogResponse
import com.belraro.android.data.OrderDetailItem
import com.belraro.android.data.OrderResultsItem
import com.belraro.android.data.ProductItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.ui.adapters.AddressAdapter
import com.belraro.android.ui.mvp.presenter.ChooseAddressPresenter
import com.belraro.android.ui.mvp.view.ChooseAddressView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import javax.inject.Inject

import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class ChooseAddressActivity : AppCompatActivity(), ChooseAddressView {
    /**
     * Intent extra keys. The value under ACTIVITY_ORIGIN is compared with the three other
     * constants, and any other value, including a missing extra, takes the account path.
     */
    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
        val ACTIVITY_ORIGIN = "ChooseAddressActivity:activity_origin"
        val ACTIVITY_ACCOUNT = "ChooseAddressActivity:activity_account"
        val ACTIVITY_NEW_ORDER = "ChooseAddressActivity:activity_new_order"
        val ACTIVITY_REPEAT_ORDER = "ChooseAddressActivity:activity_repeat_order"
    }

    /**
     * Session id read from and written to a preference under DB_SESSION_ID, defaulting to an empty
     * string; it is passed to every presenter request below.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    @Inject lateinit var presenter: ChooseAddressPresenter

    /**
     * Set when an address is chosen and read with !! in addressItems and showOrderDetail, so those
     * callbacks must only arrive after a choice was made.
     */
    var addressSelected: Int? = null
    var addressDescSelected: String? = ""
    var contractSelected: Int? = null

    /**
     * Catalog products taken from catalogResponse; addressItems and showOrderDetail match against
     * them, and while this is null both build empty lists.
     */
    var productItems: List<ProductItem>? = null

    /**
     * Refers to the dialog from the latest showLoading call; hideLoading dismisses that one.
     */
    var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_address)
        App.appComponent.inject(this)
        // The dialog is opened before the request so it covers the wait, and the view and context
        // are handed to the presenter before addresses is called so it can report back.
        showLoading(ctx.getString(R.string.activity_choose_address_loading))
        presenter.view = this
        presenter.ctx = this
        presenter.addresses(db_session_id)

        val origin = intent.getStringExtra(ACTIVITY_ORIGIN)

        // New and repeat orders get their own titles but share the order header text.
        when (origin) {
            ACTIVITY_NEW_ORDER -> {
                findViewById<TextView>(R.id.choose_address_title_label).text = ctx.getString(R.string.activity_choose_address_title_order_new)
                findViewById<TextView>(R.id.choose_address_header_2).text = ctx.getString(R.string.activity_choose_address_header_2_order)
            }
            ACTIVITY_REPEAT_ORDER -> {
                findViewById<TextView>(R.id.choose_address_title_label).text = ctx.getString(R.string.activity_choose_address_title_order_repeat)
                findViewById<TextView>(R.id.choose_address_header_2).text = ctx.getString(R.string.activity_choose_address_header_2_order)
            }
            else -> {
                findViewById<TextView>(R.id.choose_address_title_label).text = ctx.getString(R.string.activity_choose_address_title_account)
                findViewById<TextView>(R.id.choose_address_header_2).text = ctx.getString(R.string.activity_choose_address_header_2_account)
            }
        }

        // Only the layout manager is set here; the adapter is attached once addresses arrive.
        findViewById<RecyclerView>(R.id.choose_address_list).layoutManager = LinearLayoutManager(ctx)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's pending request, so its callback does not run after the activity
        // is destroyed. A screen that is only paused still gets its result.
        presenter.disposable?.dispose()
    }

    /**
     * Wrapping the base context lets ViewPump's interceptors act on views inflated by this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Closing the loading dialog here means every error path also ends the wait; a null message
     * falls back to the general error text.
     */
    override fun showMessage(message: String?) {
        hideLoading()
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading(msg: String?) {
        loadingDialog = indeterminateProgressDialog(msg ?: getString(R.string.please_wait))
    }

    override fun catalogResponse(catalogResponse: CatalogResponse) {
        // Only addresses with a contract can be chosen
        showAddresses(catalogResponse.addresses?.filter { it.contractId > 0 })
        productItems = catalogResponse.items
    }

    /**
     * With a null or empty list nothing is shown and no request is made.
     */
    private fun showAddresses(addresses: List<AddressesItem>?) {

        if (!addresses.isNullOrEmpty()) {

            // With two or more addresses the list is shown and the choice is made in the tap
            // handler.
            if (addresses.count() > 1) {
                findViewById<RelativeLayout>(R.id.choose_address_body).visibility = View.VISIBLE
                val adapter = AddressAdapter(addresses) {
                    val origin = intent.getStringExtra(ACTIVITY_ORIGIN)

                    // New and repeat orders both fetch the address items here; they only diverge
                    // in addressItems.
                    if (origin == ACTIVITY_NEW_ORDER) {
                        showLoading(ctx.getString(R.string.please_wait))
                        addressSelected = it.id
                        addressDescSelected = it.address
                        contractSelected = it.contractId
                        presenter.addressItems(db_session_id, it.id.toString())
                    } else if (origin == ACTIVITY_REPEAT_ORDER) {
                        showLoading(ctx.getString(R.string.please_wait))
                        addressSelected = it.id
                        addressDescSelected = it.address
                        contractSelected = it.contractId
                        presenter.addressItems(db_session_id, it.id.toString())
                    } else {
                        // For the account origin, a tap opens the address editor with its id and
                        // description.
                        startActivity<ChangeAddressActivity>(
                                ChangeAddressActivity.DETAIL_ADDRESS_ID to it.id,
                                ChangeAddressActivity.DETAIL_ADDRESS_DESC to it.address
                        )
                    }
                }
                findViewById<RecyclerView>(R.id.choose_address_list).adapter = adapter
            } else {
                // A single address is picked without asking
                val origin = intent.getStringExtra(ACTIVITY_ORIGIN)

                if (origin == ACTIVITY_NEW_ORDER) {
                    showLoading(ctx.getString(R.string.please_wait))
                    addressSelected = addresses[0].id
                    addressDescSelected = addresses[0].address
                    contractSelected = addresses[0].contractId
                    presenter.addressItems(db_session_id, addresses[0].id.toString())
                } else if (origin == ACTIVITY_REPEAT_ORDER) {
                    showLoading(ctx.getString(R.string.please_wait))
                    addressSelected = addresses[0].id
                    addressDescSelected = addresses[0].address
                    contractSelected = addresses[0].contractId
                    presenter.addressItems(db_session_id, addresses[0].id.toString())
                } else {
                    startActivity<ChangeAddressActivity>(
                            ChangeAddressActivity.DETAIL_ADDRESS_ID to addresses[0].id,
                            ChangeAddressActivity.DETAIL_ADDRESS_DESC to addresses[0].address
                    )
                }
            }
        }
    }

    /**
     * For each address item with a nonzero contract, every catalog product with the same id gets
     * that contract and price written into it and is added to the list. For example, an address
     * item with id 5, contract 3 and price 10 turns catalog product 5 into contract 3, price 10.
     * Repeated ids in either list give repeated entries.
     */
    override fun addressItems(addressItemsResponse: AddressItemsResponse) {

        val list = ArrayList<ProductItem>()

        val products = addressItemsResponse.items?.filter { it.contractId != 0 }

        if (products != null) {
            for (product in products) {
                productItems?.let {
                    for (item in it) {
                        if (product.id == item.id) {
                            item.contractId = product.contractId
                            item.price = product.price
                            list.add(item)
                        }
                    }
                }
            }
        }

        val origin = intent.getStringExtra(ACTIVITY_ORIGIN)

        // A new order goes straight to the catalog with the matched products, the chosen address
        // and its contract; other origins load the order history for the chosen address instead.
        if (origin == ACTIVITY_NEW_ORDER) {
            hideLoading()
            startActivity<OrderCatalogActivity>(
                    OrderCartActivity.ACTIVITY_ORIGIN to OrderCartActivity.ACTIVITY_NEW_ORDER,
                    OrderCatalogActivity.ORDER_ADDRESS to addressSelected!!,
                    OrderCatalogActivity.ORDER_CONTRACT to contractSelected!!,
                    OrderCatalogActivity.ORDER_PRODUCTS to list)
        } else {
            showLoading(ctx.getString(R.string.activity_choose_address_loading_orders))
            presenter.orderHistory(db_session_id, addressSelected)
        }
    }

    /**
     * Only the first entry is used, and its details are requested as the order to repeat.
     */
    override fun showOrders(orders: List<OrderResultsItem?>?) {
        if (!orders.isNullOrEmpty()) {
            val orderItem = orders.first()

            val idOrder = orderItem?.id

            showLoading(ctx.getString(R.string.activity_choose_address_loading_last_order))
            presenter.orderDetail(db_session_id, idOrder.toString())
        } else {
            showMessage(ctx.resources.getString(R.string.error_when_getting_last_order))
        }
    }

    /**
     * Matches order lines to catalog products by itemId and copies the ordered quantity into the
     * shared catalog object. Products whose quantity is zero or less are still updated but are
     * left out of the list.
     */
    override fun showOrderDetail(details: List<OrderDetailItem>?) {
        val list = ArrayList<ProductItem>()

        // Keep only the top-level order lines
        val products = details?.filter { it.id == it.parentId || it.parentId == 0 }

        if (products != null) {
            for (product in products) {
                productItems?.let {
                    for (item in it) {
                        if (product.itemId == item.id) {
                            item.orderQty = product.qty

                            if (item.orderQty > 0) {
                                list.add(item)
                            }
                        }
                    }
                }
            }
        }

        // The cart opens only if at least one product was matched with a positive quantity;
        // otherwise the last-order error is shown.
        if (list.size > 0) {
            startActivity<OrderCartActivity>(
                    OrderCartActivity.ACTIVITY_ORIGIN to OrderCartActivity.ACTIVITY_REPEAT_ORDER,
                    OrderCartActivity.ORDER_ADDRESS to addressSelected!!,
                    OrderCartActivity.ORDER_CONTRACT to contractSelected!!,
                    OrderCartActivity.ORDER_PRODUCTS to list)
        } else {
            showMessage(ctx.resources.getString(R.string.error_when_getting_last_order))
        }
    }

}
