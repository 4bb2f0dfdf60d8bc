// Stand-in for Umeng push's Huawei vendor channel registrar (push: a plain stand-in by rule). Accepts and drops.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
    }
}
