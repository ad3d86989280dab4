package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * results is nullable, so callers must treat an absent list separately from an empty one.
 */
data class CategoriesResponse(
	@Json(name = "results") val results: List<CategoriesItem>?
)
