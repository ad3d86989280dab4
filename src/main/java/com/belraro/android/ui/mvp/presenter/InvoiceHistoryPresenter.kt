/*
 * Fetches the invoice list for a session and passes it to the attached view, with the same
 * subscribe-and-forward flow as the detail presenter. Success logs the result count, hides loading
 * and shows the list; failure shows the error's localized message.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import android.util.Log

import com.belraro.android.domain.usecases.InvoiceHistoryUsecase
import com.belraro.android.ui.mvp.view.InvoiceHistoryView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class InvoiceHistoryPresenter()  {

    var view: InvoiceHistoryView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    lateinit var invoiceHistoryUsecase: InvoiceHistoryUsecase

    @Inject constructor(invoiceHistoryUsecase: InvoiceHistoryUsecase) : this() {
        this.invoiceHistoryUsecase = invoiceHistoryUsecase
    }

    fun invoiceHistory(sessionId: String){
        disposable = invoiceHistoryUsecase.execute(sessionId)
                .subscribe (
                        {
                            // The count is logged under the "Belraro" tag; because of ?., a null
                            // results logs "null" rather than throwing.
                            Log.d("Belraro", "number of invoices: ${it.results?.size}")
                            view?.hideLoading()
                            view?.showInvoices(it.results)
                        },
                        {
                            view?.showMessage(it.localizedMessage)
                        }
                )

    }

}
