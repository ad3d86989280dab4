/*
 * Lets the user replace the address shown from the intent extras with a new address, city and
 * postal code. Pressing the change button runs the validator, which calls validationSuccess when
 * its required rules pass. That shows the loading dialog, locks the inputs and starts the
 * presenter's request. The presenter answers through changeAddressOk or showMessage, and both
 * dismiss the dialog and unlock the inputs.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.ui.mvp.presenter.ChangeAddressPresenter
import com.belraro.android.ui.mvp.view.ChangeAddressView
import com.belraro.android.ui.mvp.view.FormView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_address.*

import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate

import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

class ChangeAddressActivity : AppCompatActivity(), ChangeAddressView, FormView, ValidationDelegate {

    @Inject
    lateinit var presenter: ChangeAddressPresenter

    var loadingDialog: ProgressDialog? = null
    var validator = Validation(this)
    /**
     * Read and written through shared preferences under LoginActivity's key, with an empty string
     * when none is stored; it is sent as the session of the change request.
     */
    var db_session_id by DelegatesExt.preference(this, LoginActivity.DB_SESSION_ID, "")

    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
        val DETAIL_ADDRESS_ID = "DETAIL_ADDRESS_ID"
        val DETAIL_ADDRESS_DESC = "DETAIL_ADDRESS_DESC"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_address)
        // Injection must come before presenter is touched on the next lines, because the lateinit
        // property throws until it is set.
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this
        // setupUI and setupValidator run after setContentView, since the synthetic view properties
        // they use look up views in the inflated layout.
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
        // Disposing the pending request keeps its result from calling back into a destroyed
        // activity.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The dialog belongs to this activity's window, so it is closed whenever the activity
        // stops; onResume then restores only the control lock.
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        change_address_current.text = intent.getStringExtra(DETAIL_ADDRESS_DESC)

        change_address_change.onClick { validator.validation() }
    }

    private fun setupValidator() {
        //Register required rule for controls
        validator.register().requiredRule(change_address_new_address, getString(R.string.error_empty_address), "newAddress")
        validator.register().requiredRule(change_address_new_city, getString(R.string.error_empty_city), "newCity")
        validator.register().requiredRule(change_address_new_postal_code, getString(R.string.error_empty_postal_code), "newPostalCode")
    }

    override fun blockControls(block: Boolean) {
        change_address_new_address.isEnabled = !block
        change_address_new_city.isEnabled = !block
        change_address_new_postal_code.isEnabled = !block
        change_address_change.isEnabled = !block
    }

    override fun changeAddressOk() {
        loadingDialog?.dismiss()
        blockControls(false)
        alert(getString(R.string.activity_change_address_success), null) {
            title(getString(R.string.app_name))
            positiveButton("OK", {
                // Only confirming the success dialog closes the screen.
                finish()
            }) }.show()
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the general error text.
        toast(message ?: getString(R.string.error_general))
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        if(isConnectedToInternet()) {
            loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
            blockControls(true)
            // The address id defaults to -1 when the extra is missing and is sent as text. The
            // three fields are joined with " - ", so Main St 5, Split and 21000 become "Main St 5
            // - Split - 21000".
            presenter.changeAddress(db_session_id, intent.getIntExtra(DETAIL_ADDRESS_ID, -1).toString(), change_address_new_address.text.toString() + " - " + change_address_new_city.text.toString() + " - " + change_address_new_postal_code.text.toString())
        } else {
            showMessage(getString(R.string.error_internet_connection))
        }
    }
}
