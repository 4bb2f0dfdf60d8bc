package com.zhy.qianyan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.image.ImageUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zhy.qianyan.greendao.DaoSession;
import com.zhy.qianyan.manager.ThirdLibManager;

import java.util.Collections;
import java.util.List;

/**
 * The Application of the React Native version: the host of its native modules (MyReactPackage),
 * whose helpers reach the application context statically through it; it starts the SDKs
 * (ThirdLibManager) and LitePal.
 */
public class MainApplication extends Application implements ReactApplication {

    public static Context mContext;

    private static MainApplication instances;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new MyReactPackage());
        }
    };

    public static Context getContext() {
        return mContext;
    }

    public static MainApplication getInstances() {
        return instances;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        instances = this;
        ImageUtils.INSTANCE.setApplication(this);
        ThirdLibManager.INSTANCE.init(this);
        ThirdLibManager.INSTANCE.initLitePal(this);
    }

    public DaoSession getGreenDaoSession() {
        return ThirdLibManager.INSTANCE.getGreenDaoSession();
    }

    /** The name of the process that the context runs in, "" when the system doesn't list it. */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
