// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.listener;

import com.adroi.polyunion.view.NativeAdsResponse;
import java.util.ArrayList;

public interface NativeAdsListener {
    default void onAdReady(ArrayList<NativeAdsResponse> responses) {
    }

    default void onAdFailed(String reason) {
    }
}
