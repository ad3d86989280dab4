/*
 * Lists the user's invoices and hosts a side drawer menu. onCreate injects the presenter, builds
 * the drawer, opens a progress dialog and asks the presenter for the history using the stored
 * session id. The presenter answers through showInvoices or showMessage. Tapping a row opens
 * InvoiceDetailActivity with that row's id and settled flag. Menu navigation takes two steps:
 * showView stores the chosen intent and closes the drawer, and the drawer's state listener starts
 * that intent once the drawer reports it is closed.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log

import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.data.InvoiceResultsItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.addFragment
import com.belraro.android.ui.adapters.InvoiceHistoryAdapter
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.presenter.InvoiceHistoryPresenter
import com.belraro.android.ui.mvp.view.InvoiceHistoryView
import com.belraro.android.ui.mvp.view.MenuView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_invoice_history.*

import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class InvoiceHistoryActivity:AppCompatActivity(),MenuView,InvoiceHistoryView{
    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
    }
    /**
     * Read from a shared preference under DB_SESSION_ID, and empty when nothing is stored.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")
    var loadingDialog: ProgressDialog? = null
    /**
     * Holds the intent picked from the menu until the drawer finishes closing. It is cleared after
     * launch so that a later close does not start it again.
     */
    var menuIntent: Intent? = null
    @Inject lateinit var presenter:InvoiceHistoryPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_history)
        App.appComponent.inject(this)
        setupMenu()
        invoice_menu.onClick {
            drawerlayout.openMenu(true)
        }
        showLoading()
        presenter.view = this
        presenter.invoiceHistory(db_session_id)
        activity_invoice_history_list.layoutManager = LinearLayoutManager(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dispose the presenter's pending request on destroy so a late result does not update this
        // destroyed screen; a paused one still gets it.
        presenter.disposable?.dispose()

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showInvoices(invoices: List<InvoiceResultsItem>?) {
        Log.d("Belraro","showInvoices")
        // A null list leaves any current adapter in place. The loading dialog is not dismissed in
        // this method.
        invoices?.let {
            activity_invoice_history_list.adapter = InvoiceHistoryAdapter(it,{
                // The row's id and settled flag become the detail screen's extras. That screen
                // uses them as the invoice to load and as its yes/no regularization text.
                startActivity<InvoiceDetailActivity>(InvoiceDetailActivity.DETAIL_ID to it.id,InvoiceDetailActivity.DETAIL_SETTLED to it.settled)
            })
        }
    }

    override fun showMessage(message: String?) {
        hideLoading()
        // A null message falls back to the generic error text.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading()  {
        // Each call opens a new dialog and overwrites the reference, so hideLoading reaches only
        // the latest one.
        loadingDialog = indeterminateProgressDialog(message = getString(R.string.please_wait))
    }

    private fun setupMenu() {
        drawerlayout.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL)
        // The menu content is a fragment placed in the drawer's container view.
        addFragment(MenuFragment(), R.id.id_container_menu)
        drawerlayout.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener {
            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {}
            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                // Launch the screen picked from the menu once the drawer has closed
                if (newState == ElasticDrawer.STATE_CLOSED && menuIntent != null) {
                    startActivity(menuIntent)
                    menuIntent = null
                }
            }
        })
    }
    override fun onBackPressed() {
        // Back closes an open drawer first. With the drawer shut, it leaves the screen.
        if (drawerlayout.isMenuVisible)
            drawerlayout.closeMenu()
        else super.onBackPressed()
    }
    override fun showView(intent: Intent?) {
        menuIntent = intent
        // If the drawer is already shut, no close event follows, so the intent stays pending until
        // the drawer next closes.
        drawerlayout.apply { if (isMenuVisible) closeMenu() }
    }
}
