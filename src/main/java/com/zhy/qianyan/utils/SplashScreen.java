/*
 * show builds a non-cancelable dialog with the splash layout and keeps it in a static field, with
 * a weak reference to its activity. hide dismisses that dialog and drops it, so show must come
 * first; hide may be passed null and then falls back to the remembered activity, if it still
 * exists.
 */
package com.zhy.qianyan.utils;

import android.app.Activity;
import android.app.Dialog;

import com.zhy.qianyan.R;

import java.lang.ref.WeakReference;

/**
 * The launch screen (the app's splash layout) over the React Native host until JS hides it
 * (SplashScreenModule).
 */
public class SplashScreen {

    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    public static void show(Activity activity, boolean fullScreen) {
        mActivity = new WeakReference<>(activity);
        mSplashDialog = new Dialog(activity, fullScreen ? android.R.style.Theme_NoTitleBar_Fullscreen : android.R.style.Theme_NoTitleBar);
        mSplashDialog.setContentView(R.layout.activity_splash);
        mSplashDialog.setCancelable(false);
        // A finishing activity can't host a window, so the dialog is built but not shown.
        if (!activity.isFinishing()) {
            mSplashDialog.show();
        }
    }

    public static void hide(Activity activity) {
        if (activity == null && mActivity != null) {
            activity = mActivity.get();
        }
        if (activity != null && mSplashDialog != null && mSplashDialog.isShowing() && !activity.isFinishing()) {
            mSplashDialog.dismiss();
        }
        // The dialog is dropped even when it was not dismissed, so a second hide does nothing.
        mSplashDialog = null;
    }
}
