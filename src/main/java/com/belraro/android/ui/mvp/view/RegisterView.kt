/*
 * Screen contract receiving the result and description of a registration.
 */
package com.belraro.android.ui.mvp.view

interface RegisterView : BaseView {
    fun registerOk(result: String, desc: String)
}
