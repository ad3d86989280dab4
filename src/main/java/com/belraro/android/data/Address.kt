/*
 * Moshi-mapped customer address record with a default value for every field.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class Address(
	@Json(name = "id") val id: Int = 0,
	@Json(name = "address") val address: String = "",
	@Json(name = "contractId") val contractId: Int = 0,
	@Json(name = "main") val main: Boolean = false
)
