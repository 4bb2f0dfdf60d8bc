// Stand-in for the Pangle (ByteDance CSJ) ad SDK (ads: a plain stand-in by rule). No ad is served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
    }
}
