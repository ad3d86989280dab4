/*
 * Screen contract receiving the result and description of a password change.
 */
package com.belraro.android.ui.mvp.view

interface ChangePasswordView : BaseView {
    fun changePasswordOk(result: String, desc: String)
}
