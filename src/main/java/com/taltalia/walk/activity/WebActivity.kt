package com.taltalia.walk.activity

import android.webkit.WebViewClient
import com.taltalia.walk.databinding.ActivityWebBinding

/**
 * Shows the page passed as the "url" extra under the "title" extra.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {
    override fun initView() {
        setNav(intent.getStringExtra("title") ?: "")
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()
    }

    override fun initData() {
        binding.webview.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
