/*
 * Screen contract told whether ordering is allowed and notified of blacklisted users.
 */
package com.belraro.android.ui.mvp.view

interface HomeView : BaseView {
    fun checkIfCanOrder(canOrder: Boolean)
    fun userBlacklisted()
}
