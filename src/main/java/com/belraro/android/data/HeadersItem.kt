/*
 * Holds one header entry mapped from JSON by Moshi, with every attribute kept as text.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * Each property defaults to an empty string, width and sort included.
 */
data class HeadersItem(
	@Json(name = "field")
	val field: String = "",
	@Json(name = "width")
	val width: String = "",
	@Json(name = "text")
	val text: String = "",
	@Json(name = "sort")
	val sort: String = "",
	@Json(name = "align")
	val align: String = ""
)
