/*
 * Screen contract listing invoice history items with loading toggles.
 */
package com.belraro.android.ui.mvp.view

import com.belraro.android.data.InvoiceResultsItem

interface InvoiceHistoryView: BaseView {
    fun showLoading()
    fun hideLoading()
    fun showInvoices(invoices: List<InvoiceResultsItem>?)
}
