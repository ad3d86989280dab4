package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * Wraps the session object read from the session key. The field is non-null and has no default.
 */
data class LoginResponse(

	@Json(name = "session")
	val session: Session
)
