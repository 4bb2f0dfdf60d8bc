/*
 * Injection contract for the splash activity, called once by ActivityInjector kind 0.
 */
package app.di;

import com.zhy.qianyan.SplashActivity;

public interface SplashInjector {

    void injectSplashActivity(SplashActivity splashActivity);
}
