// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams adGridCodeId(String id) {
        return this;
    }

    public DPWidgetGridParams adDrawCodeId(String id) {
        return this;
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener listener) {
        return this;
    }
}
