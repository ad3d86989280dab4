/*
 * Holds one entity's summary mapped from JSON by Moshi, with each @Json name matching its property
 * name.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

/**
 * No property has a default, so every value must be supplied; lastOrderDate stays a String and
 * balance is a Float.
 */
data class Info(
	@Json(name="entityId")
	val entityId: Long,
	@Json(name="name")
	val name: String,
	@Json(name="manager")
	val manager: String,
	@Json(name="phone")
	val phone: String,
	@Json(name="mobile")
	val mobile: String,
	@Json(name="email")
	val email : String,
	@Json(name="lastOrderDate")
	val lastOrderDate: String,
	@Json(name="balance")
	val balance : Float,
	@Json(name="status")
	val status: String,
	@Json(name="canOrder")
	val canOrder: Boolean,
	@Json(name="pendingOrders")
	val pendingOrders : Int,
	@Json(name="pendingEvents")
	val pendingEvents: Int
)
