package com.zhy.qianyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.oblevel.sdk.news.utils.SdkAppInstance;
import com.oblevel.sdk.news.utils.SdkConfig;
import com.zhy.qianyan.youliaonews.OblevelNewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 17: the React Native version starts as the host of its native modules; JS then drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReactHostTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static ReactInstanceManager host() {
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    /** The host shows the launch screen over its (bundle-less) page until JS hides it; JS may show it again. */
    @Test
    public void launchScreenShowsUntilJsHidesIt() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog splash = AppStart.showingDialog();
        assertNotNull(splash);

        host().callFromJs("SplashScreen", "hide");
        assertNull(AppStart.showingDialog());

        host().callFromJs("SplashScreen", "show");
        assertNotNull(AppStart.showingDialog());
    }

    /** Once the user agrees, the SDKs start; JS's news entry then opens the feed with its channels. */
    @Test
    public void newsFeedOpensFromJsOnceTheUserAgrees() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        host().callFromJs("UtilModule", "agreeToUseQianYan");
        assertTrue(AppStart.settle(() -> {
            SdkConfig config = SdkAppInstance.INSTANCE.getAppViewModel().getSdkConfigLiveData().getValue();
            return config != null && config.getGetConfigStatus() == SdkConfig.GetConfigStatus.SUCCESS;
        }, 15000));

        host().callFromJs("UtilModule", "enterObleVelNews");

        Intent opened = AppStart.started();
        assertEquals(OblevelNewsActivity.class.getName(), opened.getComponent().getClassName());
        Activity feed = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(feed.getWindow().getDecorView(), "推荐") != null, 15000));
    }
}
