// Stand-in for the Shanyan (Chuanglan) one-click login SDK (sign-in: a plain stand-in by rule).
// s_2 is a shrunk name of the SDK's own helper; n(context) switches the data connection to the cellular
// network for the carrier's number check. There is no carrier network here, so it does nothing.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public class s_2 {
    public static void n(Context context) {
    }
}
