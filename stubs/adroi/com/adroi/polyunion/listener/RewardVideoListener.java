// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.listener;

public interface RewardVideoListener {
    default void onAdReady() {
    }

    default void onAdShow() {
    }

    default void onAdFailed(String reason) {
    }

    default void onAdClick(String adId) {
    }

    default void onAdClose() {
    }

    default void onAdReward() {
    }

    default void onVideoCached() {
    }

    default void onVideoComplete() {
    }
}
