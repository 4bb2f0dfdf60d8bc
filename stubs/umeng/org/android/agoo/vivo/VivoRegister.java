// Stand-in for Umeng push's vivo vendor channel registrar (push: a plain stand-in by rule). Accepts and drops.
package org.android.agoo.vivo;

public class VivoRegister {
    public static void register(android.content.Context context) {
    }
}
