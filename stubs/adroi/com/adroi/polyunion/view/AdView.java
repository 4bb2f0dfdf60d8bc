// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.adroi.polyunion.listener.AdViewListener;

public class AdView {
    public static void initSDK(Context context, InitSDKConfig config) {
    }

    public AdView(Context context, AdRequestConfig config) {
    }

    public void setListener(AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void setRewardVideoListener(com.adroi.polyunion.listener.RewardVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public boolean isRewardVideoOk() {
        return false;
    }

    public void showRewardVideoAd() {
    }

    public void showInterstialAd() {
    }

    public void onDestroyAd() {
    }
}
