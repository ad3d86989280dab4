/*
 * Models one invoice's detail read from JSON via Moshi @Json keys, where documentDate fills date.
 * Numbers and strings default to zero or empty, but details has no default and may be null.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class InvoiceDetailResult(

	@Json(name = "id")
	val id: Int = 0,

	@Json(name = "documentDate")
	val date: String = "",

	@Json(name = "dueDate")
	val dueDate: String = "",

	@Json(name = "documentType")
	val documentType: String = "",

	@Json(name = "number")
	val number: String = "",

	@Json(name = "guid")
	val guid: String = "",

	@Json(name = "details")
	val details: List<InvoiceDetailItem>?,

	@Json(name = "openAmount")
	val openAmount: Double = 0.0,

	@Json(name = "subtotal")
	val subtotal: Double = 0.0,

	@Json(name = "vat")
	val vat: Double = 0.0,

	@Json(name = "total")
	val total: Double = 0.0
)
