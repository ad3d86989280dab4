/*
 * Shows the signed-in customer's account screen. On creation it injects the presenter, registers
 * itself as the presenter's view and context, shows a waiting dialog and calls
 * presenter.accountInfo with the session id kept in preferences. The AccountInfoView callbacks
 * each fill one text view, and showMessage hides the dialog and shows a toast. The buttons open
 * password change and address choice, and the disconnect link asks for confirmation, then
 * overwrites the stored session id and closes the screen.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.TextView
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.ui.mvp.presenter.AccountInfoPresenter
import com.belraro.android.ui.mvp.view.AccountInfoView
import com.rilixtech.materialfancybutton.MaterialFancyButton
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MyAccountActivity : AppCompatActivity(), AccountInfoView {

    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
    }

    /**
     * Reads and writes go through DelegatesExt.preference under the DB_SESSION_ID key, so the
     * value outlives this activity; the disconnect handler writes back the same value used as the
     * default.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    @Inject lateinit var presenter: AccountInfoPresenter
    /**
     * Holds only the dialog from the latest showLoading; hideLoading dismisses that one, and the
     * ?. makes it a no-op before any showLoading.
     */
    var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_account)

        // DAGGER: inject
        App.appComponent.inject(this)
        // Presenter view setting
        presenter.view = this
        presenter.ctx = this

        // setupUI starts the request, so it runs only after presenter.view and presenter.ctx are
        // assigned.
        setupUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels an in-flight request. accountInfo is only called from onCreate, so it is
        // kept while the screen is merely paused.
        presenter.disposable?.dispose() // Dispose actions
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed here so it does not outlive the visible window.
        hideLoading()
    }

    // FONTS: view pump apply fonts
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        showLoading()
        presenter.accountInfo(db_session_id)

        findViewById<MaterialFancyButton>(R.id.account_password).onClick {
            startActivity<ChangePasswordActivity>()
        }

        findViewById<MaterialFancyButton>(R.id.account_address).onClick {
            // Passes ChooseAddressActivity.ACTIVITY_ORIGIN paired with
            // ChooseAddressActivity.ACTIVITY_ACCOUNT as an intent extra.
            startActivity<ChooseAddressActivity>(ChooseAddressActivity.ACTIVITY_ORIGIN to ChooseAddressActivity.ACTIVITY_ACCOUNT)
        }

        findViewById<TextView>(R.id.account_disconnect).onClick {
            alert (getString(R.string.activity_account_disconnect_alert)) {
                title(getString(R.string.app_name))
                positiveButton(getString(R.string.ok)) {
                    // The preference is overwritten before finish, so any later read of
                    // DB_SESSION_ID gets the cleared value.
                    db_session_id = ""
                    finish()
                }
                negativeButton(getString(R.string.cancel)) {
                    dismiss()
                }
            }.show()
        }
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

    override fun showClientName(name: String?) {
        findViewById<TextView>(R.id.account_client_name).text = name
    }

    override fun showClientNumber(number: String?) {
        findViewById<TextView>(R.id.account_client_number).text = number
    }

    override fun showClientBalance(balance: String?) {
        findViewById<TextView>(R.id.account_client_balance).text = balance
    }

    override fun showManagerName(name: String?) {
        findViewById<TextView>(R.id.account_manager_name).text = name
    }

    override fun showManagerPhone(phone: String?) {
        findViewById<TextView>(R.id.account_manager_phone).text = phone
    }

    override fun showManagerMobile(mobile: String?) {
        findViewById<TextView>(R.id.account_manager_mobile).text = mobile
    }

    override fun showManagerEmail(email: String?) {
        findViewById<TextView>(R.id.account_manager_email).text = email
    }

    /**
     * The date is converted from yyyy-MM-dd to dd/MMM/yyyy, with the month abbreviated in the
     * device locale. Text in any other form, such as "" or "null" for a customer without orders,
     * shows "-".
     */
    override fun showLastOrder(date: String?) {
        Log.d("Belraro", "date: $date")
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())

        // DateFormat.parse reads only a leading yyyy-MM-dd and ignores trailing text, and the
        // default lenient parsing rolls out-of-range fields over instead of failing.
        findViewById<TextView>(R.id.account_last_order).text =
            try { dateFormat.format(serverDateFormat.parse(date)) } catch (e: ParseException) { "-" }
    }

    override fun showState(state: String?) {
        findViewById<TextView>(R.id.account_status).text = state

        // The comparison ignores case; any other text, and also null, switches the colour to
        // accent_text.
        if (!state.equals("OK!", true))
            findViewById<TextView>(R.id.account_status).setTextColor(ctx.resources.getColor(R.color.accent_text))
    }
}
