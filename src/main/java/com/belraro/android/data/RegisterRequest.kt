/*
 * Registration payload made of six plain String fields, with no Json annotations.
 */
package com.belraro.android.data

data class RegisterRequest(val name: String, val email: String, val password: String, val invoiceNumber: String, val invoiceDate: String, val customerNumber: String)
