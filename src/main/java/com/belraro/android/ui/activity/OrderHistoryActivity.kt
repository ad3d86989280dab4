/*
 * Shows the signed-in user's past orders and hosts a side menu drawer on the same screen. In
 * onCreate the activity injects its presenter, sets up the drawer, shows a loading dialog, gives
 * itself to the presenter as view and context, and asks for the order history with the session id
 * kept in preferences. The presenter's answer returns through showOrders or showMessage. A menu
 * choice arrives as an intent through showView and is started only after the drawer has fully
 * closed.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.data.OrderResultsItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.addFragment
import com.belraro.android.ui.adapters.OrderHistoryAdapter
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.presenter.OrderHistoryPresenter
import com.belraro.android.ui.mvp.view.MenuView
import com.belraro.android.ui.mvp.view.OrderHistoryView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_order_history.*
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.ctx
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class OrderHistoryActivity : AppCompatActivity(), MenuView, OrderHistoryView {

    companion object {
        /**
         * Used as the preference key for db_session_id.
         */
        val DB_SESSION_ID = "DB_SESSION_ID"
    }

    @Inject
    lateinit var presenter: OrderHistoryPresenter

    /**
     * Set by showView and used by the drawer listener: it is started, then cleared, so each menu
     * choice launches at most one screen.
     */
    var menuIntent: Intent? = null
    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it; each call to
     * showLoading replaces the reference.
     */
    var loadingDialog: ProgressDialog? = null
    /**
     * Read and written through DelegatesExt.preference under DB_SESSION_ID, with the shown default
     * when nothing is stored.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history)
        App.appComponent.inject(this)
        setupMenu()
        order_menu.onClick {
            drawerlayout.openMenu(true)
        }
        showLoading()
        // View and context must be set before orderHistory runs, because its results come back
        // through this activity's callbacks.
        presenter.view = this
        presenter.ctx = this
        presenter.orderHistory(db_session_id)
        activity_order_history_list.layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The request is made only in onCreate, so it is kept while the screen is merely paused.
        presenter.disposable?.dispose()
    }

    /**
     * Wraps the base context with ViewPump so layout inflation passes through its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showMessage(message: String?) {
        // The dialog is closed before the toast appears, and a null message falls back to the
        // general error string.
        hideLoading()
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
    }

    override fun showOrders(orders: List<OrderResultsItem>?) {
        orders?.let {
            // A null list leaves the current adapter in place. Tapping a row opens
            // OrderDetailActivity with that item's id, address, city, postal code and description
            // as extras.
            activity_order_history_list.adapter = OrderHistoryAdapter(it) {
                startActivity<OrderDetailActivity>(
                        OrderDetailActivity.DETAIL_ID to it.id,
                        OrderDetailActivity.DETAIL_ADDRESS to it.address,
                        OrderDetailActivity.DETAIL_CITY to it.city,
                        OrderDetailActivity.DETAIL_POSTAL_CODE to it.postalCode,
                        OrderDetailActivity.DETAIL_DESCRIPTION to it.descricao
                )
            }
        }
    }

    private fun setupMenu() {
        drawerlayout.touchMode = ElasticDrawer.TOUCH_MODE_BEZEL
        // Puts MenuFragment into the drawer's menu container.
        addFragment(MenuFragment(), R.id.id_container_menu)
        drawerlayout.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener {
            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                // Launch the screen picked from the menu once the drawer has fully closed
                if (newState == ElasticDrawer.STATE_CLOSED) {
                    if (menuIntent != null) {
                        startActivity(menuIntent)
                        // Cleared so that later closes of the drawer do not launch the same screen
                        // again.
                        menuIntent = null
                    }
                }
            }

            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {

            }
        })
    }

    /**
     * Back closes an open menu first. With the menu shut it leaves the screen.
     */
    override fun onBackPressed() {
        if (drawerlayout.isMenuVisible) {
            drawerlayout.closeMenu()
        } else super.onBackPressed()
    }

    /**
     * If the menu is already shut, the intent is only stored and waits for the next change to
     * STATE_CLOSED before it is started.
     */
    override fun showView(intent: Intent?) {
        menuIntent = intent
        if (drawerlayout.isMenuVisible) {
            drawerlayout.closeMenu()
        }
    }
}
