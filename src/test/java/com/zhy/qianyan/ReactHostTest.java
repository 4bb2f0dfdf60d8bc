package com.zhy.qianyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The React Native version starts as the host of its native modules; JS then drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReactHostTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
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
        Intent opened = enterNews();
        assertEquals(OblevelNewsActivity.class.getName(), opened.getComponent().getClassName());
        Activity feed = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(feed.getWindow().getDecorView(), "推荐") != null, 15000));
    }

    /** An article of the feed read to its end pays the reading reward, until the day's rewards are used up. */
    @Test
    public void articleReadToItsEndPaysTheReadingRewardOncePerDaysAllowance() throws Throwable {
        apiserver.ApiState state = AppStart.server.state;
        state.newsRewardsPerDay = 1;
        apiserver.ApiState.User me = state.addUser("阿读");
        Robolectric.buildActivity(MainActivity.class).setup();
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"阿读\"}");
        Activity feed = AppStart.start(enterNews()).get();

        Activity article = read(feed, "推荐新闻 2");
        android.widget.TextView reward = article.findViewById(R.id.float_view);
        assertTrue(AppStart.settle(() -> reward.isShown() && "+5".equals(reward.getText().toString()), 15000));
        for (int i = 0; i < 10; i++) ((com.zhy.qianyan.youliaonews.view.FloatingButton) reward).scrollDetected();
        assertTrue(AppStart.settle(() -> me.balance == 5 && !state.bag(me.userId).candyRecords.isEmpty(), 15000));
        assertEquals("阅读资讯", state.bag(me.userId).candyRecords.get(0).get("content"));
        article.finish();

        // the day's one reward is used up: the next article offers none
        Activity next = read(feed, "推荐新闻 3");
        AppStart.settle(() -> state.requests.stream().filter(r -> r.contains("watchInfo")).count() == 2, 15000);
        AppStart.settle(() -> false, 500);
        assertFalse(next.findViewById(R.id.float_view).isShown());
        assertEquals(5, (int) me.balance);
    }

    /** JS's agreement starts the SDKs, once their config is fetched; its news entry then opens the feed. */
    private static Intent enterNews() throws Throwable {
        host().callFromJs("UtilModule", "agreeToUseQianYan");
        assertTrue(AppStart.settle(() -> {
            SdkConfig config = SdkAppInstance.INSTANCE.getAppViewModel().getSdkConfigLiveData().getValue();
            return config != null && config.getGetConfigStatus() == SdkConfig.GetConfigStatus.SUCCESS;
        }, 15000));
        host().callFromJs("UtilModule", "enterObleVelNews");
        return AppStart.started();
    }

    /** The feed's article with the title, opened from its row. */
    private static Activity read(Activity feed, String title) throws Exception {
        assertTrue(AppStart.settle(() -> feed.findViewById(com.oblevel.sdk.news.R.id.sub_recyclerView) != null, 15000));
        android.view.View row = AppStart.row(feed.findViewById(com.oblevel.sdk.news.R.id.sub_recyclerView), title);
        assertTrue(row.performClick());
        Intent[] opened = new Intent[1];
        assertTrue(AppStart.settle(() -> (opened[0] = AppStart.nextStarted()) != null && opened[0].getComponent() != null
                && opened[0].getComponent().getClassName().endsWith("OblevelNewsDetailActivity"), 15000));
        return AppStart.start(opened[0]).get();
    }
}
