/*
 * Holds the login UI configurations in a lazily created singleton and serves the custom one when
 * set, falling back to the default.
 */
package app.login3;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class UiConfigHolder {
    public static volatile UiConfigHolder instance;

    public ShanYanUIConfig secondaryUiConfig = null;

    public ShanYanUIConfig defaultUiConfig;

    public ShanYanUIConfig customUiConfig = null;

    public static UiConfigHolder getInstance() {
        // This is double-checked locking. The volatile field makes the fully built instance
        // visible to other threads, and the second check stops two threads that both saw null from
        // creating two holders.
        if (instance == null) {
            synchronized (UiConfigHolder.class) {
                if (instance == null) {
                    instance = new UiConfigHolder();
                }
            }
        }
        return instance;
    }

    public final ShanYanUIConfig getUiConfig() {
        ShanYanUIConfig shanYanUIConfig = this.customUiConfig;
        return shanYanUIConfig != null ? shanYanUIConfig : this.defaultUiConfig;
    }
}
