/*
 * Requests an invoice's PDF for a session and document id and hands the emitted value straight to
 * the view's showPDF. Unlike the detail presenters, a failure does not show the exception text but
 * a fixed string resource read through ctx. Neither path hides a loading state.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context

import com.belraro.android.R
import com.belraro.android.domain.usecases.InvoiceDetailPDFUsecase
import com.belraro.android.ui.mvp.view.PdfView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class InvoicePdfPresenter()  {

    var view: PdfView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    lateinit var invoiceDetailPDFUsecase: InvoiceDetailPDFUsecase

    @Inject constructor(invoiceDetailPDFUsecase: InvoiceDetailPDFUsecase) : this() {
        this.invoiceDetailPDFUsecase = invoiceDetailPDFUsecase
    }

    fun invoicePdf(sessionId: String, documentId: String){
        disposable = invoiceDetailPDFUsecase.execute(sessionId, documentId)
                .subscribe (
                        {
                            view?.showPDF(it)
                        },
                        {
                            // If ctx is null, the safe call skips getString and showMessage
                            // receives null.
                            view?.showMessage(ctx?.getString(R.string.error_when_showing_pdf))
                        }
                )

    }

}
