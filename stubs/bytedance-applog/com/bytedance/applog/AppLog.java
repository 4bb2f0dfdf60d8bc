// Stand-in for ByteDance AppLog (Rangers analytics: a plain stand-in by rule). Accepts and drops.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }
}
