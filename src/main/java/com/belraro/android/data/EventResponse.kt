package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * Request body and reply of the event save. id is null when sending and is given by the server.
 */
data class EventResponse(
	@Json(name = "id") val id: Int?,
	@Json(name = "customerId") val customerId: String = "",
	@Json(name = "categoryId") val categoryId: String = "",
	@Json(name = "subcategoryId") val subcategoryId: String = "",
	@Json(name = "subject") val subject: String = "",
	@Json(name = "description") val description: String = "",
	@Json(name = "date") val date: String = ""
)
