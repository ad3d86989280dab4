package com.belraro.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belraro.backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start under Robolectric, its host here (README: "Start"): the backend replacement on
 * 127.0.0.1, the app pointed at it, the launcher activity of the manifest opened and what it
 * shows printed. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer(Integer.getInteger("port", 8080), File("stubs/backend/seed.json"))
        backend.start()
        System.setProperty("belraro.baseUrl", "http://127.0.0.1:${backend.port}/")
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launcher.component!!.className
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(launcher)).setup().get()
        println("${app.javaClass.name} started, backend on http://127.0.0.1:${backend.port}/, launcher $name shows:")
        printTexts(activity.window.decorView)
        backend.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
