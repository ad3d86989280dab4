/*
 * Moshi model of the catalog reply; either list may be null.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class CatalogResponse(
	@Json(name = "addresses") val addresses: List<AddressesItem>?,
	@Json(name = "items") val items: List<ProductItem>?
)
