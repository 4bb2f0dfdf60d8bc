package com.zhy.qianyan;

import android.app.Application;
import android.content.Context;

/**
 * The Application of the React Native version. Its helpers reach the application context
 * statically through it.
 */
public class MainApplication extends Application {

    public static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
