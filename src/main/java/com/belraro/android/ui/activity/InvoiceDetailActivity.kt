/*
 * Shows one invoice's details, fetched through an injected presenter for which this activity acts
 * as the view. onCreate reads the session id from preferences and the invoice id from the
 * launching intent, opens a progress dialog and asks the presenter for the detail. The presenter
 * then pushes each field back through the show methods and saveGuid. The GUID kept by saveGuid is
 * what the PDF button passes on. The settled flag comes from the intent, not from the presenter.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.format
import com.belraro.android.extensions.toDate
import com.belraro.android.extensions.toDateString
import com.belraro.android.ui.mvp.presenter.InvoiceDetailPresenter
import com.belraro.android.ui.mvp.view.InvoiceDetailView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_invoice_detail.*

import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class InvoiceDetailActivity:AppCompatActivity(),InvoiceDetailView{
    /**
     * Lets hideLoading dismiss the dialog opened by showLoading; null until showLoading runs.
     */
    var loadingDialog: ProgressDialog? = null

    @Inject lateinit var presenter:InvoiceDetailPresenter
    companion object {
        /**
         * Intent extra keys: DETAIL_ID carries an Int and DETAIL_SETTLED a Boolean, as the history
         * list sets them.
         */
        val DETAIL_ID = "InvoiceDetailActivity:documentId"
        val DETAIL_SETTLED = "InvoiceDetailActivity:settled"
        val DB_SESSION_ID = "DB_SESSION_ID"
    }
    /**
     * Backed by a shared preference stored under DB_SESSION_ID, with an empty string as the
     * default when none is stored.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")
    /**
     * Empty until the presenter calls saveGuid, so a tap on the PDF button before then passes an
     * empty id.
     */
    private var invoiceGUID= ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)
        // Injection has to run before presenter is used below, because reading an uninitialised
        // lateinit property throws.
        App.appComponent.inject(this)
        showLoading()
        presenter.view = this
        // A missing extra yields 0, so the request is then made for id "0".
        presenter.invoiceDetail(db_session_id,intent.getIntExtra(DETAIL_ID,0).toString())
        invoice_detail_download_pdf.onClick {
            startActivity<InvoicePDFActivity>(InvoicePDFActivity.PDF_DOC_ID to invoiceGUID)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing on destroy drops any request still running, so its result never reaches a
        // destroyed view; a paused one still gets it.
        presenter.disposable?.dispose()

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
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
        loadingDialog = indeterminateProgressDialog(message = getString(R.string.please_wait))
    }

    override fun showId(invoiceId: String) {
        invoice_detail_id.text = invoiceId
    }

    override fun showDate(date: String) {
        invoice_detail_date.text = date.toDate().toDateString()
    }

    override fun showDueDate(dueDate: String) {
        invoice_detail_due_date.text = dueDate.toDate().toDateString()
    }

    override fun showType(type: String) {
        invoice_detail_type.text = type
    }

    override fun showNumber(number: String) {
        invoice_detail_number.text = number
    }

    override fun showRegValue(regValue: Double) {
        // The money fields all follow this pattern: the value is formatted with two as the
        // argument to the format extension, and the euro sign is appended.
        invoice_detail_reg_val.text = regValue.format(2) + "€"
    }

    override fun showRegularization() {
        // Uses the flag passed by the launching screen, which is false when absent, rather than
        // any value from the request.
        if(intent.getBooleanExtra(DETAIL_SETTLED,false))
            invoice_detail_reg.text = ctx.getString(R.string.yes)
        else
            invoice_detail_reg.text = ctx.getString(R.string.no)

    }

    override fun showSubtotal(subtotal: Double) {
        invoice_detail_subtotal.text = subtotal.format(2) + "€"
    }

    override fun showVat(vat: Double) {
        invoice_detail_vat.text = vat.format(2) + "€"
    }

    override fun showTotal(total: Double) {
        invoice_detail_total.text = total.format(2) + "€"
    }

    override fun saveGuid(guid: String) {
        invoiceGUID = guid
    }
}
