// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// Pixels to the density-independent units that JS lays out in.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {
    public static float toDIPFromPixel(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
