/*
 * Drives the real-name check end to end against the server state held by AppStart. It reaches the
 * screen through the Mine tab, the avatar and the profile's authentication entry, then submits
 * three times. The first two submits fail before anything is sent and leave certifyIds and
 * verified empty. The third passes and opens a dialog, where the stub.signin.account property
 * decides the outcome: unset gives the cancel toast, set lets the screen finish with the user
 * verified. The @After hook clears the property so no later test inherits it.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.dialog2.AlertDialogBuilder;
import app.mine.MineFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The real-name check from the profile: the name and ID number, then Alipay's authorisation. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /**
     * Runs once for the class, before any test, so AppStart.server exists when the test reads its
     * state.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @After
    public void noSignIn() {
        // Clearing the property after each test means every test begins with it unset, which the
        // cancel case depends on.
        System.clearProperty("stub.signin.account");
    }

    /**
     * Fills both fields and taps submit without waiting, so callers either read the latest toast
     * at once or settle on a condition.
     */
    private static void submit(Activity screen, String name, String number) {
        ((EditText) screen.findViewById(R.id.name_input)).setText(name);
        ((EditText) screen.findViewById(R.id.id_input)).setText(number);
        screen.findViewById(R.id.tvRegisterBtn).performClick();
    }

    @Test
    public void realNameCheckPassesOnceAlipayAuthorisesIt() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("实名");
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        // The tab's content loads asynchronously; the fragment is looked up only after the
        // nickname 实名 shows on screen.
        AppStart.settle(() -> AppStart.visibleTexts(main).contains("实名"), 10000);
        // get() on the Optional throws if no MineFragment is attached, so the test fails here
        // rather than at the avatar click.
        MineFragment mine = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.binding.avatarView.performClick();
        Activity info = AppStart.start(AppStart.started()).get();
        info.findViewById(R.id.authentication).performClick();
        Activity screen = AppStart.start(AppStart.started()).get();

        // the name and the number are checked before anything is sent: empty, then a wrong check digit
        submit(screen, "", "11010519491231002X");
        assertEquals(screen.getString(R.string.name_is_required), ShadowToast.getTextOfLatestToast());
        submit(screen, "张三", "110105194912310021");
        assertEquals(screen.getString(R.string.idcard_is_invalid), ShadowToast.getTextOfLatestToast());
        // Summing both collections checks in one assertion that neither failed submit reached the
        // server.
        assertEquals(0, AppStart.server.state.certifyIds.size() + AppStart.server.state.verified.size());

        // Alipay's authorisation cancelled: the user stays unverified and the screen stays
        submit(screen, "张三", "11010519491231002x");
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        // This number ends in a lowercase x and still gets past the local check to the dialog;
        // with no sign-in account set, the step ends in the 用户取消 toast and the screen must stay
        // open.
        assertTrue(AppStart.settle(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(screen.isFinishing());
        assertFalse(AppStart.server.state.verified.contains(me.userId));

        // Setting the account before this submit lets the same flow complete.
        System.setProperty("stub.signin.account", "alipay-zhang");
        submit(screen, "张三", "11010519491231002X");
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        // Success is detected by the screen finishing, waited for up to 10000 ms, before the toast
        // and the verified set are checked.
        assertTrue(AppStart.settle(screen::isFinishing, 10000));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.server.state.verified.contains(me.userId));
    }
}
