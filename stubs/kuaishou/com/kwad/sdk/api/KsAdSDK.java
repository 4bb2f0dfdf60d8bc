// Stand-in for the Kuaishou content/ad SDK (ads: a plain stand-in by rule). Its pages are empty fragments.
package com.kwad.sdk.api;

import android.content.Context;
import androidx.fragment.app.Fragment;

public class KsAdSDK {
    /** A loaded page: its fragment shows nothing. */
    public static class KsPage {
        private final Fragment fragment = new Fragment();

        public Fragment getFragment() {
            return fragment;
        }
    }

    public static class LoadManager {
        public KsPage loadFeedPage(KsScene scene) {
            return new KsPage();
        }

        public KsPage loadContentPage(KsScene scene) {
            return new KsPage();
        }
    }

    private static final LoadManager LOAD_MANAGER = new LoadManager();

    public static void init(Context context, SdkConfig config) {
    }

    public static LoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
