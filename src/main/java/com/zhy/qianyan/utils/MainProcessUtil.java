package com.zhy.qianyan.utils;

import android.app.Application;

/**
 * Whether the code runs in the app's main process (the others skip the SDKs' start).
 */
public class MainProcessUtil {

    public static boolean isMainProcess(Application application) {
        return application.getPackageName().equals(Application.getProcessName());
    }
}
