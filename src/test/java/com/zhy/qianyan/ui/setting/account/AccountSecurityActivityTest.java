/*
 * Tests the account security screen reached from settings: binding a phone with an SMS code,
 * binding and unbinding WeChat, changing the password, and binding Huawei and QQ accounts. For
 * each sign-in, the test sets the system property stub.signin.account to an open id and clears it
 * in a finally block. It then checks that id in the user's thirdParty map on the server and the
 * user's nickname in that row's status text. The sign-in reaches the screen differently per test:
 * WeChat starts the launched activity and then delivers a new intent, Huawei delivers an activity
 * result, and QQ delivers a new intent alone.
 */
package com.zhy.qianyan.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account security (/app/account_security) from the settings: bind a phone, bind and unbind WeChat, change the password. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountSecurityActivityTest {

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
     * Returns the controller so that tests can deliver new intents to the screen.
     */
    private static ActivityController<Activity> security(ApiState.User user) throws Exception {
        Activity settings = AppStart.settings(user).get();
        settings.findViewById(R.id.account_security).performClick();
        ActivityController<Activity> security = AppStart.start(AppStart.started());
        // taps wait for the signed-in account's row
        AppStart.settle(() -> false, 500);
        return security;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's text as a String; the view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsAPhoneWithTheSmsCodeSentToItThenBindsAndUnbindsWeChat() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小安");
        ActivityController<Activity> controller = security(me);
        Activity security = controller.get();

        security.findViewById(R.id.phone_layout).performClick();
        Activity bind = AppStart.start(AppStart.started()).get();
        type(bind, R.id.phone, "13900000001");
        bind.findViewById(R.id.verify_button).performClick();
        // The server records each SMS code by phone number, so the test waits for the code and
        // reads it instead of guessing.
        assertTrue(AppStart.settle(() -> AppStart.server.state.smsCodes.containsKey("13900000001"), 10000));
        String code = AppStart.server.state.smsCodes.get("13900000001");
        // The wrong code is 000000, or 111111 when 000000 is the real code, so this attempt always
        // differs from the code that was sent.
        type(bind, R.id.verify_code, "000000".equals(code) ? "111111" : "000000");
        bind.findViewById(R.id.confirm_button).performClick();
        assertTrue(AppStart.settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The phone on the server stays empty after the wrong code.
        assertEquals("", me.phone);
        type(bind, R.id.verify_code, code);
        bind.findViewById(R.id.confirm_button).performClick();
        assertTrue(AppStart.settle(bind::isFinishing, 10000));
        assertEquals("13900000001", me.phone);
        // The number shows masked: its first three and last four digits with four asterisks
        // between, so 13900000001 becomes 139****0001.
        assertTrue(AppStart.settle(() -> text(security, R.id.phone_number).equals("139****0001"), 5000));

        // Resetting the toasts means the 绑定成功 check below sees only toasts raised after this
        // point.
        ShadowToast.reset();
        System.setProperty("stub.signin.account", "wx-open-id-21");
        try {
            security.findViewById(R.id.wechat_layout).performClick();
            AppStart.start(AppStart.started());
        } finally {
            System.clearProperty("stub.signin.account");
        }
        // The intent started after the sign-in step is delivered back to the security screen as a
        // new intent.
        controller.newIntent(AppStart.started());
        // The test expects the WeChat open id under key 2 of thirdParty.
        assertTrue(AppStart.settle(() -> "wx-open-id-21".equals(me.thirdParty.get(2)), 10000));
        assertTrue(AppStart.settle(() -> text(security, R.id.wechat_status).equals("小安"), 5000));
        assertTrue(AppStart.settle(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The QQ row must not show the nickname, which shows the binding touched only the WeChat
        // row.
        assertFalse(text(security, R.id.qq_status).equals("小安"));

        security.findViewById(R.id.wechat_layout).performClick();
        // Tapping the bound WeChat row asks before unbinding, and the positive button confirms.
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        // An empty thirdParty map shows the unbind removed the binding just made.
        assertTrue(AppStart.settle(() -> me.thirdParty.isEmpty(), 10000));
        assertTrue(AppStart.settle(() -> !text(security, R.id.wechat_status).equals("小安"), 5000));
        assertTrue(AppStart.settle(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void changesThePasswordOnceBothEntriesMatch() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小改");
        Activity security = security(me).get();
        security.findViewById(R.id.password_layout).performClick();
        Activity modify = AppStart.start(AppStart.started()).get();
        type(modify, R.id.password_edit, "newpass7");
        type(modify, R.id.password_confirm_edit, "newpass8");
        // While the two entries differ, confirm stays disabled.
        assertFalse(modify.findViewById(R.id.confirm).isEnabled());
        type(modify, R.id.password_confirm_edit, "newpass7");
        modify.findViewById(R.id.confirm).performClick();
        assertTrue(AppStart.settle(modify::isFinishing, 10000));
        // me.password is the server's record, and it must hold the new entry once the screen has
        // finished.
        assertEquals("newpass7", me.password);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** On a phone with Huawei ID the Huawei row binds the Huawei account that its sign-in hands back. */
    @Test
    public void bindsTheHuaweiAccountItsSignInHandsBack() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小华");
        // The Huawei ID setup runs before security(me), so it is in place when the screen starts.
        LoginTest.installHuaweiId();
        Activity security = security(me).get();
        System.setProperty("stub.signin.account", "hw-open-id-31");
        try {
            security.findViewById(R.id.huawei_layout).performClick();
            // The Huawei sign-in answers through an activity result: RESULT_OK with an empty
            // intent, delivered for the intent the click started.
            shadowOf(security).receiveResult(AppStart.started(), Activity.RESULT_OK, new Intent());
            // Unlike the other bindings, this wait stays inside the try, so the property is still
            // set while the binding completes.
            assertTrue(AppStart.settle(() -> "hw-open-id-31".equals(me.thirdParty.get(3)), 10000));
        } finally {
            System.clearProperty("stub.signin.account");
        }
        assertTrue(AppStart.settle(() -> text(security, R.id.huawei_status).equals("小华"), 5000));
    }

    /** The QQ row binds the QQ account that its sign-in hands back to the screen. */
    @Test
    public void bindsTheQqAccountItsSignInHandsBack() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小企");
        ActivityController<Activity> controller = security(me);
        System.setProperty("stub.signin.account", "qq-open-id-41");
        try {
            controller.get().findViewById(R.id.qq_layout).performClick();
            // The QQ sign-in returns to the same screen as a new intent, and the property is
            // cleared only after that delivery.
            controller.newIntent(AppStart.started());
        } finally {
            System.clearProperty("stub.signin.account");
        }
        // The test expects the QQ open id under key 1 of thirdParty.
        assertTrue(AppStart.settle(() -> "qq-open-id-41".equals(me.thirdParty.get(1)), 10000));
        assertTrue(AppStart.settle(() -> text(controller.get(), R.id.qq_status).equals("小企"), 5000));
    }
}
