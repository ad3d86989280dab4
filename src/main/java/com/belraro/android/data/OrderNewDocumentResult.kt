/*
 * Moshi maps the id and nr of a new document, defaulting to zero and empty text.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderNewDocumentResult(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "nr") val nr: String = ""
)
