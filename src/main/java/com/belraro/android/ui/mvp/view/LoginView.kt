/*
 * Screen contract receiving the session id after login and storing the client id.
 */
package com.belraro.android.ui.mvp.view

interface LoginView : BaseView {
    fun loginOk(sessionId: String?)
    fun saveClientId(clientId: String)
}
