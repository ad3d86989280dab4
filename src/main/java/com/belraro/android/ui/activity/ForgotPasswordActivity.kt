/*
 * Runs a password reset screen. Pressing send checks the email field with a Validation rule, and a
 * passing check goes to validationSuccess. If the device is online, that method shows a progress
 * dialog, locks the controls and hands the email to the injected presenter. The presenter answers
 * through resetPasswordOk or showMessage, and both dismiss the dialog and unlock the controls. The
 * presenter's disposable tells whether a request is still pending across resume and destroy.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.EditText
import android.widget.ImageView
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.extensions.loadImg
import com.belraro.android.ui.mvp.presenter.ForgotPasswordPresenter
import com.belraro.android.ui.mvp.view.ForgotPasswordView
import com.belraro.android.ui.mvp.view.FormView
import com.rilixtech.materialfancybutton.MaterialFancyButton
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast
import javax.inject.Inject

class ForgotPasswordActivity: AppCompatActivity(), ForgotPasswordView, FormView, ValidationDelegate {
    @Inject
    lateinit var presenter: ForgotPasswordPresenter
    var loadingDialog: ProgressDialog?= null
    /**
     * Built with this activity as its delegate, so a passing check calls validationSuccess below.
     */
    var validator = Validation(this)

    var menuIntent: Intent?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // Injection must come before the next two lines, because reading the lateinit presenter
        // earlier throws.
        App.appComponent.inject(this)
        presenter.view= this
        presenter.ctx= this
        setupUI()
        setupValidator()
    }

    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending request means no result callback arrives once the screen is gone.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The stored dialog is dismissed when the screen stops, and the result callbacks dismiss
        // it again.
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        findViewById<ImageView>(R.id.forgot_password_belraro_icon).loadImg(getString(R.string.app_theme_logo), R.drawable.logo_belraro)

        findViewById<MaterialFancyButton>(R.id.forgot_password_send).onClick {
            validator.validation()
        }
    }

    private fun setupValidator() {
        // Registers a single email rule on the field, showing the empty-email message when it
        // fails.
        validator.register().emailRule(findViewById<EditText>(R.id.forgot_password_email), getString(R.string.error_empty_email), "email")
    }

    override fun blockControls(block: Boolean) {
        // Locks the form during a request, and onResume uses it to restore that lock when the
        // screen returns.
        findViewById<EditText>(R.id.forgot_password_email).isEnabled= !block
        findViewById<MaterialFancyButton>(R.id.forgot_password_send).isEnabled= !block
    }

    override fun resetPasswordOk(result: String) {
        loadingDialog?.dismiss()
        blockControls(false)
        // "00" is the success code of the reset request
        if (result == "00") {
            alert(getString(R.string.activity_forgot_password_send_ok)) {
                title(getString(R.string.app_name))
                // Confirming the alert also finishes the activity.
                positiveButton("OK") { finish() }
            }.show()
        } else {
            // Any other result code ends as a reset error toast.
            showMessage(getString(R.string.error_when_reset_password))
        }
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the general error text.
        toast(message ?: getString(R.string.error_general))
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        if (isConnectedToInternet()) {
            // The dialog is stored so onStop and both result callbacks can dismiss it.
            loadingDialog= indeterminateProgressDialog(getString(R.string.please_wait))
            blockControls(true)
            // The email is read from the field again rather than from the data map passed in.
            presenter.resetPassword(findViewById<EditText>(R.id.forgot_password_email).text.toString())
        } else {
            // No request is sent while offline.
            showMessage(getString(R.string.error_internet_connection))
        }
    }
}
