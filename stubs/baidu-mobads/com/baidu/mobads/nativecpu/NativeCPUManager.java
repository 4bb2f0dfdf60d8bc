// Stand-in for Baidu Mobads native content ads (ads: a plain stand-in by rule). No content is served.
// loadAd answers onNoAd on the main thread.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        default void onAdLoaded(List<IBasicCPUData> list) {
        }

        default void onAdError(String message, int code) {
        }

        default void onAdClick() {
        }

        default void onAdStatusChanged(String status) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onNoAd(String message, int code) {
        }
    }

    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void setPageSize(int size) {
    }

    public void loadAd(int pageIndex, int channel, boolean isRefresh) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd("no ad", 0));
    }
}
