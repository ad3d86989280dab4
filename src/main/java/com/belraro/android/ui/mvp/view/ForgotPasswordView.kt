/*
 * Screen contract receiving the result text of a password reset.
 */
package com.belraro.android.ui.mvp.view

interface ForgotPasswordView : BaseView {
    fun resetPasswordOk(result: String)
}
