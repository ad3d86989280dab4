package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * code is "00" on success; description names the failure, e.g. "AlreadyRegistered".
 */
data class CommonResult(
	@Json(name = "code") val code: String = "",
	@Json(name = "description") val description: String = ""
)
