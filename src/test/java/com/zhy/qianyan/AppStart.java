package com.zhy.qianyan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import apiserver.ApiServer;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.core.data.model.UpdateSelfResponse;
import com.zhy.qianyan.view.cropper.CropImageView;
import apiserver.ApiState;

import app.comment.CommentInputDialogFragment;
import app.comment.CommentInputFragment;
import app.di.AppComponent3;
import app.di.BaseApplication;
import app.gift.GiveGiftFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric the way the system does, with the API stand-in server: the
 * application from the manifest, the launcher activity from a MAIN/LAUNCHER intent, then each
 * activity the app itself starts. Used by the start command (StartApp) and the tests.
 */
public final class AppStart {

    public static ApiServer server;

    private AppStart() {
    }

    /**
     * Starts the stand-in server and points the base URL setting at it. Call it before the
     * application is created (from @BeforeClass).
     */
    public static ApiServer serve() throws IOException {
        if (server == null) {
            server = new ApiServer(new app.signing.AESSecretKey("PLACEHOLDER_SECRET").toSecretKey().getEncoded()).start();
            System.setProperty("qianyan.api.base_url", server.baseUrl());
            System.setProperty("oblevel.api.base_url", server.baseUrl());
            System.setProperty("qianyan.cdn.base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * Robolectric keeps one class loader for all the tests of a run, so the singletons that a new
     * process starts without still hold the last test's application, files and IM login: forget them. Call it
     * before the application is created (the test class loads it lazily).
     */
    public static void newProcess() throws ReflectiveOperationException {
        Object dataStore = field(Class.forName("core.DataStoreDelegates"), "dataStore$delegate").get(null);
        field(dataStore.getClass(), "INSTANCE").set(dataStore, null);
        field(com.tencent.mmkv.MMKV.class, "defaultInstance").set(null, null);
        app.legacy.LocalStorageDb.instance = null;
        // the IM SDK stand-in is server and client in one: its client, still logged in as the last test's account, starts logged out
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The launcher's intent, as a home screen makes it, with an optional deep link as "uri". */
    public static Intent launcherIntent(Uri deepLink) {
        Context context = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        main.setComponent(new ComponentName(context.getPackageName(), found.get(0).activityInfo.name));
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (deepLink != null) main.putExtra("uri", deepLink);
        return main;
    }

    /** An account that the React Native version left in its store, signed in. */
    public static void legacyAccount(ApiState.User user) {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteDatabase db = context.openOrCreateDatabase("RKStorage", Context.MODE_PRIVATE, null);
        db.setVersion(1);
        db.execSQL("CREATE TABLE IF NOT EXISTS catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
        db.execSQL("INSERT OR REPLACE INTO catalystLocalStorage VALUES (?, ?)", new Object[] {"first_time_private_dialog", "showed"});
        db.execSQL("INSERT OR REPLACE INTO catalystLocalStorage VALUES (?, ?)", new Object[] {"LOGIN_ACCOUNT_LIST",
                "{\"list\":[{\"user_id\":" + user.userId + ",\"loginSign\":\"" + user.loginSign + "\",\"avtar\":\"\",\"nickname\":\"" + user.nickname + "\"}],\"onlineIndex\":0}"});
        db.close();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        startProcess();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
    }

    private static android.app.Application process;

    /**
     * Creates the manifest's content providers, as the system does when the app's process starts and
     * Robolectric does not (androidx.startup's starts the process lifecycle), once for each application.
     * The singletons of androidx.startup and of the process lifecycle, which a new process starts without,
     * are forgotten first, and so is the picture selector's last tap (it drops a tap within 800 ms of it).
     */
    @SuppressWarnings("unchecked")
    private static void startProcess() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        if (app == process) return;
        process = app;
        try {
            field(androidx.startup.AppInitializer.class, "sInstance").set(null, null);
            field(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime").setLong(null, 0L);
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            for (String counter : new String[] {"startedCounter", "resumedCounter"}) field(owner.getClass(), counter).setInt(owner, 0);
            for (String sent : new String[] {"pauseSent", "stopSent"}) field(owner.getClass(), sent).setBoolean(owner, true);
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the user in the way an account that the React Native version left in its store is, then
     * starts the app from the launcher and on to the main screen it opens.
     */
    public static Activity signedInMain(ApiState.User user) throws ClassNotFoundException {
        legacyAccount(user);
        // the store's open helper is kept in a static field; the next start opens this test's file
        app.legacy.LocalStorageDb.instance = null;
        MutableLiveData<UpdateSelfResponse> checked = ((AppComponent3) ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent()).messageManagerProvider.get().getSelfUpdate();
        UpdateSelfResponse before = checked.getValue();
        start(launcherIntent(null));
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted()) != null, 20000);
        Activity main = skipGuide(start(next[0]).get());
        if (main instanceof com.zhy.qianyan.ui.main.MainActivity) closeStartupDialogs((FragmentActivity) main, checked, before);
        return main;
    }

    /**
     * Closes what the main screen's start brings up from the server's answers (the novice pack, then the newer
     * version's offer), once its update check has been answered, as a user who has seen them does.
     */
    private static void closeStartupDialogs(FragmentActivity main, MutableLiveData<UpdateSelfResponse> checked, UpdateSelfResponse before) {
        FragmentManager fragments = main.getSupportFragmentManager();
        settle(() -> checked.getValue() != before && (!checked.getValue().getHasNew() || fragments.findFragmentByTag("UpdateDialogFragment") != null), 15000);
        Fragment pack = fragments.findFragmentByTag("NovicePackDialogFragment");
        if (pack != null) pack.requireView().findViewById(R.id.close_view).performClick();
        Fragment offer = fragments.findFragmentByTag("UpdateDialogFragment");
        if (offer != null) ((DialogFragment) offer).requireDialog().findViewById(R.id.cancel_button).performClick();
        settle(() -> fragments.findFragmentByTag("NovicePackDialogFragment") == null && fragments.findFragmentByTag("UpdateDialogFragment") == null, 5000);
    }

    /** Skips the guide that the main screen shows on the first run, as a user who knows the app does. */
    public static Activity skipGuide(Activity main) {
        View skip = main.findViewById(R.id.skip_text);
        if (skip != null && settle(skip::isShown, 3000)) skip.performClick();
        return main;
    }

    /** Signs the user in the way the app's token update does (the account stored and signing the calls). */
    public static ApiState.User signIn(ApiState.User user) throws InterruptedException {
        AppComponent3 app = (AppComponent3) ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> app.chatRepositoryProvider.get().fetchRecord(user.userId, user.loginSign, next));
        return user;
    }

    /** Puts a gift on offer in the stand-in, with every field of the app's GiftInfo; its price in coins, its value in candy. */
    public static java.util.Map<String, Object> gift(int id, String name, double price, int value) {
        java.util.Map<String, Object> gift = new java.util.LinkedHashMap<>();
        gift.put("id", id);
        gift.put("giftName", name);
        gift.put("giftType", 1);
        gift.put("payNum", price);
        gift.put("payType", 0);
        gift.put("exchangeVal", value);
        gift.put("exchangeSVIPCoef", 0.0);
        gift.put("addObjVal", 0);
        gift.put("rebateNum", 0.0);
        for (String image : new String[] {"icon", "shareIcon", "imgS", "imgL"}) gift.put(image, "");
        server.state.gifts.add(gift);
        return gift;
    }

    /** Puts the one VIP plan on offer in the stand-in, recommended: its months, price and the discount that costs discountNumber candy. */
    public static void vipPlan(int vipNum, String content, int price, int discountPrice, int discountNumber) {
        java.util.Map<String, Object> plan = new java.util.LinkedHashMap<>();
        plan.put("vipNum", vipNum);
        plan.put("content", content);
        plan.put("price", price);
        plan.put("discountPrice", discountPrice);
        plan.put("discountNumber", discountNumber);
        plan.put("recommend", 1);
        server.state.vipPrices.clear();
        server.state.vipPrices.add(plan);
    }

    /** Puts a recommended coin pack on offer in the stand-in, with every field of the app's CoinData. */
    public static void coinPack(String projectId, double price, double coins) {
        java.util.Map<String, Object> pack = new java.util.LinkedHashMap<>();
        pack.put("projectId", projectId);
        pack.put("price", price);
        pack.put("purse", coins);
        pack.put("recommend", 1);
        pack.put("coinUnit", 0);
        pack.put("originalPrice", price);
        pack.put("giveParam", new java.util.LinkedHashMap<>(java.util.Map.of("growup", 0, "newcoinT", 0, "newcoinQ", 0, "vipM", 0, "vipY", "")));
        pack.put("cornerMark", "");
        pack.put("cornerType", 0);
        server.state.coinPrices.add(pack);
    }

    /** The settings screen, as the Mine tab's setting icon opens it for the signed-in user. */
    public static ActivityController<Activity> settings(ApiState.User user) throws ClassNotFoundException {
        Activity main = signedInMain(user);
        main.findViewById(R.id.mine_tab).performClick();
        settle(() -> main.findViewById(R.id.setting_icon) != null, 15000);
        main.findViewById(R.id.setting_icon).performClick();
        return start(started());
    }

    /** The row of the list that shows the text, once the list, laid out as on a phone, shows it; or null. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        View[] found = new View[1];
        settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(i), texts);
                if (texts.contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** The intent of the next activity the app starts, once it does (within fifteen seconds), or null. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted()) != null, 15000);
        return next[0];
    }

    /** Hands a finished activity's result back to the activity that started it for one. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Confirms the crop screen until it closes (the picture loads off the main thread: until it has, a confirm leaves
     * the screen open for another try), then hands its result to the caller.
     */
    public static boolean confirmCrop(Activity caller, Activity cropper) {
        int[] waited = {0};
        if (!settle(() -> {
            if (waited[0]++ % 25 == 0) cropper.findViewById(com.zhy.qianyan.R.id.ivConfirm).performClick();
            return cropper.isFinishing();
        }, 15000)) return false;
        returnResult(caller, cropper);
        return true;
    }

    /** Runs the main looper until the condition holds, letting the app's background work finish. */
    public static boolean settle(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
    }

    /** The fragment of the type that the activity hosts, at any depth, once its view is made (within fifteen seconds), or null. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return fragment(activity, type, 15000);
    }

    /** The fragment of the type that the activity hosts, at any depth, once its view is made (within the time given), or null. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type, long timeoutMillis) {
        List<T> found = new ArrayList<>();
        settle(() -> find(((FragmentActivity) activity).getSupportFragmentManager(), type, found), timeoutMillis);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends Fragment> boolean find(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) continue;
            if (type.isInstance(fragment) && fragment.getView() != null) return found.add(type.cast(fragment));
            if (find(fragment.getChildFragmentManager(), type, found)) return true;
        }
        return false;
    }

    /** The gift sheet that the gift icon of a diary detail's first row opens, once it offers a gift; null if it does not. */
    public static GiveGiftFragment giftSheet(FragmentActivity detail, RecyclerView list) {
        settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 15000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        GiveGiftFragment[] gifts = new GiveGiftFragment[1];
        boolean offered = settle(() -> {
            Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("SendGiftDialogFragment");
            if (sheet != null) for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof GiveGiftFragment) gifts[0] = (GiveGiftFragment) f;
            return gifts[0] != null && !gifts[0].selectedGifts.isEmpty();
        }, 15000);
        return offered ? gifts[0] : null;
    }

    /** Types into a comment sheet's input dialog, open over the sheet, and sends it. */
    public static void sendComment(CommentInputFragment sheet, String text) {
        settle(() -> sheet.getChildFragmentManager().findFragmentByTag("CommentInputDialog") != null, 5000);
        CommentInputDialogFragment input = (CommentInputDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("CommentInputDialog");
        input.binding.etInput.setText(text);
        input.binding.tvSend.performClick();
    }

    /** The dialog on top of the activity, if one shows. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts that show on the screen: the activity's, then the dialog's over it. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = showingDialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Clicks the first shown text under root that equals the given one, or the nearest clickable view around it; false if none shows. */
    public static boolean clickText(View root, String text) {
        View found = findText(root, text);
        while (found != null && !found.isClickable()) found = found.getParent() instanceof View ? (View) found.getParent() : null;
        return found != null && found.performClick();
    }

    /** The first shown text view under view whose text equals the given one, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Writes the visible texts to out and a screenshot next to it (out with .png). */
    public static void write(Activity activity, String header, File out) throws IOException {
        StringBuilder text = new StringBuilder(header).append('\n');
        if (activity != null) {
            text.append("activity: ").append(activity.getClass().getName()).append('\n');
            for (String line : visibleTexts(activity)) text.append(line).append('\n');
        }
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.writeString(out.toPath(), text.toString(), StandardCharsets.UTF_8);
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(out.getPath().replaceAll("\\.txt$", "") + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /**
     * Grants the media permissions, opens the album with the opener's click, picks a plain picture
     * of the given size there, lets the cropper that the app opens for it crop it as it stands, and
     * hands the crop back to the caller; false if the album or the cropper does not show.
     */
    public static boolean pickCropped(Activity caller, View opener, String name, int width, int height) throws IOException, ClassNotFoundException {
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureSelectionConfig.listener = null;
        opener.performClick();
        if (!settle(() -> PictureSelectionConfig.listener != null, 10000)) return false;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File picture = new File(caller.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        nextStarted();
        PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(picked));
        Intent crop = started();
        if (crop == null) return false;
        Activity cropper = start(crop).get();
        CropImageView view = cropper.findViewById(R.id.crop_image_view);
        if (!settle(() -> view.cropRect != null && !view.isLoading, 15000)) return false;
        cropper.findViewById(R.id.done).performClick();
        if (!settle(cropper::isFinishing, 15000)) return false;
        returnResult(caller, cropper);
        return true;
    }

    /** The React Native host's instance, as MainActivity started under MainApplication makes it. */
    public static com.facebook.react.ReactInstanceManager reactHost() {
        return ((com.facebook.react.ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    /** What native code sent to JS as events of that name, in order. */
    public static List<Object> sentToJs(String event) {
        List<Object> data = new ArrayList<>();
        synchronized (reactHost().getCurrentReactContext().sentToJs) {
            for (List<Object> call : reactHost().getCurrentReactContext().sentToJs) {
                if (call.size() > 3 && event.equals(call.get(2))) data.add(call.get(3));
            }
        }
        return data;
    }

    /** The React Native version drops a tap that comes soon after the last one (PhoneUtils.isFastClick): a test's tap comes first. */
    public static void forgetFastClicks() throws ReflectiveOperationException {
        field(com.zhy.qianyan.utils.PhoneUtils.class, "lastClickTime").setLong(null, 0L);
    }

    /**
     * Closes the activities that the test left open, as the end of its process does: left alive, their
     * RxBus and LiveDataBus subscriptions would handle the next test's events too. Call it from @After.
     */
    public static void closeActivities() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) instrumentation.callActivityOnPause(activity);
        for (Stage stage : new Stage[] {Stage.STARTED, Stage.PAUSED}) for (Activity activity : monitor.getActivitiesInStage(stage)) instrumentation.callActivityOnStop(activity);
        for (Stage stage : new Stage[] {Stage.CREATED, Stage.STOPPED}) for (Activity activity : monitor.getActivitiesInStage(stage)) instrumentation.callActivityOnDestroy(activity);
    }

    /** The React Native version started (with no tap before, as in a new process), and a new user whom its JS signs in. */
    public static ApiState.User signedInFromJs(String nickname) throws Throwable {
        forgetFastClicks();
        ApiState.User me = server.state.addUser(nickname);
        Robolectric.buildActivity(com.zhy.qianyan.MainActivity.class).setup();
        reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + nickname + "\"}");
        return me;
    }
}
