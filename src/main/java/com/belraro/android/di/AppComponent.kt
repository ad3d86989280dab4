/*
 * Dagger component that builds the app's object graph from AppModule, DataModule and NetworkModule
 * and injects it into activities. Because it is @Singleton, it keeps one instance of each
 * @Singleton provider, such as Retrofit and TwApiInterface, for the component's lifetime. Each
 * activity must call its own inject overload before it uses its @Inject fields, because Dagger
 * generates member injection for each concrete class.
 */
package com.belraro.android.di

import com.belraro.android.ui.activity.ChangeAddressActivity
import com.belraro.android.ui.activity.ChangePasswordActivity
import com.belraro.android.ui.activity.ChooseAddressActivity
import com.belraro.android.ui.activity.ContactActivity
import com.belraro.android.ui.activity.ForgotPasswordActivity
import com.belraro.android.ui.activity.FriendActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.InvoiceDetailActivity
import com.belraro.android.ui.activity.InvoiceHistoryActivity
import com.belraro.android.ui.activity.InvoicePDFActivity
import com.belraro.android.ui.activity.LoginActivity
import com.belraro.android.ui.activity.MyAccountActivity
import com.belraro.android.ui.activity.OrderCartActivity
import com.belraro.android.ui.activity.OrderDetailActivity
import com.belraro.android.ui.activity.OrderHistoryActivity
import com.belraro.android.ui.activity.OrderPDFActivity
import com.belraro.android.ui.activity.RegisterActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, DataModule::class, NetworkModule::class))
interface AppComponent {

    /**
     * A new activity needs its own overload here, because a supertype parameter would not inject
     * the subclass's fields.
     */
    fun inject(loginActivity: LoginActivity)
    fun inject(registerActivity: RegisterActivity)
    fun inject(forgotPasswordActivity: ForgotPasswordActivity)
    fun inject(myAccountActivity: MyAccountActivity)
    fun inject(changePasswordActivity: ChangePasswordActivity)
    fun inject(contactActivity: ContactActivity)
    fun inject(changeAddressActivity: ChangeAddressActivity)
    fun inject(homeActivity: HomeActivity)
    fun inject(orderCartActivity: OrderCartActivity)
    fun inject(orderHistoryActivity: OrderHistoryActivity)
    fun inject(invoiceHistoryActivity: InvoiceHistoryActivity)
    fun inject(orderPDFActivity: OrderPDFActivity)
    fun inject(orderDetailActivity: OrderDetailActivity)
    fun inject(friendActivity: FriendActivity)
    fun inject(invoicePDFActivity: InvoicePDFActivity)
    fun inject(invoiceDetailActivity: InvoiceDetailActivity)
    fun inject(chooseAddressActivity: ChooseAddressActivity)
}
