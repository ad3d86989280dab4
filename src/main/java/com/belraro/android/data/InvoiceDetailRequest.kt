/*
 * Wraps the documentId for a detail request; it carries no @Json annotation.
 */
package com.belraro.android.data

data class InvoiceDetailRequest(
    val documentId: String
)
