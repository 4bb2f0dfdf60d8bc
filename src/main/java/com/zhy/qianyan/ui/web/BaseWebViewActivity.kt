package com.zhy.qianyan.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.ui.binding.WebPageBinding
import com.zhy.qianyan.ui.base.BaseActivity
import org.json.JSONObject

/**
 * The web page screen: loads the "url" extra, shows the page's title and loading progress, and
 * goes back through the page's history before it closes.
 */
abstract class BaseWebViewActivity : BaseActivity() {
    lateinit var binding: WebPageBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setListeners({ goBack() })
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.titleBar.setTitle(title ?: "")
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    /** One page back while the history allows, stopping the current load; else the screen closes. */
    fun goBack() {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.stopLoading()
            webView.goBack()
        } else {
            finish()
        }
    }

    /** Posts a message object to the page. */
    fun sendToWeb(message: JSONObject) {
        binding.webView.evaluateJavascript("window.postMessage($message, '*')", null)
    }

    override fun onDestroy() {
        if (::binding.isInitialized) binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val stable = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_CODE = 0
    }
}
