/*
 * Moshi-mapped order line; id, qty and contractId must be passed, and only price defaults to zero.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderNewItemRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "qty") val qty: Int,
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "contractId") val contractId: Int
)
