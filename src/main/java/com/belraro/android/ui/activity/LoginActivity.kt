/*
 * Runs the login screen: it reads an email and password, validates them, and passes them to an
 * injected LoginPresenter. The presenter reports back through the view callbacks, which store the
 * session and client ids in preferences or show an error. Credentials are saved to preferences on
 * every attempt, and the remember flag only decides whether they are filled in on the next launch.
 * While a request is in flight the form is locked and a progress dialog shows. showMessage is the
 * shared path that removes the dialog and unlocks the form.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.extensions.loadImg
import com.belraro.android.ui.mvp.presenter.LoginPresenter
import com.belraro.android.ui.mvp.view.FormView
import com.belraro.android.ui.mvp.view.LoginView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.HashMap
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.ctx
import org.jetbrains.anko.enabled
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * ValidationDelegate lets the validator call validationSuccess once every registered rule passes.
 */
class LoginActivity : AppCompatActivity(), LoginView, FormView, ValidationDelegate {
    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
        val DB_REMEMBER_ME = "DB_REMEMBER_ME"
        val DB_EMAIL = "DB_EMAIL"
        val DB_PASSWORD = "DB_PASSWORD"
        val DB_CLIENT_ID = "DB_CLIENT_ID"
    }

    var menuIntent : Intent? = null

    @Inject
    lateinit var presenter: LoginPresenter

    var loadingDialog: ProgressDialog? = null

    /**
     * The validator receives this activity as its delegate, so setupValidator must register rules
     * before the enter button can trigger validation().
     */
    var validator = Validation(this)
    /**
     * Each property reads and writes a preference under its companion key, with the given default
     * when nothing is stored yet.
     */
    var db_session_id  by DelegatesExt.preference(this, DB_SESSION_ID, "")
    var db_remember_me  by DelegatesExt.preference(this, DB_REMEMBER_ME, false)
    var db_email by DelegatesExt.preference(this, DB_EMAIL, "")
    var db_password by DelegatesExt.preference(this, DB_PASSWORD, "")
    var db_client_id by DelegatesExt.preference(this, DB_CLIENT_ID, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Injection must run before the presenter is touched, because the lateinit field is empty
        // until then.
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

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops any pending login so its result never reaches a destroyed view.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed on stop so it does not stay attached to a window that is no
        // longer shown.
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump take part in inflating this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        login_belraro_icon.loadImg(getString(R.string.app_theme_logo), R.drawable.logo_belraro)
        // The saved credentials are only written into the fields when the remember flag was
        // checked on the last attempt.
        if(db_remember_me){
            login_email.setText(db_email)
            login_password.setText(db_password)
        }

        login_forgot_password.onClick {
            startActivity<ForgotPasswordActivity>()
        }

        login_enter.onClick {
            validator.validation()
        }

        login_register.onClick {
            startActivity<RegisterActivity>()
        }
    }

    private fun setupValidator() {
        validator.register().emailRule(login_email, getString(R.string.error_empty_email), "email")
        validator.register().requiredRule(login_password, getString(R.string.error_empty_password), "password")
    }

    override fun saveClientId(clientId: String) {
        db_client_id = clientId
    }

    /**
     * A null session id is stored as empty and treated as a failed login; any non-empty id closes
     * the screen.
     */
    override fun loginOk(sessionId: String?) {
        db_session_id = sessionId ?: ""
        if (db_session_id.equals("", true))
            showMessage(ctx.resources.getString(R.string.error_when_logging))
        else
            finish()
    }

    override fun blockControls(block: Boolean) {
        login_email.enabled = !block
        login_password.enabled = !block
        login_forgot_password.enabled = !block
        login_remember_password.enabled = !block
        login_enter.isEnabled = !block
        login_register.isEnabled = !block
    }

    /**
     * Every error path comes through here, so it also dismisses the dialog and unlocks the form; a
     * null message falls back to the general error text.
     */
    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        // Without a connection no dialog is created and the form is not locked, so only the toast
        // appears.
        if (ctx.isConnectedToInternet()) {
            loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))

            db_email = login_email.text.toString()
            db_password = login_password.text.toString()
            if(login_remember_password.isChecked){
                db_remember_me = true
            }else{
                db_remember_me = false
            }

            // The form stays locked until showMessage unlocks it or a successful loginOk closes
            // the screen.
            blockControls(true)
            presenter.login(db_email, encryptPassword(db_password))
        } else {
            showMessage(getString(R.string.error_internet_connection))
        }
    }

    // Encodes each character as "A" followed by (char code + 1076) * 11
    private fun encryptPassword(password: String): String {
        var encrypted = ""
        for (i in password.indices)
            // For example, "a" has code 97, so (97 + 1076) * 11 = 12903 and the output for that
            // character is "A12903".
            encrypted += "A" + (password[i].toInt() + 1076) * 11
        return encrypted
    }
}
