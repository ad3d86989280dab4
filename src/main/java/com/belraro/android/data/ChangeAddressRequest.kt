package com.belraro.android.data

/**
 * addressId is a String, while Address.id is an Int; newAddress is "address - city - postal code".
 */
data class ChangeAddressRequest(
	val addressId: String,
	val newAddress: String
)
