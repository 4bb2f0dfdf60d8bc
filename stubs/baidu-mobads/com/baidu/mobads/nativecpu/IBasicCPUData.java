// Stand-in for Baidu Mobads native content ads (ads: a plain stand-in by rule). No content is served.
package com.baidu.mobads.nativecpu;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getDesc();

    String getAuthor();

    String getBrandName();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    int getDuration();

    int getPlayCounts();

    boolean isVideo();

    default void handleClick(android.view.View view) {
    }

    default void onImpression(android.view.View view) {
    }
}
