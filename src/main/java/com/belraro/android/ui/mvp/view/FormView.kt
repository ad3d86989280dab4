/*
 * Contract for forms that can lock or unlock their input controls.
 */
package com.belraro.android.ui.mvp.view

interface FormView {
    fun blockControls(block: Boolean)
}
