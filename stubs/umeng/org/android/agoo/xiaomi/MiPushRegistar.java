// Stand-in for Umeng push's Xiaomi vendor channel registrar (push: a plain stand-in by rule). Accepts and drops.
package org.android.agoo.xiaomi;

public class MiPushRegistar {
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}
