/*
 * Hosts the login flow and reacts to how it was launched, using the "login_type" intent extra.
 * onCreate and onNewIntent branch on that type, and onNewIntent also takes third-party sign-in
 * results carried as intent extras and hands them to LoginViewModel.loginByThird. onActivityResult
 * turns a request-8888 result into such an intent and feeds it through onNewIntent.
 * navigateAfterLogin chooses the main or teenager-mode screen from loginType and then finishes
 * this activity.
 */
package com.zhy.qianyan.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.database.util.setStatusBarDarkMode
import app.dialog2.AlertDialogBuilder
import app.flags.ActivityStack
import app.intent.IntentExtras
import app.login.DialogOrFocusAction
import app.login.LoginViewModel
import app.login.deleteAccount
import androidx.navigation.findNavController
import app.push.PushState
import app.ui.binding.LoginActivity51Binding
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.setting.GestureUnlockActivity
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity
import dagger.hilt.android.AndroidEntryPoint
import com.didi.drouter.api.DRouter

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/login")
class LoginActivity : Hilt_LoginActivity() {
    private val viewModel: LoginViewModel by viewModels()

     /**
      * Defaults to 0 when the extra is absent. A later intent replaces it only if that intent
      * carries "login_type".
      */
     var loginType: Int = 0

    /**
     * Cleared when a qq_login result arrives in onNewIntent. If it is still set when onResume
     * runs, onResume clears it and hides the loading indicator.
     */
    @Volatile
    var resumePending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoginActivity51Binding.inflate(layoutInflater).root)
        MobclickAgent.onEvent(PushState.appContext, "enter_login")
        setStatusBarDarkMode(true, true)
        loginType = IntentExtras.getInt(0, "login_type", intent)
        when (loginType) {
            0, 7 ->{
                viewModel.changeAccountToLocalAccount2()
                // Type 7 shares the account switch with type 0 but leaves the other activities
                // open.
                if (loginType == 0) closeOtherLoginActivities()
            }
            5 ->{
                viewModel.deleteAccount()
                showConfirmDialog()
                closeOtherLoginActivities()
            }
        }
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        val destinationId = navController.currentDestination?.id
        // From these two destinations, go back to a fixed destination instead of leaving
        if (destinationId != 2131297142 && destinationId != 2131296717) {
            super.onBackPressed()
        } else {
            // Pops back to that destination, keeping it on the stack because inclusive is false.
            navController.popBackStack(2131297290, false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later reads of getIntent see its extras.
        setIntent(intent)
        intent?.let {
            if (it.hasExtra("login_type")) {
                loginType = IntentExtras.getInt(0, "login_type", it)
                when (loginType) {
                    0, 7 ->{
                        viewModel.changeAccountToLocalAccount2()
                    }
                    5 ->{
                        showConfirmDialog()
                    }
                }
            }
        }
        // Computed after loginType may have been updated from this same intent. For example, type
        // 7 gives 1 and type 0 gives null. The result is passed to loginByThird as isTeenagerMode.
        val isPractice: Int? = if (isSpecialLoginType(loginType)) 1 else null
        intent?.let {
            if (it.hasExtra("wx_login_code")) {
                val code = it.getStringExtra("wx_login_code")
                // 处理微信登录结果
                if (!code.isNullOrEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_third", "微信授权成功")
                    // The code is sent as third-party type 2. The qq_login token uses type 1 and
                    // the hw_login token uses type 3.
                    viewModel.loginByThird(code, 2, isTeenagerMode = isPractice)
                }
            }
            if (it.hasExtra("qq_login_access_token") && it.hasExtra("qq_login_open_id")) {
                resumePending = false
                val accessToken = it.getStringExtra("qq_login_access_token")
                accessToken?.let { token ->
                    MobclickAgent.onEvent(PushState.appContext, "login_third", "QQ授权成功")
                    viewModel.loginByThird(token, 1, isTeenagerMode = isPractice)
                }
            }
            // All six hw_login extras must be present, but only the access token and the open id
            // are checked for being non-empty.
            if (it.hasExtra("hw_login_access_token") && it.hasExtra("hw_login_open_id") &&
                it.hasExtra("hw_login_union_id") && it.hasExtra("hw_login_display_name") &&
                it.hasExtra("hw_login_gender") && it.hasExtra("hw_login_avatar")) {
                val accessToken = it.getStringExtra("hw_login_access_token")
                val unionID = it.getStringExtra("hw_login_union_id")
                val avatarURI = it.getStringExtra("hw_login_avatar")
                val displayName = it.getStringExtra("hw_login_display_name")
                val openID = it.getStringExtra("hw_login_open_id")
                IntentExtras.getInt(2, "hw_login_gender", it)
                if (!accessToken.isNullOrEmpty() && !openID.isNullOrEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_third", "华为授权成功")
                    viewModel.loginByThird(accessToken, 3, unionID, avatarURI, displayName, openID, isPractice)
                }
            }
        }
    }


    /**
     * ActivityStack holds references that may have been cleared, so mapNotNull drops the empty
     * ones. Every activity that is not a LoginActivity is finished, and this one and any other
     * LoginActivity stay open.
     */
    fun closeOtherLoginActivities() {
        ActivityStack.activities
            .mapNotNull { it.get() }
            .forEach {
                if (it !is LoginActivity) {
                    it.finish()
                }
            }

    }

    /** The Huawei sign-in that LoginFragment started from here (request 8888) logs in the account it hands back. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When huaweiSignInResult returns null, nothing further happens.
        if (requestCode == 8888) AccountSecurityActivity.huaweiSignInResult(data)?.let { onNewIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // 检查标志位，如果为 true，执行延迟任务
        if (resumePending) {
            resumePending = false // 重置标志位
            handleResumePending() // 执行延迟处理
        }
    }

    /**
     * An isPractice of 0 opens the main screen, and any other value opens teenager mode. Type 1
     * first finishes any GestureUnlockActivity and starts the target without extra flags. Types 6
     * and 7 navigate nowhere. All other types clear the task and pass login_is_new_user.
     */
    fun navigateAfterLogin(isPractice:Int,isNewUser:Boolean?){
        when(loginType) {
            1 -> {
                ActivityStack.activities.forEach {
                    val activity = it.get()
                    if (activity is GestureUnlockActivity) {
                        activity.finish()
                    }
                }
                if (isPractice == 0) {

                    DRouter.build("qianyan://app/app/main").start(null, null) //main page
                } else {

                    DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null)
                }
            }
            6, 7 ->{
                // no navigation for these login types
            }
            else ->{
                if (isPractice == 0) {
                    DRouter.build("qianyan://app/app/main").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("login_is_new_user",isNewUser).start(null, null)
                } else {
                    DRouter.build("qianyan://app/app/teenager_mode_main").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("login_is_new_user",isNewUser).start(null, null)
                }
            }
        }
        // Reached from every branch, so this activity closes even when no screen was started.
        finish()

    }

    /**
     * The QQ client came back without a result (the user backed out), so the loading shown for it ends.
     */
    private fun handleResumePending() {
        hideLoading()
    }

    fun showConfirmDialog() {
        AlertDialogBuilder(this).apply {
            setMessage(context.getString(R.string.token_is_invalid_))
            setPositiveText(R.string.my_confirm)
            // Here this is the dialog builder inside apply, not the activity.
            positiveListener = DialogOrFocusAction(0, this)
        }.show()
    }


    companion object {
        // 特殊的登录类型判断逻辑
        fun isSpecialLoginType(loginType: Int): Boolean {
            // True only for 6 and 7. onNewIntent uses it to set the teenager-mode flag.
            return loginType in listOf(6, 7)
        }
    }

}
