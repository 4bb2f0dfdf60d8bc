// Stand-in for a shrunk helper in the NIM SDK's package (R8-merged; NIM's server can't be had). Its callers use
// a(context, "scrap/font") as "the app's folder of that name": it answers the folder's path, making it if needed.
package com.netease.nimlib.e.f;

import android.content.Context;
import java.io.File;

public class r_2 {
    public static String a(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
