/*
 * Exercises the order and invoice histories, their detail screens and the PDF screens, with rows
 * and values from the seeded backend. Each flow logs in, opens a history screen through start and
 * taps a row with tap. It builds the detail screen from the intent that tap started, then, through
 * pdf, builds the PDF screen from the intent the detail's button started. Every screen is built
 * while the backend holds its request, so each step waits for a sign that its data arrived, such
 * as a filled number field or a saved file. FileProvider's static cache is cleared before each
 * test, so shared uris resolve against this test's files.
 */
package com.belraro.android

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belraro.android.ui.activity.InvoiceDetailActivity
import com.belraro.android.ui.activity.InvoiceHistoryActivity
import com.belraro.android.ui.activity.InvoicePDFActivity
import com.belraro.android.ui.activity.OrderDetailActivity
import com.belraro.android.ui.activity.OrderHistoryActivity
import com.belraro.android.ui.activity.OrderPDFActivity
import com.belraro.android.ui.activity.PdfActivity
import kotlinx.android.synthetic.main.activity_invoice_detail.*
import kotlinx.android.synthetic.main.activity_invoice_history.*
import kotlinx.android.synthetic.main.activity_order_detail.*
import kotlinx.android.synthetic.main.activity_order_history.*
import kotlinx.android.synthetic.main.activity_pdf_viewer.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HistoryTest : AppTest() {

    @Before
    fun clearFileProviderCache() {
        // The support FileProvider keeps the roots of an earlier test's cacheDir in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Every screen here is built through leftWhileLoading, so it is paused and resumed before its
     * data arrives.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        leftWhileLoading(cls, intent)

    /** Lays the list out and taps row [i]; returns the intent the tap started. */
    private fun tap(activity: Activity, list: RecyclerView, i: Int): Intent {
        // The adapter is set only once the list's request has answered.
        waitUntil { list.adapter != null }
        row(list, i).performClick()
        // nextStartedActivity removes the intent it returns, so each tap's intent has to be read
        // right after that tap.
        return shadowOf(activity).nextStartedActivity
    }

    private fun row(list: RecyclerView, i: Int): View {
        // Running the looper lets the list lay out; a row that is not laid out has no view holder,
        // and the !! then fails.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Row 0 is order 502 and row 1 is order 501; the detail is ready once its number field is
     * filled.
     */
    private fun orderDetail(row: Int): OrderDetailActivity {
        logIn()
        val history = start(OrderHistoryActivity::class.java)
        return start(OrderDetailActivity::class.java, tap(history, history.activity_order_history_list, row))
            .also { d -> waitUntil { d.order_detail_number.text.isNotEmpty() } }
    }

    /**
     * Row 0 is invoice 703, and the rows run down to 701.
     */
    private fun invoiceDetail(row: Int): InvoiceDetailActivity {
        logIn()
        val history = start(InvoiceHistoryActivity::class.java)
        return start(InvoiceDetailActivity::class.java, tap(history, history.activity_invoice_history_list, row))
            .also { d -> waitUntil { d.invoice_detail_number.text.isNotEmpty() } }
    }

    /** Taps the detail's PDF button and opens the PDF screen it starts, once the document is saved. */
    private fun <T : PdfActivity> pdf(detail: Activity, button: View, cls: Class<T>, guid: String): T {
        button.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // The PDF screen gets the document's guid, not the order or invoice id.
        assertEquals(guid, intent.getStringExtra(PdfActivity.PDF_DOC_ID))
        // pdfFile is set once the downloaded document has been saved.
        return start(cls, intent).also { p -> waitUntil { p.pdfFile != null } }
    }

    @Test
    fun orderHistoryListsOrdersAndTapOpensDetail() {
        logIn()
        val history = start(OrderHistoryActivity::class.java)
        // Row 1 is tapped, so the intent checked below is order 501's, while row 0 is only read
        // for its texts.
        val intent = tap(history, history.activity_order_history_list, 1)
        val first = row(history.activity_order_history_list, 0)
        // Row 0 is the newer order, 502, still pending.
        assertEquals(listOf("PENDIENTE", "P24-000502", "05/06/2024"),
            listOf(R.id.item_order_status, R.id.item_order_number, R.id.item_order_date).map { text(first, it) })
        val second = row(history.activity_order_history_list, 1)
        assertEquals("ENTREGADO", text(second, R.id.item_order_status))
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(501, intent.getIntExtra(OrderDetailActivity.DETAIL_ID, 0))
        // The list passes the address and postal code in the intent along with the id.
        assertEquals("Calle Mayor 12", intent.getStringExtra(OrderDetailActivity.DETAIL_ADDRESS))
        assertEquals("28013", intent.getStringExtra(OrderDetailActivity.DETAIL_POSTAL_CODE))
        // Going back finishes the history screen.
        history.onBackPressed()
        assertTrue(history.isFinishing)
    }

    @Test
    fun orderDetailShowsItsFieldsAndPdfButtonOpensPdf() {
        val d = orderDetail(0)
        assertEquals(listOf("502", "Pedido", "P24-000502", "05/06/2024", "05/06/2024", d.getString(R.string.yes),
            "Avenida de la Industria 45, Nave 3", "Alcobendas", "28108", "Entregar por el muelle de carga"),
            listOf(d.order_detail_id, d.order_detail_type, d.order_detail_number, d.order_detail_schedule_date,
                d.order_detail_delivery_date, d.order_detail_pending, d.order_detail_address, d.order_detail_city,
                d.order_detail_postal_code, d.order_detail_description).map { it.text.toString() })
        pdf(d, d.order_detail_download_pdf, OrderPDFActivity::class.java, "6f1c2a9e-5b1d-4f7a-9a43-0d2e8c1b5002")
    }

    @Test
    fun orderPdfIsSavedAndShared() {
        val d = orderDetail(1)
        val p = pdf(d, d.order_detail_download_pdf, OrderPDFActivity::class.java, "6f1c2a9e-5b1d-4f7a-9a43-0d2e8c1b5001")
        val bytes = p.pdfFile!!.readBytes()
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text
        // without decoding errors. It must start with the PDF header and contain the order number.
        assertTrue(String(bytes, Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("P24-000501") })
        // Its one page is shown in the document's proportions (A4), with no error.
        val page = ((p.pdf_viewer.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals(1, p.pdf_viewer.childCount)
        // A4 is 595 by 842 points, so the height is width × 842 / 595 in integer division; a width
        // of 1190 gives 1684.
        assertEquals(page.width * 842 / 595, page.height)
        // An error toast here would mean the page failed to render.
        assertNotEquals(p.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        assertTrue(p.pdf_share.isEnabled)
        p.pdf_share.performClick()
        // The share button starts an intent that carries the actual send intent in EXTRA_INTENT,
        // as a chooser intent does.
        val send = shadowOf(p).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The uri must come from the app's FileProvider authority, whose cached roots are cleared
        // before each test.
        assertEquals("com.belraro.android.provider", uri.authority)
        // The provider resolves the shared uri to the saved file.
        p.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(p.pdfFile!!.name, it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            // The size column must match the bytes read from the saved file.
            assertEquals(bytes.size.toLong(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun invoiceHistoryListsInvoicesAndTapOpensDetail() {
        logIn()
        val history = start(InvoiceHistoryActivity::class.java)
        val intent = tap(history, history.activity_invoice_history_list, 0)
        // Invoices are listed newest first, 703 down to 701.
        assertEquals(listOf("F24-000703", "F24-000702", "F24-000701"),
            (0..2).map { text(row(history.activity_invoice_history_list, it), R.id.item_invoice_number) })
        assertEquals(InvoiceDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(703, intent.getIntExtra(InvoiceDetailActivity.DETAIL_ID, 0))
        // The default of true makes this fail unless the extra is present and false.
        assertFalse(intent.getBooleanExtra(InvoiceDetailActivity.DETAIL_SETTLED, true))
    }

    @Test
    fun invoiceDetailShowsFieldsAndAmountsAndPdfButtonOpensPdf() {
        val d = invoiceDetail(0)
        // Invoice 703 is unsettled, so its open amount equals the total, and subtotal plus VAT
        // gives that total: 58.30 + 12.24 = 70.54.
        assertEquals(listOf("703", "30/06/2024", "30/07/2024", "Factura", "F24-000703", d.getString(R.string.no),
            "70.54€", "58.30€", "12.24€", "70.54€"),
            listOf(d.invoice_detail_id, d.invoice_detail_date, d.invoice_detail_due_date, d.invoice_detail_type,
                d.invoice_detail_number, d.invoice_detail_reg, d.invoice_detail_reg_val, d.invoice_detail_subtotal,
                d.invoice_detail_vat, d.invoice_detail_total).map { it.text.toString() })
        pdf(d, d.invoice_detail_download_pdf, InvoicePDFActivity::class.java, "0b7d4e10-3c2a-4e55-8f61-7a9b2c4d0703")
    }

    @Test
    fun invoicePdfIsSavedAndShareable() {
        val d = invoiceDetail(0)
        val p = pdf(d, d.invoice_detail_download_pdf, InvoicePDFActivity::class.java, "0b7d4e10-3c2a-4e55-8f61-7a9b2c4d0703")
        assertTrue(String(p.pdfFile!!.readBytes(), Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("F24-000703") })
        assertTrue(p.pdf_share.isEnabled)
    }

    @Test
    fun unsettledInvoicesAreHighlightedAndSettledOnesAreNot() {
        logIn()
        val history = start(InvoiceHistoryActivity::class.java)
        // Row 2 is the settled invoice 701; its intent is kept for the detail checked at the end.
        val intent = tap(history, history.activity_invoice_history_list, 2)
        val accent = history.resources.getColor(R.color.theme_accent)
        val plain = history.resources.getColor(R.color.primary_text)
        val unsettled = row(history.activity_invoice_history_list, 0)
        val settled = row(history.activity_invoice_history_list, 2)
        // Unsettled rows show the marker and an accent-coloured total.
        assertEquals(View.VISIBLE, unsettled.findViewById<View>(R.id.item_invoice_settled).visibility)
        assertEquals(accent, unsettled.findViewById<TextView>(R.id.item_invoice_total).currentTextColor)
        // Settled rows hide the marker as INVISIBLE, which keeps its space, and use the plain text
        // colour.
        assertEquals(View.INVISIBLE, settled.findViewById<View>(R.id.item_invoice_settled).visibility)
        assertEquals(plain, settled.findViewById<TextView>(R.id.item_invoice_total).currentTextColor)
        // The settled invoice's detail says so and has nothing open.
        val d = start(InvoiceDetailActivity::class.java, intent)
        waitUntil { d.invoice_detail_number.text.isNotEmpty() }
        assertEquals(d.getString(R.string.yes), d.invoice_detail_reg.text.toString())
        // A settled invoice shows nothing left open.
        assertEquals("0.00€", d.invoice_detail_reg_val.text.toString())
    }

    @Test
    fun failuresShowMessages() {
        val d = orderDetail(0)
        // Clearing the backend's sessions makes the stored session unknown, so the following
        // requests fail.
        backend.state.sessions.clear()
        d.order_detail_download_pdf.performClick()
        val p = start(OrderPDFActivity::class.java, shadowOf(d).nextStartedActivity)
        // The PDF screen reports the failure and keeps sharing disabled.
        waitUntil { ShadowToast.getTextOfLatestToast() == p.getString(R.string.error_when_showing_pdf) }
        assertFalse(p.pdf_share.isEnabled)
        start(OrderHistoryActivity::class.java)
        // A history screen opened afterwards also reports its failed request.
        waitUntil { ShadowToast.getTextOfLatestToast() == p.getString(R.string.error_when_getting_orders) }
    }
}
