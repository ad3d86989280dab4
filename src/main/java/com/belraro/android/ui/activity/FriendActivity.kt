/*
 * Screen for recommending a friend by name, email and phone, with a flowing drawer that hosts the
 * app menu. Tapping the recommend button runs the validator, and on success validationSuccess
 * checks connectivity, shows a progress dialog, locks the inputs and hands a combined text plus
 * the stored session and client ids to FriendPresenter. The presenter answers through recommendOk
 * or showMessage, and both dismiss the dialog and unlock the inputs. Menu choices arrive through
 * showView as a pending intent, which the drawer listener starts only after the drawer has closed.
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
import com.belraro.android.extensions.addFragment
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.extensions.loadImg
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.presenter.FriendPresenter
import com.belraro.android.ui.mvp.view.FormView
import com.belraro.android.ui.mvp.view.FriendView
import com.belraro.android.ui.mvp.view.MenuView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer
import com.mxn.soul.flowingdrawer_core.FlowingDrawer
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.HashMap
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_friend_plan.*
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

class FriendActivity : AppCompatActivity(), FriendView, FormView, MenuView, ValidationDelegate {

    /**
     * Pending menu destination set by showView; it is started and cleared when the drawer reports
     * its closed state, and stays pending if the drawer was never open.
     */
    var menuIntent: Intent? = null

    @Inject
    lateinit var presenter: FriendPresenter
    var loadingDialog: ProgressDialog? = null
    var validator = Validation(this)

    /**
     * Read and written through DelegatesExt.preference under the companion keys; both values are
     * passed unchanged to presenter.recommend.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")
    var db_client_id: String by DelegatesExt.preference(this, DB_CLIENT_ID, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_plan)

        // Injection has to come before the next two lines, since presenter is lateinit and would
        // throw if touched first.
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this@FriendActivity

        // setupUI and setupValidator use views from the layout, so they must run after
        // setContentView.
        setupUI()
        setupMenu()
        setupValidator()

        friend_menu.onClick { findViewById<FlowingDrawer>(R.id.drawerlayout).openMenu(true) }
    }

    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any in-flight recommendation, so neither recommendOk nor showMessage will fire
        // for it once the screen is gone.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The dialog is closed when the screen stops; if the request is still running, onResume
        // keeps the inputs locked until a result unlocks them.
        loadingDialog?.dismiss()
    }

    /**
     * Wraps the base context with ViewPump so that view inflation on this screen passes through
     * its configured interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        friend_image.loadImg(getString(R.string.activity_friend_plan_image_url), R.drawable.plan_amigo)
        friend_recommend.onClick {
            // Checks the rules registered in setupValidator; when they all pass, the
            // ValidationDelegate callback validationSuccess sends the request.
            validator.validation()
        }
    }

    private fun setupValidator() {
        validator.register().requiredRule(friend_name, getString(R.string.error_empty_name), "name")
        validator.register().emailRule(friend_email, getString(R.string.error_empty_email), "email")
        validator.register().requiredRule(friend_phone, getString(R.string.error_empty_phone), "phone")
    }

    override fun recommendOk() {
        loadingDialog?.dismiss()
        blockControls(false)
        // The success alert's OK button finishes the activity, so a second recommendation means
        // reopening the screen.
        alert(getString(R.string.activity_friend_plan_ok)) {
            title = getString(R.string.app_name)
            positiveButton("OK") {
                finish()
            }
        }.show()
    }

    override fun blockControls(block: Boolean) {
        friend_name.isEnabled = !block
        friend_email.isEnabled = !block
        friend_phone.isEnabled = !block
        friend_recommend.isEnabled = !block
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the generic error string.
        toast(message ?: ctx.getString(R.string.error_general))
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        if (ctx.isConnectedToInternet()) {
            loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait))
            blockControls(true)
            presenter.recommend(db_session_id, db_client_id, "nombre: ${friend_name.text} / correo electrónico: ${friend_email.text} / teléfono: ${friend_phone.text}")
        } else {
            // The offline path goes through showMessage, which also dismisses any earlier dialog
            // and unlocks the inputs.
            showMessage(getString(R.string.error_internet_connection))
        }
    }

    private fun setupMenu() {
        val drawer = findViewById<FlowingDrawer>(R.id.drawerlayout)
        drawer.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL)
        addFragment(MenuFragment(), R.id.id_container_menu)
        drawer.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener {
            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                // Start the pending menu destination once the drawer has fully closed
                menuIntent?.let { menuIntent ->
                    if (newState == ElasticDrawer.STATE_CLOSED) {
                        startActivity(menuIntent)
                        this@FriendActivity.menuIntent = null
                    }
                }
            }

            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {

            }
        })
    }

    /**
     * Back closes an open drawer first, and otherwise leaves the screen.
     */
    override fun onBackPressed() {
        findViewById<FlowingDrawer>(R.id.drawerlayout).apply {
            if (isMenuVisible) closeMenu() else super@FriendActivity.onBackPressed()
        }
    }

    /**
     * MenuView callback: if the drawer is already hidden, the intent waits until a later close.
     */
    override fun showView(intent: Intent?) {
        menuIntent = intent
        val drawer = findViewById<FlowingDrawer>(R.id.drawerlayout)
        if (drawer.isMenuVisible) drawer.closeMenu()
    }

    companion object {
        /**
         * Preference keys used by the two delegated properties.
         */
        val DB_SESSION_ID = "DB_SESSION_ID"
        val DB_CLIENT_ID = "DB_CLIENT_ID"
    }
}
