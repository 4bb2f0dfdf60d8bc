/*
 * WebView client for the club guest conversation screen that switches the activity's progress bar,
 * web view and hint view by page outcome. A finished page shows the web view only when its URL
 * starts with http, and any other URL or a load error shows the hint view instead. Links to
 * non-http URLs are not loaded.
 */
package app.message

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity
import kotlin.text.startsWith

class ClubGuestWebViewClient(
    private val activity: ClubGuestConversationActivity
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.progressBar.visibility = View.GONE
        if (url?.startsWith("http") == true || url?.startsWith("https") == true) {
            activity.binding.webView.visibility = View.VISIBLE
            activity.binding.hintView.visibility = View.GONE
        } else {
            activity.binding.webView.visibility = View.GONE
            activity.binding.hintView.visibility = View.VISIBLE
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.binding.progressBar.isVisible = false
        activity.binding.webView.isVisible = false
        activity.binding.hintView.isVisible = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Only http(s) pages are loaded inside the WebView
        if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
            return false
        }
        // Returning true cancels the load, and nothing else handles the URL here, so non-http
        // schemes and null URLs are dropped.
        return true
    }
}
