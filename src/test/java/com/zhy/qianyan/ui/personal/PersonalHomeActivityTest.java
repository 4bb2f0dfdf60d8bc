/*
 * Drives a user's personal home against the test server. Each test adds users, and sometimes candy
 * holes or a light status, to the shared server state, signs one in, opens a home through the
 * route navigator and starts the activity it queued. Clicks on the home, its more sheet and its
 * dialogs are checked both on screen and in the server state they change. So every assertion on
 * focus, remarks, balance, reports or light status reads what the app sent. Each test runs in a
 * fresh app process, and the server is started once for the class.
 */
package com.zhy.qianyan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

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

import java.util.Map;

/** A personal home: the profile, follow and unfollow, a remark name, report, candy, good luck. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PersonalHomeActivityTest {

    @Before
    @After
    public void newProcess() throws Exception {
        // Running before and after each test gives every test its own app process, so a signed-in
        // user or an open screen never carries over.
        AppStart.newProcess();
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void visitorFollowsAndUnfollowsTheUser() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        other.sign = "今天也要开心";
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        // Launches the activity the navigator queued; the home loads its profile from the server
        // afterwards, hence the waits that follow.
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        // The signature is shown with a label in front of it, so the test matches the whole shown
        // line rather than the raw sign.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(home).contains("个性签名：今天也要开心"), 10000));
        assertTrue(AppStart.visibleTexts(home).contains("阿树"));
        TextView focus = home.findViewById(R.id.tv_focus);
        assertEquals("关注", focus.getText().toString());

        focus.performClick();
        assertTrue(AppStart.settle(() -> focus.getText().toString().equals("已关注"), 10000));
        // The follow is checked on the server side too: the visitor's focus list holds the visited
        // user's id.
        assertTrue(me.focus.contains(other.userId));

        focus.performClick();
        assertTrue(AppStart.settle(() -> focus.getText().toString().equals("关注"), 10000));
        // Unfollowing removes the only id, which leaves the focus list empty.
        assertTrue(me.focus.isEmpty());
    }

    @Test
    public void remarkNameShowsForTheVisitorOnly() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView nickname = home.findViewById(R.id.tv_nickname);
        assertTrue(AppStart.settle(() -> nickname.getText().toString().equals("阿树"), 10000));
        home.findViewById(R.id.more_icon).performClick();
        // A condition that is never true makes settle just run the app for 200 ms, giving the
        // sheet time to be shown.
        AppStart.settle(() -> false, 200);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CommonActionDialog");
        // This item of the sheet opens the remark dialog, which is found next by its tag.
        sheet.requireView().findViewById(R.id.change_code).performClick();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("ModifyNameDialogFragment");
        ((EditText) dialog.requireView().findViewById(R.id.nameEdit)).setText("树哥");
        dialog.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(AppStart.settle(() -> nickname.getText().toString().equals("树哥"), 10000));
        // The remark is kept under the visitor for the visited id, while the visited user's own
        // nickname stays as it was.
        assertEquals("树哥", me.remarks.get(other.userId));
        assertEquals("阿树", other.nickname);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity again = AppStart.start(AppStart.nextStarted()).get();
        // A second home for the same user shows the remark again, so it comes from the server and
        // not from the first screen.
        assertTrue(AppStart.settle(() -> ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString().equals("树哥"), 10000));
    }

    /** The more sheet's report sends the user and the reason picked; nothing goes without one. */
    @Test
    public void reportFromTheMoreSheetSendsTheChosenReason() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        FragmentActivity home = (FragmentActivity) AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(home).contains("阿树"), 10000));
        home.findViewById(R.id.more_icon).performClick();
        AppStart.settle(() -> false, 200);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CommonActionDialog");
        // The sheet's second item opens the report dialog.
        sheet.requireView().findViewById(R.id.second).performClick();
        AppStart.settle(() -> false, 200);
        DialogFragment report = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ReportDialogFragment");
        report.requireView().findViewById(R.id.submitView).performClick();
        AppStart.settle(() -> false, 300);
        // Submitting with no reason ticked must leave the server's reports empty.
        assertTrue("no reason, nothing sent", state.reports.isEmpty());
        assertTrue(AppStart.clickText(report.requireView(), "色情"));
        // Two reasons are ticked before the second submit.
        assertTrue(AppStart.clickText(report.requireView(), "抄袭"));
        report.requireView().findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !state.reports.isEmpty(), 10000));
        // The body is compared as a whole map, so any extra, missing or renamed field fails. The
        // visited user's id goes as a string, while the reporter's id goes as a number.
        assertEquals(Map.of("obj_type", 3, "obj_id", String.valueOf(other.userId), "type", 4, "user_id", me.userId), state.reports.get(0));
        // The dialog closes once the report has been sent.
        assertTrue(AppStart.settle(() -> !report.isAdded(), 5000));
    }

    /** A visitor steals one candy of a ripe hole, once; the owner, a member, sees the steal in the barrage and gains the rest. */
    @Test
    public void visitorStealsACandyOnceAndTheOwnerGainsTheRest() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        // The visited user owns a hole with three candies ripe for picking.
        ApiState.CandyHole hole = state.addCandyHole(other.userId, 3);
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView candy = home.findViewById(R.id.candy1);
        assertTrue(AppStart.settle(() -> candy.getText().toString().equals("糖豆+3"), 10000));
        candy.performClick();
        // One steal takes the hole from 3 to 2 and gives the visitor a balance of one.
        assertTrue("stolen", AppStart.settle(() -> hole.num == 2, 10000));
        assertEquals(1, (int) me.balance);
        assertTrue(candy.getText().toString(), AppStart.settle(() -> candy.getText().toString().equals("糖豆+2"), 10000));
        candy.performClick();
        AppStart.settle(() -> false, 500);
        // The second tap gets half a second, and then neither the hole nor the visitor's balance
        // may have moved.
        assertEquals("a second steal is refused", 2, hole.num);
        assertEquals(1, (int) me.balance);

        // The owner is made a member before signing in as them, and the home is then opened again
        // as their own.
        other.vip = 1;
        AppStart.signIn(other);
        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity own = AppStart.start(AppStart.nextStarted()).get();
        // the marquee runs the steal by once
        assertTrue(AppStart.settle(() -> own.findViewById(R.id.barrage_text) != null
                && ((TextView) own.findViewById(R.id.barrage_text)).getText().toString().equals("小言摘走了1颗糖豆"), 10000));
        TextView ownCandy = own.findViewById(R.id.candy1);
        assertTrue(AppStart.settle(() -> ownCandy.getText().toString().equals("糖豆+2"), 10000));
        ownCandy.performClick();
        // The owner's tap gathers the two candies left, so their balance becomes 2 and the label
        // turns to its pickable wording.
        assertTrue(AppStart.settle(() -> ownCandy.getText().toString().endsWith("可摘取"), 10000));
        assertEquals(2, (int) other.balance);
    }

    /** On the own home the avatar opens the good-luck notice, whose button lights the tag. */
    @Test
    public void ownerLightsTheGoodLuckTagFromTheAvatar() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("好运");
        // The light status starts at 2, and the button should move it to 3.
        state.lightStatus.put(me.userId, 2);
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(me.userId, null);
        FragmentActivity home = (FragmentActivity) AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(home).contains("好运"), 10000));
        ((PersonalHomeActivity) home).getMBinding().avatarView.performClick();
        AppStart.settle(() -> false, 200);
        DialogFragment notice = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("GoodLuckNoticeDialogFragment");
        TextView light = notice.requireView().findViewById(R.id.nameText);
        assertEquals("立即点亮", light.getText().toString());
        light.performClick();
        // The button turns disabled once the lighting has gone through.
        assertTrue(AppStart.settle(() -> !light.isEnabled(), 10000));
        assertEquals(3, (int) state.lightStatus.get(me.userId));
    }
}
