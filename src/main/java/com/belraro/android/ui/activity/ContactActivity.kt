/*
 * Contact screen that loads the eCommerce subcategories of category 12 into a spinner, checks that
 * subject and description are filled in, and sends a contact request through the injected
 * presenter. onCreate points the presenter's view and ctx at this activity, sets up the form,
 * drawer menu and validator, then shows a progress dialog and asks for categories with the stored
 * session id. The result callbacks showCategories, contactOk and showMessage dismiss that dialog
 * and unlock the controls. Tapping send only runs validation; validationSuccess checks the
 * subcategory choice and connectivity before sending. A screen picked in the drawer menu is kept
 * in menuIntent and opened once the drawer reports it has closed.
 */
package com.belraro.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.belraro.android.App
import com.belraro.android.R
import com.belraro.android.data.CategoriesItem
import com.belraro.android.extensions.DelegatesExt
import com.belraro.android.extensions.addFragment
import com.belraro.android.extensions.isConnectedToInternet
import com.belraro.android.ui.fragment.MenuFragment
import com.belraro.android.ui.mvp.presenter.ContactPresenter
import com.belraro.android.ui.mvp.view.ContactView
import com.belraro.android.ui.mvp.view.FormView
import com.belraro.android.ui.mvp.view.MenuView
import com.mxn.soul.flowingdrawer_core.ElasticDrawer
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Calendar
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_contact.*
import nlab.com.simplevalidation.Validation
import nlab.com.simplevalidation.ValidationDelegate
import org.jetbrains.anko.alert
import org.jetbrains.anko.ctx
import org.jetbrains.anko.enabled
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

class ContactActivity : AppCompatActivity(), ContactView, FormView, MenuView, ValidationDelegate {

    @Inject lateinit var presenter: ContactPresenter
    var loadingDialog: ProgressDialog? = null
    var validator: Validation = Validation(this)
    var cal = Calendar.getInstance()
    var menuIntent: Intent? = null
    /**
     * subcategoryId and subcategoryDesc are filled in pairs, so the same index refers to the same
     * subcategory in both lists and to the same spinner row.
     */
    var subcategoryId = mutableListOf<Int>()
    var subcategoryDesc = mutableListOf<String>()
    /**
     * -1 means no spinner row has been picked yet; getOrNull(-1) returns null, so
     * validationSuccess refuses to send.
     */
    var subcategorySelected: Int = -1

    /**
     * Both ids are read from and written to preferences under the companion keys, and are passed
     * to every presenter request.
     */
    var db_session_id: String by DelegatesExt.preference(this, DB_SESSION_ID, "")
    var db_client_id: String by DelegatesExt.preference(this, DB_CLIENT_ID, "")

    companion object {
        val DB_SESSION_ID = "DB_SESSION_ID"
        val DB_CLIENT_ID = "DB_CLIENT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        App.appComponent.inject(this)
        presenter.view = this
        presenter.ctx = this
        setupUI()
        setupMenu()
        setupValidator()
        contact_menu.onClick { drawerlayout.openMenu(true) }
        // The dialog is kept in a field so the result callbacks and onStop can dismiss it.
        loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait)) // show progress
        presenter.categories(db_session_id)
    }

    override fun onResume() {
        super.onResume()
        // Controls stay locked while a request is on its way; its result unlocks them.
        blockControls(presenter.disposable?.isDisposed == false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending request once the screen is gone; a paused screen still gets its result.
        presenter.disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupUI() {
        contact_success_container.visibility = View.GONE
        // The request is not sent here: the validator calls validationSuccess only after both
        // required rules pass.
        contact_send.onClick { validator.validation() }
    }

    private fun setupValidator() {
        validator.register().requiredRule(contact_subject, getString(R.string.error_empty_subject), "subject")
        validator.register().requiredRule(contact_description, getString(R.string.error_empty_description), "description")
    }

    override fun contactOk() {
        loadingDialog?.dismiss()
        blockControls(false)
        contact_success_container.visibility = View.VISIBLE
        contact_success.startAnim()
        //Timer to wait while animation finish
        val timer = Timer("backToHome", false)
        timer.schedule(object : TimerTask(){
            override fun run() {
                finish()
                timer.cancel()
            }
        }, 2000)
    }

    override fun showCategories(categories: List<CategoriesItem>?) {
        loadingDialog?.dismiss() // dismiss progress
        blockControls(false)
        if (categories != null) {
            // Only category 12 is used, the same id that validationSuccess sends. For example, a
            // subcategory with eCommerce true, id 5 and description "Returns" becomes entry 0 of
            // both lists.
            val ecomCat = categories.filter { it.id == 12 }
            ecomCat.forEach {
                it.subCategories?.forEach {
                    if (it.eCommerce) {
                        subcategoryId.add(it.id)
                        subcategoryDesc.add(it.eCommerceDescription)
                    }
                }
            }

            //Spinner
            val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner, subcategoryDesc)
            spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
            // The adapter shows subcategoryDesc in list order, so spinner position 0 is
            // subcategoryDesc[0] and maps to subcategoryId[0].
            contact_category.adapter = spinnerAdapter
            contact_category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, l: Long) {
                    // The position is stored as is; validationSuccess turns it into an id through
                    // subcategoryId.
                    subcategorySelected = position
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing.
                }
            }
        } else {
            // A null list is handled the same way as a failed load.
            errorGettingCategories()
        }
    }

    override fun errorGettingCategories() {
        // Confirming the alert closes the screen, because without categories the form cannot be
        // sent.
        alert(getString(R.string.error_when_getting_categories)) {
            title(getString(R.string.app_name))
            positiveButton("OK") {
                finish()
            }
        }.show()
    }

    /**
     * Called with true while a request is pending, and with false from the result callbacks and
     * from onResume when nothing is pending.
     */
    override fun blockControls(block: Boolean) {
        contact_category.isEnabled = !block
        contact_subject.enabled = !block
        contact_description.enabled = !block
        contact_send.isEnabled = !block
    }

    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        blockControls(false)
        // A null message falls back to the generic error text.
        val msg = message ?: ctx.getString(R.string.error_general)
        toast(msg)
    }

    override fun validationSuccess(data: HashMap<String, String>) {
        // Without a chosen subcategory (none loaded, or none flagged eCommerce) nothing is sent.
        if (subcategoryId.getOrNull(subcategorySelected) == null) {
            showMessage(getString(R.string.error_empty_category))
        } else if (ctx.isConnectedToInternet()){
            loadingDialog = indeterminateProgressDialog(getString(R.string.please_wait)) // show progress
            blockControls(true)
            // With spinner position 0 pointing at id 5, this sends category "12" and subcategory
            // "5" together with the current subject and description text.
            presenter.contact(db_session_id, db_client_id,
                "12", subcategoryId[subcategorySelected].toString(),
                contact_subject.text.toString(), contact_description.text.toString())
        } else {
            showMessage(getString(R.string.error_internet_connection))
        }
    }

    private fun setupMenu(){
        drawerlayout.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL)
        // The menu fragment is placed inside the drawer's menu container, and its picks arrive
        // through showView.
        addFragment(MenuFragment(), R.id.id_container_menu)
        drawerlayout.setOnDrawerStateChangeListener(object : ElasticDrawer.OnDrawerStateChangeListener{
            override fun onDrawerStateChange(oldState: Int, newState: Int) {
                // Open the screen picked in the menu once the drawer has closed
                if (newState == ElasticDrawer.STATE_CLOSED){
                    if (menuIntent != null){
                        startActivity(menuIntent)
                        // Clearing the intent keeps a later close of the drawer from opening the
                        // same screen again.
                        menuIntent = null
                    }
                }
            }

            override fun onDrawerSlide(openRatio: Float, offsetPixels: Int) {
                // Do nothing.
            }

        })
    }

    /**
     * Back closes an open menu first, and otherwise leaves the screen.
     */
    override fun onBackPressed() {
        if (drawerlayout.isMenuVisible){
            drawerlayout.closeMenu()
        } else super.onBackPressed()
    }

    /**
     * The chosen screen is not opened here; the drawer listener opens it on the next closed state.
     * If the menu is already hidden, the intent waits until the drawer next reports that it has
     * closed.
     */
    override fun showView(intent: Intent?) {
        menuIntent = intent
        if (drawerlayout.isMenuVisible){
            drawerlayout.closeMenu()
        }
    }
}
