/*
 * Drives the sign-in and payment bridge modules through AppStart's React host, the way JS calls
 * them, and checks what comes back to JS. Answers come from promises gathered by into, from events
 * read with sentToJs, from toasts, and from the local API server's state. Each test builds
 * MainActivity first, because the calls go through that host. The system property
 * stub.signin.account is the account a sign-in yields: the token, uid and Alipay key asserted
 * below are its value. noAccount clears it after every test.
 */
package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The React Native version's sign-in and QQ pay modules, called as its bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SignInModulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Clearing the property after each test stops a later test, such as
     * huaweiSignOutBeforeSignInAnswers, from starting with an account set earlier; closing the
     * screens keeps old ones from taking its events.
     */
    @After
    public void noAccount() {
        System.clearProperty("stub.signin.account");
        AppStart.closeActivities();
    }

    /**
     * Collects each answer in call order, a resolved value as it is and a rejection as its code,
     * so a test can compare the whole list at once, e.g. [true, true] after two resolved calls.
     */
    private static Promise into(List<Object> answers) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(String code, String message) {
                answers.add(code);
            }
        };
    }

    /** EasyLogin: once the number is found, the one-click page signs in and JS gets its token. */
    @Test
    public void oneClickLoginHandsJsTheToken() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        System.setProperty("stub.signin.account", "13800000009");
        List<Object> answers = new ArrayList<>();

        AppStart.reactHost().callFromJs("EasyLogin", "openLoginAuthView", into(answers));
        // The first openLoginAuthView comes before gainPhoneInfo, so no SHANYAN_LOGIN event is
        // sent yet, though its promise still resolves, as the two trues checked below show.
        assertTrue(AppStart.sentToJs("SHANYAN_LOGIN").isEmpty());
        AppStart.reactHost().callFromJs("EasyLogin", "gainPhoneInfo");
        AppStart.reactHost().callFromJs("EasyLogin", "openLoginAuthView", into(answers));

        // Both openLoginAuthView calls resolved true, and the token JS gets after the second is
        // exactly the account set in the property.
        assertEquals(List.of(true, true), answers);
        assertEquals("13800000009", ((ReadableMap) AppStart.sentToJs("SHANYAN_LOGIN").get(0)).getString("token"));
    }

    /** HMSModule.signIn: JS gets the Huawei account, or null when the user cancels; signOut answers once done. */
    @Test
    public void huaweiSignInHandsJsTheAccount() throws Throwable {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();

        // forgetFastClicks comes before each HMSModule call, so a call made soon after the last
        // one is not dropped as a repeated tap.
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("HMSModule", "signIn", into(answers));
        Intent signIn = AppStart.started();
        // The first sign-in's result is fed back as cancelled, which gives the first answer, null;
        // no account property is set yet.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        System.setProperty("stub.signin.account", "hw-user");
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("HMSModule", "signIn", into(answers));
        // The second sign-in returns OK with the property now set, so its answer is a map whose
        // uid is that account.
        shadowOf(main).receiveResult(AppStart.started(), Activity.RESULT_OK, new Intent());

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("HMSModule", "signOut", into(answers));

        // answers holds, in order, the cancelled sign-in, the signed-in account and signOut's
        // true.
        assertNull(answers.get(0));
        assertEquals("hw-user", ((ReadableMap) answers.get(1)).getString("uid"));
        assertEquals(true, answers.get(2));
    }

    /** HMSModule.signOut before any sign-in, as after a restart, signs out and answers JS. */
    @Test
    public void huaweiSignOutBeforeSignInAnswers() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> answers = new ArrayList<>();

        AppStart.forgetFastClicks();
        // No sign-in has run in this test, yet signOut still resolves, and with exactly one
        // answer, true.
        AppStart.reactHost().callFromJs("HMSModule", "signOut", into(answers));

        assertEquals(List.of(true), answers);
    }

    /** QQWalletPay.pay without QQ installed asks for it and pays nothing. */
    @Test
    public void qqWalletWithoutQqAsksToInstallIt() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The pay JSON carries appId, tokenId and a numeric nonce. With no QQ app the module shows
        // the install toast instead of paying, but the appId is stored in QQWalletPayModule.appId
        // either way.
        AppStart.reactHost().callFromJs("QQWalletPay", "pay", "{\"appId\":\"qq-app\",\"tokenId\":\"t-1\",\"nonce\":5}");

        assertEquals("请安装QQ客户端!", ShadowToast.getTextOfLatestToast());
        assertEquals("qq-app", QQWalletPayModule.appId);
    }

    /** AliPay.authBinding: the Alipay account authorised binds to the user and JS hears it; bound to one user, it is refused to the next. */
    @Test
    public void alipayAccountBindsToOneUser() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        System.setProperty("stub.signin.account", "ali-7");

        // setUserInfo makes user 41 the signed-in user, so the first binding ties the Alipay
        // account to 41.
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":41,\"nickname\":\"阿支\"}");
        AppStart.reactHost().callFromJs("AliPay", "authBinding", "auth-info");
        // The binding answers asynchronously, so settle waits up to 15 s for the
        // alipay_auth_success event.
        assertTrue(AppStart.settle(() -> !AppStart.sentToJs("alipay_auth_success").isEmpty(), 15000));
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":42,\"nickname\":\"阿付\"}");
        // The same Alipay account, now for user 42, is refused with a toast. No second success
        // event is sent, and the server still maps the account to 41.
        AppStart.reactHost().callFromJs("AliPay", "authBinding", "auth-info");

        assertTrue(AppStart.settle(() -> "该支付宝已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(1, AppStart.sentToJs("alipay_auth_success").size());
        assertEquals(Integer.valueOf(41), AppStart.server.state.alipayUsers.get("ali-7"));
    }

    /** EasyLogin.isMainThread: JS hears that it runs in the app's main process. */
    @Test
    public void jsRunsInTheMainProcess() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> answers = new ArrayList<>();

        // isMainThread resolves once, with true, when called from the host's JS.
        AppStart.reactHost().callFromJs("EasyLogin", "isMainThread", into(answers));

        assertEquals(List.of(true), answers);
    }
}
