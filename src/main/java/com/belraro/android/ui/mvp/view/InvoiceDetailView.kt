/*
 * Screen contract for one invoice: it shows its identifiers, dates, subtotal, VAT, total and
 * regularization values as doubles, stores a guid, and toggles loading.
 */
package com.belraro.android.ui.mvp.view

interface InvoiceDetailView : BaseView {
    fun showId(invoiceId: String)
    fun showNumber(number: String)
    fun showType(type: String)
    fun showDate(date: String)
    fun showSubtotal(subtotal: Double)
    fun showVat(vat: Double)
    fun showTotal(total: Double)
    fun showDueDate(dueDate: String)
    fun showRegValue(regValue: Double)
    fun showRegularization()
    fun saveGuid(guid:String)
    fun showLoading()
    fun hideLoading()
}
