/*
 * Moshi address entry inside the catalog reply, with the same fields as Address, all defaulted.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class AddressesItem(
	@Json(name = "address") val address: String = "",
	@Json(name = "contractId") val contractId: Int = 0,
	@Json(name = "main") val main: Boolean = false,
	@Json(name = "id") val id: Int = 0
)
