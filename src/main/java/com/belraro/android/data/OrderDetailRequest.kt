/*
 * Carries a document id, kept as text, for an order detail request.
 */
package com.belraro.android.data

data class OrderDetailRequest(val documentId: String)
