/*
 * Two Robolectric tests of the dialog that recommends users to follow. Each signs in a freshly
 * added user, waits for the home's favourite dot, turns the home pager to its second page and
 * finds the UserRecommendDialog that appears. One test confirms with every row still chosen. The
 * other unchecks one row first, then checks the confirm button's count, the select-all icon, and
 * which follows the server's ApiState holds.
 */
package app.diary.selectfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiState;

import app.home.HomeFragment;
import app.ui.binding.UserItemBinding;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Recommended users: the home's favourite tab, on its first visit of the day, offers users to follow. */
@RunWith(RobolectricTestRunner.class)
public class UserRecommendDialogTest {

    /**
     * Runs once for the class, before any test, so every test here reaches the same
     * AppStart.server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs after every test.
     */
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void favouriteTabOffersUsersToFollowAndFollowsThemAll() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("新来的");
        ApiState.User other = state.addUser("老朋友");
        Activity main = AppStart.signedInMain(me);
        HomeFragment home = AppStart.fragment(main, HomeFragment.class);
        // Asserting the settle result makes the test fail if the dot has not shown within its
        // 10000 ms limit.
        assertTrue(AppStart.settle(() -> home.requireView().findViewById(R.id.favorite_dot).isShown(), 10000));
        ((ViewPager) home.requireView().findViewById(R.id.pager)).setCurrentItem(1);

        // all of them are chosen at first; confirming follows them
        UserRecommendDialog[] dialog = new UserRecommendDialog[1];
        // A one-element array lets the lambdas below read the dialog, since a lambda may capture
        // only effectively final locals; the assignment sits inside the assertion.
        assertTrue((dialog[0] = AppStart.fragment(main, UserRecommendDialog.class)) != null);
        assertTrue(AppStart.settle(() -> {
            // Each poll advances the main looper by 16 ms, so posted work such as binding the rows
            // runs before the visible texts are read.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(main).contains("老朋友");
        }, 10000));
        // Nothing was unchecked, so every row is still chosen when confirming.
        dialog[0].getBinding().confirmButton.performClick();
        // The follow is checked in the server's state rather than on screen.
        assertTrue(AppStart.settle(() -> state.follows(me.userId).contains(other.userId), 10000));
        // The dialog must leave its fragment manager after confirming, within 5000 ms.
        assertTrue(AppStart.settle(() -> !dialog[0].isAdded(), 5000));
    }

    @Test
    public void aRowUncheckedBeforeConfirmIsNotFollowed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("挑着关注");
        ApiState.User kept = state.addUser("想关注的");
        ApiState.User skipped = state.addUser("不关注的");
        Activity main = AppStart.signedInMain(me);
        HomeFragment home = AppStart.fragment(main, HomeFragment.class);
        assertTrue(AppStart.settle(() -> home.requireView().findViewById(R.id.favorite_dot).isShown(), 10000));
        ((ViewPager) home.requireView().findViewById(R.id.pager)).setCurrentItem(1);

        // unchecking one row takes it out of the count and out of the follows
        UserRecommendDialog dialog = AppStart.fragment(main, UserRecommendDialog.class);
        // The rows live in this page fragment's RecyclerView, not in the dialog's own binding.
        UserPageFragment page = AppStart.fragment(main, UserPageFragment.class);
        // The row is found by the skipped user's nickname, and tapping its check view unchecks it.
        UserItemBinding.bind(AppStart.row(page.getBinding().recyclerView, "不关注的")).checkView.performClick();
        // Runs the main-thread work the tap posted, so the button text and icon are updated before
        // they are read.
        ShadowLooper.idleMainLooper();
        // The count is derived from the dialog's total: with a total of 2, one unchecked row gives
        // "确定（1）", with full-width brackets.
        assertEquals("确定（" + (dialog.getTotalCount() - 1) + "）", dialog.getBinding().confirmButton.getText().toString());
        // With any row unchecked, select-all no longer shows as selected.
        assertFalse(dialog.getBinding().selectAllIcon.isSelected());
        dialog.getBinding().confirmButton.performClick();
        // Waiting for the kept follow first means the confirm's follows have reached the server
        // before the skipped user's absence is checked.
        assertTrue(AppStart.settle(() -> state.follows(me.userId).contains(kept.userId), 10000));
        assertFalse(state.follows(me.userId).contains(skipped.userId));
    }
}
