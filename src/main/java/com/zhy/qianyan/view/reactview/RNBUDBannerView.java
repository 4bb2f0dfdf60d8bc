package com.zhy.qianyan.view.reactview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The banner ad's place in a JS page ("BUDBanner"): it shows the banner that the launch screen's
 * ad loaded (SplashScreenModule.bannerRNView), if any; no ad service runs here, so it stays empty.
 */
public class RNBUDBannerView extends FrameLayout {

    public RNBUDBannerView(Context context) {
        super(context);
    }

    public void loadBannerAD(View banner) {
        removeAllViews();
        if (banner != null) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            addView(banner);
        }
    }

    public void onDestroyAd() {
        removeAllViews();
    }
}
