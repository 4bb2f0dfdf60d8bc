// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.adroi.polyunion.listener.NativeAdsListener;

public class NativeAd {
    public NativeAd(Context context, AdRequestConfig config) {
    }

    public void setListener(NativeAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }
}
