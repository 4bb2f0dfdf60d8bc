/*
 * Calls UtilModule and a few other bridge modules through AppStart's React host as JS would, then
 * checks the effects. These are promise and callback answers, intents the host starts, dialogs and
 * toasts shown, permission requests, and values left in SPUtils or the local API server's state.
 * resolved and answers add the trailing promise or callback a module method expects. installed
 * registers a store or settings activity with Robolectric's package manager. ProviderRows holds
 * content-provider rows for the contacts and gallery tests. Tests that change shared state, such
 * as the server's version code or FunctionUpdManager's lists, put it back in a finally block.
 */
package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.activity.GameWebViewActivity;
import com.zhy.qianyan.activity.RewardVideoActivity;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.personal.activity.CommentMessageActivity;
import com.zhy.qianyan.utils.CrashHandler;
import com.zhy.qianyan.utils.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ApiState;

/** UtilModule, the React Native version's device and settings helpers, called as its bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UtilModuleTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /**
     * Builds, sets up and returns MainActivity, whose React host the calls go through, so a test
     * can reach it through shadowOf.
     */
    private static Activity startHost() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Calls method with args plus a promise and returns what it resolved to. The value is read as
     * soon as callFromJs returns, so this suits only methods that resolve before then; one that
     * resolves later gives null. A rejection fails the test with its message.
     */
    private static Object resolved(String method, Object... args) throws Throwable {
        Object[] value = new Object[1];
        // copyOf leaves one more slot, at index args.length, for the promise, which React Native
        // takes as a method's last argument.
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = new Promise() {
            @Override
            public void resolve(Object v) {
                value[0] = v;
            }

            @Override
            public void reject(String code, String message) {
                throw new AssertionError(message);
            }
        };
        AppStart.reactHost().callFromJs("UtilModule", method, withPromise);
        return value[0];
    }

    /**
     * Like resolved, but with a callback as the last argument: each invocation adds its first
     * argument to the list. The list is returned live, so answers that come later, e.g. after
     * onRequestPermissionsResult, still land in it.
     */
    private static List<Object> answers(String method, Object... args) throws Throwable {
        List<Object> answers = new ArrayList<>();
        Object[] withCallback = Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = (Callback) result -> answers.add(result[0]);
        AppStart.reactHost().callFromJs("UtilModule", method, withCallback);
        return answers;
    }

    /** The splash ad's state and the share domain that JS hands over are what later reads get. */
    @Test
    public void splashStateAndShareDomainAreKept() throws Throwable {
        startHost();

        AppStart.reactHost().callFromJs("UtilModule", "saveSplashWithStatus", 2);
        AppStart.reactHost().callFromJs("UtilModule", "saveShareCDNdomain", "share.test");
        // The empty domain passed second does not replace share.test, as the backInsideUrl check
        // below shows.
        AppStart.reactHost().callFromJs("UtilModule", "saveShareCDNdomain", "");

        // getSplashStatus resolves the status saved above, 2.
        assertEquals(2, resolved("getSplashStatus"));
        assertTrue(URLConstant.INSTANCE.backInsideUrl(1).startsWith("https://share.test/"));
    }

    /** The sign-in ad's comment status is kept per user and, once stored, can only be lowered. */
    @Test
    public void commentStatusIsKeptAndOnlyFalls() throws Throwable {
        startHost();
        // The status is kept per user, so a user is set first.
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":21,\"nickname\":\"阿评\"}");

        AppStart.reactHost().callFromJs("UtilModule", "commentToGetVip", true);
        List<Object> first = answers("getCommentStatus");
        // false lowers the stored true, and the following true cannot raise it back, so the second
        // read gives false.
        AppStart.reactHost().callFromJs("UtilModule", "commentToGetVip", false);
        AppStart.reactHost().callFromJs("UtilModule", "commentToGetVip", true);

        assertEquals(Arrays.asList((Object) true), first);
        assertEquals(Arrays.asList((Object) false), answers("getCommentStatus"));
    }

    /** Contacts and location: JS hears 0 once granted and 1 while missing or denied. */
    @Test
    public void permissionStatesReachJs() throws Throwable {
        Activity main = startHost();

        // Nothing is granted yet, so the contacts status is 1.
        assertEquals(Arrays.asList((Object) 1), answers("getContactsPermissionStatus"));
        List<Object> location = answers("requestLocationPermission");
        // The location request's code and permissions are fed back with two denials, one per
        // result slot; the callback then answers 1 and a toast is shown.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList((Object) 1), location);
        assertEquals("请为浅言打开定位权限", ShadowToast.getTextOfLatestToast());

        // Once granted, both calls answer 0 right away, with no request left to answer.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(Arrays.asList((Object) 0), answers("getContactsPermissionStatus"));
        assertEquals(Arrays.asList((Object) 0), answers("requestLocationPermission"));
    }

    /** Asked for the contacts, JS hears 1 when any of them is denied and 0 once all are granted. */
    @Test
    public void contactsAskedReportEveryAnswer() throws Throwable {
        Activity main = startHost();
        // The two contacts permissions, in the order the results below are given.
        String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

        List<Object> first = answers("requestContactsPermission");
        // Both results reuse the first request's code. The first callback hears only the first
        // result, where WRITE_CONTACTS was denied, giving 1; the second hears only the all-granted
        // one, giving 0.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, contacts, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        List<Object> second = answers("requestContactsPermission");
        main.onRequestPermissionsResult(code, contacts, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList((Object) 1), first);
        assertEquals(Arrays.asList((Object) 0), second);
    }

    /** JS's location and calendar checks ask only while every permission of their group is missing. */
    @Test
    public void locationAndCalendarAreAskedOnlyWhileAllAreMissing() throws Throwable {
        Activity main = startHost();

        AppStart.reactHost().callFromJs("UtilModule", "checkLocationPermission");
        // Nothing is granted, so checkLocationPermission asks for four permissions in one request.
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        AppStart.reactHost().callFromJs("UtilModule", "checkMailAndCalendarPermission");
        ShadowActivity.PermissionsRequest calendar = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_CALENDAR, calendar.requestedPermissions[0]);
        // After READ_CONTACTS alone is granted, neither check makes a new request, so the last
        // request is still that very calendar request object.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppStart.reactHost().callFromJs("UtilModule", "checkLocationPermission");
        AppStart.reactHost().callFromJs("UtilModule", "checkMailAndCalendarPermission");

        assertSame(calendar, shadowOf(main).getLastRequestedPermission());
    }

    /** The phone has an activity of the package for the action and the scheme. */
    private static void installed(Activity main, String packageName, String action, String scheme) throws Exception {
        // A component in the given package, registered only if absent, with a filter for the
        // action, the DEFAULT category and the scheme, so that such intents resolve to it.
        ComponentName store = new ComponentName(packageName, packageName + ".Details");
        IntentFilter filter = new IntentFilter(action);
        // Intents passed to startActivity carry CATEGORY_DEFAULT, so the filter must list it to
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** The installed app stores go to JS, and JS opens the app's page in the store it picks. */
    @Test
    public void appStoresListedAndOpened() throws Throwable {
        Activity main = startHost();
        installed(main, "com.store.test", Intent.ACTION_VIEW, "market");

        // gainMarketData answers once, with an array of the installed stores' package names.
        ReadableArray stores = (ReadableArray) answers("gainMarketData").get(0);
        // toMarket takes the store's package; the intent it starts is bound to that package with a
        // market details link for the app's own id.
        AppStart.reactHost().callFromJs("UtilModule", "toMarket", "com.store.test");

        assertEquals("com.store.test", stores.getString(0));
        Intent opened = AppStart.started();
        assertEquals("com.store.test", opened.getPackage());
        assertEquals("market://details?id=com.zhy.qianyan", opened.getDataString());
    }

    /** JS gets the best last known place, also once the user has denied the contacts that JS asked for. */
    @Test
    public void placeGoesToJsAlsoWhenContactsAreDenied() throws Throwable {
        Activity main = startHost();
        // Only fine location is granted; the GPS provider is enabled and given a last location at
        // 31.2, 121.5.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        ReadableMap place = (ReadableMap) answers("gainLocationInfo").get(0);
        // A contacts request denied in between does not stop later reads: the second
        // gainLocationInfo still returns lat 31.2.
        answers("requestContactsPermission");
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(31.2, place.getDouble("lat"), 1e-9);
        assertEquals(121.5, place.getDouble("lng"), 1e-9);
        assertEquals(31.2, ((ReadableMap) answers("gainLocationInfo").get(0)).getDouble("lat"), 1e-9);
    }

    /** A permission JS could not get is explained in a dialog whose button opens the app's settings. */
    @Test
    public void permissionRefusedOffersTheSettings() throws Throwable {
        startHost();
        WritableMap refused = Arguments.createMap();
        // The content string shows in the dialog as given.
        refused.putString("content", "您需要在设置中打开[相机]权限");

        AppStart.reactHost().callFromJs("UtilModule", "showRequestPermissionFailedDialog", refused);

        View dialog = AppStart.showingDialog().getWindow().getDecorView();
        assertNotNull(AppStart.findText(dialog, "您需要在设置中打开[相机]权限"));
        // The button is found by the dialog_open string resource; clicking it starts the app
        // details settings.
        assertTrue(AppStart.clickText(dialog, ApplicationProvider.getApplicationContext().getString(R.string.dialog_open)));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppStart.started().getAction());
    }

    /** With notifications off JS hears 1 and the app's settings page opens to turn them on. */
    @Test
    public void notificationsOffOpenTheAppSettings() throws Throwable {
        Activity main = startHost();
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        // With notifications disabled, both the status call and the request call answer 1, and
        // only the request starts the settings page for this package.
        assertEquals(Arrays.asList((Object) 1), answers("requesInformPermissionStatus"));
        assertEquals(Arrays.asList((Object) 1), answers("requesInformPermission"));
        Intent settings = AppStart.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zhy.qianyan", settings.getDataString());
    }

    /** The games, the reward videos and the SMS invitation open from JS with what JS hands over. */
    @Test
    public void gamesVideosAndSmsOpenFromJs() throws Throwable {
        startHost();
        // User 23 is set so the reward video screen gets it as its userId extra.
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":23,\"nickname\":\"阿游\"}");

        AppStart.reactHost().callFromJs("UtilModule", "enterGameWebView", "https://game.test/play", "跳一跳");
        Intent game = AppStart.started();
        assertEquals(GameWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://game.test/play", game.getStringExtra("url"));
        // Starting the game screen shows the title passed as the second argument.
        assertTrue(AppStart.visibleTexts(AppStart.start(game).get()).contains("跳一跳"));

        // The argument is the text undefined; the intent still carries the signed-in user id 23.
        AppStart.reactHost().callFromJs("UtilModule", "enterRewardVideo", "undefined");
        Intent video = AppStart.started();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(23, video.getIntExtra("userId", 0));
        // no ad is served here: the video screen tells JS that no coin is owed, and closes
        Activity player = AppStart.start(video).get();
        assertTrue(AppStart.settle(player::isFinishing, 15000));
        // Events pile up across the run, so the last reward_video entry, the one this screen sent,
        // is read.
        List<Object> results = AppStart.sentToJs("reward_video");
        assertFalse(((ReadableMap) results.get(results.size() - 1)).getBoolean("own_coin"));
        // The bean and star-sign videos both start with the bean extra set to true.
        AppStart.reactHost().callFromJs("UtilModule", "enterBeanVideo");
        assertTrue(AppStart.started().getBooleanExtra("bean", false));
        AppStart.reactHost().callFromJs("UtilModule", "enterStarSignVideo");
        assertTrue(AppStart.started().getBooleanExtra("bean", false));

        WritableArray numbers = Arguments.createArray();
        numbers.pushString("13800000001");
        numbers.pushString("13800000002");
        // The numbers are joined with a semicolon after smsto:, giving
        // smsto:13800000001;13800000002, and the text goes in sms_body.
        AppStart.reactHost().callFromJs("UtilModule", "toMessage", numbers, "来浅言找我");
        Intent sms = AppStart.started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001;13800000002", sms.getDataString());
        assertEquals("来浅言找我", sms.getStringExtra("sms_body"));
    }

    /** The first exit asks for a good rating, and "去鼓励" opens the app's store page. */
    @Test
    public void firstExitAsksForARating() throws Throwable {
        Activity main = startHost();

        // On the first exit, exitApp sets the exit_app_encourage2 flag and shows a dialog instead
        // of closing the host.
        AppStart.reactHost().callFromJs("UtilModule", "exitApp");

        assertNotNull(AppStart.showingDialog());
        assertTrue(SPUtils.getBoolean(main, "exit_app_encourage2"));
        // Tapping the button starts an intent whose data holds the app id, and the host still does
        // not finish.
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "去鼓励"));
        Intent store = AppStart.started();
        assertTrue(store.getDataString(), store.getDataString().contains("com.zhy.qianyan"));
        assertFalse(main.isFinishing());
    }

    /** UtilModule.exitAppLogin closes the host and asks the JVM to exit; the test's security manager refuses the exit. */
    @Test
    public void loginExitClosesTheHostAndExits() throws Throwable {
        Activity main = startHost();
        // status starts at -1, so a recorded 0 proves checkExit was reached with code 0.
        int[] status = {-1};
        // checkPermission allows everything, so that only the exit is stopped. checkExit records
        // the code and throws, so System.exit comes back to the test as a SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            AppStart.reactHost().callFromJs("UtilModule", "exitAppLogin");
            // Reached only if exitAppLogin returns without trying to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException refused) {
            assertEquals(0, status[0]);
            // The host is already finishing when the exit is tried.
            assertTrue(main.isFinishing());
        } finally {
            // Removing the manager in finally keeps it from refusing exits in later tests.
            System.setSecurityManager(null);
        }
    }

    /** After firstOpenQianYan, the agreement's start-up (permissions, the SDKs, then "accept_privacy_policy") comes 1.5 s later, from another thread. */
    @Test
    public void firstOpenDelaysTheAgreedStartUp() throws Throwable {
        Activity main = startHost();

        AppStart.reactHost().callFromJs("UtilModule", "firstOpenQianYan");
        // The time is taken before agreeToUseQianYan, so the 1500 ms check below measures from the
        // agreement call.
        long agreed = System.currentTimeMillis();
        AppStart.reactHost().callFromJs("UtilModule", "agreeToUseQianYan");

        // Right after the call the flag is still unset; settle then waits up to 15 s for it to
        // appear.
        assertFalse(SPUtils.getBoolean(main, "accept_privacy_policy"));
        assertTrue(AppStart.settle(() -> SPUtils.getBoolean(main, "accept_privacy_policy"), 15000));
        assertTrue(System.currentTimeMillis() - agreed >= 1500);
    }

    /** Once the user agrees, a newer release on the server is offered in the update dialog. */
    @Test
    public void aNewerReleaseIsOfferedOnceTheUserAgrees() throws Throwable {
        int latest = AppStart.server.state.latestVersionCode;
        // The server's latest version is raised far above the app's, and restored in finally.
        AppStart.server.state.latestVersionCode = 100000;
        // as in a new process, the update check belongs to this host, not to an earlier test's
        java.lang.reflect.Field manager = com.zhy.qianyan.manager.DownloadAppManager.class.getDeclaredField("mManager");
        // mManager is static, so it is cleared by passing null as the target as well as the value.
        manager.setAccessible(true);
        manager.set(null, null);
        try {
            startHost();
            AppStart.reactHost().callFromJs("UtilModule", "agreeToUseQianYan");
            assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                    && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "立即更新") != null, 15000));
        } finally {
            AppStart.server.state.latestVersionCode = latest;
        }
    }

    /** A bought VIP's reward shows as the app's reward toast. */
    @Test
    public void vipBoughtShowsItsReward() throws Throwable {
        startHost();
        WritableMap reward = Arguments.createMap();
        // val_add 30 shows as +30 in the toast's tvOne view, and reminder_msg shows in tvOneDesc.
        reward.putInt("val_add", 30);
        reward.putString("reminder_msg", "开通会员奖励");
        reward.putInt("reminder_type", 1);

        AppStart.reactHost().callFromJs("UtilModule", "buyVipSuccess", reward);

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("+30", ((TextView) toast.findViewById(R.id.tvOne)).getText().toString());
        assertEquals("开通会员奖励", ((TextView) toast.findViewById(R.id.tvOneDesc)).getText().toString());
    }

    /** The last crash's log goes to JS, to be sent to the team. */
    @Test
    public void lastCrashLogGoesToJs() throws Throwable {
        Activity main = startHost();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage granted and no log written yet, the callback answers 0.
        assertEquals(Arrays.asList((Object) 0), answers("getErrorLogFile"));

        CrashHandler.getLogFolder().mkdirs();
        Files.write(new File(CrashHandler.getLogFolder(), "crash_1.log").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        File last = new File(CrashHandler.getLogFolder(), "crash_2.log");
        Files.write(last.toPath(), "java.lang.IllegalStateException: boom".getBytes(StandardCharsets.UTF_8));
        // crash_2.log's time is set 1 s ahead, making it the newer of the two files, and that one
        // is returned.
        last.setLastModified(System.currentTimeMillis() + 1000);

        ReadableMap log = (ReadableMap) answers("getErrorLogFile").get(0);
        assertEquals("crash_2.log", log.getString("fileName"));
        // The byte field is the file's content in Base64; decoded, it holds the text written.
        assertTrue(new String(Base64.decode(log.getString("byte"), Base64.DEFAULT), StandardCharsets.UTF_8).contains("boom"));
    }

    /** Once the user agrees the app loads its switches: an ad slot shows as set, and a function that needs a newer app asks for the update. */
    @Test
    public void adSlotsAndFunctionVersionsLoadOnceTheUserAgrees() throws Throwable {
        ApiState state = AppStart.server.state;
        // The server's switches for this test: sign_in_video set to show, and function 1 at
        // version 150, which makes the chat started below ask for the update.
        state.adverts.add(Map.of("region_code", "sign_in_video", "is_show", 1));
        state.functionVersions.add(Map.of("function_code", 1, "version", 150));
        try {
            startHost();
            AppStart.reactHost().callFromJs("UtilModule", "agreeToUseQianYan");
            // The switches load asynchronously after the agreement, so settle waits for the
            // adverts list to fill.
            assertTrue(AppStart.settle(() -> !FunctionUpdManager.INSTANCE.getAdverts().isEmpty(), 15000));

            assertEquals(Arrays.asList((Object) 1), answers("getAdverInfoWithKey", "sign_in_video"));
            // A key the server did not list answers 0.
            assertEquals(Arrays.asList((Object) 0), answers("getAdverInfoWithKey", "splash"));
            WritableMap chat = Arguments.createMap();
            chat.putString("userId", "5");
            chat.putString("nickname", "阿五");
            AppStart.reactHost().callFromJs("RongIM", "startChat", chat);
            assertNotNull(AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "当前功能服务升级啦，\n更新版本即可使用哦~"));
        } finally {
            // The server lists and FunctionUpdManager's loaded lists are emptied, so later tests
            // see no switches.
            state.adverts.clear();
            state.functionVersions.clear();
            FunctionUpdManager.INSTANCE.setResult(new ArrayList<>());
            FunctionUpdManager.INSTANCE.setAdverts(new ArrayList<>());
        }
    }

    /** UtilModule.toDefaultMarket: the app's page opens in the first store the phone has. */
    @Test
    public void defaultStoreOpensTheAppsPage() throws Throwable {
        Activity main = startHost();
        installed(main, "com.store.test", Intent.ACTION_VIEW, "market");

        // With one store installed, the first store is that one, so the intent matches toMarket's.
        AppStart.reactHost().callFromJs("UtilModule", "toDefaultMarket");

        Intent opened = AppStart.started();
        assertEquals("com.store.test", opened.getPackage());
        assertEquals("market://details?id=com.zhy.qianyan", opened.getDataString());
    }

    /** UtilModule.openAPPSetting: the app's settings page opens where the phone has one. */
    @Test
    public void appSettingsOpenWhereThePhoneHasThem() throws Throwable {
        Activity main = startHost();
        AppStart.reactHost().callFromJs("UtilModule", "openAPPSetting");
        // No settings activity is registered yet, so nothing is started.
        assertNull(AppStart.nextStarted());

        // Registered for the details action with the package scheme, it lets openAPPSetting start
        // with package:com.zhy.qianyan.
        installed(main, "com.android.settings", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        AppStart.reactHost().callFromJs("UtilModule", "openAPPSetting");

        assertEquals("package:com.zhy.qianyan", AppStart.started().getDataString());
    }

    /** The recorder's refusals name what is missing: the microphone for voice, the microphone and storage for speech. */
    @Test
    public void voicePermissionRefusalsNameWhatIsMissing() throws Throwable {
        startHost();

        AppStart.reactHost().callFromJs("UtilModule", "showRequestPermissionFailedDialogForAudio");
        assertNotNull(AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "您需要在设置中打开[录音]权限"));
        // The first dialog is dismissed so that showingDialog then finds the second one.
        AppStart.showingDialog().dismiss();
        AppStart.reactHost().callFromJs("BaiduVoice", "showRequestPermissionFailedDialogForBaiduAsr");
        assertNotNull(AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "您需要在设置中打开[录音和读写]权限"));
    }

    /** UtilModule.getContactList: JS gets each number of each contact under its name, nothing for a contact without one, and nothing until the contacts are allowed. */
    @Test
    public void contactsWithTheirNumbersGoToJs() throws Throwable {
        Activity main = startHost();
        // ProviderRows serves the contacts authority. Three raw contacts are put, each with data
        // rows of the standard name and phone MIME types; contact 2 has a name but no number.
        Robolectric.setupContentProvider(ProviderRows.class, ContactsContract.AUTHORITY);
        String raw = "content://com.android.contacts/raw_contacts";
        for (int id = 1; id <= 3; id++) ProviderRows.put(raw, id);
        ProviderRows.put(raw + "/1/data", "阿一", "vnd.android.cursor.item/name");
        ProviderRows.put(raw + "/1/data", "13100000001", "vnd.android.cursor.item/phone_v2");
        ProviderRows.put(raw + "/1/data", "13100000002", "vnd.android.cursor.item/phone_v2");
        ProviderRows.put(raw + "/2/data", "阿二", "vnd.android.cursor.item/name");
        ProviderRows.put(raw + "/3/data", "阿三", "vnd.android.cursor.item/name");
        ProviderRows.put(raw + "/3/data", "13300000003", "vnd.android.cursor.item/phone_v2");

        // Before READ_CONTACTS is granted, the result array is empty.
        assertEquals(0, ((ReadableMap) answers("getContactList").get(0)).getArray("result").size());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ReadableArray contacts = ((ReadableMap) answers("getContactList").get(0)).getArray("result");

        List<String> listed = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) listed.add(contacts.getMap(i).getString("nickname") + " " + contacts.getMap(i).getString("phone_num"));
        // One entry per number: contact 1 gives two, its second number first, and contact 2,
        // without a number, is left out.
        assertEquals(Arrays.asList("阿一 13100000002", "阿一 13100000001", "阿三 13300000003"), listed);
    }

    /** UtilModule.gainPicPath: the gallery's address of a picture gives JS its file. */
    @Test
    public void galleryPictureGivesJsItsFile() throws Throwable {
        startHost();
        Robolectric.setupContentProvider(ProviderRows.class, MediaStore.AUTHORITY);
        // The row for image 41 holds the file path, which gainPicPath hands back through its
        // callback.
        ProviderRows.put("content://media/external/images/media/41", "/storage/emulated/0/DCIM/sea.jpg");

        assertEquals(Arrays.asList((Object) "/storage/emulated/0/DCIM/sea.jpg"), answers("gainPicPath", "content://media/external/images/media/41"));
    }

    /** UtilModule.resetURL: the link the app was opened with is forgotten once JS has handled it. */
    @Test
    public void linkOpenedWithIsForgotten() throws Throwable {
        // The host opens with a VIEW intent and a qianyan link; resetURL swaps it for a MAIN
        // intent without data.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("qianyan://diary/3"))).setup().get();

        AppStart.reactHost().callFromJs("UtilModule", "resetURL");

        assertEquals(Intent.ACTION_MAIN, main.getIntent().getAction());
        assertNull(main.getIntent().getData());
    }

    /** UtilModule.baseConfig: the diary editor's welcome text from the base config is kept for it. */
    @Test
    public void diaryWelcomeTextIsKept() throws Throwable {
        Activity main = startHost();
        WritableMap config = Arguments.createMap();
        config.putString("welcome", "今天过得怎么样？");
        config.putInt("welcome_id", 6);

        // welcome and welcome_id are stored under the edit_diary_default_content and
        // edit_diary_default_content_id keys.
        AppStart.reactHost().callFromJs("UtilModule", "baseConfig", config);

        assertEquals("今天过得怎么样？", SPUtils.getString(main, "edit_diary_default_content"));
        assertEquals(6, SPUtils.getInt(main, "edit_diary_default_content_id"));
    }

    /** UtilModule.huaWeiPhone: JS hears whether the phone is a Huawei one. */
    @Test
    public void huaweiPhonesAreToldApart() throws Throwable {
        startHost();
        // forgetFastClicks before each call stops the second call from being dropped as a quick
        // repeat.
        AppStart.forgetFastClicks();
        assertEquals(false, resolved("huaWeiPhone"));

        // ShadowBuild changes Build.MANUFACTURER; Robolectric resets it before the next test.
        ShadowBuild.setManufacturer("HUAWEI");
        AppStart.forgetFastClicks();
        assertEquals(true, resolved("huaWeiPhone"));
    }

    /** UtilModule.rewardVideoSign: the reward video's sign is the SHA-256 of the app's key and the video id that JS gets. */
    @Test
    public void rewardVideoSignCoversItsId() throws Throwable {
        startHost();
        // rewardVideoID resolves the id that the sign covers.
        String id = (String) resolved("rewardVideoID");

        // The expected sign is SHA-256 over the key text, a colon and the id in UTF-8, written as
        // 64 lowercase hex digits; %064x restores the leading zeros that BigInteger drops.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("YOUR_REWARD_APP_KEY:" + id).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%064x", new BigInteger(1, digest)), resolved("rewardVideoSign"));
    }

    /** UtilModule.routeCommentPage: the comments others wrote on the user's diaries show with the diary's text; the user's own don't. */
    @Test
    public void commentsOnMyDiariesFromJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("阿记");
        ApiState.User reader = state.addUser("阿读");
        ApiState.Diary diary = state.addDiary(me.userId);
        diary.content = "山里的清晨";
        // Two comments on the diary, one by the reader and one by the diary's owner; only the
        // reader's is listed.
        state.addComment(3, diary.diaryId, me.userId, reader.userId, "真安静");
        state.addComment(3, diary.diaryId, me.userId, me.userId, "是啊");

        AppStart.reactHost().callFromJs("UtilModule", "routeCommentPage");

        Intent opened = AppStart.started();
        assertEquals(CommentMessageActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        // The page loads its list asynchronously, so settle waits for the reader's comment to
        // show.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("评论了你：真安静"), 15000));
        assertTrue(AppStart.visibleTexts(page).contains("山里的清晨"));
        assertFalse(AppStart.visibleTexts(page).contains("评论了你：是啊"));
    }
}
