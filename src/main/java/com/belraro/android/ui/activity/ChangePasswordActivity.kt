/*
 * Lets a signed-in user change their password. The button runs the validator. On success,
 * validationSuccess checks the connection and compares the typed old password with the stored one;
 * if they match, it locks the form and passes the stored session id and the new encoded password
 * to the presenter. The presenter answers through changePasswordOk or showMessage, and both
 * dismiss the progress dialog and unlock the form. The presenter's disposable is state the
 * activity shares: onResume reads it to decide whether to lock the controls, and onDestroy
 * disposes it.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.EditText
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.ui.mvp.presenter.ChangePasswordPresenter
import com.belraro.android.ui.mvp.view.ChangePasswordView
import com.belraro.android.ui.mvp.view.FormView
import com.rilixtech.materialfancybutton.MaterialFancyButton
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

class ChangePasswordActivity : AppCompatActivity(), ChangePasswordView, FormView, ValidationDelegate {

    companion object {
        val DB_SESSION_ID    = "DB_SESSION_ID"
        val DB_EMAIL        = "DB_EMAIL"
        val DB_PASSWORD  = "DB_PASSWORD"
    }

    /**
     * Filled by App.appComponent.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var presenter : ChangePasswordPresenter

    /**
     * Stays null until the first submit with a connection; every result path and onStop call
     * dismiss on it through a safe call.
     */
    var loadingDialog : ProgressDialog? = null

    /**
     * The validator is given this activity as its delegate, so a passing validation calls back
     * into validationSuccess.
     */
    var validator : Validation = Validation(this)

    /**
     * These properties are backed by preferences under LoginActivity's keys, and each reads as an
     * empty string when its key has not been stored.
     */
    var db_session_id : String by DelegatesExt.preference(this, LoginActivity.DB_SESSION_ID, "")
    var db_email: String by DelegatesExt.preference(this, LoginActivity.DB_EMAIL, "")
    var db_password: String by DelegatesExt.preference(this, LoginActivity.DB_PASSWORD, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        App.appComponent.inject(this)

        // The presenter gets its view and context before any click can reach changePassword.
        presenter.let {
            it.view = this
            it.ctx = this
        }

        setupUI()
        // This runs after setContentView because the rules look up the form's fields with
        // findViewById.
        setupValidator()
    }

    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending request here stops it from delivering a result to a destroyed
        // activity.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        val btnChangePassword = findViewById<MaterialFancyButton>(R.id.change_password_change)
        btnChangePassword.onClick {
            validator.validation()
        }
    }

    private fun setupValidator()  {
        validator.register().requiredRule(findViewById<EditText>(R.id.change_password_old_password), getString(R.string.error_empty_password), "oldPassword")
        validator.register().requiredRule(findViewById<EditText>(R.id.change_password_new_password), getString(R.string.error_empty_password), "newPassword")
        // The confirmation field is checked against the new-password field, so a mismatch fails
        // validation before any request is built.
        validator.register().confirmationRule(findViewById<EditText>(R.id.change_password_confirm_password), findViewById<EditText>(R.id.change_password_new_password), getString(R.string.error_empty_password_confirm), "confirmPassword")
    }

    override fun blockControls(block: Boolean) {
        findViewById<EditText>(R.id.change_password_old_password).isEnabled = !block
        findViewById<EditText>(R.id.change_password_new_password).isEnabled = !block
        findViewById<EditText>(R.id.change_password_confirm_password).isEnabled = !block
        findViewById<MaterialFancyButton>(R.id.change_password_change).isEnabled = !block
    }

    override fun changePasswordOk(result: String, desc:String) {
        loadingDialog?.dismiss()
        blockControls(false)
        // Only the exact result string "00" counts as success; any other value goes to the else
        // branch.
        if(result == "00") {
            // The new password is read from the field when the result arrives. The controls were
            // locked during the request, so it still holds the submitted text.
            db_password = findViewById<EditText>(R.id.change_password_new_password).text.toString()
            alert(getString(R.string.activity_change_password_success)){
                title(getString(R.string.app_name))
                positiveButton("OK") {
                   finish()
                }
            }.show()
        } else {
            // Every desc value, including the two named ones, shows the same message.
            when(desc) {
                "SessionTimeout" -> showMessage(getString(R.string.error_when_set_password))
                "InvalidSession" -> showMessage(getString(R.string.error_when_set_password))
                else -> {
                    showMessage(getString(R.string.error_when_set_password))
                }
            }
        }
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the general error string.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        if (ctx.isConnectedToInternet()) {
            // The dialog is shown before the old-password check, and on a mismatch showMessage
            // dismisses it at once.
            loadingDialog =  indeterminateProgressDialog(getString(R.string.please_wait))
            val oldPass =  encryptPassword(findViewById<EditText>(R.id.change_password_old_password).text.toString())
            val newPass = encryptPassword(findViewById<EditText>(R.id.change_password_new_password).text.toString())

            // Both sides are encoded the same way, and the encoding turns each character into its
            // own "A"-led number, so this matches only when the raw strings are equal.
            if(oldPass != encryptPassword(db_password)) showMessage(getString(R.string.activity_change_password_error_old_password_match))
            else {
                blockControls(true)
                // The request carries the stored session id and the encoded new password, not the
                // raw text.
                presenter.changePassword(db_session_id, newPass)
            }
        } else showMessage(getString(R.string.error_internet_connection))
    }

    // Encodes each character as "A" followed by (char code + 1076) * 11
    private fun encryptPassword(password: String): String {
        var encoded = ""
        for (i in 0 until password.length) {
            // For example, "ab" becomes "A12903A12914", because 'a' gives (97 + 1076) * 11 = 12903
            // and 'b' gives 12914; an empty password gives an empty string.
            encoded = encoded + "A" + (password[i].toInt() + 1076) * 11
        }
        return encoded
    }

}
