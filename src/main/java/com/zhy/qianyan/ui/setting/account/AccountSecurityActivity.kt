/*
 * Shows how the current account signs in and lets the user bind or unbind each method. Per row,
 * onClick reads the account from AppViewModel and then opens the phone-bind or password screen,
 * starts a QQ, WeChat or Huawei sign-in, or asks to unbind. onNewIntent reads sign-in results from
 * intent extras and passes them to viewModel.bindThird with type 1 for QQ, 2 for WeChat or 3 for
 * Huawei; unbinding calls unbindThird with the same numbers. The Huawei sign-in comes back through
 * onActivityResult, which uses huaweiSignInResult to turn its result into such an intent. Changes
 * to the account and to the view model's UI state go to handler objects.
 */
package com.zhy.qianyan.ui.setting.account

import app.account3.AccountSecurityViewModel
import app.account3.SecurityActionRunner
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import app.diary.DiaryEventHandler
import app.diary.MultiActionHandler2
import com.didi.drouter.annotation.Router
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SectionHeaderView
import app.ui.binding.AccountSecurityBinding
import app.dialog2.AlertDialogBuilder
import app.intent.IntentExtras
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import social.QQLoginHelper
import social.WXHelper
import app.toast.ToastUtils
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/account_security") class AccountSecurityActivity : Hilt_AccountSecurityActivity(), View.OnClickListener {
    private val viewModel: AccountSecurityViewModel by viewModels()

    /**
     * Injected; onClick reads the current value of its accountEntity, and onCreate observes that
     * same LiveData.
     */
    @Inject lateinit var appViewModel: AppViewModel

    lateinit var mBinding: AccountSecurityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_account_security, null, false)
        // Every lookup throws NullPointerException naming the missing id; login_header,
        // password_text and view_line are checked this way but not kept in the binding.
        val huaweiLayout = ViewBindings.findChildViewById(view, R.id.huawei_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.huawei_layout))
        val huaweiStatus = ViewBindings.findChildViewById(view, R.id.huawei_status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.huawei_status))
        ViewBindings.findChildViewById(view, R.id.login_header) as SectionHeaderView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.login_header))
        val passwordLayout = ViewBindings.findChildViewById(view, R.id.password_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.password_layout))
        ViewBindings.findChildViewById(view, R.id.password_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.password_text))
        val phoneLayout = ViewBindings.findChildViewById(view, R.id.phone_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.phone_layout))
        val phoneNumber = ViewBindings.findChildViewById(view, R.id.phone_number) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.phone_number))
        val phoneStatus = ViewBindings.findChildViewById(view, R.id.phone_status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.phone_status))
        val qqLayout = ViewBindings.findChildViewById(view, R.id.qq_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qq_layout))
        val qqStatus = ViewBindings.findChildViewById(view, R.id.qq_status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qq_status))
        ViewBindings.findChildViewById<View>(view, R.id.view_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_line))
        val wechatLayout = ViewBindings.findChildViewById(view, R.id.wechat_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.wechat_layout))
        val wechatStatus = ViewBindings.findChildViewById(view, R.id.wechat_status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.wechat_status))
        val root = view as ConstraintLayout
        mBinding = AccountSecurityBinding(
            root, huaweiLayout, huaweiStatus, passwordLayout, phoneLayout, phoneNumber, phoneStatus,
            qqLayout, qqStatus, wechatLayout, wechatStatus
        )
        setContentView(root)
        setTitleResId(R.string.account_security)
        // All five rows share this activity as their listener, so onClick tells them apart by view
        // id.
        mBinding.apply {
            phoneLayout.setOnClickListener(this@AccountSecurityActivity)
            passwordLayout.setOnClickListener(this@AccountSecurityActivity)
            wechatLayout.setOnClickListener(this@AccountSecurityActivity)
            qqLayout.setOnClickListener(this@AccountSecurityActivity)
            huaweiLayout.setOnClickListener(this@AccountSecurityActivity)
        }
        // MultiActionHandler2 receives each account value and DiaryEventHandler each UI state,
        // only while this activity is started.
        val accountHandler = MultiActionHandler2(2, this)
        appViewModel.accountEntity.observe(this) { accountHandler.invoke(it) }
        val stateHandler = DiaryEventHandler(3, this)
        viewModel.uiState.observe(this) { stateHandler.invoke(it) }
    }

    // Account types: 1 = QQ, 2 = WeChat, 3 = Huawei
    override fun onClick(v: View) {
        // Until the account LiveData holds a value, taps on any row do nothing.
        val accountEntity = appViewModel.accountEntity.value ?: return
        when (v.id) {
            R.id.phone_layout -> {
                val phone = accountEntity.phone
                // A null or empty phone means no number is bound, so the bind screen opens. Otherwise the
                // unbind prompt shows the number masked.
                if (phone.isNullOrEmpty()) {
                    DRouter.build("qianyan://app/app/bind_phone").start(null, null)
                } else {
                    AlertDialogBuilder(this).apply {
                        setMessage(String.format(context.getString(R.string.unbind_phone_tip), phone.maskPhone()))
                        setNegativeText(R.string.cancel)
                        setPositiveText(R.string.action_unbind)
                        positiveListener = SecurityActionRunner(0, this@AccountSecurityActivity)
                        show()
                    }
                }
            }
            R.id.password_layout -> {
                DRouter.build("qianyan://app/app/modify_password").start(null, null)
            }
            R.id.wechat_layout -> {
                if (accountEntity.wechatBind) {
                    // The save flag is true only when phoneStatus is not 1 and neither QQ nor
                    // Huawei is bound. For example, WeChat bound alone with phoneStatus 0 gives
                    // true and the save-and-unbind wording. The QQ and Huawei branches apply the
                    // same test to the other two accounts.
                    showConfirmDialog(2, accountEntity.phoneStatus != 1 && !accountEntity.qqBind && !accountEntity.huaweiBind)
                } else {
                    // The bind result is not handled here; onNewIntent binds when an intent with a
                    // non-empty wx_login_code extra arrives.
                    WXHelper.login("bind")
                }
            }
            R.id.qq_layout -> {
                if (accountEntity.qqBind) {
                    showConfirmDialog(1, accountEntity.phoneStatus != 1 && !accountEntity.wechatBind && !accountEntity.huaweiBind)
                } else {
                    // onNewIntent binds with type 1 once an intent carrying both QQ extras
                    // arrives.
                    QQLoginHelper.login(this, "bind")
                }
            }
            R.id.huawei_layout -> {
                if (accountEntity.huaweiBind) {
                    showConfirmDialog(3, accountEntity.phoneStatus != 1 && !accountEntity.qqBind && !accountEntity.wechatBind)
                } else {
                    // getApplicationInfo throws NameNotFoundException when the Huawei ID package
                    // is not installed; runCatching turns that into null, so a missing package and
                    // a disabled one both take the toast branch.
                    if (runCatching { packageManager.getApplicationInfo("com.huawei.hwid", 0).enabled }.getOrNull() == true) {
                        // The sign-in asks for an authorization code, an access token and a uid,
                        // and request code 8889 is what onActivityResult matches.
                        val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().setAccessToken().setUid().createParams()
                        val authService = AccountAuthManager.getService(this, authParams)
                        val authIntent = authService.signInIntent
                        startActivityForResult(authIntent, 8889)
                    } else {
                        ToastUtils.showToast(this, "非华为手机不能绑定华为账号~")
                    }
                }
            }
        }
    }

    /**
     * type is 1, 2 or 3 as passed by onClick, and it goes unchanged to unbindThird.
     */
    private fun showConfirmDialog(type: Int, save: Boolean) {
        AlertDialogBuilder(this).apply {
            // The same flag picks both the message and the positive button label; confirming
            // unbinds the account of this type.
            setMessage(context.getString(if (save) R.string.unbind_save_account_tip else R.string.unbind_no_save_account_tip))
            setNegativeText(R.string.cancel)
            setPositiveText(if (save) R.string.save_and_unbind else R.string.unbind_account)
            positiveListener = { viewModel.unbindThird(type) }
            show()
        }
    }

    /** The Huawei sign-in that the Huawei row started (request 8889) binds the account it hands back. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; huaweiSignInResult decides success from data, and on failure
        // nothing happens.
        if (requestCode == 8889) huaweiSignInResult(data)?.let { onNewIntent(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent. The three checks below are
        // independent, so one intent carrying both QQ and WeChat extras starts two binds.
        setIntent(intent)
        // Both QQ keys must be present, but only the token is passed on; getStringExtra gives null
        // for a missing or non-string value, and that skips the bind.
        if (intent?.hasExtra(QQ_LOGIN_ACCESS_TOKEN) == true && intent.hasExtra(QQ_LOGIN_OPEN_ID)) {
            intent.getStringExtra(QQ_LOGIN_ACCESS_TOKEN)?.apply {
                viewModel.bindThird(this, 1)
            }
        }
        if (intent?.hasExtra("wx_login_code") == true) {
            val code = intent.getStringExtra("wx_login_code")
            if (!code.isNullOrEmpty()) {
                viewModel.bindThird(code, 2)
            }
        }
        // huaweiSignInResult puts all six keys even when a value is null, so its intents pass this
        // check; the null and empty tests below then decide.
        if (intent?.hasExtra(HW_LOGIN_ACCESS_TOKEN) == true && intent.hasExtra(HW_LOGIN_OPEN_ID) && intent.hasExtra(HW_LOGIN_UNION_ID) && intent.hasExtra(HW_LOGIN_DISPLAY_NAME) && intent.hasExtra(HW_LOGIN_GENDER) && intent.hasExtra(HW_LOGIN_AVATAR)) {
            val accessToken = intent.getStringExtra(HW_LOGIN_ACCESS_TOKEN)
            val openId =intent.getStringExtra(HW_LOGIN_OPEN_ID)
            val unionId =intent.getStringExtra(HW_LOGIN_UNION_ID)
            val displayName = intent.getStringExtra(HW_LOGIN_DISPLAY_NAME)
            IntentExtras.getInt(2, HW_LOGIN_GENDER, intent)
            val avatarUrl = intent.getStringExtra(HW_LOGIN_AVATAR)
            // Only the access token and the open id must be non-empty; a null union id, avatar or
            // display name is passed through as it is.
            if (!accessToken.isNullOrEmpty() && !openId.isNullOrEmpty()) {
                // bindThird runs in viewModelScope, so it keeps going if the activity is recreated
                // and is cancelled only when the ViewModel is cleared.
                viewModel.bindThird(accessToken, 3, unionId, avatarUrl, displayName, openId)
            }
        }
    }

    companion object {
        /**
         * Masks only 11-character strings: "13812345678" becomes "138****5678", keeping indexes
         * 0–2 and 7–10. Any other length is returned unchanged.
         */
        fun String.maskPhone(): String {
            if (length == 11) {
                return substring(0, 3) + "****" + substring(7, 11)
            }
            return this
        }
        /**
         * Extra keys that onNewIntent checks for a QQ sign-in result; the value under the access
         * token key is what gets bound.
         */
        const val QQ_LOGIN_ACCESS_TOKEN = "qq_login_access_token"

        const val QQ_LOGIN_OPEN_ID = "qq_login_open_id"

        /**
         * A Huawei sign-in's result as the extras that onNewIntent reads (here and on the login
         * screen), or null when the sign-in did not succeed.
         */
        fun huaweiSignInResult(data: Intent?): Intent? {
            val task = AccountAuthManager.parseAuthResultFromIntent(data)
            // task.result is read only after this check, so a failed sign-in returns null before
            // its result is touched.
            if (!task.isSuccessful) return null
            val account = task.result
            return Intent()
                .putExtra(HW_LOGIN_ACCESS_TOKEN, account.accessToken)
                .putExtra(HW_LOGIN_OPEN_ID, account.openId)
                .putExtra(HW_LOGIN_UNION_ID, account.unionId)
                .putExtra(HW_LOGIN_DISPLAY_NAME, account.displayName)
                .putExtra(HW_LOGIN_GENDER, account.gender)
                .putExtra(HW_LOGIN_AVATAR, account.avatarUriString)
        }

        /**
         * Keys written by huaweiSignInResult and read back by onNewIntent; renaming one on only
         * one side would stop Huawei binds.
         */
        const val HW_LOGIN_ACCESS_TOKEN = "hw_login_access_token"

        const val HW_LOGIN_OPEN_ID = "hw_login_open_id"

        const val HW_LOGIN_UNION_ID = "hw_login_union_id"

        const val HW_LOGIN_DISPLAY_NAME = "hw_login_display_name"

        const val HW_LOGIN_GENDER = "hw_login_gender"

        const val HW_LOGIN_AVATAR = "hw_login_avatar"
    }
}
