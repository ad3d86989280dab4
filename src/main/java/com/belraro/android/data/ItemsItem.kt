package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * Holds a price with its own id and contract id, each zero by default.
 */
data class ItemsItem(
	@Json(name = "price")
	val price: Double = 0.0,
	@Json(name = "id")
	val id: Int = 0,
	@Json(name = "contractId")
	val contractId: Int = 0
)
