/*
 * Request body carrying the new password for a set-password call.
 */
package com.belraro.android.data

data class SetPasswordRequest (
    val password : String
)
