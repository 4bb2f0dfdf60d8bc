/*
 * Shows the account screen while teenager mode is on. onCreate inflates the layout and binds each
 * required child view by ID into an ActivityTeenagerModeMineBinding. It then fixes the mode-on
 * widgets in place and registers this activity as the one click listener for thirteen views.
 * Account updates from the injected AppViewModel go to an ActivityStateObserver, and UI models
 * from the SettingViewModel go to a TeenagerMineResultHandler. onClick dispatches by view ID;
 * seven branches first send a signed-out user to login through RouteNavigator, while the rest act
 * with no account check.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.signing.RequestSigner as AccountManager
import app.database.util.setStatusBarDarkMode
import app.AppViewModel
import app.diary.ActivityStateObserver
import app.navigation.RouteNavigator
import app.setting.LogoutCoroutine
import app.setting.SettingViewModel
import app.teenager.TeenagerMineResultHandler
import app.ui.binding.ActivityTeenagerModeMineBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.AvatarView
import com.zhy.qianyan.view.SettingItemView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.didi.drouter.api.DRouter

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_mine")
class TeenagerModeMineActivity : Hilt_TeenagerModeMineActivity(),View.OnClickListener {
    /**
     * viewModels() creates the SettingViewModel on first access, scoped to this activity, so the
     * uiModel observer in onCreate and the logout coroutine in onClick share one instance.
     */
    private val viewModel: SettingViewModel by viewModels()
    /**
     * Assigned once in onCreate before any click listener is set, which the system-notice branch
     * of onClick relies on; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTeenagerModeMineBinding

    /**
     * Hilt injects this during super.onCreate, so it is usable in onCreate after that call and in
     * onResume.
     */
    @Inject
    lateinit var appViewModel: AppViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen returns to the foreground, so account info is
        // re-fetched on every return, but only when an account is signed in.
        if (AccountManager.currentAccount != null) {
            appViewModel.refreshAccountInfo()
        }
    }

    /**
     * Called by TeenagerMineResultHandler on a logout, which then opens login.
     */
    fun onLogoutSuccess() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching; setContentView attaches the root below.
        val view = layoutInflater.inflate(2131492994, null, false)
        // id holds the view being looked up, for the error message when it is missing
        var id = 0
        // The first missing view makes the block return null, and id still holds that view's ID.
        // For example, a missing 2131296313 ends the block there, and the exception names that
        // resource.
        val binding = run {
            id = 2131296276
            val aboutItem = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: return@run null
            id = 2131296313
            val accountSecurityItem = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: return@run null
            id = 2131296478
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@run null
            id = 2131296479
            val backImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131296714
            val logoutText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131296800
            val loginPromptImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131296878
            val userInfoImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297052
            val helpAndFeedbackItem = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: return@run null
            id = 2131297093
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297144
            val qrCodeItem = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: return@run null
            id = 2131297217
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297294
            val group = ViewBindings.findChildViewById<Group>(view, id) ?: return@run null
            id = 2131297299
            val hintText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297471
            val tipsText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297492
            val systemNoticeImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297496
            val systemNoticeDot = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131297655
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = 2131297661
            val extraText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297746
            val recycleBinItem = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: return@run null
            id = 2131298007
            val teenagerModeSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run null
            id = 2131298022
            val statusBarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131298111
            val teenagerModeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run null
            id = 2131298113
            val teenagerModeText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131298179
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run null
            id = 2131298190
            val dividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131298338
            ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131298361
            val vipView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            // The root is cast to ConstraintLayout, so a layout whose root is another type throws
            // ClassCastException here.
            ActivityTeenagerModeMineBinding(
                view as ConstraintLayout, aboutItem, accountSecurityItem, avatarView,
                backImage, logoutText, loginPromptImage, userInfoImage, helpAndFeedbackItem,
                qrCodeItem, group, hintText, tipsText, systemNoticeImage,
                systemNoticeDot, progressBar, extraText, recycleBinItem, teenagerModeSwitch,
                statusBarView, teenagerModeLayout, teenagerModeText, dividerView, vipView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.binding = binding
        setContentView(binding.root)
        setStatusBarDarkMode(true, true)

        // Give the placeholder view the height of the system status bar
        val statusBar = binding.statusBarView
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        // getIdentifier looks up the platform dimen in the android package and returns 0 when it
        // is absent, in which case getDimensionPixelSize throws Resources.NotFoundException.
        layoutParams.height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Setting layoutParams again makes the view request a new layout; changing the height on
        // the existing object alone does not.
        statusBar.layoutParams = layoutParams

        // The switch, group, hint and tips are set to fixed values, and nothing else in this class
        // changes them.
        binding.teenagerModeSwitch.isChecked = true
        binding.group.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        val text = resources.getString(R.string.teenager_mode_already_open_tips)
        binding.tipsText.text = text
        val color = ContextCompat.getColor(this,R.color.light_gray)
        binding.tipsText.setTextColor(color)

        // Every view shares this one listener, so onClick tells them apart only by ID; a view
        // registered here without a matching branch would do nothing.
        binding.backImage.setOnClickListener(this)
        binding.systemNoticeImage.setOnClickListener(this)
        binding.teenagerModeLayout.setOnClickListener(this)
        binding.qrCodeItem.setOnClickListener(this)
        binding.accountSecurityItem.setOnClickListener(this)
        binding.helpAndFeedbackItem.setOnClickListener(this)
        binding.recycleBinItem.setOnClickListener(this)
        binding.aboutItem.setOnClickListener(this)
        binding.avatarView.setOnClickListener(this)
        binding.userInfoImage.setOnClickListener(this)
        binding.logoutText.setOnClickListener(this)
        binding.vipView.setOnClickListener(this)
        binding.loginPromptImage.setOnClickListener(this)

        // observe(this) ties both observers to the activity lifecycle: values are delivered only
        // while it is at least started, the latest value is redelivered on return, and observation
        // ends on destroy.
        val accountObserver = ActivityStateObserver(this,2)
        appViewModel.accountEntity.observe(this) { accountObserver.invoke(it) }
        val resultHandler = TeenagerMineResultHandler(this)
        viewModel.uiModel.observe(this) { resultHandler.invoke(it) }
    }

    /**
     * The when has no else, so a click on any other ID is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // 2131298111 is bound to teenagerModeLayout in onCreate; this branch runs without any
            // account check.
            2131298111 -> RouteNavigator.setTeenagerModeEnabled(true)

            // The VIP view sends a signed-out user to login and otherwise opens the VIP route.
            2131298361 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    DRouter.build("qianyan://app/app/teenager_mode_vip").start(null, null)
                }
            }

            // The login prompt acts only when no account is signed in; with an account, the tap
            // does nothing.
            2131296800 -> {
                if (AccountManager.currentAccount == null) RouteNavigator.loginIgnoringResult()
            }

            2131296714 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    val value = viewModel
                    // The coroutine runs in the ViewModel's scope rather than the activity's, so
                    // it survives a configuration change and is cancelled only when the ViewModel
                    // is cleared.
                    value.viewModelScope.launch { LogoutCoroutine(value)() }
                }
            }

            2131297052 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    DRouter.build("qianyan://app/app/help_and_feedback").start(null, null)
                }
            }

            2131297492 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    // The dot is hidden before navigating, and nothing in this class shows it
                    // again.
                    binding.systemNoticeDot.visibility = View.GONE
                    DRouter.build("qianyan://app/app/system_notice").start(null, null)
                }
            }

            2131297746 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    DRouter.build("qianyan://app/app/teenager_mode_recycle_bin").start(null, null)
                }
            }

            2131296313 -> {
                if (AccountManager.currentAccount == null) {
                    RouteNavigator.loginIgnoringResult()
                } else {
                    DRouter.build("qianyan://app/app/account_security").start(null, null)
                }
            }

            2131297144 -> {
                // This runs with no account check and marks the QR screen as opened in teenager
                // mode.
                DRouter.build("qianyan://app/app/mine_qr_code").putExtra("is_teenager_mode", true)
                    .start(null, null)
            }

            2131296479 -> finish()

            // The avatar and the user-info image share this branch and open user_info with no
            // account check.
            2131296478,
            2131296878->{
                DRouter.build("qianyan://app/app/user_info").start(null, null)
            }

            2131296276 -> {
                DRouter.build("qianyan://app/app/about").start(null, null)
            }
        }
    }
}
