package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * The id is stored as the client id after login.
 */
data class Customer(
	@Json(name = "id") val id: Int = 0
)
