/*
 * Screen contract for choosing an address and browsing data: it receives address items, a catalog,
 * order lists and order detail lines, and shows loading with an optional message.
 */
package com.belraro.android.ui.mvp.view

import com.belraro.android.data.AddressItemsResponse
import com.belraro.android.data.CatalogResponse
import com.belraro.android.data.OrderDetailItem
import com.belraro.android.data.OrderResultsItem

interface ChooseAddressView : BaseView {
    fun addressItems(addressItemsResponse: AddressItemsResponse)
    fun catalogResponse(catalogResponse: CatalogResponse)
    fun showLoading(msg: String?)
    fun hideLoading()
    fun showOrders(orders: List<OrderResultsItem?>?)
    fun showOrderDetail(details: List<OrderDetailItem>?)
}
