/*
 * Makes RNBUDBannerView available to React Native under the name "BUDBanner". Setting the viewShow
 * prop loads the banner ad held in SplashScreenModule.bannerRNView, and dropping the view calls
 * onDestroyAd.
 */
package com.zhy.qianyan.view.reactview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.zhy.qianyan.module.SplashScreenModule;

import javax.annotation.Nonnull;

/**
 *  普通banner 广告ViewManager
 */

public class RNBUDBannerViewManager extends SimpleViewManager<RNBUDBannerView> {



    @Override
    @Nonnull
    public String getName() {
        return "BUDBanner";
    }

    @Override
    @Nonnull
    protected RNBUDBannerView createViewInstance(@Nonnull ThemedReactContext themedReactContext) {

        return new RNBUDBannerView(themedReactContext);
    }

    /**
     * 指定需要导出的属性
     */

    @ReactProp(name = "viewShow")
    public void setViewShow(@Nonnull RNBUDBannerView bannerView, float viewShow) {

        // The float value is not used; any change to viewShow starts a load.
        bannerView.loadBannerAD(SplashScreenModule.bannerRNView);

    }


    @Override
    public void onDropViewInstance(@Nonnull RNBUDBannerView view) {
        // The parent class cleans up first, and then the view's ad is released.
        super.onDropViewInstance(view);
        view.onDestroyAd();
    }
}
