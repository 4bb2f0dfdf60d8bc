/*
 * Tests the system notices list opened from the Mine tab's notice icon. Notices are added to the
 * server state as maps with one set of keys before the user signs in, so the first load returns
 * them. The second test adds a notice after the list has shown and triggers a refresh. It does
 * this by calling the SwipeRefreshLayout's private listener through reflection, the same call a
 * pull makes. The notice helper builds the same map shape that the first test builds inline.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** The system notices, from the Mine tab's notice icon. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SystemNoticeActivityTest {

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void showsTheNoticesTheServerSent() throws Exception {
        ApiState state = AppStart.server.state;
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("msgType", 1);
        notice.put("id", 1);
        notice.put("icon", "");
        notice.put("img", "");
        notice.put("name", "浅言小助手");
        notice.put("content", "新版本上线啦");
        notice.put("clickUrl", "");
        notice.put("clickType", 0);
        notice.put("create_time", "2026-12-01 08:30:00");
        state.notices.add(notice);
        Activity main = AppStart.signedInMain(state.addUser("小通"));
        main.findViewById(R.id.mine_tab).performClick();
        // The notice icon is clicked only after the tab's view contains it, waited for up to 15000
        // ms.
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.notification_icon) != null, 15000));
        main.findViewById(R.id.notification_icon).performClick();
        Activity notices = AppStart.start(AppStart.started()).get();

        RecyclerView list = notices.findViewById(R.id.recycler_view);
        assertNotNull(AppStart.row(list, "新版本上线啦"));
        // The time is matched only to the minute, so the list must drop the seconds of
        // create_time.
        assertNotNull(AppStart.row(list, "2026-12-01 08:30"));
    }

    /** A pull on the list loads it again: a notice sent since it opened shows. */
    @Test
    public void aPullShowsANoticeSentSinceTheListOpened() throws Exception {
        ApiState state = AppStart.server.state;
        state.notices.add(notice(2, "活动开始啦"));
        Activity main = AppStart.signedInMain(state.addUser("小拉"));
        main.findViewById(R.id.mine_tab).performClick();
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.notification_icon) != null, 15000));
        main.findViewById(R.id.notification_icon).performClick();
        // The cast to SystemNoticeActivity gives access to mBinding and its swipe layout.
        SystemNoticeActivity notices = (SystemNoticeActivity) AppStart.start(AppStart.started()).get();
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        assertTrue(AppStart.settle(() -> AppStart.row(list, "活动开始啦") != null, 15000));

        // This notice is added after the first load, so it can only show through a new request.
        state.notices.add(notice(3, "新皮肤上架啦"));
        SwipeRefreshLayout layout = notices.mBinding.swipeLayout;
        // mListener is SwipeRefreshLayout's private field holding its refresh listener; reading it
        // by reflection lets the test call onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) puts the layout in the refreshing state a pull would leave it in
        // before the listener runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertTrue(AppStart.settle(() -> AppStart.row(list, "新皮肤上架啦") != null, 15000));
    }

    /**
     * Builds a notice map with the given id and content; every other key gets the same fixed
     * value.
     */
    private static Map<String, Object> notice(int id, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("msgType", 1);
        notice.put("id", id);
        notice.put("icon", "");
        notice.put("img", "");
        notice.put("name", "浅言小助手");
        notice.put("content", content);
        notice.put("clickUrl", "");
        notice.put("clickType", 0);
        notice.put("create_time", "2026-12-02 09:00:00");
        return notice;
    }
}
