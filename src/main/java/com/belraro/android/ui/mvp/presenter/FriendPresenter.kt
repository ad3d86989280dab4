/*
 * Submits a friend recommendation as an event through EventUsecase, dated with the current local
 * day, and tells an attached FriendView whether it succeeded.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.EventUsecase
import com.belraro.android.ui.mvp.view.FriendView
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject

class FriendPresenter {
    lateinit var eventUsecase: EventUsecase
    var disposable: Disposable? = null
    var view: FriendView? = null
    var ctx: Context? = null

    constructor()

    @Inject
    constructor(eventUsecase: EventUsecase) {
        this.eventUsecase = eventUsecase
    }

    fun recommend(sessionId: String, clientId: String, description: String) {
        val todayDate = Calendar.getInstance()
        // Calendar.MONTH is zero-based
        val todayDateString = "${todayDate.get(Calendar.YEAR)}-${todayDate.get(Calendar.MONTH) + 1}" +
                              "-${todayDate.get(Calendar.DAY_OF_MONTH)}"
        // Argument order matches ContactPresenter.contact, so "53" and "374" fill the category and
        // subcategory slots and "Trae Amigo" the subject; only sessionId, clientId and description
        // vary per call.
        disposable = eventUsecase.execute(sessionId, clientId, "53", "374", "Trae Amigo",
            description, todayDateString).subscribe(
        { response ->
            view?.recommendOk()
        },
        { throwable ->
            view?.showMessage(ctx?.getString(R.string.error_when_recommend_friend))
        })
    }
}
