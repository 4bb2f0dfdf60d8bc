/*
 * Shows a club's summary and a web page to a visitor who is not yet a member, with a button to
 * join. onCreate reads the club data and the page address from intent extras, logs an analytics
 * entry event, and finishes at once if the club data is missing. Otherwise it fills the header
 * views, wires the join and hint listeners, and observes the view model so the join button changes
 * once a join succeeds. It then configures the WebView and calls loadWebPage, which shows the
 * progress bar and hides the hint and web view before loading.
 */
package com.zhy.qianyan.ui.message

import android.view.View
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import app.di.AppContext
import app.club.ClubHomeViewModel
import coil.load
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.SimpleClubInfoData
import com.zhy.qianyan.view.HintView
import app.ui.binding.ActivityClubGuestConversationBinding
import app.message.ClubGuestClickListener
import app.message.ClubGuestWebViewClient
import app.message.JoinClubClickListener
import app.database.util.setStatusBarDarkMode

@Router(scheme = "qianyan", host = "app", path = "/app/club_guest_conversation")
class ClubGuestConversationActivity : Hilt_ClubGuestConversationActivity() {

    lateinit var binding: ActivityClubGuestConversationBinding
    val viewModel by viewModels<ClubHomeViewModel>()
    /**
     * Read from the extra on first access; null when the extra is absent, which makes onCreate
     * finish.
     */
    val clubInfo: SimpleClubInfoData? by lazy {
        intent.getParcelableExtra<SimpleClubInfoData>("club_simple_info_data")
    }
    /**
     * Falls back to an empty string when the extra is missing, and loadWebPage passes it on
     * unchanged.
     */
    val url: String by lazy {
        intent.getStringExtra("url") ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClubGuestConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarDarkMode(false, true)
        // Sizes the status bar placeholder to the system's status bar height, which is looked up
        // by resource name in the android package.
        binding.statusBar.apply {
            val lp = layoutParams
            val statusBarIdentifier = context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            lp.height = context.resources.getDimensionPixelSize(statusBarIdentifier)
            layoutParams = lp
        }

        // Logged before the null check, so the entry event is counted even when the activity
        // finishes straight away.
        MobclickAgent.onEvent(AppContext.context, "club_guest_mode", "进入")

        // Copied into a local so the null check smart-casts; the lazy delegate cannot be
        // smart-cast.
        val clubInfoData = clubInfo
        if (clubInfoData == null) {
            finish()
            return
        }

        binding.menuButton.setOnClickListener { onBackPressed() }

        binding.joinButton.setOnClickListener(JoinClubClickListener(this))

        val clubInfoValue = clubInfoData.data!!
        // Ranks up to 99 show as-is, for example rank 42 gives "NO.42", while rank 150 gives
        // "NO.99+".
        val rankString = if (clubInfoValue.rank < 100) {
            "NO." + clubInfoValue.rank
        } else {
            "NO.99+"
        }
        binding.rankText.text = rankString
        binding.avatarImage.load(clubInfoValue.icon) {
            placeholder(2131231676)
            error(2131231676)
        }
        binding.clubNameText.text = clubInfoValue.clubName
        binding.levelIcon.load(
            "https://cdn.example/resource/img/clublvl/" + clubInfoValue.level + ".png"
        )
        // The format string gets the member count and the member limit in that order, for example
        // 12 and 50.
        binding.memberCountText.text = getString(R.string.club_member_count).format(
            clubInfoValue.membersNum,
            clubInfoValue.membersMax
        )
        binding.declarationText.text = clubInfoValue.declaration
        binding.hintView.showWithListener(ClubGuestClickListener(this))

        // The button changes only when joinClubSuccess is present and getContentIfNotHandled
        // returns non-null; otherwise the state update leaves it as it is.
        viewModel.state.observe(this) { state ->
            if (state.joinClubSuccess?.getContentIfNotHandled() != null) {
                binding.joinButton.text = getString(R.string.text_apply_message)
                binding.joinButton.backgroundTintList = binding.joinButton.context.getColorStateList(R.color.club_disagree)
            }
        }

        val webSettings = binding.webView.settings
        webSettings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            blockNetworkImage = false
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(false)
            // Appends to the default agent string rather than replacing it.
            userAgentString += " Qianyan"
            mediaPlaybackRequiresUserGesture = true
            // The text-autosizing layout is applied only on SDK levels above 21.
            if (Build.VERSION.SDK_INT > 21) {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        binding.webView.webViewClient = ClubGuestWebViewClient(this)
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        // Clearing the colour and the alpha of any background drawable makes the WebView
        // transparent, so the layout behind it shows through.
        binding.webView.setBackgroundColor(0)
        binding.webView.background?.alpha = 0

        loadWebPage()
    }

    fun loadWebPage() {
        binding.progressBar.visibility = ProgressBar.VISIBLE
        binding.hintView.visibility = View.GONE
        binding.webView.visibility = WebView.GONE
        binding.webView.loadUrl(url)
    }

    /**
     * The back event is logged after super has handled the press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MobclickAgent.onEvent(AppContext.context, "club_guest_mode", "返回")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
