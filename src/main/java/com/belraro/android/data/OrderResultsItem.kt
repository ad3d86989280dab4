/*
 * Holds one order row mapped by Moshi, with a default value declared for every field.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderResultsItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "doc") val doc: String = "",
    @Json(name = "nr") val nr: String = "",
    @Json(name = "address") val address: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "postalCode") val postalCode: String = "",
    @Json(name = "documentDate") val date: String = "",
    @Json(name = "pending") val pending: Boolean = false,
    @Json(name = "estimatedDeliveryDate") val deliveryDate: String = "",
    @Json(name = "description") val descricao: String = ""
)
