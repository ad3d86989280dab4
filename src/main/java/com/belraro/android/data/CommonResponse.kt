package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * result has no default, so a reply is expected to always carry it.
 */
data class CommonResponse(
	@Json(name = "result") val result: CommonResult
)
