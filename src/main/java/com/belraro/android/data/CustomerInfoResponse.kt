package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * info has no default and is non-null, so it must be present.
 */
data class CustomerInfoResponse(
	@Json(name = "info") val info: Info
)
