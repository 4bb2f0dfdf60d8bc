// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
// There is no content service: init reports failure, and every widget is an empty fragment.
package com.bytedance.sdk.dp;

import android.content.Context;
import androidx.fragment.app.Fragment;

public class DPSdk {
    public static void init(Context context, DPSdkConfig config) {
        if (config.initListener != null) config.initListener.onInitComplete(false);
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createDraw(DPWidgetDrawParams params) {
                return empty();
            }

            @Override
            public IDPWidget createGrid(DPWidgetGridParams params) {
                return empty();
            }

            @Override
            public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
                return empty();
            }
        };
    }

    private static IDPWidget empty() {
        Fragment fragment = new Fragment();
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void destroy() {
            }
        };
    }
}
