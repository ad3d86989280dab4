/*
 * Holds the page size as a string.
 */
package com.belraro.android.data

/**
 * Callers that pass nothing get the default "9999".
 */
data class InvoiceListRequest(
	val pageRecords: String = "9999"
)
