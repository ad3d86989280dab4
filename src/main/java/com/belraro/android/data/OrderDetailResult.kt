/*
 * Holds one order's header and its lines as Moshi reads them, with each property bound to the JSON
 * key named in its annotation.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderDetailResult(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "guid") val guid: String = "",
    @Json(name = "documentType") val documentType: String = "",
    @Json(name = "number") val number: String = "",
    @Json(name = "pending") val pending: Int = 0,
    @Json(name = "scheduledDate") val scheduledDate: String? = "",
    @Json(name = "onRoute") val onRoute: Int = 0,
    @Json(name = "details") val details: List<OrderDetailItem>?,
    @Json(name = "date") val deliveryDate: String? = "",
    @Json(name = "customer") val customer: String = ""
)
