package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen from the Mine tab (issue 14, F1): log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void logoutEndsTheLoginAndOpensLogin() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        Activity main = AppStart.signedInMain(me);
        String sign = me.loginSign;
        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> main.findViewById(R.id.setting_icon) != null, 5000);
        main.findViewById(R.id.setting_icon).performClick();
        Activity settings = AppStart.start(AppStart.nextStarted()).get();

        settings.findViewById(R.id.logout).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        assertEquals("com.zhy.qianyan.ui.login.LoginActivity", next[0].getComponent().getClassName());
        assertNotEquals("the server ended the login sign", sign, me.loginSign);
    }
}
