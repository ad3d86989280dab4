/*
 * Wraps the InvoiceDetailResult read from the JSON key result, which has no default.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class InvoiceDetailResponse(
    @Json(name="result")
    val result: InvoiceDetailResult
)
