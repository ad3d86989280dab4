/*
 * The user inside a Session, with the customers linked to that account.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class User (

	@Json(name = "id") val id : Int,
	@Json(name = "username") val username : String,
	@Json(name = "name") val name : String,
	@Json(name = "customers") val customers : List<Customer>
)
