/*
 * Supplies a new one-element array naming the Android camera permission on each call.
 */
package app.paging2;

import kotlin.jvm.functions.Function0;


public final class CameraPermissions implements Function0<String[]> {

    @Override
    public String[] invoke() {
        return new String[] {
            "android.permission.CAMERA"
        };
    }
}
