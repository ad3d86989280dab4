package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * result is nullable with a null default, so a reply without it still reads.
 */
data class ChangeAddressResponse(
	@Json(name = "result") val result: CommonResult? = null
)
