/*
 * Shows a web page in a screen with a toolbar. The toolbar title comes from the from extra. The
 * page is one of two fixed addresses chosen by that extra, unless a trackingLink extra overrides
 * it. A FailedOrderListener observes page loading as the WebView client, and back presses walk the
 * page history before closing the activity.
 */
package com.velsalor.dispatch.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SimpleScreenBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.datepicker.OneValueClickListener
import com.google.android.material.textview.MaterialTextView
import com.velsalor.dispatch.R
import app.prefs.SystemCompat
import app.prefs.ViewUtils.lockTabletOrientation
import app.utils.AppUtils.findChildViewById
import app.callbacks.BaseLocalizedActivity
import app.callbacks.FailedOrderListener

class WebViewActivity : BaseLocalizedActivity() {
    companion object {
        val defaultFlags = 0
    }

    /**
     * Null until onCreate assigns it, which is why later uses go through safe calls.
     */
    private var binding: SimpleScreenBinding? = null

    /**
     * Holds the address chosen and loaded in onCreate.
     */
    var currentUrl: String? = ""
    var webView: WebView? = null

    /**
     * The run block yields true only after goBack. With no WebView, or no page history, it yields
     * null or false, and the activity handles back normally.
     */
    override fun onBackPressed() {
        if (webView?.run {
                if (canGoBack()) {
                    goBack()
                    true } else false} != true) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lockTabletOrientation(this)
        super.onCreate(savedInstanceState)

        // Inflated without a parent; required child views are then looked up inside this root.
        val root = layoutInflater.inflate(
            R.layout.activity_service_info,
            null, false
        )

        // Looks up a required child view and fails with its resource name when it is missing.
        fun requiredView(id: Int): View = findChildViewById(id, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        // Each lookup throws with the resource name if the layout lacks that view, so a layout
        // mismatch fails here rather than later.
        val clBackgroundForOreo = requiredView(R.id.cl_background_for_oreo) as ConstraintLayout
        val clWebContainer = requiredView(R.id.cl_web_container) as ConstraintLayout
        val progressBar = requiredView(R.id.progressBar) as ProgressBar
        val toolbar = requiredView(R.id.toolbar) as Toolbar
        val toolbarTitle = requiredView(R.id.toolbar_title) as MaterialTextView
        val divider = requiredView(R.id.view)

        val newBinding = SimpleScreenBinding(
            root as ConstraintLayout,
            clBackgroundForOreo,
            clWebContainer,
            progressBar,
            toolbar,
            toolbarTitle,
            divider,
            4
        )
        binding = newBinding
        setContentView(newBinding.a())

        // A transparent window background lets only the inflated layout be drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.let {
            (it.f as ProgressBar).visibility = View.VISIBLE
            (it.h as MaterialTextView).text = intent.getStringExtra("from")
            (it.g as Toolbar).setNavigationOnClickListener(OneValueClickListener(this, 2))

            // With attachToRoot set to true, the webview layout is added to the given parent, and
            // the WebView is then found by id inside it.
            val newWebView = LayoutInflater.from(this).inflate(
                R.layout.webview, it.e as ConstraintLayout,
                true
            ).findViewById<View>(R.id.webview) as WebView
            webView = newWebView
            newWebView.apply {
                webViewClient = FailedOrderListener(this, it, this@WebViewActivity)

                // The first address is used only when from equals support; any other value, or no
                // extra at all, selects the second.
                currentUrl = when {
                    intent.getStringExtra("from") == "support" -> {
                        "https://www.company.example/"
                    }

                    else -> "https://www.company.example/3rd-party-delivery-faq"
                }
                // A trackingLink extra takes precedence over the address chosen above.
                if (intent.hasExtra("trackingLink")) {
                    currentUrl = intent.getStringExtra("trackingLink")
                }
                // JavaScript is turned on before loadUrl so that the first page load already runs
                // scripts.
                settings.javaScriptEnabled = true
                loadUrl(currentUrl!!)
                settings.setSupportZoom(true)
                // Safe browsing is switched on only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SystemCompat.enableSafeBrowsing(settings)
                }
            }
        }
        // This view is shown only on exactly Android O (API 26), not on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            (binding?.d as ConstraintLayout?)?.visibility = View.VISIBLE
        }
    }
}
