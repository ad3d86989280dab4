/*
 * Screen contract displaying a PDF body, which may throw IOException while reading.
 */
package com.belraro.android.ui.mvp.view

import java.io.IOException
import okhttp3.ResponseBody

interface PdfView : BaseView {
    @Throws(IOException::class)
    fun showPDF(pdf: ResponseBody)
}
