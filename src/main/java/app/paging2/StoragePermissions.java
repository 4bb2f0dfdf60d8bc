/*
 * Supplies a fresh two-element array with the write and read external storage permissions, in that
 * order, on each call.
 */
package app.paging2;

import kotlin.jvm.functions.Function0;


public final class StoragePermissions implements Function0<String[]> {

    @Override
    public String[] invoke() {
        return new String[] {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        };
    }
}
