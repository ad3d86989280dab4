/*
 * Request body for creating an order; the list of item requests may be null.
 */
package com.belraro.android.data

data class OrderNewRequest(
    val addressId: Int,
    val contractId: Int,
    val observations: String,
    val creationUserId: Int,
    val items: List<OrderNewItemRequest>?
)
