/*
 * Performs one-time app startup. It guards against repeat calls and attaches an account observer
 * only in the main process. It then configures Umeng analytics and push, the one-key login SDK and
 * the NIM chat SDK, in that order. Finally it starts background fetches of base config and hot
 * searches, plus startup data when an account is present. mAppViewModel must be assigned before
 * init2 runs, because init2 reads it at once. PushState.appContext and RoomHelper.appContext are
 * filled here before the SDKs that follow are initialized.
 */
package app.flags

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import app.chat.MainProcessInitObserver
import app.chat.MessageFilters
import app.chat.MessageHelper
import app.chat.Session
import app.chat.custom.AttachmentParser
import app.data.room.OneKeyLoginListener
import app.data.room.RoomHelper
import app.device.DeviceIdProvider
import app.di.AccountCallback
import app.AppViewModel
import app.di.getBaseConfigCoroutine
import app.di.getHotSearchList
import app.di.getStartupCoroutine
import app.push.PushClickHandler
import app.push.PushMessageHandler
import app.push.PushState
import app.push.PushTokenCallback
import app.signing.RequestSigner
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.zhy.qianyan.QianyanApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class AppInitializer {
    lateinit var mAppViewModel: AppViewModel
    private val initialized = AtomicBoolean(false)

    fun init2(application: Application) {
        // getAndSet lets only the first call through; later or concurrent calls on this instance
        // return at once, so this instance never repeats the SDK setup.
        if (initialized.getAndSet(true)) return

        val app = mAppViewModel.getApplication<QianyanApplication>()
        // 判断进程是否是主进程
        val mainProcessName = app.applicationContext.packageName
        val pid = Process.myPid()
        // The process name is found by matching this pid. If no entry matches, pn keeps its
        // initial value and the main-process comparison below fails.
        var pn = ""
        val am = app.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (i in am.runningAppProcesses) {
            if (i.pid == pid) {
                pn = i.processName
                break
            }
        }
        // The main process carries the package name, so the account observer is attached only
        // there. observeForever has no lifecycle owner and is not removed here, and each emission
        // builds a fresh AccountCallback.
        if (mainProcessName == pn) {
            mAppViewModel.accountEntity.observeForever { AccountCallback(0, mAppViewModel).invoke(it) }
        }
        val channel = DeviceIdProvider.getChannel(application)
        UMConfigure.setLogEnabled(false)
        PushState.appContext = application.applicationContext
        UMConfigure.init(application.applicationContext, "YOUR_UMENG_APP_KEY", channel, 1, "YOUR_UMENG_MESSAGE_SECRET")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // Push setup is skipped for any channel whose name contains this case-sensitive substring.
        if (!channel.contains("Freeme")) {
            Log.e("Umeng", "initPush")
            val mPushAgent = PushAgent.getInstance(application.applicationContext)
            mPushAgent.register(PushTokenCallback())

            // Vendor push channels are registered only when UMUtils reports the main process.
            if (UMUtils.isMainProgress(application)) {
                MiPushRegistar.register(application.applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                // The cast requires applicationContext to be the Application instance.
                HuaWeiRegister.register(application.applicationContext as Application)
                MeizuRegister.register(application.applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                VivoRegister.register(application.applicationContext)
            }
            val pushAgent = PushAgent.getInstance(application.applicationContext)
            pushAgent.displayNotificationNumber = 0
            pushAgent.messageHandler = PushMessageHandler()
            pushAgent.notificationClickHandler = PushClickHandler()
        }
        Log.e("Shanyan", "init")
        // This must be assigned before sdk.init, which is passed RoomHelper.appContext a few lines
        // below.
        RoomHelper.appContext = application.applicationContext
        val sdk = OneKeyLoginManager.getInstance()
        sdk.setDebug(false)
        sdk.init(RoomHelper.appContext, "YOUR_SHANYAN_APP_ID", OneKeyLoginListener())
        // Evaluating the bare object reference makes Session initialize before NIMClient.initSDK.
        Session
        NIMClient.initSDK()
        // The parser and filter are registered right after initSDK, so both are in place before
        // the lifecycle observer below is attached.
        MessageHelper.getMsgService().registerCustomAttachmentParser(AttachmentParser())
        val sessionMessageFilter = MessageFilters.SessionMessageFilter(true)
        MessageHelper.getMsgService().registerIMMessageFilter(sessionMessageFilter)
        val observer = MainProcessInitObserver()
        NIMClient.getService(SdkLifecycleObserver::class.java)
            .observeMainProcessInitCompleteResult(observer, true)
        // The config is reset to null before the fetch launched next.
        mAppViewModel.baseConfig.value = null
        // This Main scope is unowned, so the job is tied to no lifecycle and is not cancelled
        // here. Both calls run in one coroutine, in order.
        CoroutineScope(Dispatchers.Main).launch {
            mAppViewModel.getBaseConfigCoroutine()
            mAppViewModel.getHotSearchList()
        }

        // Startup data is requested only when RequestSigner already holds a current account.
        if (RequestSigner.currentAccount != null) {
            CoroutineScope(Dispatchers.Main).launch {
                mAppViewModel.getStartupCoroutine()
            }
        }

        mAppViewModel.getListShortcutIcon()

    }
}
