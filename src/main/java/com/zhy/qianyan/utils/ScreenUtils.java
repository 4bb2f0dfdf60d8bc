/*
 * Sizes come from display metrics, of the given context's resources or of the system's when no
 * context is passed; the setters change the view's current layout params and set them back, which
 * is what makes the change take effect.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and view sizing of the React Native version's screens.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        // The system's resources need no context but report the device's display, not one adjusted
        // for the app's configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // The platform's dimen is looked up by name; when it is absent the id is 0 and the height
        // is taken as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setViewHeight(View view, int height) {
        // The view must already have layout params, from a parent or set earlier; getLayoutParams
        // gives null otherwise.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /** A square of the given side. */
    public static void setViewLay(View view, int size) {
        setViewLay(view, size, size);
    }

    /**
     * The order is height, then width.
     */
    public static void setViewLay(View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }
}
