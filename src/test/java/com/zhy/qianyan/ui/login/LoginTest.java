/*
 * Robolectric tests walk the login screen's paths against the test API server: SMS code, password,
 * one-tap, several accounts on one phone, password reset, invite codes and third-party sign-ins.
 * loginScreen reaches the screen from the launcher's first start, as a new install would;
 * openLogin starts it directly with the same "login_type". Each test checks the server's state and
 * RequestSigner.currentAccount, the account the app signs requests with. Third-party and one-tap
 * paths are driven by the "stub.signin.account" system property, which each test clears in a
 * finally block. user() and passwordLogin() are public so other test classes can create and sign
 * in accounts the same way.
 */
package com.zhy.qianyan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;
import apiserver.ApiState;

import app.signing.RequestSigner;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screen's jobs, from the launcher's first start, whose privacy agree opens it (login_type 1). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept from serve() so the tests can read the server's SMS codes, users and request log.
     */
    private static ApiServer server;
    /**
     * Kept across calls so tests can hand a returned Intent back to the running login screen
     * through newIntent.
     */
    private static ActivityController<Activity> loginController;

    /**
     * Runs once before all tests in the class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = AppStart.serve();
    }

    /** The signed-in account lives on in the signer between tests' applications. */
    @Before
    public void signOut() {
        // Runs before each test; without it a test could start already signed in as the previous
        // test's account.
        RequestSigner.currentAccount = null;
    }

    /** The launcher's start: the privacy dialog's agree (when not agreed yet) opens the login screen. */
    private static Activity loginScreen() throws Exception {
        AppStart.start(AppStart.launcherIntent(null));
        // A one-slot array, because the lambda below cannot assign a local variable and has to
        // store the started Intent somewhere.
        Intent[] next = new Intent[1];
        // The launcher either shows the privacy dialog or, once agreed, goes straight on; the
        // condition accepts either outcome and keeps whichever Intent it took.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null || (next[0] = AppStart.nextStarted()) != null, 10000));
        // Only when no Intent was started is the dialog's agree button pressed, which then starts
        // the login screen.
        if (next[0] == null) AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        Intent login = next[0] != null ? next[0] : AppStart.started();
        // Whichever way it went, the next screen must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        loginController = AppStart.start(login);
        Activity activity = loginController.get();
        // The phone field's presence shows that the screen's first page has been inflated.
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.phone_input) != null, 5000));
        return activity;
    }

    /** The login screen as the start's privacy-agree step opens it. */
    private static Activity openLogin() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class).putExtra("login_type", 1);
        loginController = AppStart.start(intent);
        Activity activity = loginController.get();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.phone_input) != null, 5000));
        return activity;
    }

    /**
     * The phone and password are set on the server's record, the values password login, SMS lookup
     * and reset compare against.
     */
    public static ApiState.User user(String nickname, String phone, String password) {
        ApiState.User user = AppStart.server.state.addUser(nickname);
        user.phone = phone;
        user.password = password;
        return user;
    }

    /** Logs the account in by its password on the login screen, as far as the main screen's start. */
    public static void passwordLogin(ApiState.User user) throws Exception {
        // switch_mode_button turns the screen from SMS-code entry to password entry, which
        // password_input needs.
        Activity activity = openLogin();
        activity.findViewById(R.id.switch_mode_button).performClick();
        type(activity, R.id.phone_input, user.phone);
        type(activity, R.id.password_input, user.password);
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        // started() reads the next Intent at once, so the password login must have started
        // MainActivity by the time the click returns.
        assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for the phone's SMS code on the screen and types the code the server sent. */
    private static void enterSmsCode(Activity activity, String phone, int phoneInput, int sendButton, int codeInput) {
        // The two paths that use SMS codes give different field and button ids, so the ids are
        // passed in rather than fixed here.
        type(activity, phoneInput, phone);
        activity.findViewById(sendButton).performClick();
        // The code is only known once the server has stored it for the phone, so it is read from
        // server.state.smsCodes after the send request arrives.
        assertTrue(AppStart.settle(() -> server.state.smsCodes.containsKey(phone), 10000));
        type(activity, codeInput, server.state.smsCodes.get(phone));
    }

    /**
     * The settle result is ignored on purpose: the assertEquals after it fails with the toast that
     * did show, which says more than a bare false.
     */
    private static void assertToast(String text) {
        AppStart.settle(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void newUserLogsInWithPhoneAndSmsCodeAndReachesMain() throws Exception {
        String phone = "13800000001";
        Activity activity = loginScreen();
        enterSmsCode(activity, phone, R.id.phone_input, R.id.login_request, R.id.code_input);
        // The toast's text comes from the app's own string resource, so this does not depend on
        // the wording.
        assertToast(activity.getString(R.string.verify_code_send));
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();

        // A new account goes through the invite-code step, which it may skip, and completes its profile.
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.option_text) != null, 10000));
        activity.findViewById(R.id.option_text).performClick();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.nickname_edit) != null, 10000));
        type(activity, R.id.nickname_edit, "小言");
        // The submit button passes on no click within half a second of the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.confirm).performClick();
        Intent main = AppStart.started();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The new account is found by its phone, since the test never learned its userId; get()
        // throws if none was made.
        ApiState.User user = server.state.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().get();
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
        // Both the userId and the loginSign in the signer must match the server's record for the
        // account just made.
        assertEquals(user.loginSign, RequestSigner.currentAccount.getLoginSign());
        assertEquals("小言", user.nickname);

        // The next start goes from the launcher straight to the main screen with that account.
        AppStart.start(AppStart.launcherIntent(null));
        Intent next = AppStart.started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, AppStart.showingDialog());
    }

    @Test
    public void phoneLoginNeedsTheAgreementAndTheSentCode() throws Exception {
        String phone = "13800000004";
        Activity activity = openLogin();
        enterSmsCode(activity, phone, R.id.phone_input, R.id.login_request, R.id.code_input);
        // The request count is taken after the code was sent, so any rise below can only come from
        // the login button.
        int requests = server.state.requests.size();
        // The typed code always differs from the sent one: if the server sent "000000" the test
        // types "111111", and otherwise "000000".
        type(activity, R.id.code_input, "000000".equals(server.state.smsCodes.get(phone)) ? "111111" : "000000");
        activity.findViewById(R.id.login_button).performClick();
        // Without the agreement ticked, the button shows user_agree_hint and sends no request,
        // which the unchanged count proves.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_agree_hint).getVisibility());
        assertEquals(requests, server.state.requests.size());

        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        assertToast("验证码错误");
        // A wrong code makes no account for the phone and starts no screen.
        assertTrue(server.state.users.values().stream().noneMatch(u -> u.phone.equals(phone)));
        assertNull(AppStart.nextStarted());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensMain() throws Exception {
        // The wrong password "secret2" and the right "secret1" are tried on the same screen,
        // showing that a refusal leaves it usable.
        ApiState.User user = user("小密", "13800000002", "secret1");
        Activity activity = openLogin();
        activity.findViewById(R.id.switch_mode_button).performClick();
        type(activity, R.id.phone_input, user.phone);
        type(activity, R.id.password_input, "secret2");
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        assertToast("账号或密码错误");
        // nextStarted() returns null when nothing was started, so the refusal kept the user on the
        // login screen.
        assertNull(AppStart.nextStarted());

        type(activity, R.id.password_input, "secret1");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
    }

    @Test
    public void oneTapLoginSignsInTheCarrierNumbersAccount() throws Exception {
        // The account has no password; one-tap sign-in finds it by phone alone.
        ApiState.User user = user("小快", "13800000003", "");
        // The property sets the number the stubbed one-tap sign-in reports; the finally clears it
        // so later tests do not inherit it.
        System.setProperty("stub.signin.account", user.phone);
        try {
            // The launcher's path alone reaches MainActivity here, so the one-tap sign-in runs
            // without any input on the login screen.
            loginScreen();
            assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
            assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
        } finally {
            System.clearProperty("stub.signin.account");
        }
    }

    @Test
    public void aPhoneOfSeveralAccountsLogsInTheChosenOne() throws Exception {
        // Two accounts share one phone, so a code login cannot pick one by itself and asks the
        // user to choose.
        user("甲", "13800000005", "");
        ApiState.User second = user("乙", "13800000005", "");
        Activity activity = openLogin();
        enterSmsCode(activity, second.phone, R.id.phone_input, R.id.login_request, R.id.code_input);
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();

        // The choice sheet is a child of the login fragment, which sits inside the navigation
        // host, so the lookup walks down two fragment managers.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The first of the host's child fragments is taken as the login page showing now.
        Fragment login = host.getChildFragmentManager().getFragments().get(0);
        assertTrue(AppStart.settle(() -> login.getChildFragmentManager().findFragmentByTag("SelectUserDialog") != null, 10000));
        DialogFragment sheet = (DialogFragment) login.getChildFragmentManager().findFragmentByTag("SelectUserDialog");
        RecyclerView list = findList(sheet.requireView());
        // A RecyclerView under Robolectric makes no view holders until it is measured and laid
        // out; the width of exactly 1080 and a height of at most 1920 let it bind both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Two rows, one for each account registered on the phone.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second account added; the signed-in userId below proves the tap chose
        // it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
        assertEquals(second.userId, RequestSigner.currentAccount.getUserId());
    }

    /**
     * Depth-first search that returns the first RecyclerView found, the view itself before its
     * children, and null when the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        ApiState.User user = user("小忘", "13800000006", "oldpass");
        Activity activity = openLogin();
        // The reset path uses its own field ids, phone_edit, verify_code_button and
        // verify_code_edit, in place of the login page's.
        activity.findViewById(R.id.forgot_password_view).performClick();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.phone_edit) != null, 5000));
        enterSmsCode(activity, user.phone, R.id.phone_edit, R.id.verify_code_button, R.id.verify_code_edit);
        type(activity, R.id.password_edit, "newpass1");
        type(activity, R.id.password_confirm_edit, "newpass1");
        activity.findViewById(R.id.confirm).performClick();
        // The reset is proved by the password stored on the server, not by anything on the screen.
        assertTrue(AppStart.settle(() -> user.password.equals("newpass1"), 10000));
    }

    @Test
    public void newUserEntersAnInviteCodeOnlyOnceValid() throws Exception {
        ApiState.User inviter = user("邀请人", "13800000007", "");
        // Registers "520520" as a valid code owned by the inviter, so any other code is unknown to
        // the server.
        server.state.inviteCodes.put("520520", inviter.userId);
        String phone = "13800000008";
        Activity activity = openLogin();
        enterSmsCode(activity, phone, R.id.phone_input, R.id.login_request, R.id.code_input);
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.invite_code_input) != null, 10000));

        // "000000" is not registered, so the server refuses it and the screen stays on the invite
        // step.
        type(activity, R.id.invite_code_input, "000000");
        activity.findViewById(R.id.action_text).performClick();
        assertToast("邀请码无效");
        type(activity, R.id.invite_code_input, "520520");
        activity.findViewById(R.id.action_text).performClick();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.nickname_edit) != null, 10000));
        // Only the valid second code is recorded, leaving usedInviteCode at 1 for the new account.
        assertEquals(1, server.state.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().get().usedInviteCode);
    }

    @Test
    public void inviteCodeScreenTakesACodeForTheSignedInAccount() throws Exception {
        ApiState.User inviter = user("邀请者", "13800000013", "");
        server.state.inviteCodes.put("530530", inviter.userId);
        ApiState.User user = user("受邀者", "13800000014", "pass14");
        // The account is already signed in here, so the invite-code screen is opened by its route,
        // not as part of a new account's steps.
        passwordLogin(user);
        // DRouter resolves the route to an activity and records it as started; AppStart.start then
        // builds that activity.
        DRouter.build("qianyan://app/app/invite_code").start(ApplicationProvider.getApplicationContext());
        Activity activity = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.invite_code_input) != null, 10000));
        type(activity, R.id.invite_code_input, "530530");
        activity.findViewById(R.id.action_text).performClick();
        // A valid code makes the standalone screen finish on its own.
        assertTrue(AppStart.settle(activity::isFinishing, 10000));
        assertEquals(1, user.usedInviteCode);
    }

    @Test
    public void weChatLoginBindsAPhoneFirst() throws Exception {
        String phone = "13800000009";
        // The agreement is ticked before the button, which otherwise only shows its hint.
        Activity activity = loginScreen();
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        // The stubbed sign-in reports "wx-open-id-9" as the third-party id; it is cleared in
        // finally once the button's Intent has been started.
        System.setProperty("stub.signin.account", "wx-open-id-9");
        try {
            activity.findViewById(R.id.we_chat_login_view).performClick();
            // Starting the recorded Intent runs the entry screen, which hands its result on as a
            // further Intent.
            AppStart.start(AppStart.started());
        } finally {
            System.clearProperty("stub.signin.account");
        }
        // WeChat's entry screen hands the code back to the login screen.
        loginController.newIntent(AppStart.started());
        // An id that no account is bound to must first bind a phone, so the bind page with
        // phone_edit opens.
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.phone_edit) != null, 10000));
        enterSmsCode(activity, phone, R.id.phone_edit, R.id.verify_code_button, R.id.verify_code_edit);
        activity.findViewById(R.id.confirm).performClick();
        // The bound phone was not known before, so the new account continues to the invite-code
        // step.
        assertTrue(AppStart.settle(() -> activity.findViewById(R.id.invite_code_input) != null, 10000));
        ApiState.User user = server.state.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().get();
        // The server's record keeps the third-party id under key 2, tied to the phone just bound.
        assertEquals("wx-open-id-9", user.thirdParty.get(2));
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
    }

    /** On a phone with Huawei ID the Huawei button signs in the account that the Huawei account is bound to. */
    @Test
    public void huaweiLoginSignsInTheBoundAccount() throws Exception {
        ApiState.User user = user("华为", "13800000012", "");
        // The third-party id is bound in advance, so this sign-in finds the account without a
        // phone step.
        user.thirdParty.put(3, "hw-open-id-1");
        // The button only shows when the package is installed, which the visibility assertion
        // below checks.
        installHuaweiId();
        Activity activity = loginScreen();
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        View huawei = activity.findViewById(R.id.huawei_login_view);
        assertEquals(View.VISIBLE, huawei.getVisibility());
        System.setProperty("stub.signin.account", "hw-open-id-1");
        try {
            huawei.performClick();
            // The sign-in's started activity is answered with RESULT_OK and an empty Intent, which
            // the stubbed sign-in accepts as a success.
            shadowOf(activity).receiveResult(AppStart.started(), Activity.RESULT_OK, new Intent());
            assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
        } finally {
            System.clearProperty("stub.signin.account");
        }
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
    }

    /** The QQ button signs in the account that the QQ account is bound to: QQ hands its token back to the login screen. */
    @Test
    public void qqLoginSignsInTheBoundAccount() throws Exception {
        ApiState.User user = user("企鹅", "13800000015", "");
        // Bound under key 1, which the sign-in below must look up.
        user.thirdParty.put(1, "qq-open-id-1");
        Activity activity = loginScreen();
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        System.setProperty("stub.signin.account", "qq-open-id-1");
        try {
            activity.findViewById(R.id.qq_login_view).performClick();
            // The token comes back as a new Intent to the running login screen, the same path the
            // entry screen above uses.
            loginController.newIntent(AppStart.started());
        } finally {
            System.clearProperty("stub.signin.account");
        }
        assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
    }

    /** Huawei ID, installed and enabled, as a Huawei phone has it. */
    public static void installHuaweiId() {
        // Only the package name and an enabled ApplicationInfo are set, which is enough for the
        // shadow package manager to report the package as installed.
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        hwid.applicationInfo = new ApplicationInfo();
        hwid.applicationInfo.packageName = hwid.packageName;
        hwid.applicationInfo.enabled = true;
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(hwid);
    }
}
