/*
 * Product data that Moshi maps from JSON and Parcelize lets travel inside Android Parcels.
 */
package com.belraro.android.data

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductItem(
    @Json(name = "ordered") val ordered: Boolean = false,
    @Json(name = "sequence") val sequence: Int = 0,
    @Json(name = "price") var price: Double = 0.0,

    @Json(name = "imageUrl") val imageUrl: String = "",

    @Json(name = "description") val description: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "minQty") val minQty: Int = 0,

    var orderQty: Int = 0 ,
    var contractId: Int = 0

) : Parcelable
