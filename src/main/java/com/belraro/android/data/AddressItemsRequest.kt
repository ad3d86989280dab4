/*
 * Body of the address-items request, holding the address id as text.
 */
package com.belraro.android.data

data class AddressItemsRequest(
	val addressId: String
)
