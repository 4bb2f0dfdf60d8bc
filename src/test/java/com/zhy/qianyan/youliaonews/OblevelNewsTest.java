package com.zhy.qianyan.youliaonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.oblevel.sdk.news.data.bean.TabBean;
import com.oblevel.sdk.news.provider.LocationStatus;
import com.oblevel.sdk.news.ui.NewsFragment;
import com.oblevel.sdk.news.ui.channel.EditChannelActivity;
import com.oblevel.sdk.news.ui.city.ChooseCityActivity;
import com.oblevel.sdk.news.ui.city.LocationBean;
import com.oblevel.sdk.news.utils.CityPreferencesUtil;
import com.oblevel.sdk.news.utils.SdkAppInstance;
import com.oblevel.sdk.news.utils.SdkConfig;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.utils.OblevelNews;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Issue 16: the embedded news feed (O3 channels, O4 city), with the news back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OblevelNewsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The SDK as the app starts it, and its channel config fetched from the stand-in. */
    private static void startSdk() {
        OblevelNews.INSTANCE.sdkInit(ApplicationProvider.<Application>getApplicationContext());
        assertTrue(AppStart.settle(() -> {
            SdkConfig config = SdkAppInstance.INSTANCE.getAppViewModel().getSdkConfigLiveData().getValue();
            return config != null && config.getGetConfigStatus() == SdkConfig.GetConfigStatus.SUCCESS;
        }, 15000));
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
    public void movedChannelKeepsItsPlace() throws Exception {
        startSdk();
        assertEquals(List.of("推荐", "娱乐", "体育", "科技", "热料"), channels());

        // the feed's edit button opens the editor for its tab type
        AppCompatActivity feed = feedScreen();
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
    public void editorLeavesTheOrderUntilAChannelIsMoved() throws Exception {
        startSdk();
        Activity editor = Robolectric.buildActivity(EditChannelActivity.class,
                new Intent().putExtra("type", "news")).setup().get();
        // the commit button does nothing before a drag
        View commit = editor.findViewById(com.oblevel.sdk.news.R.id.change_commit);
        assertFalse(commit.performClick());
        assertFalse(editor.isFinishing());
        assertEquals(List.of("推荐", "娱乐", "体育", "科技", "热料"), channels());
    }

    @Test
    public void pickedCityBecomesTheLocalChannelsCity() throws Exception {
        startSdk();
        // the local channel's choose-city row opens the picker; without the location permission
        // it first asks for it
        Activity picker = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        assertNotNull(AppStart.showingDialog());
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "取消"));

        RecyclerView list = picker.findViewById(com.oblevel.sdk.news.R.id.city_recycler_view);
        View row = AppStart.row(list, "上海");
        assertNotNull(row);
        row.performClick();
        assertTrue(picker.isFinishing());
        AppStart.settle(() -> {
            LocationBean location = SdkAppInstance.INSTANCE.getAppViewModel().getLocationInfo().getValue();
            return location != null && location.getLocationStatus() == LocationStatus.SUCCESS;
        }, 5000);
        LocationBean location = SdkAppInstance.INSTANCE.getAppViewModel().getLocationInfo().getValue();
        assertEquals(LocationStatus.SUCCESS, location.getLocationStatus());
        assertEquals("上海", location.getCity());
        assertEquals("上海", CityPreferencesUtil.INSTANCE.getCurrentCity());

        // the city shows in the picker's title next time; picking it again changes nothing
        Activity again = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        assertEquals("当前城市：上海", ((TextView) again.findViewById(com.oblevel.sdk.news.R.id.toolbar_title)).getText().toString());
        AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "取消");
        AppStart.row(again.findViewById(com.oblevel.sdk.news.R.id.city_recycler_view), "上海").performClick();
        assertFalse(again.isFinishing());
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

    /** The feed as the news screen hosts it: the type "news" feed in the screen's container. */
    private static AppCompatActivity feedScreen() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.zhy.qianyan.R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        NewsFragment feed = NewsFragment.newInstance("news", false, null);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, feed).commitNow();
        return host;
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
    public void feedShowsAChannelsArticlesPageByPage() throws Exception {
        startSdk();
        AppCompatActivity host = feedScreen();
        RecyclerView list = shownList(host);
        assertNotNull(AppStart.row(list, "推荐新闻 1"));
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
    public void articleOpensInAWebViewAndIsShared() throws Exception {
        startSdk();
        AppCompatActivity host = feedScreen();
        AppStart.row(shownList(host), "推荐新闻 2").performClick();
        Intent opened = AppStart.started();
        assertNotNull(opened);
        Activity article = AppStart.start(opened).get();
        AppStart.settle(() -> false, 500);
        WebView page = article.findViewById(com.oblevel.sdk.news.R.id.web_view);
        assertEquals(AppStart.server.baseUrl() + "news/article/1022-2", shadowOf(page).getLastLoadedUrl());
        // the click is reported to the news back end
        assertTrue(AppStart.settle(() -> AppStart.server.state.newsReports.stream().anyMatch(r -> "click".equals(r.get("action"))), 15000));

        // share: with no share app ids set, the system's share sheet gets the link
        assertTrue(AppStart.settle(() -> AppStart.clickText(article.getWindow().getDecorView(), "分享"), 5000));
        Intent share = AppStart.started();
        assertNotNull(share);
        assertTrue(String.valueOf(share.getExtras()).contains("news/article/1022-2"));
    }

    @Test
    public void feedSaysSoWhenTheConfigIsRefused() throws Exception {
        AppStart.server.state.newsConfigRefused = true;
        try {
            OblevelNews.INSTANCE.sdkInit(ApplicationProvider.<Application>getApplicationContext());
            assertTrue(AppStart.settle(() -> {
                SdkConfig config = SdkAppInstance.INSTANCE.getAppViewModel().getSdkConfigLiveData().getValue();
                return config != null && config.getGetConfigStatus() == SdkConfig.GetConfigStatus.FAILED;
            }, 15000));
            AppCompatActivity host = feedScreen();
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
