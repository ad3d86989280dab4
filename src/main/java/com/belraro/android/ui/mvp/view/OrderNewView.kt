/*
 * Screen contract for placing an order: loading toggles and a success callback.
 */
package com.belraro.android.ui.mvp.view

interface OrderNewView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun orderOk()
}
