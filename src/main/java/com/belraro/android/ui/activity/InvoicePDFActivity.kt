/*
 * Shows an invoice PDF: requestPdf injects the presenter, hands it this activity as view and
 * context, then asks it to load the document.
 */
package com.belraro.android.ui.activity

import com.belraro.android.App
import com.belraro.android.ui.mvp.presenter.InvoicePdfPresenter
import javax.inject.Inject

/**
 * The PDF of an invoice; callers put the invoice's guid as PDF_DOC_ID.
 */
class InvoicePDFActivity : PdfActivity() {

    companion object {
        const val PDF_DOC_ID = PdfActivity.PDF_DOC_ID
    }

    @Inject lateinit var presenter: InvoicePdfPresenter

    override fun requestPdf(sessionId: String, documentId: String) {
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this
        presenter.invoicePdf(sessionId, documentId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the presenter's disposable ends its pending work when the activity goes away.
        presenter.disposable?.dispose()
    }
}
