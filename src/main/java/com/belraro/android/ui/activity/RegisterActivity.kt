/*
 * Collects a registration form, checks it with the injected validator and sends it through the
 * injected presenter, then shows the result. onCreate injects the presenter, points it back at
 * this activity, and wires the click handlers and validation rules. Tapping register runs every
 * rule, and on success validationSuccess shows a progress dialog, locks the fields and calls
 * presenter.register. The presenter answers through registerOk or showMessage, which both close
 * the dialog and unlock the fields. The presenter's disposable is shared state: onResume reads it
 * to decide locking and onDestroy disposes it.
 */
package com.belraro.android.ui.activity

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.extensions.loadImg
import com.belraro.android.ui.mvp.presenter.RegisterPresenter
import com.belraro.android.ui.mvp.view.FormView
import com.belraro.android.ui.mvp.view.RegisterView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register.*
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.toast
import org.jetbrains.anko.verticalLayout

class RegisterActivity : AppCompatActivity(), RegisterView, FormView, ValidationDelegate {
    /**
     * Null until the first submission; created only in validationSuccess and dismissed by
     * registerOk, showMessage and onStop.
     */
    var loadingDialog: ProgressDialog? = null
    var menuIntent: Intent? = null

    @Inject
    lateinit var presenter: RegisterPresenter

    /**
     * Built with this activity as delegate, so results come back through validationSuccess; it has
     * no rules until setupValidator runs in onCreate.
     */
    var validator = Validation(this)
    /**
     * Keeps the last picked date, so the picker reopens on it; starts at the current date.
     */
    var cal = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // Injection must come before the presenter is touched, otherwise the lateinit property
        // throws.
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this

        setupUI()
        setupValidator()
    }

    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    override fun onDestroy(){
        super.onDestroy()
        // Cancels any request still pending in the presenter, so no result arrives after the
        // activity is gone.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dropped when the screen leaves the foreground; onResume then restores the
        // lock state from the disposable.
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        register_belraro_icon.loadImg(getString(R.string.app_theme_logo), R.drawable.logo_belraro)

        register_invoice_date.onClick {
            val datePickerOnDataSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                // Calendar.MONTH is zero-based like the picker's monthOfYear, so the value is
                // stored unchanged.
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "yyyy-MM-dd"
                // The pattern gives a four-digit year, two-digit month and two-digit day joined by
                // dashes.
                val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
                register_invoice_date.setText(sdf.format(cal.time))
            }

            val mDatePicker = DatePickerDialog(this, datePickerOnDataSetListener,
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
            mDatePicker.show()
        }

        // Runs all registered rules; only a full pass reaches validationSuccess.
        register_register.onClick { validator.validation() }
        register_invoice_number_help.onClick { showRegisterHelp() }
        register_client_help.onClick { showRegisterHelp() }
        register_invoice_date_help.onClick { showRegisterHelp() }
    }

    private fun setupValidator() {
        validator.register().requiredRule(register_name, getString(R.string.error_empty_name), "name")
        validator.register().emailRule(register_email, getString(R.string.error_empty_email), "email")
        validator.register().requiredRule(register_password, getString(R.string.error_empty_password), "password")
        // Passes only when the confirmation field matches the password field.
        validator.register().confirmationRule(register_password_confirm, register_password, getString(R.string.error_empty_password_confirm), "confirmPassword")
        validator.register().requiredRule(register_invoice_number, getString(R.string.error_empty_invoice_number), "invoiceNumber")
        validator.register().requiredRule(register_client_number, getString(R.string.error_empty_client_number), "clientNumber")
        validator.register().requiredRule(register_invoice_date, getString(R.string.error_empty_invoice_date), "invoiceDate")
    }

    //----- REST -----

    override fun registerOk(result: String, desc: String) {
        loadingDialog?.dismiss()
        blockControls(false)

        // Result code "00" means success whatever desc holds; otherwise desc picks the message,
        // and any unknown desc gets the generic error.
        if (result == "00") {
            alert(getString(R.string.activity_register_success)) {
                title(this@RegisterActivity.getString(R.string.app_name))
                positiveButton("OK") {
                    // Closing the activity returns the user to the previous screen.
                    finish()
                }
            }.show()
        } else if(desc == "AlreadyRegistered") {
            showMessage(getString(R.string.error_when_register_exists))
        } else if(desc == "InvalidData") {
            showMessage(getString(R.string.error_when_register_invalid_data))
        } else {
            showMessage(getString(R.string.error_when_register))
        }
    }

    //----- HELPERS -----

    override fun blockControls(block: Boolean) {
        register_name.isEnabled = !block
        register_email.isEnabled = !block
        register_password.isEnabled = !block
        register_password_confirm.isEnabled = !block
        register_invoice_number.isEnabled = !block
        register_client_number.isEnabled = !block
        register_invoice_date.isEnabled = !block
        // The register button is locked too, so a second submission can't start while one is
        // running; the help buttons stay usable.
        register_register.isEnabled = !block
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the general error text.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    private fun showRegisterHelp() {
        alert {
            title(this@RegisterActivity.getString(R.string.app_name))
            positiveButton("OK") {
                dismiss()
            }
            customView {
                verticalLayout {
                    imageView(this@RegisterActivity.getDrawable(R.drawable.registro_aclaracion))
                    padding = dip(4)
                }
            }
        }.show()
    }

    //----- VALIDATION -----

    override fun validationSuccess(data: HashMap<String, String>) {
        // Without a connection no dialog is opened; showMessage just unlocks the fields and shows
        // the error.
        if (ctx.isConnectedToInternet()) {
            loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
            blockControls(true)
            presenter.register(register_name.text.toString(),
                    register_email.text.toString(),
                    encryptPassword(register_password.text.toString()),
                    register_invoice_number.text.toString(),
                    register_client_number.text.toString(),
                    "${register_invoice_date.text}T00:00:00")
        } else {
            showMessage(getString(R.string.error_internet_connection))
        }
    }

    // Encodes each character as "A" followed by (char code + 1076) * 11
    private fun encryptPassword(password: String): String {
        var temp: Int
        var enc = ""

        for (i in 0 until password.length) {
            // For 'a', code 97: (97 + 1076) * 11 = 12903, so it adds "A12903"; an empty password
            // gives an empty string.
            temp = (password[i].toInt() + 1076) * 11
            enc += "A$temp"
        }

        return enc
    }
}
