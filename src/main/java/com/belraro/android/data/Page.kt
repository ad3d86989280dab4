/*
 * Maps the JSON value "records" into a String, which defaults to empty.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class Page(
    @Json(name = "records") val records: String = ""
)
