/*
 * Moshi maps one line of an order's details from JSON; each field defaults to zero or empty text
 * when not given.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderDetailItem(
    @Json(name = "itemId") val itemId: Int = 0,
    @Json(name = "returnedQty") val returnedQty: Int = 0,
    @Json(name = "qty") val qty: Int = 0,
    @Json(name = "description") val description: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "parentId") val parentId: Int = 0
)
