package com.belraro.android.data

/**
 * Body with only the email; no session is needed.
 */
data class ResetPasswordRequest(
	val email: String
)
