package com.zhy.qianyan

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.zhy.qianyan.greendao.DaoSession
import com.zhy.qianyan.manager.ThirdLibManager

/**
 * The Application of the React Native version: the host of its native modules (MyReactPackage),
 * whose helpers reach the application context statically through it; it starts the SDKs
 * (ThirdLibManager) and LitePal.
 */
class MainApplication : Application(), ReactApplication {

    private val mReactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(MyReactPackage())
    }

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    override fun onCreate() {
        super.onCreate()
        mContext = this
        instances = this
        ThirdLibManager.init(this)
        ThirdLibManager.initLitePal(this)
    }

    val greenDaoSession: DaoSession
        get() = ThirdLibManager.getGreenDaoSession()

    companion object {
        lateinit var mContext: Context

        @JvmStatic
        lateinit var instances: MainApplication

        @JvmStatic
        val context: Context
            get() = mContext

        /** The name of the process that the context runs in, "" when the system doesn't list it. */
        @JvmStatic
        fun getCurProcessName(context: Context): String {
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
        }
    }
}
