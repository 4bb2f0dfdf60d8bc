package com.zhy.qianyan.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng for the React Native version, as Umeng's React Native bridge does.
 */
public class RNUMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.init(context, appKey, channel, deviceType, pushSecret);
    }
}
