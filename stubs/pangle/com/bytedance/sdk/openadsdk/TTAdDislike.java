// Stand-in for the Pangle (ByteDance CSJ) ad SDK (ads: a plain stand-in by rule). No ad is served.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
