// Stand-in for Meizu push's MzSystemUtils (push: a plain stand-in by rule).
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MzSystemUtils {
    /** The Flyme major version from the build's display id ("Flyme 8.1.0" gives 8); 0 on other systems. */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Flyme[^0-9]*([0-9]+)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(display);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
