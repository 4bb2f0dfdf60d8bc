package com.zhy.qianyan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import apiserver.ApiServer;
import apiserver.ApiState;

import app.signing.RequestSigner;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's jobs, from the launcher's first start, whose privacy agree opens it (login_type 1). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ApiServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppStart.serve();
    }

    /** The launcher's first start: the privacy dialog's agree opens the login screen. */
    private static Activity loginScreen() throws Exception {
        AppStart.start(AppStart.launcherIntent(null));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 10000));
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        Activity activity = AppStart.start(started()).get();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.phone_input) != null, 5000));
        return activity;
    }

    private static Intent started() {
        Intent[] next = new Intent[1];
        AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000);
        return next[0];
    }

    @Test
    public void newUserLogsInWithPhoneAndSmsCodeAndReachesMain() throws Exception {
        String phone = "13800000001";
        Activity activity = loginScreen();
        ((EditText) activity.findViewById(R.id.phone_input)).setText(phone);
        activity.findViewById(R.id.login_request).performClick();
        assertTrue(AppStart.settle(() -> server.state.smsCodes.containsKey(phone), 10000));
        ((EditText) activity.findViewById(R.id.code_input)).setText(server.state.smsCodes.get(phone));
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();

        // A new account goes through the invite-code step, which it may skip.
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.option_text) != null, 10000));
        activity.findViewById(R.id.option_text).performClick();
        Intent main = started();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ApiState.User user = server.state.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().get();
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
        assertEquals(user.loginSign, RequestSigner.currentAccount.getLoginSign());

        // The next start goes from the launcher straight to the main screen with that account.
        AppStart.start(AppStart.launcherIntent(null));
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, AppStart.showingDialog());
    }
}
