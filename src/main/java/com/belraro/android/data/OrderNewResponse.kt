/*
 * Wraps the single document object that Moshi reads from the "document" key.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderNewResponse(
    @Json(name = "document") val document: OrderNewDocumentResult
)
