/*
 * Shared contract through which every presenter error reaches the user.
 */
package com.belraro.android.ui.mvp.view

interface BaseView {
    fun showMessage(message: String?)
}
