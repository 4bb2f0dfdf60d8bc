// Stand-in for a shrunk helper in Huawei Push Kit's package (push: a plain stand-in by rule). R8 merged an
// outlined API-level call into it; every caller calls b() right before it creates a notification channel and
// drops the result, so it does nothing here.
package com.huawei.hms.push;

public class z_2 {
    public static void b() {
    }
}
