/*
 * Moshi model of the address-items reply; items may be null.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class AddressItemsResponse(
	@Json(name = "items") val items: List<ItemsItem>?
)
