/*
 * Screen contract listing order history items with loading toggles.
 */
package com.belraro.android.ui.mvp.view

import com.belraro.android.data.OrderResultsItem

interface OrderHistoryView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showOrders(orders: List<OrderResultsItem>?)
}
