/*
 * Drives the contact, friend-recommendation, services and privacy screens against the test
 * backend. The contact and friend screens are opened logged in through leftWhileLoading, then
 * filled in and sent. Each result is checked both on screen and in what backend.state.events
 * recorded. Their validation tests check field errors, that the send button stays enabled and that
 * no event was stored. The services and privacy screens are instead started from Home's buttons
 * and checked for their texts and their WebView.
 */
package com.belraro.android

import android.app.ProgressDialog
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belraro.android.ui.activity.ContactActivity
import com.belraro.android.ui.activity.FriendActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.PrivacyActivity
import com.belraro.android.ui.activity.ServicesActivity
import com.belraro.backend.Category
import kotlinx.android.synthetic.main.activity_contact.*
import kotlinx.android.synthetic.main.activity_friend_plan.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_privacy.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ContactTest : AppTest() {

    /** Logs in and opens the screen with the side menu's plain intent. */
    private fun <T : android.app.Activity> open(cls: Class<T>): T {
        // Logs in first, so the screen opens with a stored session, as it would after a real
        // login.
        logIn()
        return leftWhileLoading(cls)
    }

    /**
     * Ready once the category spinner has items, meaning the categories answer arrived. With no
     * matching subcategories the count stays at zero and this would time out, which is why the
     * second half of the validation test waits on the loading dialog instead.
     */
    private fun contact() = open(ContactActivity::class.java).also { a -> waitUntil { a.contact_category.count > 0 } }

    /** Opens a screen from Home's button, as the user does. */
    private fun fromHome(button: (HomeActivity) -> View): android.app.Activity {
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        button(home).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Builds whatever class Home's intent names. Callers cast to the screen they expect, so a
        // wrong screen fails there with a ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
    }

    /**
     * Collects the text of every TextView below v, depth-first in child order; a layout holding
     * TextView "A" and a group with TextView "B" yields ["A", "B"]. Buttons are TextViews, so
     * their labels are included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun contactSavesTheEventAndCloses() {
        val a = contact()
        a.contact_category.setSelection(2, false) // the listener hears it after layout, as on a device
        // Runs the selection listener now, so the chosen subcategory is set before the form is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        a.contact_subject.setText("Fuga")
        a.contact_description.setText("Gotea el dispensador")
        a.contact_send.performClick()
        waitUntil { a.contact_success_container.visibility == View.VISIBLE }
        // single() also fails if the send stored more than one event.
        val e = backend.state.events.single()
        // Position 2, "Avería del dispensador", is stored as category 12 and subcategory 124, for
        // customer 1001, the account logIn uses.
        assertEquals(listOf(1001, 12, 124, "Fuga", "Gotea el dispensador"),
            listOf(e.customerId, e.categoryId, e.subcategoryId, e.subject, e.description))
        // The screen closes itself after showing success.
        waitUntil { a.isFinishing }
    }

    @Test
    fun contactListsOnlyECommerceSubcategoriesAndChecksItsFields() {
        val a = contact()
        assertEquals(listOf("Consulta sobre un pedido", "Consulta sobre una factura", "Avería del dispensador", "Otras consultas"),
            (0 until a.contact_category.count).map { a.contact_category.getItemAtPosition(it) })
        // Both empty fields are flagged in one tap.
        a.contact_send.performClick()
        assertEquals(a.getString(R.string.error_empty_subject), a.contact_subject.error?.toString())
        assertEquals(a.getString(R.string.error_empty_description), a.contact_description.error?.toString())
        a.contact_subject.setText("Fuga")
        a.contact_send.performClick()
        // Filling the subject clears its error on the next tap, while the description stays
        // flagged.
        assertNull(a.contact_subject.error)
        assertEquals(a.getString(R.string.error_empty_description), a.contact_description.error?.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.contact_send.isEnabled) // controls lock only when a request goes out
        assertTrue(backend.state.events.isEmpty())

        // no eCommerce subcategory to choose: the send asks for one
        (backend.state.categories as MutableList<Category>).removeIf { it.id == 12 }
        val b = open(ContactActivity::class.java)
        // A null dialog keeps the wait going; only a dialog that exists and is no longer showing
        // ends it.
        waitUntil { b.loadingDialog?.isShowing == false }
        b.contact_subject.setText("Fuga")
        b.contact_description.setText("Gotea")
        b.contact_send.performClick()
        // With every field filled but no subcategory, the send only shows a toast and stores
        // nothing.
        assertEquals(b.getString(R.string.error_empty_category), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.state.events.isEmpty())
    }

    @Test
    fun friendRecommendationIsSaved() {
        val a = open(FriendActivity::class.java)
        a.friend_name.setText("Luis Pérez")
        a.friend_email.setText("luis@example.com")
        a.friend_phone.setText("600111222")
        a.friend_recommend.performClick()
        // ProgressDialog is itself an AlertDialog, so the loading dialog is skipped until the
        // result dialog appears.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !is ProgressDialog } }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.activity_friend_plan_ok), shadowOf(dialog).message.toString())
        val e = backend.state.events.single()
        // The friend event uses fixed category 53 and subcategory 374, and its description joins
        // the three labelled fields with " / ".
        assertEquals(listOf(1001, 53, 374, "Trae Amigo", "nombre: Luis Pérez / correo electrónico: luis@example.com / teléfono: 600111222"),
            listOf(e.customerId, e.categoryId, e.subcategoryId, e.subject, e.description))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog closes the screen once the looper has run.
        assertTrue(a.isFinishing)
    }

    @Test
    fun friendChecksItsFields() {
        val a = open(FriendActivity::class.java)
        a.friend_recommend.performClick()
        assertEquals(listOf(R.string.error_empty_name, R.string.error_empty_email, R.string.error_empty_phone).map { a.getString(it) },
            listOf(a.friend_name, a.friend_email, a.friend_phone).map { it.error?.toString() })
        a.friend_name.setText("Luis Pérez")
        // A malformed email gets the same message as an empty one, while name and phone lose their
        // errors.
        a.friend_email.setText("luis@")
        a.friend_phone.setText("600111222")
        a.friend_recommend.performClick()
        assertEquals(listOf(null, a.getString(R.string.error_empty_email), null),
            listOf(a.friend_name, a.friend_email, a.friend_phone).map { it.error?.toString() })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.friend_recommend.isEnabled)
        assertTrue(backend.state.events.isEmpty())
    }

    @Test
    fun servicesScreenShowsItsTexts() {
        val a = fromHome { it.home_services } as ServicesActivity
        // android.R.id.content is the root that holds the screen's layout, so every shown text is
        // collected.
        val shown = texts(a.findViewById(android.R.id.content))
        val wanted = listOf(R.string.activity_services_title, R.string.activity_services_agua_title,
            R.string.activity_services_cafe_title, R.string.activity_services_filtracion_text).map { a.getString(it) }
        // containsAll ignores order and any other texts on the screen.
        assertTrue(shown.containsAll(wanted))
    }

    @Test
    fun privacyLoadsTheLegalPageAndKeepsLinksInside() {
        val a = fromHome { it.home_privacy_policy } as PrivacyActivity
        val web = shadowOf(a.privacy_webview)
        assertEquals(a.getString(R.string.activity_privacy_url), web.lastLoadedUrl)
        // Returning true means the WebView does not navigate on its own; the client loads the url
        // into the same WebView itself, as the next line checks.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(a.privacy_webview, "https://other.example/page"))
        assertEquals("https://other.example/page", web.lastLoadedUrl)
    }
}
