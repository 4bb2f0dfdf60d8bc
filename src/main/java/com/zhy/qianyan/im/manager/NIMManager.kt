/*
 * Keeps one process-wide helper that sets up the NIM SDK and reports login and logout results to
 * React Native callbacks. The push configuration is built once in the init block, and buildOptions
 * reuses it with a storage path when initConfigSDK hands the options to NIMClient.config; initSDK
 * is a separate call to NIMClient.initSDK. login either answers at once when the client is already
 * logged in, or resets local chat-room and mic-seat state, fetches a token from the server and
 * logs in with it. logout clears the IM caches and the same per-user keys, and every answer is a
 * map whose errorCode is 0 on success.
 */
package com.zhy.qianyan.im.manager

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.NIMTokenBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.ThirdPartyKey
import com.zhy.qianyan.im.helper.CashRedPacketInfoCache
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.manager.AppToken
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import java.io.File
import java.io.IOException

/**
 * The constructor is private and the only instance comes from Holder, so JVM class initialization
 * yields a single NIMManager even when several threads reach it first at the same time.
 */
class NIMManager private constructor() {
    companion object {
        val instance: NIMManager =
            Holder.holder
    }

    private object Holder {
        val holder = NIMManager()
    }

    private val tag: String by lazy {
        javaClass.simpleName
    }
    /**
     * Assigned once in init and shared by every SDKOptions that buildOptions creates.
     */
    private val mixPushConfig: MixPushConfig

    /**
     * Fills one set of fields per vendor push channel from ThirdPartyKey constants plus a fixed
     * certificate name string for each.
     */
    init {
        // 小米推送
        val mixPushConfig = MixPushConfig()
        mixPushConfig.xmAppId = ThirdPartyKey.MI_APP_ID
        mixPushConfig.xmAppKey = ThirdPartyKey.MI_APP_KEY
        mixPushConfig.xmCertificateName = "qianyan1"

        // 华为推送
        mixPushConfig.hwAppId = ThirdPartyKey.HW_APP_ID
        mixPushConfig.hwCertificateName = "qianyan"

        // 魅族推送
        mixPushConfig.mzAppId = ThirdPartyKey.MZ_APP_ID
        mixPushConfig.mzAppKey = ThirdPartyKey.MZ_APP_KEY
        mixPushConfig.mzCertificateName = "qianyan2"

        // The vivo channel gets only a certificate name here, with no app id or key set in this
        // block.
        mixPushConfig.vivoCertificateName = "qianyan4"

        // OPPO 推送
        mixPushConfig.oppoAppId = ThirdPartyKey.OPPO_APP_ID
        mixPushConfig.oppoAppKey = ThirdPartyKey.OPPO_APP_KEY
        mixPushConfig.oppoAppSercet = ThirdPartyKey.OPPO_APP_SECRET
        mixPushConfig.oppoCertificateName = "qianyan3"
        // The local object is fully filled before it is stored, so the val is set exactly once.
        this.mixPushConfig = mixPushConfig
    }

    fun initSDK() {
        NIMClient.initSDK()
    }

    fun initConfigSDK(context: Context) {
        // The second argument is null, so no login info is passed at config time and logging in is
        // left to login().
        NIMClient.config(context, null, buildOptions(context))
    }

    /**
     * Both status branches read UserInfo; the user id forms the per-user preference keys and later
     * the NIM account name.
     */
    fun login(callback: Callback) {
        val userInfo = UserInfo.getUserInfo()
        val userId = userInfo.userId
        LogUtil.d(tag, "[login] userId:$userId")

        val status = NIMClient.getStatus()
        LogUtil.d(tag, "[login] status:$status")

        when (status) {
            // When already logged in, it reports errorCode 0 and posts RxBusEvent 2037, the same
            // event the fresh-login success path posts, so listeners see one event either way.
            StatusCode.LOGINED -> {
                val createMap = Arguments.createMap()
                createMap.putInt("errorCode", 0)
                callback.invoke(createMap)
                RxBus.getDefault().post(RxBusEvent(2037))
            }
            else -> {
                // Any other status clears the app token, sets this user's last chat-room id to an
                // empty string and quit time to 0, and clears MicSeatCache before a new login is
                // tried.
                AppToken.clear()

                val context = MainApplication.getContext()
                SPUtils.put(context, "chat_room_last_id_$userId", "")
                SPUtils.put(context, "chat_room_quit_time_$userId", 0L)
                MicSeatCache.clear()
                val packageName = context.applicationInfo.packageName
                val processName = MainApplication.getCurProcessName(context)
                // Only the main process, whose name equals the package name, fetches a token and
                // logs in; in any other process the branch ends after the reset and the callback
                // is not invoked.
                if (packageName == processName) {
                    LogUtil.d(tag, "[login] getNIMToken")

                    val instance = CommonRepository.getInstance()
                    val userInfo = UserInfo.getUserInfo()
                    instance.getNIMToken(
                        userInfo.userId,
                        object : OnRepositoryCallback<NIMTokenBean> {
                            override fun onSuccess(response: NIMTokenBean) {
                                LogUtil.d(
                                    tag,
                                    "[login] getNIMToken onSuccess return_code:" + response.return_code
                                )
                                // A return_code of 1 means result holds the token, used as the
                                // password with the user id string as the account.
                                if (response.return_code == 1) {
                                    val loginInfo = LoginInfo(
                                        userId.toString(),
                                        response.result
                                    ) // 帐号和密码
                                    NIMClient.getService(AuthService::class.java)
                                        .login(loginInfo).setCallback(object :
                                            RequestCallback<LoginInfo> {
                                            override fun onSuccess(param: LoginInfo) {
                                                LogUtil.d(tag, "[login] login onSuccess")
                                                val createMap = Arguments.createMap()
                                                createMap.putInt("errorCode", 0)
                                                callback.invoke(createMap)
                                                RxBus.getDefault()
                                                    .post(RxBusEvent(2037))
                                                ToastUtil.showDevToast(
                                                    context,
                                                    "NIM登录成功,【正式版不会有这个提示】"
                                                )
                                            }

                                            // The SDK failure code is passed through unchanged as
                                            // errorCode.
                                            override fun onFailed(code: Int) {
                                                LogUtil.d(tag, "[login] login onFailed:$code")
                                                val createMap = Arguments.createMap()
                                                createMap.putInt("errorCode", code)
                                                callback.invoke(createMap)
                                            }

                                            override fun onException(exception: Throwable?) {
                                                LogUtil.d(tag, "[login] onException:$exception")
                                                val createMap = Arguments.createMap()
                                                // Exceptions during login report the fixed code 888,
                                                // the same code used for every token-fetch failure
                                                // below.
                                                createMap.putInt("errorCode", 888)
                                                callback.invoke(createMap)
                                            }
                                        })
                                } else {
                                    // The server's return_msg is shown to the user before 888 is
                                    // reported.
                                    ToastUtil.showLong(context, response.return_msg)
                                    val createMap = Arguments.createMap()
                                    createMap.putInt("errorCode", 888)
                                    callback.invoke(createMap)
                                }
                            }

                            override fun onFailure(throwable: Throwable) {
                                LogUtil.d(tag, "[login] getNIMToken onFailure:$throwable")
                                val createMap = Arguments.createMap()
                                createMap.putInt("errorCode", 888)
                                callback.invoke(createMap)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * In both branches the callback gets errorCode 0 and a null errorMsg, so callers see the same
     * result; only a logged-in client is actually logged out, has its caches cleared and triggers
     * RxBusEvent 3014.
     */
    fun logout(callback: Callback) {
        LogUtil.d(tag, "[logout]")
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(AuthService::class.java).logout()
            val instance = IMUserAndTeamCache
            instance.clearGroupMembers()
            instance.clearClubMemberTitle()
            instance.clearGroup()

            val userInfo = UserInfo.getUserInfo()
            val userId = userInfo.userId
            SPUtils.put(MainApplication.getContext(), "chat_room_last_id_$userId", "")
            SPUtils.put(MainApplication.getContext(), "chat_room_quit_time_$userId", 0L)
            MicSeatCache.clear()
            CashRedPacketInfoCache.clear()

            val createMap = Arguments.createMap()
            createMap.putInt("errorCode", 0)
            createMap.putString("errorMsg", null)
            callback.invoke(createMap)
            RxBus.getDefault().post(RxBusEvent(3014))
        } else {
            val createMap = Arguments.createMap()
            createMap.putInt("errorCode", 0)
            createMap.putString("errorMsg", null)
            callback.invoke(createMap)
        }
    }

    /**
     * Returns a new options object on each call, storing SDK files under getAppCacheDir and using
     * the shared push config with disableAwake and asyncInitSDK both set to true.
     */
    private fun buildOptions(context: Context): SDKOptions? {
        val options = SDKOptions()
        val appCacheDir = getAppCacheDir(context)
        options.sdkStorageRootPath = appCacheDir
        options.mixPushConfig = mixPushConfig
        // 是否启动辅助通道来实现在不咋活跃应用消息通知
        options.disableAwake = true
        options.asyncInitSDK = true
        return options
    }

    /**
     * Prefers the canonical path of the app's external cache directory; a null directory, a null
     * path or an IOException leaves the path empty, and an empty path falls back to the external
     * storage root plus "/" plus the package name, e.g. <root>/com.zhy.qianyan, so a non-empty
     * string is returned.
     */
    private fun getAppCacheDir(context: Context): String? {
        var storageRootPath: String = ""
        try {
            val re: File? = context.getExternalCacheDir()
            if (re != null) {
                val result: String? = re.getCanonicalPath()
                storageRootPath = result ?: ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //如果sd卡不存在或无法使用，则无法把文件存储到sd卡
        if (TextUtils.isEmpty(storageRootPath))
            storageRootPath =
                Environment.getExternalStorageDirectory().toString() + "/" + context.packageName

        return storageRootPath
    }
}
