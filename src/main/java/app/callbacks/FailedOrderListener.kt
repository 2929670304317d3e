package app.callbacks

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.SimpleScreenBinding
import com.velsalor.dispatch.activities.WebViewActivity

/**
 * The web page screen's page client: its progress bar shows while a page loads, and the screen
 * keeps the address of the page it shows.
 */
class FailedOrderListener(val webView: WebView, val binding: SimpleScreenBinding, val activity: WebViewActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        (binding.f as ProgressBar).visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        (binding.f as ProgressBar).visibility = View.GONE
        activity.currentUrl = url
    }
}
