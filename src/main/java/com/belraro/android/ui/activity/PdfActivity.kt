package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.ui.mvp.view.PdfView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.File
import kotlinx.android.synthetic.main.activity_pdf_viewer.*
import okhttp3.ResponseBody
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

/**
 * The PDF screen shared by OrderPDFActivity and InvoicePDFActivity: it saves the document the
 * presenter delivers in cacheDir, shows its pages and shares the file through the FileProvider.
 * Each subclass injects and holds its own presenter (Dagger fills only fields declared on the
 * injected class) and asks it for the document in requestPdf.
 */
abstract class PdfActivity : AppCompatActivity(), PdfView {

    companion object {
        /** Extra holding the document's guid, a String. */
        const val PDF_DOC_ID = "PdfActivity:documentId"
        const val PROVIDER_AUTHORITY = "com.belraro.android.provider"
    }

    var db_session_id: String by DelegatesExt.preference(this, HomeActivity.DB_SESSION_ID, "")
    var loadingDialog: ProgressDialog? = null

    /** The saved document; null until showPDF has written it. */
    var pdfFile: File? = null

    /**
     * Injects the subclass, sets the presenter's view and ctx and asks it for the document.
     */
    abstract fun requestPdf(sessionId: String, documentId: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        // Nothing to share until the document has been saved.
        pdf_share.isEnabled = false
        pdf_share.onClick { sharePdf() }

        showLoading()
        requestPdf(db_session_id, intent.getStringExtra(PDF_DOC_ID) ?: "")
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showPDF(pdf: ResponseBody) {
        // A failure to save throws back into the presenter's subscriber, which reports it.
        val name = (intent.getStringExtra(PDF_DOC_ID) ?: "").replace(Regex("[^A-Za-z0-9_-]"), "_")
        val file = File(cacheDir, (if (name.isEmpty()) "document" else name) + ".pdf")
        pdf.use { file.writeBytes(it.bytes()) }
        pdfFile = file
        pdf_share.isEnabled = true
        hideLoading()

        // Showing the pages is best effort: if the renderer fails (it needs the platform's native
        // PDF library) the saved file stays shareable.
        try {
            renderPages(file, resources.displayMetrics.widthPixels).forEach { page ->
                pdf_viewer.addView(ImageView(this).apply {
                    adjustViewBounds = true
                    setImageBitmap(page)
                })
            }
        } catch (e: Throwable) {
            showMessage(getString(R.string.error_general))
        }
    }

    private fun renderPages(file: File, width: Int): List<Bitmap> {
        val renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        try {
            return (0 until renderer.pageCount).map { index ->
                val page = renderer.openPage(index)
                try {
                    Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).apply {
                        // Pages are transparent where nothing is drawn.
                        eraseColor(Color.WHITE)
                        page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                } finally {
                    page.close()
                }
            }
        } finally {
            renderer.close()
        }
    }

    private fun sharePdf() {
        val file = pdfFile ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@PdfActivity, PROVIDER_AUTHORITY, file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(send, null))
    }

    override fun showMessage(message: String?) {
        hideLoading()
        toast(message ?: ctx.getString(R.string.error_general))
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun showLoading() {
        loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
    }
}
