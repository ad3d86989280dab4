/*
 * Shows a fixed web page in a WebView with JavaScript enabled. Every link the user follows opens
 * in that same view, and the activity's context is wrapped with ViewPump.
 */
package com.belraro.android.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belraro.android.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : AppCompatActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        privacy_webview.settings.javaScriptEnabled = true
        privacy_webview.webViewClient = object : WebViewClient() {
            // Keep followed links inside this WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                    // Returning true tells WebView the app has handled the load. A null url
                    // returns false so WebView falls back to its default handling.
                    return true
                }
                return false
            }
        }
        // The page is loaded once, when the activity is created.
        privacy_webview.loadUrl("https://www.legal-docs.example/pages/legal.html")
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


}
