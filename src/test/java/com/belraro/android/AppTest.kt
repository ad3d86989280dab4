package com.belraro.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belraro.android.ui.activity.LoginActivity
import com.belraro.backend.BackendServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import kotlinx.android.synthetic.main.activity_login.*
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs each test against a fresh backend replacement on 127.0.0.1, to which the app is pointed by
 * the belraro.baseUrl setting before any screen builds its Retrofit.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0, File("stubs/backend/seed.json")).apply { start() }
        System.setProperty("belraro.baseUrl", "http://127.0.0.1:${backend.port}/")
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Lets the main looper run until [done] holds, while requests finish on their own threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Logs in through the login screen, as a user does; the session then stays in the preferences. */
    fun logIn(email: String = "ana.garcia@example.com", password: String = "secreto1") {
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.login_email.setText(email)
        login.login_password.setText(password)
        login.login_enter.performClick()
        waitUntil { login.isFinishing }
    }

    /** Builds [cls] and has the user leave it briefly (pause, resume) while the backend still holds its request. */
    fun <T : Activity> leftWhileLoading(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        synchronized(backend.state) { Robolectric.buildActivity(cls, intent).setup().pause().resume().get() }

    /** Builds the screen that [from] has just started, as the app started it, after checking it is [T]. */
    inline fun <reified T : Activity> nextScreen(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
}
