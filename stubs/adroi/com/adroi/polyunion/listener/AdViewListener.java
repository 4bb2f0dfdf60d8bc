// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.listener;

public interface AdViewListener {
    default void onAdReady() {
    }

    default void onAdShow() {
    }

    default void onAdFailed(String reason) {
    }

    default void onAdClick(String adId) {
    }

    default void onAdDismissed(String adId) {
    }

    default void onAdSwitch() {
    }
}
