package com.belraro.android.data

/**
 * Groups username, password and key. All three are required, since none has a default.
 */
data class LoginRequest(
	val username: String,
	val password: String,
	val key: String
)
