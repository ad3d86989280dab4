/*
 * Screen contract for one order: it shows its type, number, dates and pending count, plus
 * argument-less address, postal code, city and description hooks, and stores a guid.
 */
package com.belraro.android.ui.mvp.view

interface OrderDetailView : BaseView {
    fun showType(type: String)
    fun showId(orderId: String)
    fun showNumber(number: String)
    fun showScheduledDate(scheduledDate: String?)
    fun showDeliveryDate(deliveryDate: String?)
    fun showAddress()
    fun showPostalCode()
    fun showCity()
    fun showDescription()
    fun showPending(pending: Int)
    fun showLoading()
    fun hideLoading()
    fun saveGuid(guid:String)
}
