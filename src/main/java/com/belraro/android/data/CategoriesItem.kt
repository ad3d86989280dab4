package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * subCategories has no default, so an absent list yields null.
 */
data class CategoriesItem(
	@Json(name = "id") val id: Int = 0,
	@Json(name = "subCategories") val subCategories: List<SubCategoriesItem>?
)
