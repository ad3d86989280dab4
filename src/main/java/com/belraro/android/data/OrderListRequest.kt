/*
 * By default this asks for view type "1" and up to "9999" records per page, with no filter.
 */
package com.belraro.android.data

data class OrderListRequest(
    val viewType: String = "1",
    val pageRecords: String = "9999",
    val filter: FilterByAddressRequest? = null
)
