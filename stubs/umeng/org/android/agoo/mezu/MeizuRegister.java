// Stand-in for Umeng push's Meizu vendor channel registrar (push: a plain stand-in by rule). Accepts and drops.
package org.android.agoo.mezu;

public class MeizuRegister {
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}
