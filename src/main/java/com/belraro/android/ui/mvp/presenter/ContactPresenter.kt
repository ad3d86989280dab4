/*
 * Loads contact categories for a session and submits a contact request as an event stamped with
 * the current local date, reporting each outcome to an attached ContactView. Both actions share
 * one disposable field, so starting one replaces the stored subscription of the other.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.CategoriesUsecase
import com.belraro.android.domain.usecases.EventUsecase
import com.belraro.android.ui.mvp.view.ContactView
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject

class ContactPresenter {
    lateinit var categoriesUsecase: CategoriesUsecase
    lateinit var eventUsecase: EventUsecase
    var disposable: Disposable? = null
    var view: ContactView? = null
    var ctx: Context? = null

    constructor()

    @Inject
    constructor(categoriesUsecase: CategoriesUsecase, eventUsecase: EventUsecase) {
        this.categoriesUsecase = categoriesUsecase
        this.eventUsecase = eventUsecase
    }

    /**
     * A failure calls errorGettingCategories with no throwable details, unlike contact, which
     * shows a message from the error_when_contact resource.
     */
    fun categories(sessionId: String) {
        disposable = categoriesUsecase.execute(sessionId).subscribe(
            { response -> view?.showCategories(response.results) },
            { view?.errorGettingCategories() })
    }

    fun contact(sessionId: String, customerId: String, category: String, subcategory: String,
                subject: String, description: String) {
        // The date string is built from Calendar fields without zero padding, so a MONTH field of
        // 1 and a DAY_OF_MONTH of 9 give "-2-9" after the year rather than "-02-09".
        val todayDate = Calendar.getInstance()
        // Calendar.MONTH is zero-based
        val todayDateString = "${todayDate.get(Calendar.YEAR)}-${todayDate.get(Calendar.MONTH) + 1}" +
                              "-${todayDate.get(Calendar.DAY_OF_MONTH)}"
        disposable = eventUsecase.execute(sessionId, customerId, category, subcategory, subject,
            description, todayDateString).subscribe(
        { response ->
            view?.contactOk()
        },
        { throwable ->
            view?.showMessage(ctx?.getString(R.string.error_when_contact))
        })
    }
}
