/*
 * Reads the active network from the system connectivity service through the application's context,
 * so callers pass no context.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zhy.qianyan.MainApplication;

/**
 * Whether the device has a connected network.
 */
public class NetUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
