package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The system notices (issue 14, F8), from the Mine tab's notice icon. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeActivityTest {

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
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.notification_icon) != null, 15000));
        main.findViewById(R.id.notification_icon).performClick();
        Activity notices = AppStart.start(AppStart.started()).get();

        RecyclerView list = notices.findViewById(R.id.recycler_view);
        assertNotNull(AppStart.row(list, "新版本上线啦"));
        assertNotNull(AppStart.row(list, "2026-12-01 08:30"));
    }
}
