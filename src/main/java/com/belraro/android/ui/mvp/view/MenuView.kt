/*
 * Contract for menus that open a screen from a possibly null Intent.
 */
package com.belraro.android.ui.mvp.view

import android.content.Intent

interface MenuView {
    fun showView(intent: Intent?)
}
