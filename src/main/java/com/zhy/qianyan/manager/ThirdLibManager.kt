/*
 * Starts the app's third-party SDKs and holds shared handles to the application and its greenDAO
 * session. init stores the application and its context and checks that it is running in the main
 * process. It then, on a background thread, starts the ad, one-key login, IM, analytics and
 * news-feed SDKs, but only when the privacy-policy flag is stored as accepted. The other entry
 * points read the stored context or application, so init must run before them. getGreenDaoSession
 * builds the database lazily on first use.
 */
package com.zhy.qianyan.manager

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log

import com.adroi.polyunion.view.AdView
import com.adroi.polyunion.view.InitSDKConfig
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.huawei.hms.support.common.ActivityMgr
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.util.NIMUtil
import com.tendcloud.tenddata.TCAgent
import com.umeng.commonsdk.UMConfigure
import com.zhy.qianyan.constant.ThirdPartyKey
import com.zhy.qianyan.greendao.DaoMaster
import com.zhy.qianyan.greendao.DaoSession
import com.zhy.qianyan.im.extension.CustomAttachParser
import com.zhy.qianyan.im.helper.NIMMessageFilter
import com.zhy.qianyan.im.listener.NIMMixPushMessageHandler
import com.zhy.qianyan.im.manager.NIMManager
import com.zhy.qianyan.im.manager.NIMObserve
import com.zhy.qianyan.umeng.RNUMConfigure
import com.zhy.qianyan.utils.ADroiOaidProvider
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.MainProcessUtil
import com.zhy.qianyan.utils.OblevelNews

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.litepal.LitePal

import com.zhy.qianyan.utils.SPUtils

/**
 * The object keeps a Context in a static field, which is why this lint warning is suppressed; the
 * value it stores is the application context.
 */
@SuppressLint("StaticFieldLeak")
object ThirdLibManager {

    private lateinit var mDaoSession // 数据库
            : DaoSession

    /**
     * Set to true only after AdView.initSDK returns in adroiSDK; it stays false when consent was
     * not stored, because init then never calls adroiSDK.
     */
    var adroiSDKInit = false
    private var applicationContext: Context? = null
    var applicationInit: Application? = null
    fun init(application: Application) {
        // Returns before storing anything when the application is not fully set up, which leaves
        // both stored fields null.
        if (application.applicationInfo == null || application.applicationContext == null)
            return
        applicationContext = application.applicationContext
        applicationInit = application
        // pid holds the package name, which Android uses as the default name of the main process.
        // getCurProcessName returns an empty string when no process matches, and in that case
        // nothing is started.
        val pid = application.applicationInfo.packageName

        // 排除云信SDK多进程的影响
        if (pid == getCurProcessName(application.applicationContext)) {
            // doAsync moves the preference read and every SDK start off the calling thread.
            doAsync {
                val isAccept: Boolean = SPUtils.getBoolean(applicationContext, "accept_privacy_policy")
                // Without stored consent, this call starts none of these SDKs.
                if (isAccept) {
                    adroiSDK()
                    initShanyanSDK(application)
                    // This only posts work to the main thread, so its NIM setup can run after
                    // otherSDK and oblevelSDKInit have finished.
                    initNIMSDK(application) // 网易IM
                    otherSDK()
                    oblevelSDKInit()
                }
            }
        }
    }

    /**
     * 其他SDK的init写在这下面
     */
    fun otherSDK() {
        //TD
        TCAgent.LOG_ON = false
        TCAgent.init(applicationContext)
        TCAgent.setReportUncaughtExceptions(true)
        //友盟
        UMConfigure.setLogEnabled(false)
        // The channel read from the installed APK is passed to the Umeng setup, together with the
        // phone device type and a null last argument.
        val channel: String = ApkUtils.gainAPKChannel(applicationContext)
        RNUMConfigure.init(applicationContext,
            ThirdPartyKey.UMENG_APP_KEY,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    /*
    * ADroi Marketing Cloud 汇川广告
    * */
    fun adroiSDK() {
        // 应用id
        val config = InitSDKConfig.Builder().AppId("YOUR_ADROI_APP_ID")
            // 应用名
            .TTAppName("浅言")
            // 横竖屏设置
            .RewardVideoScreenDirection(1)
            // 设置穿山甲广告页面主题色
            .TTAdLoadingPageTheme(0)
            // 设置穿山甲允许下载的网络类型
            .TTAllowDownloadNetworkTypes(4, 3, 5)
            // oaid设置
            .setOaidProvider(ADroiOaidProvider(applicationContext!!))
            .debug(ApkUtils.isDev())
            .build()
        // applicationContext!! throws NullPointerException if init has not stored a context; init
        // stores it before it calls this method.
        AdView.initSDK(applicationContext!!, config)
        adroiSDKInit = true
    }

    /*
    * OblevelNews 有料信息流
    * */
    fun oblevelSDKInit(){
        // Uses the Application that init stored; !! throws if init has not run.
        OblevelNews.sdkInit(applicationInit!!);
    }

    //初始化数据库
    private fun initDatabase() {
        // Without a stored context, no session is created, and the read of mDaoSession that
        // follows in getGreenDaoSession throws UninitializedPropertyAccessException.
        val context = applicationContext ?: return
        if (::mDaoSession.isInitialized) {
            return
        }
        val helper = DaoMaster.DevOpenHelper(context, "qianyan_db", null)
        val db = helper.writableDatabase
        // Write-ahead logging lets reads go on while a write is in progress on the same database
        // file.
        db.enableWriteAheadLogging()
        val mDaoMaster = DaoMaster(db)
        // One session is created here and returned by every later getGreenDaoSession call.
        mDaoSession = mDaoMaster.newSession()
    }

    //获取数据库实例
    fun getGreenDaoSession(): DaoSession {
        if (::mDaoSession.isInitialized) {
            return mDaoSession
        }
        initDatabase()

        return mDaoSession
    }

    private fun getCurProcessName(context: Context): String {
        // Finds this process's name by matching its pid against the running app processes; returns
        // an empty string when none matches.
        val pid = Process.myPid()
        val activityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager
            .runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    /*
    * 闪验 SDK ------------------------------------------------------------------------------------
    * */
    fun initShanyanSDK(application: Application) {
        // 主进程
        if (!MainProcessUtil.isMainProcess(application)) {
            return
        }
        //初始化SDK
        OneKeyLoginManager.getInstance().setDebug(true)
        OneKeyLoginManager.getInstance().init(application, "YOUR_SHANYAN_APP_ID",
            object : InitListener {
                override fun getInitStatus(code: Int, result: String) {
                    Log.e("VVV", "ShanyanSDK初始化：" + " code==" + code + "   result==" + result)
                }
            })
    }

    /*
    * 初始化 云信 SDK-------------------------------
    * */
    fun initNIMConfigSDK(application: Context){
        // Hands configuration to NIMManager with any Context; init does not call this, so callers
        // choose when it runs.
        NIMManager.instance.initConfigSDK(application)
    }

    fun initNIMSDK(application: Application) {
        application.runOnUiThread {
            // 主进程 才能初始化云信
            if (!NIMUtil.isMainProcess(application)) {
                return@runOnUiThread
            }
            // 初始化客户端SDK
            NIMManager.instance.initSDK()
            //华为角标
            ActivityMgr.INST.init(application);
            // ----------------必须在主进程 ----
            // 监听组件
            NIMObserve.registerObservers(true)
            //自定义消息解析器
            NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
            // 聚合推送
            NIMPushClient.registerMixPushMessageHandler(NIMMixPushMessageHandler())
            //过滤接收消息
            NIMMessageFilter.registerReceiveMsgFilter()
        }
    }

    /**初始化云信UI */
    private fun initNIMUISDK(application: Application) {
        // 主进程 才能初始化云信
        if (NIMUtil.isMainProcess(application)) {
            //华为角标
            ActivityMgr.INST.init(application)
            // 监听组件
            NIMObserve.registerObservers(true)
            //自定义消息解析器
            NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
            // 聚合推送
            NIMPushClient.registerMixPushMessageHandler(NIMMixPushMessageHandler())
            //过滤接收消息
            NIMMessageFilter.registerReceiveMsgFilter()
        }
    }

    /*
    * litepal SDK-----------------------------------------------------------------------
    * */
    fun initLitePal(application: Application) {
        // 主进程
        if (MainProcessUtil.isMainProcess(application)) {
            // LitePal is started only in the main process, and init does not call this method.
            LitePal.initialize(application);
        }
    }
}
