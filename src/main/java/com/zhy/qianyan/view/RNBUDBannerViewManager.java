/*
 * Exposes a native banner ad view to React Native as "BUDBanner": React creates each view, the ad
 * loads when the opacity prop is applied, and the ad is destroyed when the view is dropped.
 */
package com.zhy.qianyan.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.zhy.qianyan.module.SplashScreenModule;

import javax.annotation.Nonnull;

public class RNBUDBannerViewManager extends SimpleViewManager<RNBUDBannerView> {

    //设置opacity属性时加载banner广告
    @Override
    @ReactProp(name = "opacity")
    public void setOpacity(@Nonnull RNBUDBannerView view, float opacity) {
        super.setOpacity(view, opacity);
        // Runs on every opacity update, each time passing the shared static bannerRNView.
        view.loadBannerAD(SplashScreenModule.bannerRNView);
    }

    @Override
    @Nonnull
    protected RNBUDBannerView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new RNBUDBannerView(reactContext);
    }

    //销毁view，同时销毁广告
    @Override
    public void onDropViewInstance(@Nonnull RNBUDBannerView view) {
        super.onDropViewInstance(view);
        view.onDestroyAd();
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript must use this exact name to render the view.
        return "BUDBanner";
    }
}
