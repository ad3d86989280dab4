/*
 * Home screen that shows a login or account entry depending on a stored session id, and hosts a
 * menu fragment inside an elastic drawer. onCreate injects the presenter and gives it this
 * activity as view and context before the menu is set up. onResume rebuilds the UI and may ask the
 * presenter for account info, which answers through checkIfCanOrder. Menu navigation is deferred:
 * showView stores an Intent, and the drawer-closed callback launches it.
 */
package com.belraro.android.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.addFragment
import com.belraro.android.extensions.loadImg
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.presenter.HomePresenter
import com.belraro.android.ui.mvp.view.HomeView
import com.belraro.android.ui.mvp.view.MenuView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_home.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class HomeActivity : AppCompatActivity(), HomeView, MenuView {

    companion object{
        val DB_SESSION_ID = "DB_SESSION_ID"
    }

    /**
     * Intent queued by showView, started and cleared once the drawer reports it has closed.
     */
    var menuIntent: Intent? = null

    @Inject lateinit var presenter: HomePresenter
    /**
     * Backed by a preference stored under DB_SESSION_ID, so the session survives restarts; a blank
     * value sends setupUI down the login branch.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")

    val menuFragment = MenuFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Must run before the presenter is touched, since reading the lateinit property earlier
        // throws.
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        // Cancels pending presenter work while paused; onResume reissues the account request
        // through setupUI.
        presenter.disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        setupUI()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        home_belraro_icon.loadImg(getString(R.string.app_theme_logo), R.drawable.logo_belraro)

        // With a session, the account button is only switched to "my account" after the presenter
        // calls checkIfCanOrder(true).
        if(db_session_id.isNullOrBlank()){
            home_login_account_icon.setImageDrawable(getDrawable(R.drawable.ic_login))
            home_login_account_text.setText(getString(R.string.activity_home_login))
            home_login_account.onClick { startActivity<LoginActivity>() }
        }else{
            presenter.accountInfo(db_session_id)
        }

        home_services.onClick { startActivity<ServicesActivity>() }

        home_privacy_policy.onClick { startActivity<PrivacyActivity>() }

        home_menu.onClick {
            drawerlayout.openMenu(true)
        }

        // Tells the menu whether any non-empty session id exists.
        menuFragment.refreshMenu(!db_session_id.equals("", true))
    }

    override fun checkIfCanOrder(canOrder: Boolean) {
        if(canOrder){
            home_login_account_icon.setImageDrawable(getDrawable(R.drawable.ic_mi_cuenta_blanco))
            home_login_account_text.setText(getString(R.string.activity_home_my_account))
            home_login_account.onClick { startActivity<MyAccountActivity>() }
        }else{
            userBlacklisted()
        }
    }

    override fun userBlacklisted() {
        alert(getString(R.string.error_when_client_status_blacklist)) {
            title(getString(R.string.error_when_client_status_blacklist_title))
            // Not cancellable, so OK, which opens MyAccountActivity, is the only way to dismiss
            // it.
            cancellable(false)
            positiveButton("OK") { startActivity<MyAccountActivity>() }
        }.show()
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the generic error text.
        toast(message ?: getString(R.string.error_general))
    }

    private fun setupMenu(){
        // Bezel touch mode: open the drawer by dragging from the edge
        drawerlayout.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL)
        addFragment(menuFragment, R.id.id_container_menu)
        drawerlayout.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener
        {
            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {
            }

            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                //check if finished closing menu
                if (newState == ElasticDrawer.STATE_CLOSED && menuIntent!=null) {
                    startActivity(menuIntent)
                    menuIntent = null
                }
            }

        })
    }

    /**
     * super is not called, so back only closes an open drawer and otherwise does nothing.
     */
    override fun onBackPressed() {
        if(drawerlayout.isMenuVisible){
            drawerlayout.closeMenu()
        }
    }

    override fun showView(intent: Intent?) {
        menuIntent = intent
        // If the drawer is already closed, no close event fires and the intent waits for a later
        // close.
        if(drawerlayout.isMenuVisible){
            drawerlayout.closeMenu()
        }
    }


}
