/*
 * Small device and app-state helpers: a click debounce kept in one static timestamp, the device
 * model and brand read from Build with a fallback label, and a foreground check over the running
 * processes.
 */
package com.zhy.qianyan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.zhy.qianyan.MainApplication;

import java.util.List;

/**
 * 获取手机信息
 */
public class PhoneUtils {

    /**
     * Time in ms of the last click isFastClick accepted. It is shared by every caller, so a click
     * on one control can make a click on another within the window count as fast.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(800);
    }

    public static boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Only accepted clicks update the timestamp, so a burst is measured from its first tap: if
        // a click is accepted at 1000, a tap at 1500 is fast (500 < 800) and one at 1900 is not
        // (900). A zero or negative gap, as when the clock moves back, counts as not fast and is
        // recorded.
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 获取手机型号
     */
    public static String getMobileModel() {
        String model = "未知";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 获取手机品牌
     */
    public static String getMobileBrand() {
        String brand = "未知";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
        }
        return brand;
    }


    /**
     * 是否前台
     *
     * @return true 在前台
     */
    public static boolean appOnForeground() {
        Context context = MainApplication.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named exactly as the package counts; any other process of the app
            // with a different name is ignored even if it is in the foreground.
            if (appProcess.processName.equals(context
                    .getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
