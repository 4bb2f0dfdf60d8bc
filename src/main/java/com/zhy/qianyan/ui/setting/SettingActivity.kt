package com.zhy.qianyan.ui.setting

import app.signing.RequestSigner
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SettingBinding
import invite.share.InviteShareDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.RouteNavigator
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.flags.AvatarList
import app.flags.FlagStore
import android.content.Intent
import android.net.Uri
import app.AppViewModel
import app.flags.SaveRecommendRedDotSuspend
import app.setting.LogoutCoroutine
import app.setting.SettingRedDotCollector
import app.setting.SettingViewModel
import app.util.EditTextUtils

@Router(host = "app", path = "/app/setting", scheme = "qianyan")
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity(), View.OnClickListener {
    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel
    /**
     * Scoped to this activity by viewModels(), so the same SettingViewModel instance survives
     * configuration changes.
     */
    private val viewModel: SettingViewModel by viewModels()
    lateinit var mBinding: SettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SettingBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_setting)

        // The red-dot collector runs in lifecycleScope, so it is cancelled when this activity is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            SettingRedDotCollector(this@SettingActivity)()
        }

        mBinding.apply {
            about.apply {
                setOnClickListener(this@SettingActivity)
            }
            accountManager.apply {
                setOnClickListener(this@SettingActivity)
            }
            accountSecurity.apply {
                setOnClickListener(this@SettingActivity)
                // The hint follows the signed-in account: phoneStatus 1 shows the gesture-lock
                // hint and any other value clears it. With no account, the hint stays as the
                // layout set it.
                val account = RequestSigner.currentAccount
                if (account != null) {
                    if (account.phoneStatus == 1) {
                        setHint(R.string.lock_screen_gesture)
                    } else {
                        setHint("")
                    }
                }
            }
            black.apply {
                setOnClickListener(this@SettingActivity)
            }
            help.apply {
                setOnClickListener(this@SettingActivity)
            }
            privacy.apply {
                setOnClickListener(this@SettingActivity)
            }
            notification.apply {
                setOnClickListener(this@SettingActivity)
            }
            userInfo.apply {
                setOnClickListener(this@SettingActivity)
            }

            shorthand.apply {
                setOnClickListener(this@SettingActivity)
            }
            invite.apply {
                setOnClickListener(this@SettingActivity)
            }
            web.apply {
                setOnClickListener(this@SettingActivity)
            }
            recycleBin.apply {
                setOnClickListener(this@SettingActivity)
            }
            rate.apply {
                setOnClickListener(this@SettingActivity)
            }
            clearCache.apply {
                setOnClickListener(this@SettingActivity)
            }
            logout.apply {
                EditTextUtils.setClickListener(this, this@SettingActivity)
            }
        }
        // The AppViewModel is handed over inside onCreate, before any tap can start a logout, so
        // the view model already holds it when LogoutCoroutine runs.
        viewModel.mAppViewModel = appViewModel
        // logoutSuccess is read through getContentIfNotHandled, and only a non-null result
        // triggers the login route and finish. Other uiModel updates pass through without effect.
        viewModel.uiModel.observe(this) { uiModel ->
            if (uiModel.logoutSuccess?.getContentIfNotHandled() != null) {
                loginRoute()
                finish()
            }
        }
    }

    /**
     * Each row id maps to one action; an id with no branch does nothing, since the when has no
     * else.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_manager -> {
                DRouter.build("qianyan://app/app/account_manager").start(null, null)
            }
            R.id.account_security -> {
                DRouter.build("qianyan://app/app/account_security").start(null, null)
            }
            R.id.shorthand -> {
                // Shorthand opens a separate package's market listing, while rate below uses this
                // app's own packageName.
                openMarket("com.zhy.qianyan.shorthand")
            }
            R.id.clear_cache -> {
                RouteNavigator.setTeenagerModeEnabled(false)
            }

            R.id.user_info -> {
                DRouter.build("qianyan://app/app/user_info").start(null, null)
            }
            R.id.rate -> {
                openMarket(packageName)
            }
            R.id.logout -> {
                // Logout runs in viewModelScope, so it is tied to the view model rather than to
                // this activity's lifecycle. Its result arrives through uiModel, which onCreate
                // observes.
                viewModel.viewModelScope.launch {
                    LogoutCoroutine(viewModel)()
                }
            }
            R.id.privacy -> DRouter.build("qianyan://app/app/privacy").start(null, null)
            R.id.web -> DRouter.build("qianyan://app/app/web")
                .putExtra("url", AvatarList.WEB_URL)
                .start(null, null)

            R.id.about -> {
                DRouter.build("qianyan://app/app/about").start(null, null)
            }
            R.id.notification -> DRouter.build("qianyan://app/app/notification_setting").start(null, null)
            R.id.help -> DRouter.build("qianyan://app/app/help_and_feedback").start(null, null)
            R.id.recycle_bin -> DRouter.build("qianyan://app/app/recycle_bin").start(null, null)
            R.id.black -> DRouter.build("qianyan://app/app/black").start(null, null)
            // Invite first saves the recommend red-dot flag on the IO dispatcher, then shows the
            // share dialog with show_hint set to false. showNow adds the fragment synchronously.
            R.id.invite -> {
                // Persist the flag off the main thread
                lifecycleScope.launchWhenCreated {
                    withContext(Dispatchers.IO) {
                        flagUtils.SaveRecommendRedDotSuspend()
                    }
                }
                InviteShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("show_hint", false)
                    }
                }.showNow(supportFragmentManager, "InviteShareDialogFragment")
            }
        }
    }

    /** After logout the user signs in again. */
    private fun loginRoute() {
        DRouter.build("qianyan://app/app/login").putExtra("login_type", 1).start(null, null)
    }

    /** The app market's page of a package. */
    private fun openMarket(packageName: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
