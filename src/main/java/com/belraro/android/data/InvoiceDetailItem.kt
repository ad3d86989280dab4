/*
 * Holds one invoice detail line from JSON, with money values as Double and qty as Int.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * The JSON key itemId maps to itemID; each field defaults to zero or empty.
 */
data class InvoiceDetailItem(
    @Json(name = "unitPrice")
    val unitPrice: Double = 0.0,
    @Json(name = "itemId")
    val itemID: String = "",
    @Json(name = "subtotal")
    val subtotal: Double = 0.0,
    @Json(name = "qty")
    val qty: Int = 0,
    @Json(name = "vat")
    val vat: Double = 0.0,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "id")
    val id: Int = 0

)
