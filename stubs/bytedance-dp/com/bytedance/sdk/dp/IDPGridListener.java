// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener {
    public void onDPRefreshFinish() {
    }

    public void onDPGridItemClick(Map<String, Object> params) {
    }
}
