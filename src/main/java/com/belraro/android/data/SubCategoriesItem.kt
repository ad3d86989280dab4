/*
 * Subcategory entry decoded with Moshi; the Kotlin defaults fill any field the JSON omits, so a
 * missing id becomes 0.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class SubCategoriesItem (
    @Json(name = "eCommerce") val eCommerce : Boolean = false,
    @Json(name = "name") val name : String = "",
    @Json(name = "eCommerceDescription") val eCommerceDescription : String = "",
    @Json(name = "id") val id : Int = 0
)
