package com.belraro.android.data

/**
 * Sent as OrderListRequest.filter; addressId is an Int here.
 */
data class FilterByAddressRequest(
	val addressId: Int
)
