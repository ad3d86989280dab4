/*
 * Models one row of an invoice list, with JSON keys mapped to properties of the same names. If a
 * field is missing, its number or string defaults to zero or empty and settled defaults to false.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class InvoiceResultsItem(

	@Json(name = "id")
	val id: Int = 0,

	@Json(name = "date")
	val date: String = "",

	@Json(name = "total")
	val total: Double = 0.0,

	@Json(name = "nr")
	val nr: String = "",

	@Json(name = "due")
	val due: String = "",

	@Json(name = "settled")
	val settled: Boolean = false,

	@Json(name = "subtotal")
	val subtotal: Double = 0.0,

	@Json(name = "vat")
	val vat: Double = 0.0,

	@Json(name = "doc")
	val doc: String = "",

	@Json(name = "openAmount")
	val openAmount: Double = 0.0
)
