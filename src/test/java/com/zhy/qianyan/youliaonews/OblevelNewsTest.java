package com.zhy.qianyan.youliaonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.oblevel.sdk.news.data.bean.TabBean;
import com.oblevel.sdk.news.ui.channel.EditChannelActivity;
import com.oblevel.sdk.news.ui.city.ChooseCityActivity;
import com.oblevel.sdk.news.utils.CityPreferencesUtil;
import com.oblevel.sdk.news.utils.SdkAppInstance;
import com.oblevel.sdk.news.utils.SdkConfig;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.utils.OblevelNews;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The embedded news feed (channels and pages, an article, channel order, city),
 * opened as the program opens it (the React Native host's news entry), with the news back end's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OblevelNewsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close, as the app does, so that the next test's agreement starts the SDK once. */
    @After
    public void closeTheScreens() {
        AppStart.closeActivities();
    }

    /** The SDK's channel config, once a fetch has ended as expected with another answer than the one before. */
    private static SdkConfig configFetched(SdkConfig.GetConfigStatus expected, SdkConfig before) {
        SdkConfig[] config = new SdkConfig[1];
        assertTrue(AppStart.settle(() -> {
            config[0] = SdkAppInstance.INSTANCE.getAppViewModel().getSdkConfigLiveData().getValue();
            return config[0] != null && config[0] != before && config[0].getGetConfigStatus() == expected;
        }, 15000));
        return config[0];
    }

    /**
     * The feed as the program opens it: the React Native host started, the user's agreement (which
     * starts the SDKs and fetches the channel config), then JS's news entry.
     */
    private static AppCompatActivity feedScreen(SdkConfig.GetConfigStatus expected) throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.reactHost().callFromJs("SplashScreen", "hide");
        AppStart.reactHost().callFromJs("UtilModule", "agreeToUseQianYan");
        SdkConfig agreed = configFetched(expected, null);
        AppStart.reactHost().callFromJs("UtilModule", "enterObleVelNews");
        Intent opened = AppStart.started();
        assertEquals(OblevelNewsActivity.class.getName(), opened.getComponent().getClassName());
        // the entry fetches the config again, and the feed's first page reads that answer: on a phone the feed
        // starts once that fetch is under way, here at once, so it starts once the answer has come
        configFetched(expected, agreed);
        return (AppCompatActivity) AppStart.start(opened).get();
    }

    private static AppCompatActivity feedScreen() throws Throwable {
        return feedScreen(SdkConfig.GetConfigStatus.SUCCESS);
    }

    /** The activity of that class that the app starts next, once it does. */
    private static Activity opened(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()), 15000));
        return AppStart.start(next[0]).get();
    }

    private static List<String> channels() {
        List<String> titles = new ArrayList<>();
        for (TabBean tab : SdkConfig.Companion.getTabConfig("news")) titles.add(tab.getTitle());
        return titles;
    }

    /** Drags the grid's item from one place to another, as the channel editor's touch helper does. */
    private static void drag(RecyclerView grid, int from, int to) throws ReflectiveOperationException {
        ItemTouchHelper helper = (ItemTouchHelper) grid.getItemDecorationAt(0);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        AppStart.row(grid, "推荐");
        RecyclerView.ViewHolder moved = grid.findViewHolderForAdapterPosition(from);
        callback.onMove(grid, moved, grid.findViewHolderForAdapterPosition(to));
        callback.clearView(grid, moved);
    }

    @Test
    public void movedChannelKeepsItsPlace() throws Throwable {
        AppCompatActivity feed = feedScreen();
        // the config's status may still be the last test's: its tabs are this fetch's once stored
        assertTrue(AppStart.settle(() -> List.of("推荐", "娱乐", "体育", "科技", "热料").equals(channelsOrEmpty()), 15000));

        // the feed's edit button opens the editor for its tab type
        assertTrue(AppStart.settle(() -> AppStart.findText(feed.getWindow().getDecorView(), "科技") != null, 15000));
        feed.findViewById(com.oblevel.sdk.news.R.id.edit_channel).performClick();
        Intent opened = AppStart.started();
        assertEquals(EditChannelActivity.class.getName(), opened.getComponent().getClassName());
        Activity editor = AppStart.start(opened).get();
        RecyclerView grid = editor.findViewById(com.oblevel.sdk.news.R.id.recycler_view);
        drag(grid, 3, 1);
        assertTrue(AppStart.clickText(editor.getWindow().getDecorView(), "完成"));
        assertTrue(editor.isFinishing());
        AppStart.settle(() -> channels().get(1).equals("科技"), 5000);
        assertEquals(List.of("推荐", "科技", "娱乐", "体育", "热料"), channels());
        // the feed's tabs follow
        assertTrue(AppStart.settle(() -> tabTitles(feed).equals(List.of("推荐", "科技", "娱乐", "体育", "热料")), 5000));

        // the next entry fetches the config again: the user's order stays, and a channel the
        // back end adds comes in at its place among the movable channels
        ApiState.NewsChannel added = new ApiState.NewsChannel("1006", "财经", "baidu", false);
        AppStart.server.state.newsChannels.add(3, added);
        try {
            OblevelNews.INSTANCE.sdkConfig();
            assertTrue(AppStart.settle(() -> channelsOrEmpty().contains("财经"), 15000));
            assertEquals(List.of("推荐", "科技", "娱乐", "财经", "体育", "热料"), channels());
        } finally {
            AppStart.server.state.newsChannels.remove(added);
        }
    }

    @Test
    public void editorLeavesTheOrderUntilAChannelIsMoved() throws Throwable {
        AppCompatActivity feed = feedScreen();
        assertTrue(AppStart.settle(() -> AppStart.findText(feed.getWindow().getDecorView(), "科技") != null, 15000));
        feed.findViewById(com.oblevel.sdk.news.R.id.edit_channel).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // the commit button does nothing before a drag
        View commit = editor.findViewById(com.oblevel.sdk.news.R.id.change_commit);
        assertFalse(commit.performClick());
        assertFalse(editor.isFinishing());
        assertEquals(List.of("推荐", "娱乐", "体育", "科技", "热料"), channels());
    }

    @Test
    public void cityPickedFromTheLocalChannelBringsItsNews() throws Throwable {
        ApiState.NewsChannel local = new ApiState.NewsChannel("6666", "本地", "baidu", false);
        AppStart.server.state.newsChannels.add(local);
        try {
            AppCompatActivity feed = feedScreen();
            // the local channel, with no location here, has no city: it offers to choose one, which
            // opens the picker; without the location permission, the picker first asks for it
            assertTrue(AppStart.settle(() -> AppStart.clickText(feed.getWindow().getDecorView(), "本地"), 15000));
            assertTrue(AppStart.settle(() -> AppStart.clickText(feed.getWindow().getDecorView(), "选择城市"), 15000));
            Activity picker = opened(ChooseCityActivity.class);
            assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "取消"));
            AppStart.row(picker.findViewById(com.oblevel.sdk.news.R.id.city_recycler_view), "上海").performClick();
            assertTrue(picker.isFinishing());
            assertEquals("上海", CityPreferencesUtil.INSTANCE.getCurrentCity());

            // the local channel brings the city's news, under the city's name, with a row to change it
            assertNotNull(AppStart.visibleTexts(feed).toString(), AppStart.row(shownList(feed), "上海本地新闻 1"));
            assertTrue(tabTitles(feed).toString(), AppStart.settle(() -> tabTitles(feed).contains("上海"), 5000));
            assertTrue(AppStart.clickText(shownList(feed), "选择城市"));
            Activity again = opened(ChooseCityActivity.class);
            // the city shows in the picker's title; picking it again changes nothing
            assertEquals("当前城市：上海", ((TextView) again.findViewById(com.oblevel.sdk.news.R.id.toolbar_title)).getText().toString());
            AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "取消");
            AppStart.row(again.findViewById(com.oblevel.sdk.news.R.id.city_recycler_view), "上海").performClick();
            assertFalse(again.isFinishing());
        } finally {
            AppStart.server.state.newsChannels.remove(local);
        }
    }

    /** The feed's tab titles, in their order. */
    private static List<String> tabTitles(AppCompatActivity feed) {
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) feed.findViewById(com.oblevel.sdk.news.R.id.tab_layout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            CharSequence text = ((TextView) tabs.getChildAt(i)).getText();
            if (text.length() > 0) titles.add(text.toString());
        }
        return titles;
    }

    /** The list of the channel that shows. */
    private static RecyclerView shownList(AppCompatActivity host) {
        RecyclerView[] list = new RecyclerView[1];
        AppStart.settle(() -> {
            for (Fragment page : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) list[0] = page.getView().findViewById(com.oblevel.sdk.news.R.id.sub_recyclerView);
            }
            return list[0] != null;
        }, 15000);
        return list[0];
    }

    @Test
    public void feedShowsAChannelsArticlesPageByPage() throws Throwable {
        AppCompatActivity host = feedScreen();
        // the config's status may still be the last test's, and the page that shows first with it
        assertTrue(AppStart.settle(() -> AppStart.row(shownList(host), "推荐新闻 1") != null, 30000));
        RecyclerView list = shownList(host);
        // scrolling to the end fetches the next page
        View next = null;
        for (int i = 0; i < 3 && next == null; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            next = AppStart.row(list, "推荐新闻 11");
        }
        assertNotNull(next);
        // the channel's pages run out after its 25 articles
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppStart.row(list, "推荐新闻 25");
        }
        assertEquals(25, list.getAdapter().getItemCount());

        // another channel's tab shows that channel's articles
        assertTrue(AppStart.clickText(host.getWindow().getDecorView(), "科技"));
        AppStart.settle(() -> AppStart.row(shownList(host), "科技新闻 1") != null, 15000);
        assertNotNull(AppStart.row(shownList(host), "科技新闻 1"));
    }

    @Test
    public void articleOpensInAWebViewAndIsShared() throws Throwable {
        AppCompatActivity host = feedScreen();
        // the config's status may still be the last test's, and the page that shows first with it
        assertTrue(AppStart.settle(() -> AppStart.row(shownList(host), "推荐新闻 2") != null, 30000));
        AppStart.row(shownList(host), "推荐新闻 2").performClick();
        Activity article = opened(OblevelNewsDetailActivity.class);
        AppStart.settle(() -> false, 500);
        WebView page = article.findViewById(com.oblevel.sdk.news.R.id.web_view);
        assertEquals(AppStart.server.baseUrl() + "news/article/1022-2", shadowOf(page).getLastLoadedUrl());
        // the click is reported to the news back end
        assertTrue(AppStart.settle(() -> AppStart.server.state.newsReports.stream().anyMatch(r -> "click".equals(r.get("action"))), 15000));

        // share: the toolbar's share opens the share sheet (its apps are those the share config
        // names; the app sets none)
        assertTrue(AppStart.settle(() -> AppStart.clickText(article.getWindow().getDecorView(), "分享"), 5000));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof com.oblevel.sdk.news.ui.share.ShareDialog, 5000));
    }

    @Test
    public void feedSaysSoWhenTheConfigIsRefused() throws Throwable {
        AppStart.server.state.newsConfigRefused = true;
        try {
            AppCompatActivity host = feedScreen(SdkConfig.GetConfigStatus.FAILED);
            assertTrue(AppStart.settle(() -> AppStart.findText(host.getWindow().getDecorView(), "网络不给力，请检查网络") != null, 5000));
            assertTrue(channelsOrEmpty().isEmpty());
        } finally {
            AppStart.server.state.newsConfigRefused = false;
        }
    }

    private static List<String> channelsOrEmpty() {
        List<TabBean> tabs = SdkConfig.Companion.getTabConfig("news");
        return tabs == null ? List.of() : channels();
    }
}
