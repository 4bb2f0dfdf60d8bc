// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) ImServer.get().login(info);
    }

    public static void initSDK() {
    }

    public static <T> T getService(Class<T> service) {
        return ImServer.get().service(service);
    }

    public static StatusCode getStatus() {
        return ImServer.get().status();
    }

    /** The logged-in account, or null. */
    public static String currentAccount() {
        return ImServer.get().account();
    }
}
