/*
 * Screen contract notified when a friend recommendation succeeds.
 */
package com.belraro.android.ui.mvp.view

interface FriendView : BaseView {
    fun recommendOk()
}
