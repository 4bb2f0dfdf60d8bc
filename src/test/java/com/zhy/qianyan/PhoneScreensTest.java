package com.zhy.qianyan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiState;

import app.signing.RequestSigner;

import com.zhy.qianyan.ui.login.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The way in on a phone of 360 by 740 dp, by touch from the launcher's first start: the privacy dialog, the login
 * in both modes, and the main screen's four tabs. Each control and text that shows has room, lies on the screen
 * and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest {

    private final Set<String> faults = new LinkedHashSet<>();

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
        RequestSigner.currentAccount = null;
    }

    @Test
    public void everyControlOnTheWayInHasRoomAndTakesATouch() throws Exception {
        ApiState.User user = LoginTest.user("小屏", "13800000061", "secret61");
        AppStart.start(AppStart.launcherIntent(null));
        walk(AppStart.settle(() -> AppStart.showingDialog() != null, 10000));
        View privacy = AppStart.showingDialog().getWindow().getDecorView();
        check("privacy dialog", privacy, null);
        touch("privacy dialog", privacy.findViewById(R.id.positive_button));

        Activity login = next();
        walk(AppStart.settle(() -> login.findViewById(R.id.phone_input) != null, 5000));
        check("login, code mode", login.getWindow().getDecorView(), null);
        touch("login, code mode", login.findViewById(R.id.switch_mode_button));
        walk(login.findViewById(R.id.password_layout).isShown());
        check("login, password mode", login.getWindow().getDecorView(), null);
        ((EditText) login.findViewById(R.id.phone_input)).setText(user.phone);
        ((EditText) login.findViewById(R.id.password_input)).setText(user.password);
        touch("login, password mode", login.findViewById(R.id.agree_check_box));
        touch("login, password mode", login.findViewById(R.id.login_button));

        Activity main = next();
        View skip = main.findViewById(R.id.skip_text);
        if (AppStart.settle(skip::isShown, 3000)) {
            check("main, guide", main.getWindow().getDecorView(), main.findViewById(R.id.splash_layout));
            touch("main, guide", skip);
        }
        for (int tab : new int[] {R.id.qianji_tab, R.id.circle_tab, R.id.chat_tab, R.id.mine_tab}) {
            touch("main", main.findViewById(tab));
            walk(AppStart.settle(() -> main.findViewById(tab).isSelected(), 5000));
            AppStart.settle(() -> false, 1000);
            check("main, " + main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView(), null);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The activity that the app starts next, started. */
    private Activity next() throws ClassNotFoundException {
        Intent intent = AppStart.started();
        walk(intent != null);
        return AppStart.start(intent).get();
    }

    /** Goes on with the walk if the step came about, else fails with the faults found so far. */
    private void walk(boolean stepDone) {
        assertTrue("the walk stopped; faults so far:\n" + String.join("\n", faults), stepDone);
    }

    /**
     * Notes each control and text under view that is 0 px, off the screen or clipped, or that a touch at its centre
     * does not reach; when a cover shows, only its own views are touched, the ones under it are covered by design.
     */
    private void check(String screen, View view, View cover) throws ReflectiveOperationException {
        if (!view.isShown()) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            Rect box = bounds(view);
            boolean scrolls = inScroller(view);
            boolean centreShows = inside(new Rect(box.centerX(), box.centerY(), box.centerX() + 1, box.centerY() + 1), view);
            String fault = scrolls && !centreShows ? null
                    : view.getWidth() == 0 || view.getHeight() == 0 ? "0 px"
                    : !scrolls && !inside(box, view) ? "off the screen or clipped"
                    : view.isClickable() && (cover == null || within(view, cover)) && centreShows ? touchFault(view) : null;
            if (fault != null) note(screen, view, fault);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(screen, ((ViewGroup) view).getChildAt(i), cover);
        }
    }

    private void note(String screen, View view, String fault) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        faults.add(screen + ": " + (view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : "no id") + " "
                + view.getClass().getSimpleName() + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "] " + fault);
    }

    /** The view's bounds in its window. */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether the rect lies within each of the view's parents, up to its window's, as they clip it. */
    private static boolean inside(Rect rect, View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) if (!bounds((View) p).contains(rect)) return false;
        return true;
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AdapterView || p instanceof RecyclerView || p instanceof ViewPager || p instanceof ScrollView
                    || p instanceof NestedScrollView || p instanceof HorizontalScrollView) return true;
        }
        return false;
    }

    private static boolean within(View view, View group) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) if (p == group) return true;
        return false;
    }

    /**
     * Whether a touch at the control's centre reaches it: the view that the window's dispatch of a down event leaves
     * as the touch target is the control or one inside it.
     */
    private static boolean reached(View view) throws ReflectiveOperationException {
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        Field child = Class.forName("android.view.ViewGroup$TouchTarget").getDeclaredField("child");
        first.setAccessible(true);
        child.setAccessible(true);
        View root = view.getRootView();
        float[] centre = centre(view);
        View taker = send(root, MotionEvent.ACTION_DOWN, centre) ? root : null;
        for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) taker = (View) child.get(target);
        send(root, MotionEvent.ACTION_CANCEL, centre);
        return taker != null && within(taker, view);
    }

    /** Null if a touch at the control's centre reaches it, else what goes wrong. */
    private static String touchFault(View view) throws ReflectiveOperationException {
        try {
            return reached(view) ? null : "not reached by a touch";
        } catch (RuntimeException e) {
            return "a touch throws " + e;
        }
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static boolean send(View root, int action, float[] point) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
        try {
            return root.dispatchTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    /**
     * A finger's tap at the view's centre, through its window; where the tap would not reach it, that is noted, and a
     * click stands in for it so that the walk goes on to the next screens.
     */
    private void touch(String screen, View view) throws ReflectiveOperationException {
        String fault = touchFault(view);
        if (fault == null) {
            float[] centre = centre(view);
            send(view.getRootView(), MotionEvent.ACTION_DOWN, centre);
            send(view.getRootView(), MotionEvent.ACTION_UP, centre);
        } else {
            note(screen, view, fault);
            view.performClick();
        }
        AppStart.settle(() -> true, 0);
    }
}
