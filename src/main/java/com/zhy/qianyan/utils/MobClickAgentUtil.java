/*
 * Each method passes its arguments unchanged to the MobclickAgent method of the same name and
 * shape, with no checks or state of its own.
 */
package com.zhy.qianyan.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The React Native version's events and pages, reported to Umeng analytics.
 */
public class MobClickAgentUtil {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Sends the same event as the two-argument form, with a label sent alongside the event id.
     */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
