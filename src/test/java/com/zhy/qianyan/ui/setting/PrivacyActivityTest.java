/*
 * Checks the privacy screen reached from settings in two ways. A switch change must reach the
 * user's privacy map on the server and show again on a reopened screen. A gesture lock set there
 * must be asked for when the app is next launched. Gestures are simulated by finding the lock view
 * in the window tree and laying it out at exactly 900 by 900 px so its cells have bounds. One down
 * event, a move to each cell's centre and one up event are then dispatched. The set screen's
 * result is handed back to the privacy screen by hand before the relaunch.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.PrivacyItemView;
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

/**
 * The privacy settings from the settings screen: a switch is stored and shown again;
 * a gesture lock is set there and asked for at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PrivacyActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the screen's lifecycle.
     */
    private static ActivityController<Activity> privacy(ApiState.User user) throws Exception {
        Activity settings = AppStart.settings(user).get();
        settings.findViewById(R.id.privacy).performClick();
        return AppStart.start(AppStart.started());
    }

    @Test
    public void aSwitchIsStoredAndShownAtTheNextVisit() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小私");
        ActivityController<Activity> controller = privacy(me);
        Activity privacy = controller.get();
        // the switches show the stored state first
        AppStart.settle(() -> AppStart.server.state.requests.contains("GET setting/location"), 5000);
        // A condition that never holds turns settle into a plain 500 ms wait, giving the loaded
        // state time to reach the switches before the click.
        AppStart.settle(() -> false, 500);
        privacy.findViewById(R.id.first_item).performClick();
        // The click on first_item must set mfcs_status to 1 in the user's privacy map on the
        // server.
        assertTrue(AppStart.settle(() -> me.privacy.get("mfcs_status") == 1, 10000));
        assertTrue(AppStart.settle(() -> ((PrivacyItemView) privacy.findViewById(R.id.first_item)).getState(), 10000));
        // bag_status staying 0 shows that the click changed only the one switch.
        assertEquals(0, (int) me.privacy.get("bag_status"));

        // The first screen is fully destroyed, so the reopened one can only show state it loads
        // for itself.
        controller.pause().stop().destroy();
        // A copy of the first screen's intent opens the same screen again.
        Activity again = AppStart.start(new Intent(privacy.getIntent())).get();
        assertTrue(AppStart.settle(() -> ((PrivacyItemView) again.findViewById(R.id.first_item)).getState(), 10000));
    }

    /**
     * Searches depth first from view and returns the first LockScreenViewGroup found, or null when
     * the tree has none.
     */
    private static LockScreenViewGroup lockView(View view) {
        if (view instanceof LockScreenViewGroup) return (LockScreenViewGroup) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            LockScreenViewGroup found = lockView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Draws a pattern through the cells (1 to 9, row by row) on the screen's lock view, laid out 900 px wide. */
    private static void draw(Activity activity, int... cells) {
        LockScreenViewGroup lock = lockView(activity.getWindow().getDecorView());
        // Measures and lays out the lock at exactly 900 by 900 px in two passes, so every cell has
        // bounds before its centre is read.
        for (int pass = 0; pass < 2; pass++) {
            lock.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            lock.layout(0, 0, 900, 900);
        }
        // Every event uses this one time as both its down time and its event time.
        long time = SystemClock.uptimeMillis();
        // Down and up are sent at 0,0, so only the moves to each cell's centre trace the pattern.
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int cell : cells) {
            // Cell numbers are used directly as view IDs inside the lock, so they must match the
            // IDs the lock gives its cells.
            View view = lock.findViewById(cell);
            // The target is the midpoint of the cell's bounds; a cell spanning 0 to 300 on both
            // axes is hit at 150, 150.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, (view.getLeft() + view.getRight()) / 2f, (view.getTop() + view.getBottom()) / 2f, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aPatternDrawnTwiceIsAskedForAtTheNextStart() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小锁");
        Activity privacy = privacy(me).get();
        privacy.findViewById(R.id.fifth_item).performClick();
        // The intent this click started is kept because receiveResult below needs it.
        Intent setIntent = AppStart.started();
        Activity set = AppStart.start(setIntent).get();
        draw(set, 1, 2, 3, 6, 9);
        // The second draw repeats the first pattern exactly; after it the set screen must be
        // finishing.
        draw(set, 1, 2, 3, 6, 9);
        assertTrue(set.isFinishing());
        ShadowActivity shadow = shadowOf(set);
        // The set screen's result code and intent are handed to the privacy screen as the answer
        // to setIntent.
        shadowOf(privacy).receiveResult(setIntent, shadow.getResultCode(), shadow.getResultIntent());

        // A 1000 ms wait gives the privacy screen time to handle the result before the launcher
        // start.
        AppStart.settle(() -> false, 1000);
        AppStart.start(AppStart.launcherIntent(null));
        Intent unlockIntent = AppStart.started();
        assertEquals(GestureUnlockActivity.class.getName(), unlockIntent.getComponent().getClassName());
        Activity unlock = AppStart.start(unlockIntent).get();
        // Four cells, one short of the stored pattern, is a wrong attempt; the screen must count
        // one failure and show four tries left.
        draw(unlock, 1, 2, 3, 6);
        assertTrue(AppStart.visibleTexts(unlock).contains("密码错误1次，还剩4次机会"));
        // The full pattern finishes the unlock screen, and MainActivity is the next activity
        // started.
        draw(unlock, 1, 2, 3, 6, 9);
        assertTrue(unlock.isFinishing());
        assertEquals("com.zhy.qianyan.ui.main.MainActivity", AppStart.started().getComponent().getClassName());
    }
}
