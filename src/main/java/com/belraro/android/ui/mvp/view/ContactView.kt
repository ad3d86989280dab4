/*
 * Screen contract for contact: it shows categories, reports a category fetch failure and confirms
 * sending.
 */
package com.belraro.android.ui.mvp.view

import com.belraro.android.data.CategoriesItem

interface ContactView : BaseView {
    fun showCategories(categories: List<CategoriesItem>?)
    fun errorGettingCategories()
    fun contactOk()
}
