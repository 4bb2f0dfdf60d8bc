/*
 * Exercises the WechatPay, AliPay, HMSModule, DefenderUtil, PhotoModule, ClubModule, UtilModule
 * and QiniuUtil native modules, mostly through the host's ReactInstanceManager.callFromJs after
 * MainActivity has been started. WXPayModule is built directly on a fresh ReactApplicationContext
 * and called as an object. Results are read from callbacks, launched intents, static fields, or
 * the current React context's sentToJs list, which records each event native code sends to JS.
 * Activities are closed after each test.
 */
package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.MessageNotificationActivity;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.activity.GuardTransmitActivity;
import com.zhy.qianyan.pay.PayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The React Native version's native modules, called as its bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReactModulesTest {

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    private static ReactApplicationContext bridge() {
        // A bare context over the application, enough to build a module without a running host.
        return new ReactApplicationContext(ApplicationProvider.getApplicationContext());
    }

    /**
     * WechatPay.pay from JS hands the order to WeChat, whose stand-in answers unpaid to the app's
     * wxapi.WXPayEntryActivity, and JS hears that WeChat took it; a second tap within two seconds
     * gets no answer.
     */
    @Test
    public void wechatPayFromJs() {
        WXPayModule module = new WXPayModule(bridge());
        WritableMap order = Arguments.createMap();
        order.putString("appid", "wx-app");
        order.putString("prepayid", "prepay-1");
        List<Object> answers = new ArrayList<>();

        // The same order is paid twice at once; only the first must get an answer and launch
        // WeChat.
        module.pay(order, args -> answers.add(Arrays.asList(args)));
        module.pay(order, args -> answers.add(Arrays.asList(args)));

        assertEquals("WechatPay", module.getName());
        // A single answer whose only argument is null: the second tap added nothing.
        assertEquals(Arrays.asList(Arrays.asList((Object) null)), answers);
        // nextStarted returns launched intents one at a time; a null on the second read proves
        // only one launch.
        Intent toWeChat = AppStart.nextStarted();
        assertTrue(toWeChat.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        assertEquals(new PayReq().getType(), toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, toWeChat.getIntExtra("_wxapi_baseresp_errcode", 0));
        assertNull(AppStart.nextStarted());
        // The app ID from the order is kept in a static field, and the pay flag records that the
        // payment came from JS.
        assertEquals("wx-app", WXPayModule.appId);
        assertTrue(PayManager.fromRn);
    }

    /** The host's instance, as MainActivity started under MainApplication makes it. */
    private static ReactInstanceManager host() {
        // The React instance manager comes from the application, so every helper here sees the
        // same host.
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    private static Activity startHost() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The data of the last event of that name that native code sent to JS, or null. */
    private static Object sentToJs(String event) {
        Object data = null;
        // Each recorded call holds the event name at index 2 and its data at index 3; calls with
        // no data are skipped, and a later match overwrites an earlier one, so the last wins.
        for (List<Object> call : host().getCurrentReactContext().sentToJs) {
            if (call.size() > 3 && event.equals(call.get(2))) data = call.get(3);
        }
        return data;
    }

    /** AliPay.pay from JS: the Alipay stand-in answers unpaid, and JS hears the result. */
    @Test
    public void alipayFromJsTellsJsTheResult() throws Throwable {
        startHost();

        host().callFromJs("AliPay", "pay", "order-1");

        // The result comes asynchronously, so the test polls until the event appears.
        assertTrue(AppStart.settle(() -> sentToJs("aliPayPayResult") != null, 15000));
        assertEquals("6001", ((ReadableMap) sentToJs("aliPayPayResult")).getString("resultStatus"));
    }

    /** HMSModule.hwsLoginAble: Huawei sign-in is offered only where Huawei ID is installed. */
    @Test
    public void huaweiSignInIsOfferedOnlyWithHuaweiId() throws Throwable {
        startHost();
        List<Object> answers = new ArrayList<>();

        // Asked once before Huawei ID is installed and once after, so the answers must be false
        // then true, in that order.
        host().callFromJs("HMSModule", "hwsLoginAble", (com.facebook.react.bridge.Callback) args -> answers.add(args[0]));
        PackageInfo huaweiId = new PackageInfo();
        huaweiId.packageName = "com.huawei.hwid";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(huaweiId);
        host().callFromJs("HMSModule", "hwsLoginAble", (com.facebook.react.bridge.Callback) args -> answers.add(args[0]));

        assertEquals(Arrays.asList((Object) false, true), answers);
    }

    /** DefenderUtil.startDefenderSenderPage opens the guard transmit screen with the message. */
    @Test
    public void guardTransmitOpensFromJs() throws Throwable {
        startHost();
        WritableMap params = Arguments.createMap();
        params.putInt("msgId", 7);
        params.putInt("index", 2);

        // msgId goes into the "object" extra and index into "object2", as checked below.
        host().callFromJs("DefenderUtil", "startDefenderSenderPage", params);

        Intent opened = AppStart.started();
        assertEquals(GuardTransmitActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("object", 0));
        assertEquals(2, opened.getIntExtra("object2", 0));
        // Actually starting the screen checks that it builds its view pager from these extras.
        assertNotNull(AppStart.start(opened).get().findViewById(com.zhy.qianyan.R.id.viewPager));
    }

    /** PhotoModule.pushToImagePicker: the picker's chosen picture goes to JS as its file. */
    @Test
    public void picturePickedForJs() throws Throwable {
        Activity main = startHost();
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(main.getCacheDir(), "pick.jpg").getPath());

        host().callFromJs("PhotoModule", "pushToImagePicker", 0);

        Intent picker = AppStart.started();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result is handled synchronously, so photo_list is read right away without
        // settle.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked))));
        ReadableArray photos = (ReadableArray) sentToJs("photo_list");
        assertEquals(1, photos.size());
        assertEquals("file://" + picked.getPath(), photos.getMap(0).getString("img_url"));
    }

    /** Leaving or losing a club on the native side tells JS, which reloads its club pages. */
    @Test
    public void clubChangesReachJs() throws Throwable {
        startHost();

        // These are static calls on ClubModule, not bridge calls; the started host supplies the
        // React context they send through.
        ClubModule.quitClub(5);
        ClubModule.removeFromClub();

        assertEquals(5, ((ReadableMap) sentToJs("quit_club")).getInt("club_id"));
        // Only the event name is matched, since sentToJs(...) above returns data only for calls
        // that carry some.
        assertTrue(host().getCurrentReactContext().sentToJs.stream().anyMatch(call -> "remove_from_club".equals(call.get(2))));
    }

    /** UtilModule.setUserInfo: the user JS signs in is the one the native screens read. */
    @Test
    public void signedInUserFromJs() throws Throwable {
        startHost();

        // With ifGuard set to 1, isGuard() must be true; with updateRNUserInfo set, JS is also
        // sent update_rn_user_info.
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":12,\"nickname\":\"amy\",\"vip\":1,\"ifGuard\":1,\"updateRNUserInfo\":1}");

        assertEquals(12, UserInfo.getUserInfo().getUserId());
        assertEquals("amy", UserInfo.getUserInfo().getNickname());
        assertEquals(1, UserInfo.getUserInfo().getVip());
        assertTrue(UserInfo.getUserInfo().isGuard());
        assertTrue(host().getCurrentReactContext().sentToJs.stream().anyMatch(call -> "update_rn_user_info".equals(call.get(2))));
    }

    /** UtilModule.enterMessageNotification: the notification page says whether notifications are on. */
    @Test
    public void notificationPageFromJs() throws Throwable {
        startHost();

        host().callFromJs("UtilModule", "enterMessageNotification");
        Intent opened = AppStart.started();
        assertEquals(MessageNotificationActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        // The warning text is absent at first, when notifications are on.
        assertFalse(AppStart.visibleTexts(page).contains("消息通知已关闭，打开后才能及时收到消息"));

        shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // A fresh activity from the same intent reads the setting again, after notifications were
        // turned off.
        Activity again = AppStart.start(opened).get();
        assertTrue(AppStart.visibleTexts(again).contains("消息通知已关闭，打开后才能及时收到消息"));
    }

    /** QiniuUtil.uploadImage: the picture is stored under its dated image key, which JS gets back. */
    @Test
    public void imageUploadedForJs() throws Throwable {
        Activity main = startHost();
        File uploads = new File(main.getCacheDir(), "uploads");
        System.setProperty("stub.upload.dir", uploads.getPath());
        File picture = new File(main.getCacheDir(), "story.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<ReadableMap> answers = new java.util.concurrent.CopyOnWriteArrayList<>();

        // The index 3 is echoed back in the answer, so JS can tell which picture's upload
        // finished.
        host().callFromJs("QiniuUtil", "uploadImage", "file://" + picture.getPath(), "story-1", 3,
                (com.facebook.react.bridge.Callback) args -> answers.add((ReadableMap) args[0]));

        assertTrue(AppStart.settle(() -> !answers.isEmpty(), 15000));
        ReadableMap answer = answers.get(0);
        assertEquals(200, answer.getInt("statusCode"));
        assertEquals(3, answer.getInt("index"));
        String key = answer.getString("key");
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertTrue(key, key.startsWith("qyresource/img/" + today.get(java.util.Calendar.YEAR) + "/"));
        assertTrue(key.endsWith(".png"));
        // The three bytes written must be the three stored under the returned key.
        assertEquals(3, new File(uploads, "qycdn/" + key).length());
    }
}
