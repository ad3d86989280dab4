/*
 * Screen contract for account details: client fields, last order date, balance, manager contact
 * fields, and a loading indicator toggle.
 */
package com.belraro.android.ui.mvp.view

import java.text.ParseException

interface AccountInfoView: BaseView {
    fun showClientNumber(number: String?)
    fun showClientName(name: String?)
    fun showState(state: String?)
    /**
     * Declared to throw ParseException, so callers must handle date parsing failures.
     */
    @Throws(ParseException::class)
    fun showLastOrder(date: String?)
    fun showClientBalance(balance: String?)
    fun showManagerName(name: String?)
    fun showManagerEmail(email: String?)
    fun showManagerMobile(mobile: String?)
    fun showManagerPhone(phone: String?)
    fun showLoading()
    fun hideLoading()
}
