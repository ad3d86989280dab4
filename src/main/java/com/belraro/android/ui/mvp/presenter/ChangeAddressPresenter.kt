/*
 * Submits an address change for a session through ChangeAddressUsecase and reports the outcome to
 * the attached ChangeAddressView, which the caller sets along with ctx.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.ChangeAddressUsecase
import com.belraro.android.ui.mvp.view.ChangeAddressView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChangeAddressPresenter() {

    lateinit var changeAddressUsecase: ChangeAddressUsecase
    var disposable: Disposable? = null
    var view: ChangeAddressView? = null
    var ctx: Context? = null

    @Inject constructor(changeAddressUsecase: ChangeAddressUsecase): this() {
        this.changeAddressUsecase = changeAddressUsecase
    }

    fun changeAddress(sessionId: String, addressId: String, newAddress: String) {
        disposable = changeAddressUsecase.execute(sessionId, addressId, newAddress)
        .subscribe({
                // The emitted value is ignored; the view is only told that the change succeeded.
                view?.changeAddressOk()
        },{
             // The error itself is discarded and replaced by a fixed localized message.
             view?.showMessage(ctx?.getString(R.string.error_when_change_address))
        })
    }
}
