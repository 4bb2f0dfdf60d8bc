// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
// One served ad; the stand-in never makes one.
package com.adroi.polyunion.view;

import android.view.View;
import android.view.ViewGroup;
import com.adroi.polyunion.bean.AdSource;
import java.util.List;

public abstract class NativeAdsResponse {
    public interface NativeActionListener {
        default void onAdClick(String adId) {
        }

        default void onAdShow() {
        }

        default void onAdClose(String adId) {
        }

        default void onError(String reason) {
        }

        default void onExpressRenderFail(String reason) {
        }

        default void onExpressRenderSuccess(View view, float width, float height) {
        }

        default void onExpressRenderTimeout() {
        }
    }

    public abstract AdSource getAdSource();

    public abstract boolean isExpressAd();

    public abstract View getExpressAdView();

    public abstract View getVideoView();

    public abstract String getTitle();

    public abstract String getBrandName();

    public abstract List<String> getImageUrls();

    public abstract int getSelfRenderAdMediaType();

    public abstract void setNativeActionListener(NativeActionListener listener);

    public abstract void setTTDefaultDislikeDialog();

    public abstract void registerNativeClickableView(ViewGroup view);

    public abstract void render();

    public abstract void onResume();

    public abstract void onDestroy();
}
