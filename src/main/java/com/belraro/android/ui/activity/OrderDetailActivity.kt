/*
 * Shows one order's details. On creation it injects the presenter, shows a waiting dialog, sets
 * itself as the view and calls orderDetail with the stored session id and the DETAIL_ID extra. The
 * OrderDetailView callbacks fill single text views. Address, city, postal code and description are
 * read from the caller's intent extras, not from arguments. saveGuid keeps the order GUID, which
 * the PDF button passes on when it is tapped.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.toDate
import com.belraro.android.extensions.toDateString
import com.belraro.android.ui.mvp.presenter.OrderDetailPresenter
import com.belraro.android.ui.mvp.view.OrderDetailView
import com.rilixtech.materialfancybutton.MaterialFancyButton
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class OrderDetailActivity : AppCompatActivity(), OrderDetailView {

    companion object {
        /**
         * Keys for the extras a caller must supply; DETAIL_ID is read as an Int, the other keys as
         * Strings.
         */
        val DETAIL_ID = "OrderDetailActivity:documentId"
        val DETAIL_ADDRESS = "OrderDetailActivity:address"
        val DETAIL_CITY = "OrderDetailActivity:city"
        val DETAIL_POSTAL_CODE = "OrderDetailActivity:postalCode"
        val DETAIL_DESCRIPTION = "OrderDetailActivity:description"

        val DB_SESSION_ID = "DB_SESSION_ID"
    }

    /**
     * Uses the same key string as MyAccountActivity.DB_SESSION_ID through the same preference
     * delegate.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    @Inject lateinit var presenter: OrderDetailPresenter
    var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_detail)

        // DAGGER: inject
        App.appComponent.inject(this)

        // The dialog is shown before the request starts, so a reply cannot arrive before it
        // exists.
        showLoading()

        presenter.view = this
        // getIntExtra gives 0 when the extra is missing, so "0" is sent; an extra of 42 is sent as
        // "42".
        presenter.orderDetail(db_session_id, intent.getIntExtra(DETAIL_ID, 0).toString())

        findViewById<MaterialFancyButton>(R.id.order_detail_download_pdf).onClick {
            // orderGUID is read at tap time, so a tap before saveGuid runs passes its initial
            // value.
            startActivity<OrderPDFActivity>(OrderPDFActivity.PDF_DOC_ID to orderGUID)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels an in-flight request. It is only issued from onCreate, so it is kept while
        // the screen is merely paused.
        presenter.disposable?.dispose() // Dispose actions
    }

    // FONTS: view pump apply fonts
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showId(orderId: String) {
        findViewById<TextView>(R.id.order_detail_id).text = orderId
    }

    override fun showType(type: String) {
        findViewById<TextView>(R.id.order_detail_type).text = type
    }

    override fun showNumber(number: String) {
        findViewById<TextView>(R.id.order_detail_number).text = number
    }

    override fun showScheduledDate(scheduledDate: String?) {
        scheduledDate?.let {
            // A null date leaves the layout's text unchanged, whereas showDeliveryDate writes "-".
            findViewById<TextView>(R.id.order_detail_schedule_date).text = it.toDate().toDateString()
        }
    }

    override fun showDeliveryDate(deliveryDate: String?) {
        if (deliveryDate != null)
            findViewById<TextView>(R.id.order_detail_delivery_date).text = deliveryDate.toDate().toDateString()
        else
            findViewById<TextView>(R.id.order_detail_delivery_date).text = "-"
    }

    override fun showPending(pending: Int) {
        // Only exactly 1 shows yes; 0, 2 or a negative value shows no.
        if (pending == 1)
            findViewById<TextView>(R.id.order_detail_pending).text = ctx.getString(R.string.yes)
        else
            findViewById<TextView>(R.id.order_detail_pending).text = ctx.getString(R.string.no)
    }

    override fun showAddress() {
        // getStringExtra returns null for a missing extra, and the TextView then shows no text.
        findViewById<TextView>(R.id.order_detail_address).text = intent.getStringExtra(DETAIL_ADDRESS)
    }

    override fun showCity() {
        findViewById<TextView>(R.id.order_detail_city).text = intent.getStringExtra(DETAIL_CITY)
    }

    override fun showPostalCode() {
        findViewById<TextView>(R.id.order_detail_postal_code).text = intent.getStringExtra(DETAIL_POSTAL_CODE)
    }

    override fun showDescription() {
        findViewById<TextView>(R.id.order_detail_description).text = intent.getStringExtra(DETAIL_DESCRIPTION)
    }

    private var orderGUID = ""
    override fun saveGuid(guid: String) {
        orderGUID = guid
    }

    override fun showMessage(message: String?) {
        hideLoading()
        // A null message falls back to the error_general string.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
    }
}
