/*
 * Checks whether the installed APK packages libShanYCore.so for one of the device's ABIs. Only
 * when both DeviceChecker conditions hold and the library is found does it call s_2.n with the
 * context. Every failure along the way is logged and swallowed, so switchNetwork never throws to
 * its caller.
 */
package app.login3;

import app.base.AbstractTask;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.logging.Logger;

import com.chuanglan.shanyan_sdk.utils.s_2;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.DeviceChecker;

public final class NetworkSwitcher extends AbstractTask {
    public static volatile NetworkSwitcher instance;

    public NetworkSwitcher() {
        super(0);
    }

    /**
     * Walks Build.SUPPORTED_ABIS in the device's preference order and returns the first match, for
     * example lib/arm64-v8a/libShanYCore.so before lib/armeabi-v7a/libShanYCore.so. It returns
     * null when the array is empty or no ABI has the file.
     */
    public static ZipEntry findSoEntry(ZipFile zipFile) {
        String[] strArr = Build.SUPPORTED_ABIS;
        if (strArr != null && strArr.length > 0) {
            for (String str : strArr) {
                ZipEntry entry2 = zipFile.getEntry("lib/" + str + "/libShanYCore.so");
                Logger.info("NetworkShanYanLogger", "getZipEntry cupABI", str);
                if (entry2 != null) {
                    Logger.info("NetworkShanYanLogger", "getZipEntry exist cupABI", str);
                    return entry2;
                }
            }
        }
        return null;
    }

    public final void switchNetwork(Context context) {
        try {
            if (DeviceChecker.isSwitchEnabled(context) && DeviceChecker.isSwitchRequired(context)) {
                // the native library must be packaged in the APK before switching
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo == null || applicationInfo.sourceDir == null) {
                        return;
                    }
                    // The APK is opened only to look for the entry, and try-with-resources closes
                    // it before the call below.
                    try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
                        if (findSoEntry(zipFile) == null) {
                            Logger.debug("NetworkShanYanLogger", "not exist soFile");
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.debug("NetworkShanYanLogger", "isExistSoFile  Exception", e);
                    return;
                }
                try {
                    s_2.n(context);
                    Logger.debug("NetworkShanYanLogger", "switchNetwork s.n");
                } catch (Throwable th) {
                    Logger.debug("NetworkShanYanLogger", "switchNetwork Exception", th);
                }
            }
        } catch (Throwable th2) {
            Logger.debug("NetworkShanYanLogger", "switchNetwork check Exception", th2);
        }
    }
}
