/*
 * Holds the session the API returns: its id, timeout and user.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class Session (
	@Json(name = "id") val id : String,
	@Json(name = "timeout") val timeout : String,
	@Json(name = "user") val user : User
)
