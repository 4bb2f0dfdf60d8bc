package com.zhy.qianyan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.personal.activity.BeanRecordActivity;
import com.zhy.qianyan.personal.activity.TreasureRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiState;

/** Issue 19: the React Native version's personal pages, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalRecordsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static ReactInstanceManager host() {
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    /** The host started, and the user JS signs in. */
    private static ApiState.User signedIn(String nickname) throws Throwable {
        ApiState.User me = AppStart.server.state.addUser(nickname);
        Robolectric.buildActivity(MainActivity.class).setup();
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + nickname + "\"}");
        return me;
    }

    private static Map<String, Object> record(ApiState.User user, String content, int charge, int type) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", AppStart.server.state.bag(user.userId).coinRecords.size() + 1);
        record.put("user_id", user.userId);
        record.put("content", content);
        record.put("charge", charge);
        record.put("type", type);
        record.put("mode", 0);
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    /** UtilModule.routeWalletRecordPage: the coin records page lists the user's coins in and out. */
    @Test
    public void coinRecordsFromJs() throws Throwable {
        ApiState.User me = signedIn("小满");
        AppStart.server.state.bag(me.userId).coinRecords.add(record(me, "充值 60浅币", 60, 1));
        AppStart.server.state.bag(me.userId).coinRecords.add(record(me, "赠送玫瑰-日记", 10, 0));

        host().callFromJs("UtilModule", "routeWalletRecordPage");

        Intent opened = AppStart.started();
        assertEquals(TreasureRecordActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("-10"), 15000));
        List<String> texts = AppStart.visibleTexts(page);
        assertTrue(texts.contains("赠送玫瑰"));
        assertTrue(texts.contains("+60"));
        assertTrue(texts.contains("充值"));
    }

    /** UtilModule.routeBeanWalletRecordPage: the candy records page lists what the user's candy came from. */
    @Test
    public void candyRecordsFromJs() throws Throwable {
        ApiState.User me = signedIn("阿禾");
        Map<String, Object> record = record(me, "每日签到", 0, 1);
        record.put("num", 5);
        AppStart.server.state.bag(me.userId).candyRecords.add(record);

        host().callFromJs("UtilModule", "routeBeanWalletRecordPage");

        Intent opened = AppStart.started();
        assertEquals(BeanRecordActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("+5"), 15000));
        assertTrue(AppStart.visibleTexts(page).contains("每日签到"));
    }
}
