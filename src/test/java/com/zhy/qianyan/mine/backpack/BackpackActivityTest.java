package com.zhy.qianyan.mine.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.mine.backpack.activity.BackpackActivity;
import com.zhy.qianyan.mine.backpack.activity.BackpackRecordActivity;
import com.zhy.qianyan.mine.backpack.fragment.ReceiveGiftRecordFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiState;

/** The React Native version's backpack, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BackpackActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /** UtilModule.routeKnapsackPage on the backpack tab: the pieces the user holds, each with its count; none held are left out. */
    @Test
    public void knapsackFromJs() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("松子");
        AppStart.gift(9101, "星光", 5, 2);
        AppStart.gift(9102, "月亮", 10, 4);
        AppStart.server.state.bag(me.userId).held.put(9101, 3);
        AppStart.server.state.bag(me.userId).held.put(9102, 0);
        WritableMap params = Arguments.createMap();
        params.putInt("userId", me.userId);
        params.putInt("type", 2);

        AppStart.reactHost().callFromJs("UtilModule", "routeKnapsackPage", params);

        Intent opened = AppStart.started();
        assertEquals(BackpackActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("星光"), 15000));
        assertTrue(AppStart.visibleTexts(page).contains("3"));
        assertTrue(AppStart.visibleTexts(page).contains("我的背包"));
        assertFalse(AppStart.visibleTexts(page).contains("月亮"));
    }

    /** A member taps a piece in the backpack and exchanges one for its value, which the server adds to the balance. */
    @Test
    public void aMemberExchangesAPiece() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("橘子");
        me.vip = 1;
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"橘子\",\"vip\":1}");
        AppStart.gift(9103, "花环", 5, 2);
        AppStart.server.state.bag(me.userId).held.put(9103, 3);
        double balance = me.balance;
        WritableMap params = Arguments.createMap();
        params.putInt("userId", me.userId);
        params.putInt("type", 2);
        AppStart.reactHost().callFromJs("UtilModule", "routeKnapsackPage", params);
        Activity page = AppStart.start(AppStart.started()).get();
        // The list's first page can come while the pager moves to the tab, and RecyclerView holds back a layout asked
        // for during its scroll; a device's next full layout shows the list, which the test asks for here.
        assertTrue(AppStart.settle(() -> relaidOut(page.getWindow().getDecorView()) && AppStart.clickText(page.getWindow().getDecorView(), "花环"), 15000));

        AppStart.showingDialog().findViewById(com.zhy.qianyan.R.id.tvExchange).performClick();

        assertTrue(AppStart.settle(() -> AppStart.server.state.bag(me.userId).held.get(9103) == 2, 15000));
        assertEquals(balance + 2, me.balance, 0);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("兑换成功，浅币+2"), 15000));
    }

    /**
     * The gift records that the title bar menu 记录 opens on the backpack of the owner, whom JS routes to, after the
     * owner has received the piece from the giver.
     */
    private static ActivityController<Activity> records(ApiState.User owner, ApiState.User giver, int pieceId, String name) throws Throwable {
        Map<String, Object> piece = new LinkedHashMap<>();
        piece.put("p_id", pieceId);
        piece.put("name", name);
        piece.put("icon", "");
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("id", 1);
        received.put("p_id", pieceId);
        received.put("user_id", owner.userId);
        received.put("from_user_id", giver.userId);
        received.put("content", "送你一朵花");
        received.put("piece_num", 1);
        received.put("create_time", "2026-12-01 10:00:00");
        received.put("piece", piece);
        received.put("user", Map.of("user_id", giver.userId, "nickname", giver.nickname));
        AppStart.server.state.bag(owner.userId).received.add(received);
        WritableMap params = Arguments.createMap();
        params.putInt("userId", owner.userId);
        params.putInt("type", 2);
        AppStart.reactHost().callFromJs("UtilModule", "routeKnapsackPage", params);
        Activity page = AppStart.start(AppStart.started()).get();

        android.widget.TextView menu = page.findViewById(com.zhy.qianyan.R.id.toolbar).findViewById(com.zhy.qianyan.R.id.tvMenu);
        assertEquals("记录", menu.getText().toString());
        ((android.view.View) menu.getParent()).performClick();

        Intent opened = AppStart.started();
        assertEquals(BackpackRecordActivity.class.getName(), opened.getComponent().getClassName());
        return AppStart.start(opened);
    }

    /** The backpack's title bar menu 记录 opens the user's own gift records: a piece received shows with its giver. */
    @Test
    public void theBackpacksRecordsShowAPieceReceived() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("柚子");
        Activity records = records(me, AppStart.server.state.addUser("送花人"), 9104, "向日葵").get();
        ReceiveGiftRecordFragment tab = AppStart.fragment(records, ReceiveGiftRecordFragment.class);
        android.view.View row = AppStart.row(tab.requireView().findViewById(com.zhy.qianyan.R.id.rv), "向日葵");
        assertEquals("送花人", ((android.widget.TextView) row.findViewById(com.zhy.qianyan.R.id.tvSendUser)).getText().toString());
    }

    /** Another user's gift records, recreated by the system (as on a rotation), still list that user's gifts. */
    @Test
    public void anotherUsersRecordsStayTheirsWhenRecreated() throws Throwable {
        AppStart.signedInFromJs("榛子");
        ActivityController<Activity> records = records(AppStart.server.state.addUser("收花人"), AppStart.server.state.addUser("赠花人"), 9105, "玫瑰");
        records.recreate();
        for (Fragment tab : ((FragmentActivity) records.get()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ReceiveGiftRecordFragment) assertNotNull(AppStart.row(tab.requireView().findViewById(com.zhy.qianyan.R.id.rv), "玫瑰"));
        }
    }

    private static boolean relaidOut(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) relaidOut(((ViewGroup) view).getChildAt(i));
        }
        if (view.getParent() == null || !(view.getParent() instanceof View)) view.requestLayout();
        return true;
    }
}
