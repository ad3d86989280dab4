/*
 * Screen contract notified when an address change succeeds.
 */
package com.belraro.android.ui.mvp.view

interface ChangeAddressView : BaseView {
    fun changeAddressOk()
}
