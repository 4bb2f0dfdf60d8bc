// Stand-in for Baidu Mobads native content ads (ads: a plain stand-in by rule). No content is served.
// An empty content view.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context, String appId, int channel) {
        super(context);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
