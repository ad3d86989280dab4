package com.belraro.android.ui.activity

import com.belraro.android.App
import com.belraro.android.ui.mvp.presenter.OrderPdfPresenter
import javax.inject.Inject

/**
 * The delivery note PDF of an order; callers put the order's guid as PDF_DOC_ID.
 */
class OrderPDFActivity : PdfActivity() {

    companion object {
        const val PDF_DOC_ID = PdfActivity.PDF_DOC_ID
    }

    @Inject lateinit var presenter: OrderPdfPresenter

    override fun requestPdf(sessionId: String, documentId: String) {
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this
        presenter.orderPdf(sessionId, documentId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposable?.dispose()
    }
}
