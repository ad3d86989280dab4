/*
 * Moshi wrapper for a detail reply, with the order required under "result".
 */
package com.belraro.android.data

import com.squareup.moshi.Json

data class OrderDetailResponse(@Json(name = "result") val result: OrderDetailResult)
