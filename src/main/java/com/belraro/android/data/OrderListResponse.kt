/*
 * Moshi wrapper for the order list under "results", which may be null.
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderListResponse(@Json(name = "results") val results: List<OrderResultsItem>?)
