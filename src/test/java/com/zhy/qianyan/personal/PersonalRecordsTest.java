/*
 * Each test signs a user in from JS, seeds the shared in-memory server state with rows for that
 * user, then calls a UtilModule method on the React host and checks which activity it asked to
 * start. The test starts that intent itself and waits through AppStart.settle, for up to 15
 * seconds, until the expected texts are on screen, because pages load their data asynchronously.
 * The server is started once for the class, and every test signs in its own user so the seeded
 * rows don't mix.
 */
package com.zhy.qianyan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.adapter.BaseViewHolder;
import com.zhy.qianyan.personal.activity.BeanRecordActivity;
import com.zhy.qianyan.personal.activity.DynamicActivity;
import com.zhy.qianyan.personal.activity.TreasureRecordActivity;
import com.zhy.qianyan.personal.adapter.DynamicItemAdapter;
import com.zhy.qianyan.personal.data.DynamicInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiState;

/** The React Native version's personal pages, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalRecordsTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test, so all tests in this class share one server and its state.
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /**
     * Builds a record row in the server's map shape; the caller adds it to a list after this
     * returns.
     */
    private static Map<String, Object> record(ApiState.User user, String content, int charge, int type) {
        Map<String, Object> record = new LinkedHashMap<>();
        // The id is the current size of the user's coin records plus one, so the first coin record
        // added gets 1 and the second gets 2. The candy test also draws its id from this list,
        // which is still empty then, so its record gets 1.
        record.put("id", AppStart.server.state.bag(user.userId).coinRecords.size() + 1);
        record.put("user_id", user.userId);
        record.put("content", content);
        record.put("charge", charge);
        record.put("type", type);
        record.put("mode", 0);
        // The creation time is the current moment, formatted the way the server rows hold it.
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    /** UtilModule.routeWalletRecordPage: the coin records page lists the user's coins in and out. */
    @Test
    public void coinRecordsFromJs() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("小满");
        // Type 1 with charge 60 is expected to show as "+60"; the type 0 row below, with charge
        // 10, is expected as "-10".
        AppStart.server.state.bag(me.userId).coinRecords.add(record(me, "充值 60浅币", 60, 1));
        AppStart.server.state.bag(me.userId).coinRecords.add(record(me, "赠送玫瑰-日记", 10, 0));

        AppStart.reactHost().callFromJs("UtilModule", "routeWalletRecordPage");

        Intent opened = AppStart.started();
        assertEquals(TreasureRecordActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        // Waits for the later-added row's amount, then checks the rest once the list is known to
        // have loaded.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("-10"), 15000));
        List<String> texts = AppStart.visibleTexts(page);
        // Only the part of the content before the dash or space is expected as a text, not the
        // whole content string.
        assertTrue(texts.contains("赠送玫瑰"));
        assertTrue(texts.contains("+60"));
        assertTrue(texts.contains("充值"));
    }

    /** UtilModule.routeBeanWalletRecordPage: the candy records page lists what the user's candy came from. */
    @Test
    public void candyRecordsFromJs() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("阿禾");
        // Charge is 0 here; the amount the page is expected to show, "+5", comes from the num
        // field added next.
        Map<String, Object> record = record(me, "每日签到", 0, 1);
        record.put("num", 5);
        AppStart.server.state.bag(me.userId).candyRecords.add(record);

        AppStart.reactHost().callFromJs("UtilModule", "routeBeanWalletRecordPage");

        Intent opened = AppStart.started();
        assertEquals(BeanRecordActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("+5"), 15000));
        assertTrue(AppStart.visibleTexts(page).contains("每日签到"));
    }

    /** UtilModule.routeDynamicPage: a new fan shows with 回关, which follows them back. */
    @Test
    public void dynamicsFromJs() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("青禾");
        ApiState.User fan = AppStart.server.state.addUser("晚风");
        // Only the fan follows this user, not the other way round, which is why the row offers 回关.
        AppStart.server.state.follows(fan.userId).add(me.userId);

        AppStart.reactHost().callFromJs("UtilModule", "routeDynamicPage");

        Intent opened = AppStart.started();
        assertEquals(DynamicActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("回关"), 15000));
        assertTrue(AppStart.visibleTexts(page).contains("晚风"));
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "回关"));
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("互相关注"), 15000));
        // After the click the server holds the follow back, and the row has switched to 互相关注.
        assertTrue(AppStart.server.state.follows(me.userId).contains(fan.userId));
    }

    /** A dynamics row that showed a 401 expiry line shows a later age badge without the line's red. */
    @Test
    public void aRowBoundAfterAnExpiryLineShowsItsBadgeWithoutTheRed() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("换行");
        // Seeds a fan so that the list has a first row to rebind.
        AppStart.server.state.follows(AppStart.server.state.addUser("白羊").userId).add(me.userId);

        AppStart.reactHost().callFromJs("UtilModule", "routeDynamicPage");
        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("回关"), 15000));
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        DynamicItemAdapter adapter = (DynamicItemAdapter) list.getAdapter();
        // The row is taken as bound by the adapter after loading, and it is rebound by hand below
        // without going through the server.
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        DynamicInfo info = adapter.getDatas().get(0);
        // Avatar and constellation are set so the badge has text to show after the rebind.
        info.getUser().setAvtar("avatar.png");
        info.getUser().setConstellation("白羊座");
        info.setNews_type(401);
        // First bind as an expiry line of type 401, then rebind the same holder as type 1, as a
        // recycled view would be.
        adapter.onBindViewHolder(row, 0);
        info.setNews_type(1);
        adapter.onBindViewHolder(row, 0);

        TextView badge = row.itemView.findViewById(R.id.user_age_con);
        assertEquals("白羊座", badge.getText().toString());
        // The badge must show the constellation and must not keep the text colour that the type
        // 401 bind may have left on the reused view.
        assertNotEquals(0xFFFF1919, badge.getCurrentTextColor());
    }

    /** UtilModule.routeDynamicPage: a club's invitation shows with 加入, which joins the club. */
    @Test
    public void aClubInvitationIsAcceptedFromTheDynamics() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("秋实");
        ApiState.User owner = AppStart.server.state.addUser("社长春分");
        ApiState.Club club = AppStart.server.state.addClub("春分社", owner.userId);
        // Creates the club's invitation set on first use, then adds this user to it.
        AppStart.server.state.clubInvitations.computeIfAbsent(club.id, id -> new java.util.LinkedHashSet<>()).add(me.userId);

        AppStart.reactHost().callFromJs("UtilModule", "routeDynamicPage");

        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("加入"), 15000));
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "加入"));
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("已加入"), 15000));
        // The click is checked on the server side too: the user is now among the club's members.
        assertTrue(club.members.contains(me.userId));
    }
}
